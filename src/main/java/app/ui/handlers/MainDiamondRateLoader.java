package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.MainActivity;

/**
 * Loads the inventory off the UI thread for the warehouse fill shown in the top bar.
 */
public final class MainDiamondRateLoader implements Runnable {
    public final MainActivity activity;

    public MainDiamondRateLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Uses the same inventory endpoint as the inventory screen. On failure,
            // DiamondTextUpdater is posted in place of the rate runnable.
            ApiResponse response = new ApiResponse(ApiClient.get("/inventory/"));
            activity.mainHandler.post(new MainDiamondRateRunnable(activity, response));
        } catch (Exception e) {
            Log.e("MainActivity", "load inventory error", e);
            activity.mainHandler.post(new DiamondTextUpdater(activity));
        }
    }
}
