/*
 * Singleton Runnable that opens LoginActivity from the ApiClient app context with token_expired
 * set to true, clearing the current task; NEW_TASK is needed outside an activity context.
 */
package app.ui.handlers;

import android.content.Intent;

import com.example.heartofindustry.LoginActivity;

public final class LoginRedirect implements Runnable {
    public static final LoginRedirect INSTANCE = new LoginRedirect();

    @Override
    public final void run() {
        Intent loginIntent = new Intent(ApiClient.appContext, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.putExtra("token_expired", true);
        ApiClient.appContext.startActivity(loginIntent);
    }
}
