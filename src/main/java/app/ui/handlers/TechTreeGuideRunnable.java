/*
 * Builds and shows the tech tree walkthrough. The activity's guideShown flag stops repeat runs for
 * that activity, and a true guide_tech_tree value in guide_prefs skips the guide altogether.
 * Otherwise up to three steps are gathered, each only when its target view exists: the first era
 * tab, the tech points view, and the first tech list child that is not the empty view. The steps
 * go to a new GuideManager, stored on the activity and shown with a TechTreeGuideListener that
 * receives the prefs. The outcome is logged at error level.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.GuideManager;
import app.ads.GuideStep;

import com.example.heartofindustry.TechTreeActivity;

import java.util.ArrayList;

/**
 * Shows the tech tree guide once, unless it was already shown before.
 */
public final class TechTreeGuideRunnable implements Runnable {
    public final TechTreeActivity activity;

    public TechTreeGuideRunnable(TechTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.guideShown) {
            // The flag is set before any other check, so a skipped or empty guide is not retried
            // in this activity.
            activity.guideShown = true;
            Log.e("TechTreeActivity", "showGuide() called");
            int i = 0;
            // The guide_tech_tree key of the private guide_prefs file records that the guide
            // was completed.
            SharedPreferences prefs = activity.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE);
            String message;
            if (prefs.getBoolean("guide_tech_tree", false)) {
                message = "guide_tech_tree already shown, skipping";
            } else {
                ArrayList<GuideStep> steps = new ArrayList<>();
                TextView[] eraTabs = activity.tabViews;
                if (eraTabs != null && eraTabs.length > 0 && eraTabs[0] != null) {
                    // stage is read as 1-based here: stage 1 picks STAGE_NAMES[0], and a stage of
                    // 0 would throw.
                    steps.add(new GuideStep(eraTabs[0], "\u6280\u672f\u65f6\u4ee3",
                            "\u70b9\u51fb\u4e0d\u540c\u7684\u65f6\u4ee3\u6807\u7b7e\uff0c\u67e5\u770b\u5bf9\u5e94\u5de5\u4e1a\u9636\u6bb5\u53ef\u7814\u53d1\u7684\u6280\u672f\u3002\n\u5f53\u524d\u5904\u4e8e"
                                    + TechTreeActivity.STAGE_NAMES[activity.stage - 1] + "\u3002"));
                }
                TextView techPointsView = activity.techPointsView;
                if (techPointsView != null) {
                    steps.add(new GuideStep(techPointsView, "\u79d1\u6280\u70b9",
                            "\u79d1\u6280\u70b9\u662f\u7814\u53d1\u6280\u672f\u7684\u5fc5\u8981\u8d44\u6e90\u3002\n\u70b9\u51fb\u300c+\u300d\u6309\u94ae\u53ef\u4ee5\u83b7\u53d6\u66f4\u591a\u79d1\u6280\u70b9\u3002"));
                }
                LinearLayout techList = activity.techListLayout;
                if (techList != null && techList.getChildCount() > 0) {
                    // The loop reuses i, declared as 0 above, and stops at the first child that is
                    // not emptyView, so at most one tech step is added.
                    for (; i < activity.techListLayout.getChildCount(); i++) {
                        View childAt = activity.techListLayout.getChildAt(i);
                        if (childAt != activity.emptyView) {
                            steps.add(new GuideStep(childAt, "\u6280\u672f\u89e3\u9501",
                                    "\u70b9\u51fb\u300c\u89e3\u9501\u300d\u6309\u94ae\u53ef\u4ee5\u7814\u53d1\u65b0\u6280\u672f\u3002\n\u7814\u53d1\u5b8c\u6210\u540e\u53ef\u4ee5\u63d0\u5347\u5de5\u5382\u7684\u5404\u9879\u5c5e\u6027\u3002"));
                            break;
                        }
                    }
                }
                // The guide is created only when at least one target view was found. With no
                // steps, nothing is shown.
                if (!steps.isEmpty()) {
                    Log.e("TechTreeActivity", "steps.size() = " + steps.size());
                    (activity.guideManager = new GuideManager(activity, "guide_tech_tree", steps,
                            new TechTreeGuideListener(activity, prefs), true)).show();
                    message = "guideManager.show() called";
                } else {
                    message = "steps is empty, no guide to show";
                }
            }
            // Each path past the prefs check ends in one log line that describes the outcome.
            Log.e("TechTreeActivity", message);
        }
    }
}
