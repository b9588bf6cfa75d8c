/*
 * Turns a research error string into a short toast on the tech tree screen. An error containing
 * "Unable to resolve" becomes a plain network-failure message. Any other error, including null, is
 * shown after a research-failed prefix.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

public final class ResearchFailedToast implements Runnable {
    public final TechTreeActivity activity;
    public final String error;

    public ResearchFailedToast(TechTreeActivity techTreeActivity, String error) {
        this.activity = techTreeActivity;
        this.error = error;
    }

    @Override
    public final void run() {
        String text;
        String error = this.error;
        if (error != null && error.contains("Unable to resolve")) {
            text = "网络连接失败";
        } else {
            StringBuilder sb = new StringBuilder("研究失败: ");
            // A null error is replaced by the unknown-error text, so the toast reads "研究失败: 未知错误".
            if (error == null) {
                error = "未知错误";
            }
            text = sb.append(error).toString();
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
