/*
 * Shows the result of a factory-name check on the register screen. It always reveals the check
 * label, then writes a taken or available message when the response succeeded with data.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.example.heartofindustry.R;
import com.example.heartofindustry.RegisterActivity;

public final class FactoryNameCheckResultTask implements Runnable {
    public final RegisterActivity activity;
    public final ApiResponse res;

    public FactoryNameCheckResultTask(RegisterActivity activity, ApiResponse res) {
        this.activity = activity;
        this.res = res;
    }

    @Override
    public void run() {
        RegisterActivity self = activity;
        ApiResponse r = res;
        android.util.Log.e("checkFactoryName", "执行了");
        TextView tvFactoryCheck = self.findViewById(R.id.tv_factory_check);
        tvFactoryCheck.setVisibility(View.VISIBLE);
        // On a failed response or null data, the label is made visible but its text and colour are
        // left as they were.
        if (r.isSuccess() && r.data != null) {
            // parseBoolean is true only for "true" in any letter case, so every other data string
            // is shown as available.
            boolean isUsed = Boolean.parseBoolean(r.data);
            if (isUsed) {
                android.util.Log.e("checkFactoryName", "该工厂名称已被使用");
                tvFactoryCheck.setText("✗ 该工厂名称已被使用");
                tvFactoryCheck.setTextColor(0xFFFF5252);
            } else {
                android.util.Log.e("checkFactoryName", "工厂名称可用");
                tvFactoryCheck.setText("✓ 工厂名称可用");
                tvFactoryCheck.setTextColor(0xFF4CAF50);
            }
        }
    }
}
