/*
 * Click handler for one tech entry: it logs the tech id at error level and queues
 * CompleteResearchTask for it on the shared background executor, so that work runs off the UI
 * thread.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.example.heartofindustry.TechTreeActivity;

import app.core.concurrent.AppExecutors;

/**
 * 记录日志后在后台线程中完成指定科技的研究。
 */
public final class TechTreeCompleteResearchClickListener implements View.OnClickListener {
    public final TechTreeActivity activity;
    public final String techId;

    public TechTreeCompleteResearchClickListener(TechTreeActivity activity, String techId) {
        this.activity = activity;
        this.techId = techId;
    }

    @Override
    public final void onClick(View view) {
        // 记录研究完成信息并异步调用 API
        Log.e("TechTree", "doCompleteResearch: " + techId);
        // Each click queues a new task; repeated taps are not filtered here.
        AppExecutors.backgroundExecutor().execute(new CompleteResearchTask(activity, techId));
    }
}
