/*
 * On each click, builds and shows an inspection dialog for the equipment screen, made entirely in
 * code. It summarises allEquipment as of that moment: the total count, how many items have
 * durability under 100, and the average durability shown as a progress bar and a percentage. The
 * cancel button dismisses the dialog through DismissEquipmentDialogListener. The confirm button
 * hands both the activity and the dialog to InspectRewardAdClickListener.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.EquipmentActivity;
import com.example.heartofindustry.R;

import app.common.ui.util.UiHelper;

public final class InspectDialogClickListener implements View.OnClickListener {
    public final EquipmentActivity activity;
    public InspectDialogClickListener(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EquipmentActivity equipmentActivity = activity;
        // A new dialog and new views are built for every click, so the figures are never stale
        // from an earlier opening.
        Dialog dialog = new Dialog(equipmentActivity);
        // The title bar is removed, so the custom title row below is the only header.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout ll = new LinearLayout(equipmentActivity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundResource(R.drawable.bg_dialog_dark);
        // All spacing goes through the activity's dpToPx, so padding keeps the same physical size
        // at any screen density.
        ll.setPadding(equipmentActivity.dpToPx(28), equipmentActivity.dpToPx(28), equipmentActivity.dpToPx(28), equipmentActivity.dpToPx(24));
        LinearLayout titleRow = new LinearLayout(equipmentActivity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
        titleRow.setPadding(0, 0, 0, equipmentActivity.dpToPx(16));
        TextView icon = new TextView(equipmentActivity);
        icon.setText("\ud83d\udd27");
        icon.setTextSize(24);
        icon.setPadding(0, 0, equipmentActivity.dpToPx(12), 0);
        titleRow.addView(icon);
        TextView title = new TextView(equipmentActivity);
        title.setText("\u70b9\u68c0\u8bbe\u5907");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setTypeface(null, Typeface.BOLD);
        titleRow.addView(title);
        ll.addView(titleRow);
        TextView desc = new TextView(equipmentActivity);
        desc.setText("\u70b9\u68c0\u5c06\u6062\u590d\u5168\u90e8\u8bbe\u5907\u7684\u8010\u4e45\u5ea6\uff0c\u786e\u4fdd\u8bbe\u5907\u5904\u4e8e\u6700\u4f73\u8fd0\u884c\u72b6\u6001\u3002");
        desc.setTextColor(0xFF888B93);
        desc.setTextSize(13);
        desc.setLineSpacing(equipmentActivity.dpToPx(4), 1f);
        desc.setPadding(0, 0, 0, equipmentActivity.dpToPx(20));
        ll.addView(desc);
        LinearLayout infoCard = new LinearLayout(equipmentActivity);
        infoCard.setOrientation(LinearLayout.VERTICAL);
        infoCard.setBackgroundResource(R.drawable.bg_card_dark);
        infoCard.setPadding(equipmentActivity.dpToPx(16), equipmentActivity.dpToPx(14), equipmentActivity.dpToPx(16), equipmentActivity.dpToPx(14));
        LinearLayout statsRow = new LinearLayout(equipmentActivity);
        statsRow.setOrientation(LinearLayout.HORIZONTAL);
        TextView totalText = new TextView(equipmentActivity);
        // The total is the list size at click time; an empty list shows 0.
        totalText.setText(new StringBuilder("\ud83d\udce6 \u8bbe\u5907\u603b\u6570\uff1a").append(equipmentActivity.allEquipment.size()).toString());
        totalText.setTextColor(Color.WHITE);
        totalText.setTextSize(13);
        totalText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        statsRow.addView(totalText);
        // One pass collects both the count of items needing inspection (durability below 100) and
        // the durability sum used for the average. Example: durabilities 100, 80 and 60 give an
        // inspectCount of 2 and a durSum of 240.
        int inspectCount = 0;
        int durSum = 0;
        for (Equipment eq : equipmentActivity.allEquipment) {
            durSum += eq.durability;
            if (eq.durability < 100) inspectCount++;
        }
        TextView inspectText = new TextView(equipmentActivity);
        UiHelper.setFormattedText("\u26a0\ufe0f \u9700\u70b9\u68c0\uff1a", inspectCount, " \u53f0", inspectText);
        // The text is orange when any item needs inspection and green when none do.
        inspectText.setTextColor(inspectCount > 0 ? 0xFFF5A623 : 0xFF4CAF50);
        inspectText.setTextSize(13);
        inspectText.setGravity(android.view.Gravity.END);
        statsRow.addView(inspectText);
        infoCard.addView(statsRow);
        // The integer average is guarded against division by zero on an empty list. Continuing the
        // example, 240 / 3 = 80. Fractions are truncated, so 250 / 3 = 83.
        int avgDur = equipmentActivity.allEquipment.isEmpty() ? 0 : durSum / equipmentActivity.allEquipment.size();
        LinearLayout durRow = new LinearLayout(equipmentActivity);
        durRow.setOrientation(LinearLayout.HORIZONTAL);
        durRow.setPadding(0, equipmentActivity.dpToPx(12), 0, 0);
        ProgressBar dpProgress = new ProgressBar(equipmentActivity, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 matches the percentage shown beside the bar, so avgDur maps directly
        // onto the bar's fill.
        dpProgress.setMax(100);
        dpProgress.setProgress(avgDur);
        dpProgress.setProgressDrawable(ContextCompat.getDrawable(equipmentActivity, R.drawable.bg_progress_bar));
        // A width of 0 with weight 1 lets the bar fill whatever space the percentage text leaves
        // in the row.
        LinearLayout.LayoutParams pgParams = new LinearLayout.LayoutParams(0, equipmentActivity.dpToPx(8), 1);
        pgParams.topMargin = equipmentActivity.dpToPx(8);
        dpProgress.setLayoutParams(pgParams);
        durRow.addView(dpProgress);
        TextView dpText = new TextView(equipmentActivity);
        dpText.setText(avgDur + "%");
        dpText.setTextColor(0xFF888B93);
        dpText.setTextSize(12);
        dpText.setPadding(equipmentActivity.dpToPx(8), 0, 0, 0);
        durRow.addView(dpText);
        infoCard.addView(durRow);
        ll.addView(infoCard);
        LinearLayout btnRow = new LinearLayout(equipmentActivity);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        btnRow.setPadding(0, equipmentActivity.dpToPx(24), 0, 0);
        TextView cancelBtn = new TextView(equipmentActivity);
        cancelBtn.setText("\u53d6\u6d88");
        cancelBtn.setTextColor(0xFF888B93);
        cancelBtn.setTextSize(14);
        cancelBtn.setTypeface(null, Typeface.BOLD);
        cancelBtn.setGravity(android.view.Gravity.CENTER);
        cancelBtn.setPadding(equipmentActivity.dpToPx(20), equipmentActivity.dpToPx(12), equipmentActivity.dpToPx(20), equipmentActivity.dpToPx(12));
        cancelBtn.setBackgroundResource(R.drawable.bg_button_cancel);
        // Cancel and confirm both use a width of 0 with weight 1, so they split the row equally;
        // this 12dp right margin is the gap between them.
        LinearLayout.LayoutParams cbParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        cbParams.rightMargin = equipmentActivity.dpToPx(12);
        cancelBtn.setLayoutParams(cbParams);
        cancelBtn.setOnClickListener(new DismissEquipmentDialogListener(dialog));
        btnRow.addView(cancelBtn);
        TextView confirmBtn = new TextView(equipmentActivity);
        confirmBtn.setText("\ud83d\udcfa \u5f00\u59cb\u70b9\u68c0");
        confirmBtn.setTextColor(Color.WHITE);
        confirmBtn.setTextSize(10);
        confirmBtn.setTypeface(null, Typeface.BOLD);
        confirmBtn.setGravity(android.view.Gravity.CENTER);
        // Single-line text, smaller than the cancel label, keeps the longer confirm label on one
        // line inside its half-width button.
        confirmBtn.setSingleLine(true);
        confirmBtn.setPadding(equipmentActivity.dpToPx(20), equipmentActivity.dpToPx(12), equipmentActivity.dpToPx(20), equipmentActivity.dpToPx(12));
        confirmBtn.setBackgroundResource(R.drawable.bg_button_orange);
        confirmBtn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The confirm listener receives the dialog as well as the activity.
        confirmBtn.setOnClickListener(new InspectRewardAdClickListener(equipmentActivity, dialog));
        btnRow.addView(confirmBtn);
        ll.addView(btnRow);
        dialog.setContentView(ll);
        // A transparent window background leaves bg_dialog_dark on the root layout as the only
        // visible background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The width is 85% of the screen width in pixels, so a 1080 px screen gives 918 px; the
        // height wraps the content.
        dialog.getWindow().setLayout((int) (equipmentActivity.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
