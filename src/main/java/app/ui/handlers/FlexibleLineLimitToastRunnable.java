/*
 * Shows a short toast saying that a flexible line can produce at most three products at once, and
 * that a current task must finish before another is added.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class FlexibleLineLimitToastRunnable implements Runnable {

    public final ProductionLineDetailActivity activity;

    public FlexibleLineLimitToastRunnable(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "柔性生产线最多同时生产3种产品，请等待当前生产任务完成后再添加", Toast.LENGTH_SHORT).show();
    }
}
