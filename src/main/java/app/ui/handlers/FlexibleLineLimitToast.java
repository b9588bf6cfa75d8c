/*
 * Runnable that shows one fixed short toast on the production line detail activity and changes no
 * other state. Like the other toast runnables here, it has to run on the main thread.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class FlexibleLineLimitToast implements Runnable {
    public final ProductionLineDetailActivity activity;

    public FlexibleLineLimitToast(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity,
                "\u67d4\u6027\u751f\u4ea7\u7ebf\u6700\u591a\u540c\u65f6\u751f\u4ea73\u79cd\u4ea7\u54c1\uff0c\u8bf7\u7b49\u5f85\u5f53\u524d\u751f\u4ea7\u4efb\u52a1\u5b8c\u6210\u540e\u518d\u6dfb\u52a0",
                Toast.LENGTH_SHORT).show();
    }
}
