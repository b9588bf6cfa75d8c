/*
 * UI task that shows a short 接单失败 toast on the order fragment through UiHelper.showToast.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.common.ui.util.UiHelper;

public final class OrderFailureToastTask implements Runnable {
    public final OrderFragment activity;

    public OrderFailureToastTask(OrderFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UiHelper.showToast(activity, "接单失败", Toast.LENGTH_SHORT);
    }
}
