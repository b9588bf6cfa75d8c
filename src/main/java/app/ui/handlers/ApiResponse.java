package app.ui.handlers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's envelope {"code":..,"message":..,"data":..}. The constructor throws on a body that is
 * not JSON; data is the "data" member as text, null when absent or JSON null.
 */
public final class ApiResponse {
    public final int code;
    public final String message;
    public final String data;

    public ApiResponse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        // A missing code reads as -1, so isSuccess is false.
        code = json.optInt("code", -1);
        message = json.optString("message", "");
        // Objects and arrays become their JSON text, and numbers become their decimal text.
        data = json.has("data") && !json.isNull("data") ? json.get("data").toString() : null;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public boolean hasData() {
        // An empty data string counts as no data.
        return data != null && !data.isEmpty();
    }
}
