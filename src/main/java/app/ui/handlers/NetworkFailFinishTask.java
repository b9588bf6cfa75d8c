/*
 * Shows a network-connection-failed toast and then finishes the order detail activity, so the
 * screen closes right after the message.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.OrderDetailActivity;

/**
 * 网络连接失败提示并结束Activity的Runnable
 */
public final class NetworkFailFinishTask implements Runnable {
    public final OrderDetailActivity activity;

    public NetworkFailFinishTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
