/*
 * Starts research for one technology with two server calls on a background thread and reports back
 * through the activity's handler. It first posts the research request; a non-200 code ends with a
 * toast of the server's message. On success it parses the returned record, then calls the complete
 * endpoint. A 200 from that call posts the finished-research task; otherwise the record's
 * remaining seconds, or 0, go to the status updater. Any exception outside the complete call posts
 * a failure toast instead.
 */
package app.ui.handlers;

import android.util.Log;

import com.example.heartofindustry.TechTreeActivity;

import org.json.JSONObject;

public final class ResearchStartRunnable implements Runnable {
    public final TechTreeActivity activity;
    public final TechInfo tech;

    public ResearchStartRunnable(TechTreeActivity techTreeActivity, TechInfo techInfo) {
        this.activity = techTreeActivity;
        this.tech = techInfo;
    }

    @Override
    public final void run() {
        TechInfo techInfo = this.tech;
        try {
            String str = "{\"techCode\":\"" + techInfo.techCode + "\",\"techName\":\"" + techInfo.techName + "\",\"category\":\"" + techInfo.category + "\",\"minutes\":" + techInfo.researchMinutes + ",\"techPointsCost\":" + techInfo.techPointsCost + ",\"goldCost\":" + techInfo.goldCost + "}";
            Log.e("TechTree", "research json: " + str);
            String researchResp = ApiClient.post("/technology/research", str);
            Log.e("TechTree", "research resp: " + researchResp);
            JSONObject jSONObject = new JSONObject(researchResp);
            // A missing code reads as -1, so only an explicit 200 counts as success.
            boolean success = jSONObject.optInt("code", -1) == 200;
            String strOptString = jSONObject.optString("message", "");
            // The data value is kept as its JSON text, or null when it is absent or JSON null.
            String string = (!jSONObject.has("data") || jSONObject.isNull("data")) ? null : jSONObject.get("data").toString();
            if (!success) {
                if (strOptString == null || strOptString.isEmpty()) {
                    strOptString = "研究失败，请重试";
                }
                activity.handler.post(new ToastMessageRunnable(activity, strOptString));
                return;
            }
            TechRecord techRecord = null;
            try {
                // If data is absent or not an object, parsing throws. The error is logged and
                // techRecord stays null, so the remaining time stays 0.
                techRecord = TechRecord.fromJson(new JSONObject(string));
            } catch (Exception e) {
                Log.e("TechTree", "parse research result failed", e);
            }
            long remainingSeconds = 0;
            try {
                String completeResp = ApiClient.post("/technology/complete/" + techInfo.techCode, "{}");
                Log.e("TechTree", "complete resp: " + completeResp);
                JSONObject jSONObject2 = new JSONObject(completeResp);
                boolean completed = jSONObject2.optInt("code", -1) == 200;
                jSONObject2.optString("message", "");
                if (jSONObject2.has("data") && !jSONObject2.isNull("data")) {
                    jSONObject2.get("data").toString();
                }
                if (completed) {
                    activity.handler.post(new StartedResearchDoneTask(activity, techInfo));
                    return;
                }
                if (techRecord != null) {
                    remainingSeconds = techRecord.getRemainingSeconds();
                }
            } catch (Exception e2) {
                Log.e("TechTree", "complete call error", e2);
                if (techRecord != null) {
                    remainingSeconds = techRecord.getRemainingSeconds();
                }
            }
            activity.handler.post(new ResearchStatusUpdater(activity, remainingSeconds, techInfo.techName));
        } catch (Exception e3) {
            Log.e("TechTree", "startResearch error", e3);
            activity.handler.post(new ResearchFailedToast(activity, e3.getMessage()));
        }
    }
}
