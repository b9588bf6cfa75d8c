/*
 * Checks the activity's in-memory guideShown flag, then the guide_production_line_detail
 * preference, and only when both are unset schedules ProductionLineGuideRunnable 300 ms later on
 * the main handler.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Runs the one-time detail-screen guide check; a shown flag in SharedPreferences or the activity's
 * guideShown flag stops it from showing twice.
 */
public final class LineDetailGuideTask implements Runnable {
    public final ProductionLineDetailActivity detailActivity;

    @Override
    public final void run() {

        // 防止重复触发
        if (detailActivity.guideShown) {
            Log.d("LineDetailGuide", "checkAndShowGuide: guide already shown or showing, skipping");
            return;
        }
        Log.d("LineDetailGuide", "checkAndShowGuide: ready to show guide");

        Log.d("LineDetailGuide", "checkAndShowGuide: calling showGuide()");
        // 延迟 300ms 显示一次性引导
        if (!detailActivity.guideShown) {

            // The flag is set before the preference lookup, so a second run in the same activity
            // returns early even when the preference turned out true and nothing was scheduled.
            detailActivity.guideShown = true;

            Log.d("LineDetailGuide", "showGuide() called");

            SharedPreferences prefs = detailActivity.getSharedPreferences(
                    "guide_prefs", Context.MODE_PRIVATE);

            // The preference defaults to false, so without a stored value the guide is scheduled;
            // the prefs object is handed to the delayed runnable along with the activity.
            if (prefs.getBoolean("guide_production_line_detail", false)) {
                Log.d("LineDetailGuide", "guide_production_line_detail already shown, skipping");
                return;
            }

            detailActivity.mainHandler.postDelayed(
                    new ProductionLineGuideRunnable(detailActivity, prefs), 300);
        }
    }

    public LineDetailGuideTask(ProductionLineDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }
}
