/*
 * Fetches one player record from the server and copies its creation time into the session, saving
 * the session afterwards.
 */
package app.ui.handlers;

import android.util.Log;

import java.util.Date;

import org.json.JSONObject;

public final class FetchCreatedAtTask implements Runnable {
    public final UserSession session;
    public final long playerId;

    public FetchCreatedAtTask(UserSession session, long playerId) {
        this.session = session;
        this.playerId = playerId;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.get("/player/" + playerId);
            Log.d("UserSession", "fetchCreatedAtIfNeeded: resp=" + response);
            String data = null;
            JSONObject object = new JSONObject(response);
            int code = object.optInt("code", -1);
            object.optString("message", "");
            // A missing or JSON-null data field leaves data null, so the update below is skipped.
            if (object.has("data") && !object.isNull("data")) {
                data = object.get("data").toString();
            }
            // Only code 200 with non-empty data updates the session; any other code, including the
            // -1 default when code is missing, leaves createdAt as it was.
            if (code == 200 && data != null && !data.isEmpty()) {
                session.createdAt = PlayerData.fromJson(data).createdAt;
                // The session is saved only after createdAt is set.
                session.save();
                // The value is passed to Date, which treats it as epoch milliseconds.
                Log.d("UserSession", "fetched userCreatedAt=" + session.createdAt
                        + " (" + new Date(session.createdAt) + ")");
            }
        } catch (Exception e) {
            // Errors are only logged. createdAt stays unchanged.
            Log.e("UserSession", "fetchCreatedAtIfNeeded failed", e);
        }
    }
}
