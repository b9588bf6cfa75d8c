package app.ui.handlers;

import android.widget.Toast;

import app.common.ui.util.UiHelper;

/**
 * Reports a purchase result; on success it also reloads the market list.
 */
public final class PurchaseResultToast implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;

    @Override
    public final void run() {
        if (response.isSuccess()) {
            Toast.makeText(fragment.getContext(), "\u8d2d\u4e70\u6210\u529f\uFF01\u5DF2\u8D2D\u4E70\u7684\u4EA7\u54C1\u53EF\u5728\u5408\u540C\u5185\u786E\u8BA4\u4F9B\u5E94\u5546\u662F\u5426\u7B7E\u7F72\u53D1\u8D27", Toast.LENGTH_LONG).show();
            // The market list is reloaded only after a purchase went through.
            fragment.loadMarketProducts();
        } else {
            String msg = response.message;
            // Falls back to a fixed failure text when the server message is null or empty.
            UiHelper.showToast(fragment, (msg == null || msg.isEmpty()) ? "\u8D2D\u4E70\u5931\u8D25" : msg, Toast.LENGTH_SHORT);
        }
    }

    public PurchaseResultToast(TradeFragment fragment, ApiResponse response) {
        this.fragment = fragment;
        this.response = response;
    }
}
