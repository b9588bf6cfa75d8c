/*
 * Turns the tech and player-tech responses into lists on TechTreeActivity, then either shows the
 * empty state or refreshes the tech list. Each list is built in full before it is assigned, so a
 * parse error partway through leaves the activity's previous list in place.
 */
package app.ui.handlers;

import com.example.heartofindustry.TechTreeActivity;

import java.util.ArrayList;

public final class TechTreeLoadTask implements Runnable {
    public final TechTreeActivity activity;
    public final ApiResponse techRes;
    public final ApiResponse playerTechRes;

    public TechTreeLoadTask(TechTreeActivity activity, ApiResponse techRes, ApiResponse playerTechRes) {
        this.activity = activity;
        this.techRes = techRes;
        this.playerTechRes = playerTechRes;
    }

    @Override
    public void run() {
        TechTreeActivity self = activity;

        // Set only when the tech list parsed in this run; the final branch reads it together with
        // the unlocked list.
        boolean hasTechData = false;

        if (techRes.isSuccess() && techRes.hasData()) {
            try {
                org.json.JSONArray arr = new org.json.JSONArray(techRes.data);
                ArrayList<TechInfo> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject ti = arr.getJSONObject(i);
                    list.add(TechInfo.fromJson(ti));
                }
                self.techs = list;
                hasTechData = true;
            } catch (Exception e) {
                // A tech parse failure shows an error text, while a player-tech failure below is
                // only logged.
                self.unlockProgressView.setText("数据解析失败");
            }
        }

        if (playerTechRes.isSuccess() && playerTechRes.hasData()) {
            try {
                org.json.JSONArray pta = new org.json.JSONArray(playerTechRes.data);
                ArrayList<TechRecord> plist = new ArrayList<>();
                for (int i = 0; i < pta.length(); i++) {
                    org.json.JSONObject it = pta.getJSONObject(i);
                    plist.add(TechRecord.fromJson(it));
                }
                self.unlockedResearch = plist;
            } catch (Exception e) {
                android.util.Log.e("TechTree", "parse playerTech failed", e);
            }
        }

        // unlockedResearch must be non-null here even when its response failed. The empty state
        // shows only when no tech list parsed in this run and no unlocked research is held; for
        // example, failed tech data with one unlocked record still refreshes the list.
        if (!hasTechData && self.unlockedResearch.isEmpty()) {
            self.setEmptyVisible(true);
            self.unlockProgressView.setText("暂无技术数据");
        } else {
            self.refreshTechList();
        }
    }
}
