/*
 * Main-thread handler for a research completion response. On success it shows a toast, reloads
 * tech points, marks the matching unlocked research record COMPLETED and redraws the list. On
 * failure it shows the server message.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

/**
 * 研究完成回调Runnable
 * 处理研发完成结果，更新本地数据并刷新技术列表
 */
public final class ResearchDoneTask implements Runnable {
    public final TechTreeActivity activity;
    public final ApiResponse result;
    public final String itemId;

    public ResearchDoneTask(TechTreeActivity activity, ApiResponse result, String itemId) {
        this.activity = activity;
        this.result = result;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            Toast.makeText(activity, "研究完成!", Toast.LENGTH_SHORT).show();
            activity.loadTechPoints();
            // 更新本地数据
            for (TechRecord r : activity.unlockedResearch) {
                // Only the first record whose techCode equals itemId is updated. When none match,
                // the local list is unchanged but is still refreshed.
                if (itemId.equals(r.techCode)) {
                    r.status = "COMPLETED";
                    break;
                }
            }
            activity.refreshTechList();
        } else {
            String msg = result.message;
            // A null or empty server message falls back to a generic failure text.
            if (msg == null || msg.isEmpty()) msg = "完成失败";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
