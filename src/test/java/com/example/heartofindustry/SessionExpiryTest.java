/*
 * Checks the client's reaction to server refusals. An expired token clears the session and opens
 * the login screen exactly once, even when a later request also fails. A burst of requests brings
 * up the frequency-limit toast.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.ui.handlers.ApiClient;
import app.ui.handlers.UserSession;

public class SessionExpiryTest extends ServerTestBase {

    @Test
    public void expiredTokenSendsThePlayerToLoginOnce() throws Exception {
        registerPlayer("13800000040", "过期测试厂");
        logIn("13800000040");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the queue of started activities, so later checks see only what starts after the
        // token expires.
        while (app.getNextStartedActivity() != null) {
            // drop the activities started while logging in
        }
        String token = UserSession.getInstance().jwtToken;
        server.expireToken(token);

        // A fresh main screen sends an authenticated request, which the server now rejects.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ApiClient.tokenExpired && !UserSession.getInstance().isLoggedIn());
        // A further request after expiry must not queue a second login Intent; the null check
        // below confirms only one was started.
        ApiClient.get("/player/home");
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent redirect = app.getNextStartedActivity();
        assertTrue(redirect.getBooleanExtra("token_expired", false));
        assertNull(app.getNextStartedActivity());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, redirect).setup().get();
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void tooFrequentRequestsShowTheirToast() throws Exception {
        String token = registerPlayer("13800000041", "频繁测试厂");
        // Sets the token and context directly, skipping the login screen.
        UserSession.getInstance().jwtToken = token;
        ApiClient.appContext = RuntimeEnvironment.getApplication();
        // Eleven requests sent without waiting are expected to trip the server's frequency limit.
        for (int i = 0; i < 11; i++) {
            ApiClient.get("/player/home");
        }
        waitForToast("操作过于频繁，请稍后再试");
    }
}
