/*
 * Handles a login reply. It first restores the login button. On success it stores any non-empty
 * token in the UserSession and opens the main activity with the parsed player. On failure it picks
 * a toast from the server message. Parse errors, including a missing player object, are logged and
 * end in a fixed toast.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Button;

import com.example.heartofindustry.LoginActivity;

import org.json.JSONObject;

public final class LoginResultHandler implements Runnable {
    public final LoginActivity activity;
    public final Button loginBtn;
    public final ApiResponse response;

    @Override
    public final void run() {

        // The button is restored before any branch, so it is usable again whether login succeeded
        // or failed; a null button is skipped.
        if (loginBtn != null) {
            loginBtn.setEnabled(true);
            loginBtn.setText("\u767b \u5f55");
        }

        if (response.isSuccess() && response.hasData()) {
            try {
                JSONObject data = new JSONObject(response.data);
                String token = data.optString("token", "");
                // An empty or absent token leaves the session's jwtToken untouched, and save is
                // not called.
                if (!token.isEmpty()) {
                    UserSession session = UserSession.getInstance();
                    session.jwtToken = token;
                    session.save();
                }
                // optJSONObject returns null when player is missing; calling toString on that
                // throws, which lands in the catch below.
                PlayerData player = PlayerData.fromJson(data.optJSONObject("player").toString());
                activity.openMainActivity(player);
            } catch (Exception e) {
                Log.e("LoginDebug", "\u6570\u636e\u89e3\u6790\u5931\u8d25", e);
                activity.showToast("\u6570\u636e\u89e3\u6790\u5931\u8d25");
            }
        } else {
            String msg = response.message;
            // Messages containing one of the two known phrases get their own toast; any other
            // message is shown as it is, and a missing one as the generic failure text.
            if (msg != null && !msg.isEmpty()) {
                if (msg.contains("\u672a\u6ce8\u518c")) {
                    activity.showToast("\u672a\u67E5\u8BE2\u5230\u7528\u6237\uFF0C\u8BF7\u6CE8\u518C");
                } else if (msg.contains("\u5bc6\u7801")) {
                    activity.showToast("\u5BC6\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5");
                } else {
                    activity.showToast(msg);
                }
            } else {
                activity.showToast("\u767b\u5f55\u5931\u8d25");
            }
        }
    }

    public LoginResultHandler(LoginActivity activity, Button loginBtn, ApiResponse response) {
        this.activity = activity;
        this.loginBtn = loginBtn;
        this.response = response;
    }
}
