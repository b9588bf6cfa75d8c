package com.example.heartofindustry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.GuideManager;
import app.ads.GuideOverlayView;
import app.ui.handlers.ApiClient;
import app.ui.handlers.UserSession;
import gameserver.GameServer;
import gameserver.GameState;

/**
 * Starts the server stand-in for each test and points the app at it; helpers to wait for the
 * background requests, to seed players and to go through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected GameServer server;

    @Before
    public void startServer() {
        // A fresh server per test, so players, listings and contracts seeded by one test never
        // reach another.
        server = GameServer.start();
        // ApiClient, UserSession and GuideManager keep static state across tests in the same JVM.
        // Resetting it here keeps an expired flag, a logged-in user or a showing guide from
        // carrying over.
        ApiClient.baseUrl = server.url();
        ApiClient.tokenExpired = false;
        UserSession.instance = null;
        GuideManager.globalShowing = false;
    }

    @After
    public void stopServer() {
        ((HeartOfIndustryApp) RuntimeEnvironment.getApplication()).onTerminate();
        server.stop();
    }

    /** Runs the main looper until the condition holds; background requests post their results to it. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second budget. A condition that is never reached fails the test with an
        // AssertionError instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each round runs what background requests have posted to the main looper. The 10 ms
            // sleep gives their threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, so an earlier one that has since been replaced never
        // matches. While no toast has shown, the comparison is false and the wait goes on.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idles so that the handlers the click posts run before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child index order, so results follow layout order. Buttons and edit texts
     * extend TextView and are collected too.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of the text views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> out = new ArrayList<>();
        for (TextView tv : views) out.add(tv.getText().toString());
        return out;
    }

    /** The first text view under root showing exactly this text, or null. */
    protected static TextView find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView tv : views) if (tv.getText().toString().equals(text)) return tv;
        return null;
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A POST straight to the server, as another device would send it; returns the envelope. */
    protected JSONObject call(String method, String path, String token, String body) throws Exception {
        // Goes straight to the server, bypassing ApiClient and its session.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + path).openConnection();
        conn.setRequestMethod(method);
        if (token != null) {
            conn.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        // Responses with status 400 and up carry their body on the error stream, and
        // getInputStream would throw for them. Reading the error stream lets the envelope of a
        // refused call still be returned.
        byte[] bytes = (status >= 400 ? conn.getErrorStream() : conn.getInputStream()).readAllBytes();
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }

    /** Registers a player on the server and returns its token. */
    protected String registerPlayer(String phone, String factoryName) throws Exception {
        // Every player gets the password "secret1", which logIn types. The nickname uses the last
        // two phone digits, e.g. 13800000040 → 厂长40.
        JSONObject body = new JSONObject().put("phone", phone).put("password", "secret1")
                .put("nickname", "厂长" + phone.substring(phone.length() - 2)).put("factoryName", factoryName)
                .put("track", "ENGINE").put("realName", "张三").put("idCard", "110101199001011234");
        // The register response is ignored. A failed registration surfaces when the login envelope
        // has no "data".
        call("POST", "/auth/register", null, body.toString());
        JSONObject login = call("POST", "/auth/login", null,
                new JSONObject().put("phone", phone).put("password", "secret1").toString());
        return login.getJSONObject("data").getString("token");
    }

    /** The server's record of the player registered with this phone. */
    protected GameState.Player player(String phone) {
        // Reads the server's live record, so tests can change it directly. Fails with the phone as
        // the message when no player matches.
        for (GameState.Player p : server.state.players.values()) if (p.phone.equals(phone)) return p;
        throw new AssertionError(phone);
    }

    protected static void agreePrivacy() {
        // commit rather than apply, so the flag is written before the screen under test is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
    }

    /** Marks a screen's first-open guide as seen. */
    protected static void guideSeen(String key) {
        RuntimeEnvironment.getApplication().getSharedPreferences("guide_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).commit();
    }

    /** The guide overlay on the screen's content, or null. */
    protected static GuideOverlayView overlay(Activity activity) {
        // Only direct children of the content frame are searched.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GuideOverlayView) {
                return (GuideOverlayView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected MainActivity logIn(String phone) {
        agreePrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("secret1");
        click(login, R.id.btn_login);
        // Login finishes itself once it succeeds. The Intent it started is replayed, so the main
        // screen gets the extras the login screen put in it.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
