/*
 * A click handler for the order screen that opens OrderDetailActivity for the order id fixed at
 * construction.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.OrderActivity;
import com.example.heartofindustry.OrderDetailActivity;

/** 打开订单详情页 */
    public final class OpenOrderDetailListener implements View.OnClickListener {
        public final OrderActivity activity;
        public final long orderId;
        public OpenOrderDetailListener(OrderActivity activity, long orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public final void onClick(View v) {
            OrderActivity orderActivity = activity;
            long id = orderId;
            Intent intent = new Intent(orderActivity, OrderDetailActivity.class);
            // The id is sent as a long under the "orderId" extra, so the detail screen must read
            // it with the same key and type.
            intent.putExtra("orderId", id);
            orderActivity.startActivity(intent);
        }
    }
