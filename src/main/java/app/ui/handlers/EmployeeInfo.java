/*
 * Holds the employee fields the UI uses, filled from one JSON object by fromJson.
 */
package app.ui.handlers;

public class EmployeeInfo {
    public long id;
    public String name;
    public String position;
    public int skill, efficiency, loyalty, morale;

    /**
     * Keys absent from the object fall back to defaults: id 0, name and position empty, skill and
     * efficiency 10, loyalty 50, morale 60.
     */
    public static EmployeeInfo fromJson(org.json.JSONObject o) {
        EmployeeInfo e = new EmployeeInfo();
        e.id = o.optLong("id");
        o.optLong("playerId");
        e.name = o.optString("name");
        e.position = o.optString("position");
        o.optInt("level", 1);
        o.optInt("experience", 0);
        e.skill = o.optInt("skill", 10);
        e.efficiency = o.optInt("efficiency", 10);
        o.optInt("stability", 10);
        o.optInt("innovation", 10);
        o.optInt("leadership", 10);
        e.loyalty = o.optInt("loyalty", 50);
        e.morale = o.optInt("morale", 60);
        o.optInt("dailySalary", 50);
        o.optBoolean("hired", true);
        o.optInt("unlockStage", 1);
        return e;
    }
}
