/*
 * Process-wide player session backed by a private SharedPreferences file. getInstance lazily
 * creates the single instance, and loadSession reads the stored fields once. applyPlayer copies
 * server data in, save writes every field back, and clear wipes both. Until loadSession has run,
 * prefs is null, so save and clear only change memory.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSession {

    public static UserSession instance;
    public SharedPreferences prefs;

    public long playerId;
    public String nickname;
    public String factoryName;
    public int level;
    public int industrialStage;
    public long gold;
    public int energy;
    public int maxEnergy;
    public int steel;      
    public int diamond; 
    public int techPoints;
    public String track;
    public int season;
    public long createdAt;
    public String jwtToken;

    /**
     * Synchronized on the class so that two threads calling it first cannot create two instances.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void loadSession(Context context) {
        // Loads only on the first call; later calls keep the in-memory values even if they differ
        // from storage.
        if (prefs != null) return;
        // The application context keeps the session from holding an Activity.
        prefs = context.getApplicationContext().getSharedPreferences("heart_of_industry_session", Context.MODE_PRIVATE);
        if (prefs != null) {
            playerId = prefs.getLong("player_id", 0L);
            nickname = prefs.getString("nickname", "");
            factoryName = prefs.getString("factory_name", "");
            // Absent keys take defaults: level, stage and season are 1, maxEnergy is 100, and the
            // rest are zero or empty.
            level = prefs.getInt("level", 1);
            industrialStage = prefs.getInt("industrial_stage", 1);
            gold = prefs.getLong("gold", 0L);
            energy = prefs.getInt("energy", 0);
            maxEnergy = prefs.getInt("max_energy", 100);
            steel = prefs.getInt("steel", 0);
            diamond = prefs.getInt("diamond", 0);
            techPoints = prefs.getInt("tech_points", 0);
            track = prefs.getString("track", "");
            season = prefs.getInt("season", 1);
            createdAt = prefs.getLong("created_at", 0L);
            jwtToken = prefs.getString("jwt_token", "");
        }
    }

    public void applyPlayer(PlayerData player) {
        // A null player leaves the session unchanged and unsaved.
        if (player == null) return;
        this.playerId = player.playerId;
        this.nickname = player.nickname;
        this.factoryName = player.factoryName;
        this.level = player.level;
        this.industrialStage = player.industrialStage;
        this.gold = player.gold;
        this.energy = player.energy;
        this.maxEnergy = player.maxEnergy;
        this.steel = player.steel;      // 从服务器响应中装载钢材
        this.diamond = player.diamond;  // 从服务器响应中装载钻石
        this.techPoints = player.techPoints;
        this.track = player.track;
        this.season = player.season;
        this.createdAt = player.createdAt;
        // java.util.Date reads createdAt as epoch milliseconds.
        android.util.Log.d("UserSession", "setPlayer: userCreatedAt = " + this.createdAt + " (" + new java.util.Date(this.createdAt) + ")");
        save();
    }

    public boolean isLoggedIn() {
        // Any id of 0 or below, such as after clear(), counts as logged out.
        return playerId > 0;
    }

    public String getNickname() {
        // The fallback shows only while the field is null, as after clear(); a value read by
        // loadSession is at least "".
        return nickname != null ? nickname : "厂长";
    }

    public String getFactoryName() {
        return factoryName != null ? factoryName : "";
    }

    public void clear() {
        if (prefs != null) {
            // apply() empties the file asynchronously. prefs stays set, so loadSession will not
            // reload afterwards.
            prefs.edit().clear().apply();
        }
        playerId = 0;
        nickname = null;
        factoryName = null;
        level = 0;
        industrialStage = 0;
        gold = 0;
        energy = 0;
        maxEnergy = 100;
        steel = 0;
        diamond = 0;
        techPoints = 0;
        track = null;
        jwtToken = null;
    }

    public final void save() {
        if (prefs == null) return;
        // apply() writes in the background, and a null string removes its key, so it reads back as
        // the loadSession default.
        prefs.edit()
                .putLong("player_id", playerId)
                .putString("nickname", nickname)
                .putString("factory_name", factoryName)
                .putInt("level", level)
                .putInt("industrial_stage", industrialStage)
                .putLong("gold", gold)
                .putInt("energy", energy)
                .putInt("max_energy", maxEnergy)
                .putInt("steel", steel)
                .putInt("diamond", diamond)
                .putInt("tech_points", techPoints)
                .putString("track", track)
                .putInt("season", season)
                .putLong("created_at", createdAt)
                .putString("jwt_token", jwtToken)
                .apply();
    }
}
