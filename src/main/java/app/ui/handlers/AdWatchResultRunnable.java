package app.ui.handlers;

import android.widget.Toast;

/**
 * Shows the result of the quota reward on the UI thread; on success the hall reloads with the
 * new quota.
 */
public final class AdWatchResultRunnable implements Runnable {
    public final OrderFragment fragment;
    public final ApiResponse response;

    public AdWatchResultRunnable(OrderFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(fragment.getActivity(), "可接订单数量已增加", Toast.LENGTH_SHORT).show();
            // Reloading the hall fetches the raised quota again instead of adjusting the shown
            // numbers locally.
            fragment.loadOrderHall();
        } else {
            // A null or empty server message falls back to 领取失败.
            String msg = response.message;
            Toast.makeText(fragment.getActivity(), msg != null && !msg.isEmpty() ? msg : "领取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
