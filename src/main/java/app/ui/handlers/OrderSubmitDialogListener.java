/*
 * Builds in code, then shows, the submit dialog for an order. It reads the order's name and
 * quantity from the activity's orderData and lays out a title, a product box, a read-only quantity
 * row, cancel and confirm buttons and a reward hint. The dialog is stored in the activity's dialog
 * field. Confirm passes the quantity to OrderSubmitConfirmListener, and cancel uses
 * CloseDialogClickListener. Any exception while building shows a failure toast instead.
 */
package app.ui.handlers;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.heartofindustry.OrderDetailActivity;

public final class OrderSubmitDialogListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderSubmitDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity a = this.activity;
        // Before order data has loaded, the click is ignored without any message.
        if (a.orderData == null) return;
        try {
            // The order may sit under an "order" key or be the top-level object. A present but
            // null "order" also falls back to the top level.
            org.json.JSONObject order = a.orderData.has("order") && !a.orderData.isNull("order")
                ? a.orderData.getJSONObject("order")
                : a.orderData;

            // A missing name falls back to a label built from the activity's orderId.
            String name = order.optString("name", "\u8ba2\u5355 #" + a.orderId);
            // A missing quantity becomes 0. This value is fixed for the dialog: it is shown
            // read-only and passed to the confirm listener.
            int qty = order.optInt("quantity", 0);
            LinearLayout contentLayout = new LinearLayout(a);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // Sizes go through dpToPx so spacing scales with screen density.
            contentLayout.setPadding(a.dpToPx(24), a.dpToPx(24), a.dpToPx(24), a.dpToPx(16));
            android.graphics.drawable.GradientDrawable dlgBg = new android.graphics.drawable.GradientDrawable();
            // Colors are ARGB with alpha FF, so the panel is opaque even though the window behind
            // it is transparent.
            dlgBg.setColor(0xFF1E222A); dlgBg.setCornerRadius(a.dpToPx(16));
            contentLayout.setBackground(dlgBg);

            // Title
            TextView dlgTitle = new TextView(a); dlgTitle.setText("\u63d0\u4ea4\u4ea7\u54c1"); dlgTitle.setTextColor(0xFFFFFFFF); dlgTitle.setTextSize(18);
            // Fake bold draws heavier strokes without needing a bold typeface.
            dlgTitle.getPaint().setFakeBoldText(true); dlgTitle.setGravity(Gravity.CENTER);
            contentLayout.addView(dlgTitle);

            // Product info box
            LinearLayout infoBox = new LinearLayout(a); infoBox.setGravity(Gravity.CENTER_VERTICAL); infoBox.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); infoLp.topMargin = a.dpToPx(16);
            infoBox.setLayoutParams(infoLp);
            android.graphics.drawable.GradientDrawable infoBg = new android.graphics.drawable.GradientDrawable();
            infoBg.setColor(0xFF252830); infoBox.setBackground(infoBg); infoBox.setPadding(a.dpToPx(14), a.dpToPx(14), a.dpToPx(14), a.dpToPx(14));
            TextView infoName = new TextView(a); infoName.setText("  " + name); infoName.setTextColor(0xFFFFFFFF); infoName.setTextSize(15);
            infoName.getPaint().setFakeBoldText(true); infoBox.addView(infoName);
            contentLayout.addView(infoBox);

            // Delivery label
            TextView deliverLabel = new TextView(a); deliverLabel.setText("\u4ea4\u8d27\u4fe1\u606f"); deliverLabel.setTextColor(0xFF888B93); deliverLabel.setTextSize(12);
            LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); labelLp.topMargin = a.dpToPx(20); deliverLabel.setLayoutParams(labelLp);
            contentLayout.addView(deliverLabel);

            // Quantity row
            LinearLayout qtyRow = new LinearLayout(a); qtyRow.setGravity(Gravity.CENTER_VERTICAL); qtyRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams qtyRowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); qtyRowLp.topMargin = a.dpToPx(10); qtyRow.setLayoutParams(qtyRowLp);
            TextView qtyLabel = new TextView(a); qtyLabel.setText("\u4ea4\u4ed8\u6570\u91cf"); qtyLabel.setTextColor(0xFFFFFFFF); qtyLabel.setTextSize(14);
            qtyRow.addView(qtyLabel);
            // A zero-size view with weight 1 takes all leftover width, which pushes the quantity
            // box to the right edge.
            View spacer = new View(a); spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1)); qtyRow.addView(spacer);
            LinearLayout qtyInput = new LinearLayout(a); qtyInput.setGravity(Gravity.CENTER_VERTICAL); qtyInput.setOrientation(LinearLayout.HORIZONTAL);
            android.graphics.drawable.GradientDrawable qtyInputBg = new android.graphics.drawable.GradientDrawable();
            qtyInputBg.setColor(0xFF252830); qtyInput.setBackground(qtyInputBg); qtyInput.setPadding(a.dpToPx(12), 0, a.dpToPx(8), 0);
            qtyInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, a.dpToPx(44)));
            // The quantity is plain text, so the user cannot change it in this dialog.
            TextView qtyVal = new TextView(a); qtyVal.setText(String.valueOf(qty)); qtyVal.setTextColor(0xFFF5A623); qtyVal.setTextSize(16);
            qtyVal.getPaint().setFakeBoldText(true); qtyVal.setGravity(Gravity.CENTER);
            qtyInput.addView(qtyVal);
            TextView qtyUnit = new TextView(a); qtyUnit.setText(" \u4ef6"); qtyUnit.setTextColor(0xFF888B93); qtyUnit.setTextSize(14);
            qtyInput.addView(qtyUnit);
            qtyRow.addView(qtyInput);
            contentLayout.addView(qtyRow);

            // Buttons
            LinearLayout btnRow = new LinearLayout(a); btnRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams btnRowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); btnRowLp.topMargin = a.dpToPx(24); btnRow.setLayoutParams(btnRowLp);
            // The dialog is created before the buttons exist. Later addView calls on contentLayout
            // still appear because the dialog holds that same layout object. Storing it in
            // a.dialog makes it reachable from the activity.
            a.dialog = new android.app.AlertDialog.Builder(a, android.R.style.Theme_Translucent_NoTitleBar).setView(contentLayout).setCancelable(true).create();
            // getWindow can return null, in which case window sizing is skipped.
            if (a.dialog.getWindow() != null) {
                // A transparent window background lets the rounded panel drawable define the
                // visible shape.
                a.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                a.dialog.getWindow().setGravity(Gravity.CENTER);
                android.view.WindowManager.LayoutParams wlp = a.dialog.getWindow().getAttributes();
                DisplayMetrics dm = a.getResources().getDisplayMetrics();
                // Width is 85% of the screen width, truncated to int: a 1080 px screen gives 918
                // px. Height wraps the content.
                wlp.width = (int) (dm.widthPixels * 0.85); wlp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                a.dialog.getWindow().setAttributes(wlp);
            }

            TextView cancelBtn = new TextView(a); cancelBtn.setText("\u53d6\u6d88"); cancelBtn.setTextColor(0xFF888B93); cancelBtn.setTextSize(14);
            cancelBtn.getPaint().setFakeBoldText(true); cancelBtn.setGravity(Gravity.CENTER);
            // Both buttons have width 0 and weight 1, so they split the row evenly. Their 5 dp
            // inner margins leave a 10 dp gap between them.
            LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(0, a.dpToPx(48), 1); cancelLp.rightMargin = a.dpToPx(5);
            cancelBtn.setLayoutParams(cancelLp);
            android.graphics.drawable.GradientDrawable cancelBg = new android.graphics.drawable.GradientDrawable();
            cancelBg.setColor(0xFF2A2D35); cancelBg.setCornerRadius(a.dpToPx(8));
            cancelBtn.setBackground(cancelBg); cancelBtn.setOnClickListener(new CloseDialogClickListener(a));
            btnRow.addView(cancelBtn);

            TextView confirmBtn = new TextView(a); confirmBtn.setText("\u786e\u8ba4\u63d0\u4ea4"); confirmBtn.setTextColor(0xFFFFFFFF); confirmBtn.setTextSize(14);
            confirmBtn.getPaint().setFakeBoldText(true); confirmBtn.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(0, a.dpToPx(48), 1); confirmLp.leftMargin = a.dpToPx(5);
            confirmBtn.setLayoutParams(confirmLp);
            android.graphics.drawable.GradientDrawable confirmBg = new android.graphics.drawable.GradientDrawable();
            confirmBg.setColor(0xFFF5A623); confirmBg.setCornerRadius(a.dpToPx(8));
            // The confirm listener gets the quantity read when the dialog was built, not a value
            // read later.
            confirmBtn.setBackground(confirmBg); confirmBtn.setOnClickListener(new OrderSubmitConfirmListener(a, qty));
            btnRow.addView(confirmBtn);

            contentLayout.addView(btnRow);

            // Rewarded ad hint
            TextView rewardHint = new TextView(a);
            rewardHint.setText("\ud83d\udcfa \u770b\u5e7f\u544a\u7ffb\u500d\u9886\u6536\u76ca"); rewardHint.setTextColor(0xFFFFD700); rewardHint.setTextSize(14);
            rewardHint.getPaint().setFakeBoldText(true); rewardHint.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams rewardLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, a.dpToPx(44)); rewardLp.topMargin = a.dpToPx(12);
            rewardHint.setLayoutParams(rewardLp);
            android.graphics.drawable.GradientDrawable rewardBg = new android.graphics.drawable.GradientDrawable();
            rewardBg.setColor(0xFF3D3620); rewardBg.setCornerRadius(a.dpToPx(8));
            rewardHint.setBackground(rewardBg);
            // Tapping the hint goes to OrderRewardAdClickListener with the activity.
            rewardHint.setOnClickListener(new OrderRewardAdClickListener(a));
            contentLayout.addView(rewardHint);

            // The dialog is shown only after every view is attached.
            a.dialog.show();
        } catch (Exception ignored) {
            Toast.makeText(a, "\u5f39\u51fa\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }
}
