package app.ui.handlers;

import android.widget.Toast;

import org.json.JSONArray;

/**
 * Renders the accepted orders. A failed or empty response renders an empty array, while a parse
 * error keeps the current list and shows a toast.
 */
public final class ApplyEmployeeListTask implements Runnable {
    public final OrderFragment host;
    public final ApiResponse result;

    public ApplyEmployeeListTask(OrderFragment host, ApiResponse result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess() && result.hasData()) {
            try {
                host.showAcceptedOrders(new JSONArray(result.data));
            } catch (Exception e) {
                Toast.makeText(host.getActivity(), "\u6570\u636e\u89e3\u6790\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        } else {
            host.showAcceptedOrders(new JSONArray());
        }
    }
}
