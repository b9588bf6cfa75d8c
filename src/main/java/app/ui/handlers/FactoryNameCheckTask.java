/*
 * Background job that sends a factory name to the check-factory-name endpoint and passes the
 * parsed response to the register screen on its UI thread. The name is URL-encoded as UTF-8 before
 * it goes into the query. Any exception from encoding, the request or parsing posts
 * RegisterFactoryCheckFailedTask instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.RegisterActivity;

import java.net.URLEncoder;

public final class FactoryNameCheckTask implements Runnable {
    public final RegisterActivity activity;
    public final String name;

    @Override
    public final void run() {
        RegisterActivity act = activity;
        try {
            String encoded = URLEncoder.encode(name, "UTF-8");
            String response = ApiClient.get("/auth/check-factory-name?name=" + encoded);
            ApiResponse apiResponse = new ApiResponse(response);
            act.runOnUiThread(new FactoryNameCheckResultTask(act, apiResponse));
        } catch (Exception e) {
            act.runOnUiThread(new RegisterFactoryCheckFailedTask(act));
        }
    }

    public FactoryNameCheckTask(RegisterActivity act, String name) {
        this.activity = act;
        this.name = name;
    }
}
