/*
 * Opens the add-production-line dialog after a login check. It counts the activity's existing
 * lines by layout type and shows each count against its cap: three FLOW, one FLEXIBLE and one
 * PRECISION. An add button is wired only while its type is below the cap. A capped button is
 * dimmed and left without a listener. The dialog itself is passed to each button listener so that
 * the listener can close it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;
import com.example.heartofindustry.R;

public final class ProductionLineAddClickListener implements View.OnClickListener {

    public final ProductionLineActivity activity;

    public ProductionLineAddClickListener(ProductionLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a logged-in session the dialog is never built; only a toast appears.
        if (!UserSession.getInstance().isLoggedIn()) {
            Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // 统计现有各类型生产线数量
        int flowCount = 0;
        int flexibleCount = 0;
        int precisionCount = 0;
        for (ProductionLine line : activity.lines) {
            // Types are uppercased before matching, so values such as flow or Flexible also count.
            // Any other type is ignored and counts toward no cap.
            switch (line.getLayoutType().toUpperCase()) {
                case "FLEXIBLE":
                    flexibleCount++;
                    break;
                case "FLOW":
                    flowCount++;
                    break;
                case "PRECISION":
                    precisionCount++;
                    break;
            }
        }

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_production_line);
        // getWindow can return null, so the transparent background is applied only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView tvFlowCount = dialog.findViewById(R.id.tv_flow_count);
        TextView tvFlexibleCount = dialog.findViewById(R.id.tv_flexible_count);
        TextView tvPrecisionCount = dialog.findViewById(R.id.tv_precision_count);
        TextView btnFlowAdd = dialog.findViewById(R.id.btn_flow_add);
        TextView btnFlexibleAdd = dialog.findViewById(R.id.btn_flexible_add);
        TextView btnPrecisionAdd = dialog.findViewById(R.id.btn_precision_add);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        // Each view lookup is null-checked, so a layout missing one of these ids skips that row or
        // button instead of crashing.
        if (tvFlowCount != null) {
            tvFlowCount.setText("FLOW流水线：" + flowCount + "/3条");
        }
        if (tvFlexibleCount != null) {
            tvFlexibleCount.setText("FLEXIBLE柔性线：" + flexibleCount + "/1条");
        }
        if (tvPrecisionCount != null) {
            tvPrecisionCount.setText("PRECISION精密线：" + precisionCount + "/1条");
        }

        if (btnFlowAdd != null) {
            // For example, with three FLOW lines the check flowCount < 3 is false, so the button
            // is unclickable, drawn at alpha 0.5, and gets no listener. With two lines it stays
            // fully opaque and adds a line when tapped.
            btnFlowAdd.setClickable(flowCount < 3);
            btnFlowAdd.setAlpha(flowCount < 3 ? 1.0f : 0.5f);
            if (flowCount < 3) {
                btnFlowAdd.setOnClickListener(new AddFlowLineClickListener(activity, dialog));
            }
        }
        if (btnFlexibleAdd != null) {
            btnFlexibleAdd.setClickable(flexibleCount < 1);
            btnFlexibleAdd.setAlpha(flexibleCount < 1 ? 1.0f : 0.5f);
            if (flexibleCount < 1) {
                btnFlexibleAdd.setOnClickListener(new AddFlexibleLineClickListener(activity, dialog));
            }
        }
        if (btnPrecisionAdd != null) {
            btnPrecisionAdd.setClickable(precisionCount < 1);
            btnPrecisionAdd.setAlpha(precisionCount < 1 ? 1.0f : 0.5f);
            if (precisionCount < 1) {
                btnPrecisionAdd.setOnClickListener(new UnlockPrecisionConfirmClickListener(activity, dialog));
            }
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new DialogDismissClickListener(dialog));
        }
        dialog.show();
    }
}
