package app.ui.handlers;

import android.content.Context;
import android.util.Log;

import com.example.heartofindustry.LoginActivity;

/**
 * Background half of the auto login: checks the stored token against the server and hands the
 * reply to AutoLoginReplyTask on the main thread. A network failure leaves the user on the login
 * screen.
 */
public final class AutoLoginRunnable implements Runnable {
    public final LoginActivity activity;
    public final UserSession session;
    public final Context context;

    public AutoLoginRunnable(LoginActivity activity, UserSession session, Context context) {
        this.activity = activity;
        this.session = session;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The path is not under /auth/, so the stored token is sent, and a 401 also triggers
            // ApiClient's login redirect.
            ApiResponse response = new ApiResponse(ApiClient.get("/player/home"));
            activity.mainHandler.post(new AutoLoginReplyTask(activity, response, session, context));
        } catch (Exception e) {
            Log.e("AutoLogin", "autoLogin: network error", e);
        }
    }
}
