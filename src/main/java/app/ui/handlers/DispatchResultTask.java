/*
 * Runnable that reports the result of a worker dispatch on the production-line screen. On success
 * it shows a long toast naming the worker and reloads the line detail. On failure it shows the
 * server's message, or a fixed fallback text when the message is null.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class DispatchResultTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse result;
    public final String wName;

    @Override
    public final void run() {
        if (result.isSuccess()) {
            Toast.makeText(activity, "派遣成功！" + wName + " 已派遣到产线", Toast.LENGTH_LONG).show();
            activity.loadLineDetail();
        } else {
            String msg = result.message;
            if (msg == null) {
                msg = "派遣失败";
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public DispatchResultTask(ProductionLineDetailActivity act, ApiResponse res, String name) {
        this.activity = act;
        this.result = res;
        this.wName = name;
    }
}
