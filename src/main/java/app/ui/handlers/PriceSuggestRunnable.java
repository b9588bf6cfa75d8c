/*
 * Updates a TextView from an already-fetched ApiResponse. A successful response with data is
 * parsed as a JSON object, and its minPrice and maxPrice are shown as a range in orange. Any other
 * outcome, including a parse error, ends in the same gray failure text that
 * PriceSuggestErrorRunnable uses.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.R;

import org.json.JSONObject;

/**
 * Shows the suggested price range from the response, or the failure text
 * when the response is unusable.
 */
public final class PriceSuggestRunnable implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;
    public final TextView label;

    public PriceSuggestRunnable(TradeFragment fragment, ApiResponse response, TextView label) {
        this.fragment = fragment;
        this.response = response;
        this.label = label;
    }

    @Override
    public void run() {
        TradeFragment self = fragment;
        ApiResponse resp = response;
        TextView tv = label;
        if (resp.isSuccess() && resp.hasData()) {
            try {
                JSONObject json = new JSONObject(resp.data);
                // Prices are read as doubles and truncated toward zero by the int cast, so 12.9
                // shows as 12. A missing key shows 0.
                int minPrice = (int) json.optDouble("minPrice", 0);
                int maxPrice = (int) json.optDouble("maxPrice", 0);
                tv.setText("建议价格范围: " + minPrice + "~" + maxPrice + " 金");
                tv.setTextColor(ContextCompat.getColor(self.requireContext(), R.color.orange_primary));
                // Returning here skips the failure text below; a parse exception is logged and
                // falls through to it.
                return;
            } catch (Exception e) {
                Log.e(TAG, "parse price suggest error", e);
            }
        }
        tv.setText("获取建议价格失败");
        tv.setTextColor(ContextCompat.getColor(self.requireContext(), R.color.text_gray));
    }

    private static final String TAG = "TradeFragment";
}
