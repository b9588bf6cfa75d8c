/*
 * Shows a tech tree load failure by making the empty state visible and writing a message into
 * unlockProgressView. An exception message containing Unable to resolve is shown as 网络连接失败. Any
 * other message is shown after 加载失败:, with 未知 used when the message is null.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.example.heartofindustry.TechTreeActivity;

/**
 * 科技树加载错误提示
 */
public final class TechTreeLoadErrorRunnable implements Runnable {
    public final TechTreeActivity activity;
    public final Exception exception;

    public TechTreeLoadErrorRunnable(TechTreeActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final void run() {
        TechTreeActivity techTreeActivity = this.activity;
        Exception error = this.exception;
        techTreeActivity.setEmptyVisible(true);
        String message = error.getMessage();
        TextView textView = techTreeActivity.unlockProgressView;
        if (message != null && message.contains("Unable to resolve")) {
            textView.setText("网络连接失败");
        } else {
            textView.setText(new StringBuilder("加载失败: ").append(message == null ? "未知" : message).toString());
        }
    }
}
