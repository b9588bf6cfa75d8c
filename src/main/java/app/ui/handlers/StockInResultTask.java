/*
 * Applies a stock-in response to the production line detail screen, holding both the activity and
 * the response until it runs. On success the toast is shown first and loadLineDetail then reloads
 * the line.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class StockInResultTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    /** 入库结果 UI — 成功刷新产线明细，失败显示 message / 默认 "入库失败" */
    public StockInResultTask(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity detailActivity = activity;
        if (response.isSuccess()) {
            Toast.makeText(detailActivity, "\u5165\u5E93\u6210\u529F", Toast.LENGTH_SHORT).show();
            detailActivity.loadLineDetail();
        } else {
            String msg = response.message;
            // A null message and an empty message both fall back to the fixed failure text.
            // Example: a message of "" shows the default, while "stock full" is shown as given.
            Toast.makeText(detailActivity, msg == null || msg.isEmpty() ? "\u5165\u5E93\u5931\u8D25" : msg, Toast.LENGTH_SHORT).show();
        }
    }
}
