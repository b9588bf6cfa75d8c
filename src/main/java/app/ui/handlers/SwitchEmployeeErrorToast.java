/*
 * Shows a short 网络请求失败 toast on the production-line detail screen. It holds only the activity, so
 * no error details reach the user.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 网络请求错误提示
 */
public final class SwitchEmployeeErrorToast implements Runnable {
    public final ProductionLineDetailActivity activity;

    public SwitchEmployeeErrorToast(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
