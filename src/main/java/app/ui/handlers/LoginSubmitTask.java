/*
 * Sends the phone and password as a JSON object to the login endpoint and posts the parsed result
 * to LoginActivity's mainHandler as a LoginResultHandler. Any exception, whether from building the
 * JSON, from the request or from ApiResponse parsing, posts LoginErrorTask instead, carrying that
 * exception. The login button travels with both outcomes so the posted task can act on it.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Button;

import com.example.heartofindustry.LoginActivity;

import org.json.JSONObject;

public final class LoginSubmitTask implements Runnable {
    public final LoginActivity activity;
    public final String phone;
    public final String password;
    public final Button loginButton;

    public LoginSubmitTask(LoginActivity activity, String phone, String password, Button loginButton) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.loginButton = loginButton;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("phone", phone);
            body.put("password", password);
            String resp = ApiClient.post("/auth/login", body.toString());
            // 响应内容可能含登录凭证，只记录长度
            Log.d("LoginDebug", "login resp length=" + (resp == null ? 0 : resp.length()));
            ApiResponse response = new ApiResponse(resp);
            activity.mainHandler.post(new LoginResultHandler(activity, loginButton, response));
        } catch (Exception e) {
            activity.mainHandler.post(new LoginErrorTask(activity, loginButton, e));
        }
    }
}
