/*
 * Builds and shows a bonus dialog for one employee entirely in code. A full-screen overlay view
 * sits under a vertical card holding a title, the employee's name, a divider, a numeric amount
 * field, a minimum-amount hint and a cancel/confirm row. Both views are added straight to the
 * activity's content frame, overlay first. Cancel and the overlay each get listeners holding both
 * views. Confirm hands the amount field, both views and the employee to BonusSubmitListener.
 */
package app.ui.handlers;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.heartofindustry.EmployeeActivity;

import app.common.ui.util.UiHelper;

public final class RewardDialogClickListener implements View.OnClickListener {
    public final EmployeeActivity activity;
    public final EmployeeInfo employee;

    public RewardDialogClickListener(EmployeeActivity activity, EmployeeInfo employee) {
        this.activity = activity;
        this.employee = employee;
    }

    @Override
    public void onClick(View v) {
        // The overlay fills the content area beneath the card and carries its own click listener,
        // set further down.
        final android.view.View overlay = new android.view.View(activity);
        overlay.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(0x80000000);

        // Vertical orientation stacks the children in the order they are added below: title, name,
        // divider, label, field, hint, buttons.
        final android.widget.LinearLayout dialogLayout = new android.widget.LinearLayout(activity);
        dialogLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.graphics.drawable.GradientDrawable dialogBg = new android.graphics.drawable.GradientDrawable();
        dialogBg.setColor(0xFF2A2D3E);
        dialogBg.setCornerRadius(activity.dp(16));
        dialogLayout.setBackground(dialogBg);
        dialogLayout.setPadding(activity.dp(24), activity.dp(24), activity.dp(24), activity.dp(20));

        TextView title = new TextView(activity);
        title.setText("💰 发放奖金");
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(20f);
        title.getPaint().setFakeBoldText(true);
        title.setGravity(Gravity.CENTER);
        android.widget.LinearLayout.LayoutParams titleLp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.bottomMargin = activity.dp(16);
        title.setLayoutParams(titleLp);
        dialogLayout.addView(title);

        TextView empNameTv = new TextView(activity);
        // StringBuilder.append writes a null name as the text "null" after the prefix.
        empNameTv.setText(new StringBuilder("员工：").append(employee.name).toString());
        empNameTv.setTextColor(0xFFF5A623);
        empNameTv.setTextSize(16f);
        empNameTv.setGravity(Gravity.CENTER);
        android.widget.LinearLayout.LayoutParams empLp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        empLp.bottomMargin = activity.dp(20);
        empNameTv.setLayoutParams(empLp);
        dialogLayout.addView(empNameTv);

        android.view.View divider = new android.view.View(activity);
        divider.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(0x33FFFFFF);
        // These params carry the bottom margin and replace the ones set just above; the height
        // stays 1 pixel.
        android.widget.LinearLayout.LayoutParams divLp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divLp.bottomMargin = activity.dp(20);
        divider.setLayoutParams(divLp);
        dialogLayout.addView(divider);

        TextView amountLabel = new TextView(activity);
        amountLabel.setText("奖金金额");
        amountLabel.setTextColor(0xFFAAAAAA);
        amountLabel.setTextSize(14f);
        android.widget.LinearLayout.LayoutParams lblLp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lblLp.bottomMargin = activity.dp(8);
        amountLabel.setLayoutParams(lblLp);
        dialogLayout.addView(amountLabel);

        final EditText amountInput = new EditText(activity);
        // TYPE_CLASS_NUMBER gives a plain digit keyboard with no sign or decimal point. The 500
        // minimum appears in this method only as the hint text below.
        amountInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        amountInput.setHint("请输入奖金金额");
        amountInput.setHintTextColor(0xFF666666);
        amountInput.setTextColor(0xFFFFFFFF);
        amountInput.setTextSize(18f);
        amountInput.setGravity(Gravity.CENTER);
        amountInput.setPadding(activity.dp(16), activity.dp(12), activity.dp(16), activity.dp(12));
        android.graphics.drawable.GradientDrawable inputBg = new android.graphics.drawable.GradientDrawable();
        inputBg.setColor(0xFF1A1C2A);
        inputBg.setCornerRadius(activity.dp(8));
        // The stroke width 2 goes to setStroke as raw pixels, not through activity.dp like the
        // radius.
        inputBg.setStroke(2, 0xFF444444);
        amountInput.setBackground(inputBg);
        android.widget.LinearLayout.LayoutParams inputLp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputLp.bottomMargin = activity.dp(8);
        amountInput.setLayoutParams(inputLp);
        dialogLayout.addView(amountInput);

        TextView minHint = new TextView(activity);
        minHint.setText("最低金额：500");
        minHint.setTextColor(0xFFF5A623);
        minHint.setTextSize(12f);
        android.widget.LinearLayout.LayoutParams hintLp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLp.bottomMargin = activity.dp(24);
        minHint.setLayoutParams(hintLp);
        dialogLayout.addView(minHint);

        android.widget.LinearLayout btnRow = new android.widget.LinearLayout(activity);
        btnRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        btnRow.setGravity(Gravity.CENTER);

        TextView cancelBtn = new TextView(activity);
        cancelBtn.setText("取消");
        cancelBtn.setTextColor(0xFFAAAAAA);
        cancelBtn.setTextSize(15f);
        cancelBtn.getPaint().setFakeBoldText(true);
        cancelBtn.setGravity(Gravity.CENTER);
        // applyPaddingDrawable returns the GradientDrawable that the next lines color, round and
        // set as the button's background.
        android.graphics.drawable.GradientDrawable cancelBg = UiHelper.applyPaddingDrawable(
                cancelBtn, activity.dp(28), activity.dp(12), activity.dp(28), activity.dp(12));
        cancelBg.setColor(0xFF444444);
        cancelBg.setCornerRadius(activity.dp(8));
        cancelBtn.setBackground(cancelBg);
        android.widget.LinearLayout.LayoutParams cancelLp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This right margin is the gap between the buttons. The confirm button gets LinearLayout's
        // default wrap-content params from addView.
        cancelLp.rightMargin = activity.dp(16);
        cancelBtn.setLayoutParams(cancelLp);

        TextView confirmBtn = new TextView(activity);
        confirmBtn.setText("确认发放");
        confirmBtn.setTextColor(0xFFFFFFFF);
        confirmBtn.setTextSize(15f);
        confirmBtn.getPaint().setFakeBoldText(true);
        confirmBtn.setGravity(Gravity.CENTER);
        // Single-line mode keeps the confirm label on one row inside its padded background.
        confirmBtn.setSingleLine(true);
        android.graphics.drawable.GradientDrawable confirmBg = UiHelper.applyPaddingDrawable(
                confirmBtn, activity.dp(28), activity.dp(12), activity.dp(28), activity.dp(12));
        confirmBg.setColor(0xFFF5A623);
        confirmBg.setCornerRadius(activity.dp(8));
        confirmBtn.setBackground(confirmBg);

        // Both listeners receive the card and the overlay, the two views this method adds to the
        // content frame.
        cancelBtn.setOnClickListener(new BonusCancelClickListener(dialogLayout, overlay));
        confirmBtn.setOnClickListener(new BonusSubmitListener(activity, amountInput, dialogLayout, overlay, employee));

        btnRow.addView(cancelBtn);
        btnRow.addView(confirmBtn);
        dialogLayout.addView(btnRow);

        // android.R.id.content is the activity's content FrameLayout, so the card below uses
        // FrameLayout.LayoutParams for gravity and margins.
        android.view.ViewGroup root = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        overlay.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(new RemoveViewsClickListener(dialogLayout, overlay));
        // The card spans the frame's width minus activity.dp(28) on each side. CENTER gravity
        // places it in the middle both ways.
        dialogLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((android.widget.FrameLayout.LayoutParams) dialogLayout.getLayoutParams()).gravity = Gravity.CENTER;
        ((android.widget.FrameLayout.LayoutParams) dialogLayout.getLayoutParams()).leftMargin = activity.dp(28);
        ((android.widget.FrameLayout.LayoutParams) dialogLayout.getLayoutParams()).rightMargin = activity.dp(28);
        // The overlay must be added before the card, so the card is drawn above it and is offered
        // touches first.
        root.addView(overlay);
        root.addView(dialogLayout);

        // Giving the card a click listener makes it clickable, so taps on the card are consumed
        // there instead of reaching the overlay's listener.
        dialogLayout.setOnClickListener(EmployeeIdleClick.INSTANCE);
        // Focus moves to the amount field after both views are attached to the frame.
        amountInput.requestFocus();
    }
}
