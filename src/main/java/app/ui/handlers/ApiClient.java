package app.ui.handlers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.heartofindustry.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP client of the game server. Each call returns the response body (the JSON envelope) and
 * throws on a network failure. The token goes on every request but the /auth/ ones.
 */
public final class ApiClient {

    /**
     * This must be set before the first request, because baseUrl is read from it lazily.
     */
    public static Context appContext;
    /**
     * This is set on the first 401. While it stays set, further 401s skip the session clearing and
     * the redirect.
     */
    public static volatile boolean tokenExpired;
    /** The server's address, taken from the api_base_url setting on first use. */
    public static String baseUrl;

    public static String get(String path) throws IOException {
        return request("GET", path, null);
    }

    public static String post(String path, String body) throws IOException {
        return request("POST", path, body);
    }

    public static String put(String path, String body) throws IOException {
        return request("PUT", path, body);
    }

    private static String request(String method, String path, String body) throws IOException {
        // Two threads may load the setting at the same time; both store the same string.
        if (baseUrl == null) {
            baseUrl = appContext.getString(R.string.api_base_url);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            conn.setRequestMethod(method);
            // Connect and read time out separately. A stalled call can therefore last about 20 s
            // before a SocketTimeoutException, which is an IOException, reaches the caller.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            String token = UserSession.getInstance().jwtToken;
            // The token is left off /auth/ paths and whenever it is empty.
            if (token != null && !token.isEmpty() && !path.startsWith("/auth/")) {
                conn.setRequestProperty("Authorization", "Bearer " + token);
            }
            // get passes a null body, so it sends no output and no Content-Type.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            // Statuses of 400 and above are read from the error stream. When that stream is null,
            // the returned text is null.
            String text = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
            // The 401 and 429 handling is added on top: the body is still returned to the caller.
            if (status == 401) {
                onTokenExpired(token);
            } else if (status == 429) {
                // Requests run on worker threads, so the toast is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(TooFrequentToast.INSTANCE);
            }
            return text;
        } finally {
            // This runs in finally, so the connection is released even when writing or reading
            // throws.
            conn.disconnect();
        }
    }

    /**
     * Sends the player to the login screen once per expiry: other requests that fail with the same
     * token in the next seconds find the flag set. The stored session is cleared when its own token
     * expired, so that the login screen does not log in with it again.
     */
    private static synchronized void onTokenExpired(String token) {
        if (tokenExpired) {
            return;
        }
        tokenExpired = true;
        UserSession session = UserSession.getInstance();
        // A different token saved since this request was sent is kept; only the expired one is
        // cleared.
        if (token != null && token.equals(session.jwtToken)) {
            session.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(LoginRedirect.INSTANCE);
        // Until ResetFlagTask runs 3000 ms later, further 401s return at the flag check above.
        main.postDelayed(ResetFlagTask.INSTANCE, 3000);
    }

    private static String read(InputStream in) throws IOException {
        // A missing stream, such as an error response without a body, yields null and not "".
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // With a 4096-byte buffer, read blocks until it gets at least one byte, so the loop
            // ends only on -1.
            for (int n; (n = stream.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // All bytes are decoded at once, so a UTF-8 character split across two reads stays
            // intact.
            return out.toString("UTF-8");
        }
    }
}
