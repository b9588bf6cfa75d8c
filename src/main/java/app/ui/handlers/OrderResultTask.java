/*
 * Handles the reply to a product submission. On success it shows a toast and reloads the order
 * detail. Otherwise it shows the server message, or 提交失败 when that message is null or empty.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.OrderDetailActivity;

public final class OrderResultTask implements Runnable {
    public final OrderDetailActivity activity;
    public final ApiResponse res;

    public OrderResultTask(OrderDetailActivity activity, ApiResponse res) {
        this.activity = activity;
        this.res = res;
    }

    @Override
    public void run() {
        OrderDetailActivity self = activity;
        ApiResponse r = res;
        if (r.isSuccess()) {
            Toast.makeText(self, "产品提交成功!已获得收益", Toast.LENGTH_SHORT).show();
            self.loadOrderDetail();
        } else {
            String msg = r.message;
            Toast.makeText(self, (msg != null && !msg.isEmpty()) ? msg : "提交失败", Toast.LENGTH_SHORT).show();
        }
    }
}
