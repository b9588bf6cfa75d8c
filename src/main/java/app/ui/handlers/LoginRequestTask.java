/*
 * Logs in with a phone and password for the register screen. It builds a JSON body, sends a
 * blocking POST to /auth/login and passes the parsed ApiResponse to AutoLoginTask on the UI
 * thread. Any exception goes to AutoLoginFailTask on the UI thread instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.RegisterActivity;

import org.json.JSONObject;

public final class LoginRequestTask implements Runnable {
    public final RegisterActivity activity;
    public final String phone;
    public final String password;

    @Override
    public final void run() {
        try {
            String str = "/auth/login";
            // 对输入做 JSON 转义，避免引号等字符破坏请求体
            String json = "{\"phone\":" + JSONObject.quote(this.phone) + ",\"password\":" + JSONObject.quote(this.password) + "}";
            AutoLoginTask autoLoginTask = new AutoLoginTask(this.activity, new ApiResponse(ApiClient.post(str, json)));
            this.activity.runOnUiThread(autoLoginTask);
        } catch (Exception e) {
            // Failures from building the ApiResponse land here too, since its construction happens
            // inside the try.
            this.activity.runOnUiThread(new AutoLoginFailTask(this.activity, e));
        }
    }

    public LoginRequestTask(final RegisterActivity registerActivity, final String phone, final String password) {
        this.activity = registerActivity;
        this.phone = phone;
        this.password = password;
    }
}
