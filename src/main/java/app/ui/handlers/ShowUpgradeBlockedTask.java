/*
 * Runnable that shows one fixed short toast on the production line screen. It does nothing else
 * and holds only the activity, which serves as the toast context.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;

public final class ShowUpgradeBlockedTask implements Runnable {
    public final ProductionLineActivity activity;

    public ShowUpgradeBlockedTask(ProductionLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductionLineActivity a = activity;
        Toast.makeText(a, "\u5f53\u524d\u5b58\u5728\u751f\u4ea7\u4efb\u52a1\uff0c\u4e0d\u53ef\u5347\u7ea7", Toast.LENGTH_SHORT).show();
    }
}
