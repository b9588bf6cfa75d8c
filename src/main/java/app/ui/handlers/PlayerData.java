/*
 * Plain holder for a player's profile and resources, filled by fromJson from a server JSON object.
 * Missing fields fall back to defaults rather than failing: level, industrialStage, season and
 * seasonDay default to 1, maxEnergy to 100, strings to empty, and counts and ids to 0. Malformed
 * JSON text makes the JSONObject constructor throw JSONException. A bad createTime does not throw;
 * it only leaves createdAt at 0.
 */
package app.ui.handlers;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerData {
    public long playerId;
    public String nickname;
    public String factoryName;
    public String track;
    public int level;
    public long gold;
    public int energy;
    public int maxEnergy;
    public int steel;
    public int diamond;
    public int techPoints;
    public int industrialStage;
    public int season;
    public int seasonDay;
    public long allianceId;          // 联盟ID
    /**
     * Creation time in epoch milliseconds. It stays 0 when createTime is missing or cannot be
     * parsed.
     */
    public long createdAt;

    public static PlayerData fromJson(String json) throws JSONException {
        PlayerData player = new PlayerData();
        JSONObject obj = new JSONObject(json);

        player.playerId = obj.optLong("id");
        obj.optString("phone");
        player.nickname = obj.optString("nickname");
        player.factoryName = obj.optString("factoryName", "");
        player.track = obj.optString("track", "");
        player.level = obj.optInt("level", 1);
        obj.optInt("experience", 0);
        player.gold = obj.optLong("gold", 0);
        player.energy = obj.optInt("energy", 0);
        player.maxEnergy = obj.optInt("maxEnergy", 100);
        player.steel = obj.optInt("steel", 0);
        player.diamond = obj.optInt("diamond", 0);
        player.techPoints = obj.optInt("techPoints", 0);
        player.industrialStage = obj.optInt("industrialStage", 1);
        player.season = obj.optInt("season", 1);
        player.seasonDay = obj.optInt("seasonDay", 1);
        player.allianceId = obj.optLong("allianceId", 0);

        // 解析 createTime
        String createTimeStr = obj.optString("createTime", "");
        Log.d("PlayerData", "createTimeStr = " + createTimeStr);
        // The text has the shape yyyy-MM-ddTHH:mm:ss and is read as Asia/Shanghai time (UTC+8), so
        // the resulting instant is eight hours earlier than reading the same text as UTC. Because
        // parse(String) ignores trailing text, fractional seconds or a zone suffix are dropped
        // rather than rejected.
        if (!createTimeStr.isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                Date date = sdf.parse(createTimeStr);
                player.createdAt = date.getTime();
                Log.d("PlayerData", "parsed createdAt = " + player.createdAt + " (" + new Date(player.createdAt) + ")");
            } catch (Exception e) {
                e.printStackTrace();
                player.createdAt = 0;
                Log.e("PlayerData", "failed to parse createTime: " + createTimeStr, e);
            }
        } else {
            Log.w("PlayerData", "createTime is empty, createdAt = 0");
        }
        return player;
    }
}
