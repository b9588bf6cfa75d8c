/*
 * Fetches the player's home data off the main thread and posts the result to the factory screen's
 * UI handler. On any exception it logs the error and posts a fallback description update instead.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.FactoryActivity;

public final class PlayerInfoLoader implements Runnable {
    public final FactoryActivity activity;

    public PlayerInfoLoader(FactoryActivity factoryActivity) {
        this.activity = factoryActivity;
    }

    @Override
    public final void run() {
        try {
            ApiResponse response = new ApiResponse(ApiClient.get("/player/home"));
            activity.uiHandler.post(new FactoryStageUpdateTask(activity, response));
        } catch (Exception e) {
            Log.e("FactoryActivity", "load player info error", e);
            activity.uiHandler.post(new FactoryDescriptionUpdater(activity));
        }
    }
}
