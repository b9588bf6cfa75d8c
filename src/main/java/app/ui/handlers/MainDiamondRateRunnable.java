/*
 * Sums the quantity fields of a JSON array response and writes that sum as a percentage into the
 * main screen's diamond text view.
 */
package app.ui.handlers;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

import org.json.JSONArray;

/**
 * 将接口结果中的数量汇总为钻石百分比文本。
 */
public final class MainDiamondRateRunnable implements Runnable {
    public final MainActivity activity;
    public final ApiResponse result;

    public MainDiamondRateRunnable(MainActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result.isSuccess() && result.hasData()) {
            try {
                JSONArray arr = new JSONArray(result.data);
                int totalDiamond = 0;
                for (int i = 0; i < arr.length(); i++) {
                    totalDiamond += arr.optJSONObject(i).optInt("quantity", 0);
                }
                // 以 10000 为 100%
                int percent = (int) (totalDiamond * 100L / 10000);
                activity.setTextById(R.id.tv_diamond, percent + "%");
                return;
            } catch (Exception e) {
                // fall through to default
            }
        }
        // Reached on failure, on missing data, or after any parse exception, including an array
        // element that is not an object; a dash is shown instead of a percentage.
        activity.setTextById(R.id.tv_diamond, "—");
    }
}
