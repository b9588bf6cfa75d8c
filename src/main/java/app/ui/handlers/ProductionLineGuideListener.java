/*
 * Guide callback for the production line detail screen. It logs the outcome and stores true under
 * guide_production_line_detail in the given preferences, the same way for completion and for skip.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import app.ads.GuideOverlayView;
import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 产线详情引导完成或跳过时，记录引导已显示。
 */
public class ProductionLineGuideListener implements GuideOverlayView.GuideListener {
    public final SharedPreferences preferences;

    public ProductionLineGuideListener(ProductionLineDetailActivity activity, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onComplete() {
        Log.d("LineDetailGuide", "guide_production_line_detail onComplete()");
        // apply writes asynchronously, so the callback returns without waiting for disk.
        preferences.edit().putBoolean("guide_production_line_detail", true).apply();
    }

    @Override
    public void onSkip() {
        Log.d("LineDetailGuide", "guide_production_line_detail onSkip()");
        preferences.edit().putBoolean("guide_production_line_detail", true).apply();
    }
}
