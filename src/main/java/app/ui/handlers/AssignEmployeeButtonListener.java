/*
 * Handles the assign-employee button on a production line's detail screen, choosing one of three
 * outcomes from the activity's state. If fewer devices are placed than the line has slots, it only
 * shows a toast. If no employee is assigned, it asks the activity to load the available employees.
 * If an employee is assigned and its JSON is present, it builds a dialog in code that shows that
 * employee and offers switching or unassigning. The dialog reuses the equipment picker layout,
 * clears its list, fills it with views created here, and passes the dialog to both button
 * listeners so they can close it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.ProductionLineDetailActivity;
import com.example.heartofindustry.R;

import app.common.ui.util.UiHelper;

public final class AssignEmployeeButtonListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;

    public AssignEmployeeButtonListener(ProductionLineDetailActivity productionLineDetailActivity) {
        this.activity = productionLineDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Equipment is checked first. With slotCount 3 and assignedCount 2, any staffing action is
        // blocked and the toast asks for 3 devices to be placed first.
        if (activity.assignedCount < activity.slotCount) {
            StringBuilder newBuilder = new StringBuilder("请先放置满");
            newBuilder.append(activity.slotCount);
            newBuilder.append("台设备");
            Toast.makeText(activity, newBuilder.toString(), Toast.LENGTH_SHORT).show();
        } else if (activity.assignedEmployeeId == 0) {
            activity.loadAvailableEmployees();
        } else if (activity.assignedEmployee != null) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_equipment_picker);
            // getWindow can return null, so the size and transparent background are set only when
            // a window exists. The width is 90% of the screen, so 1080 px gives 972 px.
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                double d = activity.getResources().getDisplayMetrics().widthPixels;
                UiHelper.setupDialogWindow(window, (int) (d * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
            }
            ((TextView) dialog.findViewById(R.id.tv_title)).setText("切换/取消派遣");
            ((TextView) dialog.findViewById(R.id.tv_slot_info)).setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.layout_equipment_list);
            // Cleared so the list holds only the employee card and the button row built below.
            linearLayout.removeAllViews();
            LinearLayout linearLayout2 = new LinearLayout(activity);
            linearLayout2.setOrientation(LinearLayout.VERTICAL);
            linearLayout2.setBackgroundResource(R.drawable.bg_employee_card);
            linearLayout2.setPadding(activity.dpToPx(16), activity.dpToPx(14), activity.dpToPx(16), activity.dpToPx(14));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = activity.dpToPx(12);
            linearLayout2.setLayoutParams(params);
            TextView textView = new TextView(activity);
            // optString and optInt fall back to empty text or 0 when a key is missing, so a
            // partial employee record still renders.
            textView.setText(activity.assignedEmployee.optString("name", ""));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16.0f);
            textView.getPaint().setFakeBoldText(true);
            String optString = activity.assignedEmployee.optString("position", "");
            TextView textView2 = new TextView(activity);
            // The raw position value goes through the activity's translateRole before it is shown
            // after the position label.
            textView2.setText(new StringBuilder("职位：").append(activity.translateRole(optString)).toString());
            textView2.setTextColor(-5592406);
            textView2.setTextSize(12.0f);
            textView2.setPadding(0, activity.dpToPx(4), 0, 0);
            int optInt = activity.assignedEmployee.optInt("morale", 0);
            int optInt2 = activity.assignedEmployee.optInt("loyalty", 0);
            TextView textView3 = new TextView(activity);
            textView3.setText("士气:" + optInt + "  忠诚:" + optInt2);
            textView3.setTextColor(-7828589);
            textView3.setTextSize(11.0f);
            textView3.setPadding(0, activity.dpToPx(4), 0, 0);
            linearLayout2.addView(textView);
            linearLayout2.addView(textView2);
            linearLayout2.addView(textView3);
            linearLayout.addView(linearLayout2);
            // The layout's own cancel button only closes the dialog.
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new EquipmentPickerCancelClickListener(dialog));
            LinearLayout linearLayout3 = new LinearLayout(activity);
            linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.topMargin = activity.dpToPx(16);
            linearLayout3.setLayoutParams(params1);
            TextView textView4 = new TextView(activity);
            textView4.setText("切换员工");
            textView4.setTextColor(Color.WHITE);
            textView4.setTextSize(14.0f);
            textView4.getPaint().setFakeBoldText(true);
            textView4.setGravity(Gravity.CENTER);
            GradientDrawable paddedBackground = UiHelper.applyPaddingDrawable(textView4, activity.dpToPx(20), activity.dpToPx(10), activity.dpToPx(20), activity.dpToPx(10));
            paddedBackground.setShape(GradientDrawable.RECTANGLE);
            paddedBackground.setCornerRadius(activity.dpToPx(8));
            paddedBackground.setColor(ContextCompat.getColor(activity, R.color.orange_primary));
            textView4.setBackground(paddedBackground);
            // Both buttons use width 0 with weight 1, so the row is split evenly. Their 8 dp right
            // and left margins leave a 16 dp gap between them.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params2.rightMargin = activity.dpToPx(8);
            textView4.setLayoutParams(params2);
            // Each action listener receives the dialog so it can dismiss it after acting.
            textView4.setOnClickListener(new ProductionLineConfirmListener(activity, dialog));
            TextView textView5 = new TextView(activity);
            UiHelper.setTextStyle(textView5, "取消派遣", Color.WHITE, 14.0f, true);
            textView5.setGravity(Gravity.CENTER);
            GradientDrawable paddedBackground2 = UiHelper.applyPaddingDrawable(textView5, activity.dpToPx(20), activity.dpToPx(10), activity.dpToPx(20), activity.dpToPx(10));
            paddedBackground2.setShape(GradientDrawable.RECTANGLE);
            paddedBackground2.setCornerRadius(activity.dpToPx(8));
            paddedBackground2.setColor(-1499549);
            textView5.setBackground(paddedBackground2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params3.leftMargin = activity.dpToPx(8);
            textView5.setLayoutParams(params3);
            textView5.setOnClickListener(new EmployeeUnassignClickListener(activity, dialog));
            linearLayout3.addView(textView4);
            linearLayout3.addView(textView5);
            linearLayout.addView(linearLayout3);
            // Showing a dialog on a finishing or destroyed activity can fail with a window error,
            // so the dialog is not shown in that case.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        }
    }
}
