/*
 * Builds and shows a promotion confirmation for one employee. On click it asks the activity for
 * the next position, stopping with a toast when there is none, and works out a fixed cost from the
 * current position. It then builds an in-window dialog by hand: a dimmed overlay plus a rounded
 * panel with a title, the name, the position change, the cost and two buttons. Both views are
 * added to the window's content view. Cancel and the overlay get listeners built from the panel
 * and overlay, and the confirm listener also receives the activity and the employee.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

import app.common.ui.util.UiHelper;

public final class PromotionClickListener implements View.OnClickListener {
    public final EmployeeActivity activity;
    public final EmployeeInfo employee;

    public PromotionClickListener(EmployeeActivity activity, EmployeeInfo employee) {
        this.activity = activity;
        this.employee = employee;
    }

    @Override
    public void onClick(View v) {
        String pos = employee.position;
        // A null target ends the click before any view is built.
        String target = activity.promotionTarget(pos);
        if (target == null) {
            Toast.makeText(activity, "该员工已至最高职位，无法晋升", Toast.LENGTH_SHORT).show();
            return;
        }
        // Locale.ROOT keeps the upper-casing independent of the device locale, so the switch keys
        // match on any device.
        String positionKey = pos.toUpperCase(java.util.Locale.ROOT);
        // promotion cost depends on the current position
        int baseCost;
        // The cost depends only on the current position: ENGINEER 80000, TECHNICIAN 30000,
        // APPRENTICE 10000. For example, "technician" becomes TECHNICIAN and shows 30000. Any
        // other position that still has a target shows 0.
        switch (positionKey) {
            case "ENGINEER":
                baseCost = 80000;
                break;
            case "TECHNICIAN":
                baseCost = 30000;
                break;
            case "APPRENTICE":
                baseCost = 10000;
                break;
            default:
                baseCost = 0;
        }

        // dimmed full-screen overlay behind the dialog
        android.view.View overlay = new android.view.View(activity);
        overlay.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(0x80000000);

        // The panel is a vertical stack. Each child gets a bottom margin for spacing, and every
        // size in dp is converted through activity.dp.
        android.widget.LinearLayout content = new android.widget.LinearLayout(activity);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        GradientDrawable contentBg = new GradientDrawable();
        contentBg.setColor(0xFF2A2D3E);
        contentBg.setCornerRadius(activity.dp(16));
        content.setBackground(contentBg);
        content.setPadding(activity.dp(24), activity.dp(24), activity.dp(24), activity.dp(20));

        TextView title = new TextView(activity);
        title.setText("⬆️ 晋升");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.getPaint().setFakeBoldText(true);
        title.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each text row spans the panel width at
        // its own height.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.bottomMargin = activity.dp(20);
        title.setLayoutParams(titleParams);
        content.addView(title);

        TextView empName = new TextView(activity);
        empName.setText(new StringBuilder("员工：").append(employee.name).toString());
        empName.setTextColor(0xFF4CAF50);
        empName.setTextSize(16);
        empName.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams empParams = new LinearLayout.LayoutParams(-1, -2);
        empParams.bottomMargin = activity.dp(16);
        empName.setLayoutParams(empParams);
        content.addView(empName);

        View sep = new View(activity);
        sep.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        sep.setBackgroundColor(0x33FFFFFF);
        // This second params object replaces the first, giving the 1-pixel separator its bottom
        // margin.
        LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(-1, 1);
        sepParams.bottomMargin = activity.dp(16);
        sep.setLayoutParams(sepParams);
        content.addView(sep);

        TextView posInfo = new TextView(activity);
        String fromLabel = activity.positionLabel(pos);
        String toLabel = activity.positionLabel(target);
        // Both labels come from positionLabel, so the row reads current position, arrow, target
        // position.
        UiHelper.setTextStyle(posInfo, fromLabel + "  →  " + toLabel, Color.WHITE, 18, true);
        posInfo.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams posParams = new LinearLayout.LayoutParams(-1, -2);
        posParams.bottomMargin = activity.dp(12);
        posInfo.setLayoutParams(posParams);
        content.addView(posInfo);

        TextView costText = new TextView(activity);
        costText.setText("所需费用：$ " + baseCost);
        costText.setTextColor(0xFFF5A623);
        costText.setTextSize(16);
        costText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams costParams = new LinearLayout.LayoutParams(-1, -2);
        costParams.bottomMargin = activity.dp(24);
        costText.setLayoutParams(costParams);
        content.addView(costText);

        LinearLayout btnRow = new LinearLayout(activity);
        btnRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        btnRow.setGravity(Gravity.CENTER);

        TextView btnCancel = new TextView(activity);
        btnCancel.setText("取消");
        btnCancel.setTextColor(0xFFAAAAAA);
        btnCancel.setTextSize(15);
        btnCancel.getPaint().setFakeBoldText(true);
        btnCancel.setGravity(Gravity.CENTER);
        // The GradientDrawable returned by applyPaddingDrawable is coloured and rounded before it
        // is set as the background; the confirm button below is built the same way.
        GradientDrawable cancelBg = UiHelper.applyPaddingDrawable(btnCancel, activity.dp(28), activity.dp(12), activity.dp(28), activity.dp(12));
        cancelBg.setColor(0xFF444444);
        cancelBg.setCornerRadius(activity.dp(8));
        btnCancel.setBackground(cancelBg);
        LinearLayout.LayoutParams cancelBtnParams = new LinearLayout.LayoutParams(-2, -2);
        // This right margin is the gap between the two buttons.
        cancelBtnParams.rightMargin = activity.dp(16);
        btnCancel.setLayoutParams(cancelBtnParams);

        TextView btnOk = new TextView(activity);
        btnOk.setText("确认晋升");
        btnOk.setTextColor(Color.WHITE);
        btnOk.setTextSize(15);
        btnOk.getPaint().setFakeBoldText(true);
        btnOk.setGravity(Gravity.CENTER);
        // Single-line keeps the confirm label from wrapping inside its padding.
        btnOk.setSingleLine(true);
        GradientDrawable okBg = UiHelper.applyPaddingDrawable(btnOk, activity.dp(28), activity.dp(12), activity.dp(28), activity.dp(12));
        okBg.setColor(0xFF4CAF50);
        okBg.setCornerRadius(activity.dp(8));
        btnOk.setBackground(okBg);

        btnCancel.setOnClickListener(new RemoveViewsClickListener(content, overlay));
        btnOk.setOnClickListener(new EmployeeRemoveViewsClickListener(activity, content, overlay, employee));

        btnRow.addView(btnCancel);
        btnRow.addView(btnOk);
        content.addView(btnRow);

        // android.R.id.content is the window's content frame, so the dialog is layered over the
        // activity's own layout rather than shown in a separate window.
        android.view.ViewGroup root = (android.view.ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        overlay.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        overlay.setOnClickListener(new RemoveViewClickListener(content, overlay));
        // FrameLayout params are used because the content frame is a FrameLayout, whose children
        // take gravity and margins from them. The panel is centred with 28dp side margins.
        content.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
        ((FrameLayout.LayoutParams) content.getLayoutParams()).leftMargin = activity.dp(28);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).rightMargin = activity.dp(28);
        // The overlay is added before the panel so that the panel sits above it in both drawing
        // and touch order.
        root.addView(overlay);
        root.addView(content);
        // consume clicks on the dialog so they do not reach the overlay
        content.setOnClickListener(EmployeeNoOpClickListener.instance);
    }
}
