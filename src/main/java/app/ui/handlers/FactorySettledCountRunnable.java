/*
 * Writes the settled-order count from a response into the activity's completed-orders text view.
 * The data may be either a JSON object or a bare number string.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.TextView;

import com.example.heartofindustry.FactoryActivity;

import org.json.JSONObject;

/**
 * 用接口返回的已结算数量更新工厂页面。
 */
public final class FactorySettledCountRunnable implements Runnable {
    public final FactoryActivity activity;
    public final ApiResponse result;

    public FactorySettledCountRunnable(FactoryActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result.isSuccess() && result.hasData()) {
            try {
                long settledCount;
                String data = result.data;
                if (data.startsWith("{")) {
                    // JSON 对象: {"count": N} 或 {"settledCount": N}
                    JSONObject obj = new JSONObject(data);
                    // Prefers "count", then "settledCount", then 0. For {"settledCount": 7}, the
                    // inner optLong yields 7, and that value becomes the outer lookup's default.
                    settledCount = obj.optLong("count", obj.optLong("settledCount", 0));
                } else {
                    // 纯数字字符串
                    settledCount = Long.parseLong(data);
                }
                TextView tvSettled = activity.tvCompletedOrders;
                // The view may be null, so the text is set only when the view exists.
                if (tvSettled != null) tvSettled.setText(String.valueOf(settledCount));
            } catch (Exception e) {
                Log.e("FactoryActivity", "parse settledCount error", e);
            }
        }
    }
}
