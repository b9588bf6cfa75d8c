/*
 * Starts research on one tech node from the tech tree screen. For a logged-in player (playerId
 * above zero), any unlocked record with RESEARCHING status blocks the start and posts
 * ResearchLockToast through the activity's handler. Otherwise ResearchStartRunnable runs on the
 * background executor. Without a login, a toast asks the user to sign in.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

import app.core.concurrent.AppExecutors;

public final class ResearchClickListener implements View.OnClickListener {
    public final TechTreeActivity activity;
    public final TechInfo node;

    @Override
    public final void onClick(View v) {
        TechTreeActivity act = activity;
        Log.e("TechTree", "startResearch: " + node.techCode + " playerId=" + act.playerId);
        if (act.playerId > 0L) {
            for (TechRecord r : act.unlockedResearch) {
                if ("RESEARCHING".equals(r.status)) {
                    act.handler.post(new ResearchLockToast(act));
                    return;
                }
            }
            AppExecutors.backgroundExecutor().execute(
                    new ResearchStartRunnable(act, node)
            );
        } else {
            Toast.makeText(act, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public ResearchClickListener(TechTreeActivity act, TechInfo node) {
        this.activity = act;
        this.node = node;
    }
}
