/*
 * Shows the player's industrial stage on the factory screen from a player-info response. When the
 * response succeeds and its data parses, the stage is displayed, stored in the UserSession
 * singleton and saved. Otherwise the stage already held in UserSession is displayed, and the
 * session is left unchanged.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.TextView;

import com.example.heartofindustry.FactoryActivity;

import org.json.JSONObject;

public final class FactoryStageUpdateTask implements Runnable {
    public final FactoryActivity activity;
    public final ApiResponse response;

    public FactoryStageUpdateTask(FactoryActivity factoryActivity, ApiResponse apiResponse) {
        this.activity = factoryActivity;
        this.response = apiResponse;
    }

    @Override
    public final void run() {
        FactoryActivity factoryActivity = this.activity;
        ApiResponse apiResponse = this.response;
        if (apiResponse.isSuccess() && apiResponse.hasData()) {
            try {
                // optInt returns 1 when industrialStage is missing or cannot be read as a number,
                // so a response without the field stores stage 1.
                int stage = new JSONObject(apiResponse.data).optInt("industrialStage", 1);
                TextView stageText = factoryActivity.tvIndustryStage;
                if (stageText != null) {
                    stageText.setText(factoryActivity.formatIndustryLevel(stage));
                }
                // The stage is saved to the session even when the TextView is null, so the value
                // persists before the screen has its view.
                UserSession state = UserSession.getInstance();
                state.industrialStage = stage;
                state.save();
                return;
            } catch (Exception e) {
                Log.e("FactoryActivity", "parse player info error", e);
            }
        }
        // Fall back to the locally stored stage
        if (factoryActivity.tvIndustryStage != null) {
            int stage = UserSession.getInstance().industrialStage;
            factoryActivity.tvIndustryStage.setText(factoryActivity.formatIndustryLevel(stage));
        }
    }
}
