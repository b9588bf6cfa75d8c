/*
 * A runnable for the production line detail screen that shows one short toast when run. It keeps
 * no state beyond the activity it uses as context.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

/** 请求失败 Toast — 显示「网络请求失败」 */
public final class RequestFailureToastTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public RequestFailureToastTask(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity detailActivity = activity;
        Toast.makeText(detailActivity, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
