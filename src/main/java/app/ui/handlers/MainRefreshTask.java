/*
 * Main-thread update for the home screen's player stats. It parses the response data as JSON and
 * writes gold, tech points and energy into their text views.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

/**
 * 刷新主数据Runnable
 * 从返回的JSON中提取玩家数据并更新UI
 */
public final class MainRefreshTask implements Runnable {
    public final MainActivity activity;
    public final ApiResponse result;

    public MainRefreshTask(MainActivity activity, ApiResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d("MainRefresh", "success=" + result.isSuccess() + ", hasData=" + result.hasData());
        // Failed or data-less responses leave the values already on screen untouched.
        if (!result.isSuccess() || !result.hasData()) {
            return;
        }
        try {
            org.json.JSONObject data = new org.json.JSONObject(result.data);
            // Logs at most the first 200 characters of the data.
            Log.d("MainRefresh", "data keys: " + data.toString().substring(0, Math.min(200, data.toString().length())));
            // Each value tries one key and then an alternate. For example, {"goldAmount":500}
            // gives gold 500. When neither key is present, gold is 0 and maxEnergy is 100.
            long gold = data.optLong("gold", data.optLong("goldAmount", 0));
            int techPoints = data.optInt("tech_points", data.optInt("techPoints", 0));
            int currentEnergy = data.optInt("energy", data.optInt("currentEnergy", 0));
            int maxEnergy = data.optInt("maxEnergy", data.optInt("max_energy", 100));

            activity.setTextById(R.id.tv_gold, activity.formatGold(gold));
            // Tech points are shown in the tv_steel view.
            activity.setTextById(R.id.tv_steel, activity.formatThousands(techPoints));
            activity.setTextById(R.id.tv_energy, currentEnergy + "/" + maxEnergy);
        } catch (Exception e) {
            Log.e("MainRefresh", "parse error", e);
        }
    }
}
