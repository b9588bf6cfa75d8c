/*
 * Marks the tech tree guide as done by writing guide_tech_tree = true to the given preferences.
 * Skip and completion are recorded the same way, and the activity argument is not kept.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import app.ads.GuideOverlayView;

import com.example.heartofindustry.TechTreeActivity;

public class TechTreeGuideListener implements GuideOverlayView.GuideListener {
    public final SharedPreferences preferences;

    public TechTreeGuideListener(TechTreeActivity activity, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onSkip() {
        Log.e("TechTreeActivity", "guide_tech_tree onSkip()");
        // apply() commits asynchronously, so the flag is visible in memory at once but may reach
        // disk later.
        this.preferences.edit().putBoolean("guide_tech_tree", true).apply();
    }

    @Override
    public void onComplete() {
        Log.e("TechTreeActivity", "guide_tech_tree onComplete()");
        this.preferences.edit().putBoolean("guide_tech_tree", true).apply();
    }
}
