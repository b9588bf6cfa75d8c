/*
 * Completes one research item on the server. It sends a blocking POST to /technology/complete/
 * plus the id with an empty JSON body, wraps the reply in ApiResponse and posts ResearchDoneTask
 * to the activity's handler. On any exception it logs and posts ResearchFailedToast instead.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.TechTreeActivity;

/**
 * 科技树完成研究任务 Runnable
 */
public final class CompleteResearchTask implements Runnable {
    public final TechTreeActivity activity;
    public final String researchId;

    @Override
    public final void run() {
        try {
            String result = ApiClient.post("/technology/complete/" + researchId, "{}");
            ApiResponse apiResponse = new ApiResponse(result);
            // Both outcomes go through activity.handler, so the follow-up runs on that handler's
            // thread rather than on the thread running this task.
            activity.handler.post(new ResearchDoneTask(activity, apiResponse, researchId));
        } catch (Exception e) {
            Log.e("TechTree", "doCompleteResearch error", e);
            // The exception's message is passed on so the toast can use it.
            activity.handler.post(new ResearchFailedToast(activity, e.getMessage()));
        }
    }

    public CompleteResearchTask(final TechTreeActivity techTreeActivity, final String researchId) {
        this.activity = techTreeActivity;
        this.researchId = researchId;
    }
}
