/*
 * Loads the unlockable tech list and the full technology list in two sequential requests. It then
 * posts both parsed responses together in one TechTreeLoadTask to the activity's handler.
 */
package app.ui.handlers;

import com.example.heartofindustry.TechTreeActivity;

public final class LoadTechTreeTask implements Runnable {
    public final TechTreeActivity activity;

    public LoadTechTreeTask(TechTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String unlockable = ApiClient.get("/tech-tree/unlockable");
            String technologies = ApiClient.get("/technology/");
            ApiResponse unlockableResult = new ApiResponse(unlockable);
            ApiResponse technologiesResult = new ApiResponse(technologies);
            activity.handler.post(new TechTreeLoadTask(activity, unlockableResult, technologiesResult));
        } catch (Exception e) {
            // If either request throws, neither result is delivered; only the error runnable is
            // posted.
            activity.handler.post(new TechTreeLoadErrorRunnable(activity, e));
        }
    }
}
