// Stand-in for the game's HTTP server: /employee/* (candidates, recruiting, team building, promotion, bonus, line dispatch).
package gameserver;

import static gameserver.GameServer.check;
import static gameserver.GameState.obj;

import gameserver.GameState.Employee;
import gameserver.GameState.Player;
import java.util.List;
import org.json.JSONArray;

final class EmployeeRoutes {
    private EmployeeRoutes() {}

    static final List<String> POSITIONS = List.of("APPRENTICE", "TECHNICIAN", "ENGINEER", "SENIOR_ENGINEER");
    static final long[] PROMOTION_COST = {10000, 30000, 80000};

    static void register(GameServer g) {
        GameState s = g.state;

        g.route("GET", "/employee/{}/active", q -> {
            q.self(0);
            return list(q.player.employees.values());
        });

        g.route("GET", "/employee/{}/candidates", q -> {
            q.self(0);
            s.fillCandidates(q.player);
            return list(q.player.candidates);
        });

        g.route("POST", "/employee/{}/recruit/{}", q -> {
            q.self(0);
            Player p = q.player;
            long id = q.param(1);
            Employee e = p.candidates.stream().filter(c -> c.id == id).findFirst().orElse(null);
            check(e != null, 404, "候选人不存在");
            p.candidates.remove(e);
            e.hired = true;
            p.employees.put(e.id, e);
            s.fillCandidates(p);
            return e.toJson();
        });

        g.route("POST", "/employee/{}/recover", q -> {
            q.self(0);
            Player p = q.player;
            check(p.gold >= 5000, 400, "金币不足，团建需要 5000 金币");
            p.gold -= 5000;
            for (Employee e : p.employees.values()) {
                e.morale = Math.min(100, e.morale + 10);
                e.loyalty = Math.min(100, e.loyalty + 5);
            }
            return obj("morale", 10, "loyalty", 5, "cost", 5000);
        });

        g.route("POST", "/employee/{}/promote", q -> {
            Employee e = mine(q);
            int rank = POSITIONS.indexOf(e.position);
            check(rank >= 0 && rank < PROMOTION_COST.length, 400, "该员工已至最高职位");
            check(q.player.gold >= PROMOTION_COST[rank], 400, "金币不足，晋升需要 " + PROMOTION_COST[rank] + " 金币");
            q.player.gold -= PROMOTION_COST[rank];
            e.position = POSITIONS.get(rank + 1);
            e.level++;
            e.skill += 5;
            e.efficiency += 2;
            return e.toJson();
        });

        g.route("POST", "/employee/{}/bonus", q -> {
            Employee e = mine(q);
            long amount = q.num("amount");
            check(amount >= 500, 400, "奖金不能少于500");
            check(q.player.gold >= amount, 400, "金币不足");
            q.player.gold -= amount;
            int up = (int) (amount / 500);
            e.loyalty = Math.min(100, e.loyalty + up);
            e.morale = Math.min(100, e.morale + up);
            return e.toJson();
        });

        g.route("GET", "/employee/{}/line/{}", q -> {
            Employee e = s.employeeOnLine(q.player, q.param(1));
            return e == null ? new JSONArray() : new JSONArray().put(e.toJson());
        });

        // No free employee answers without data: the client shows its "none available" toast for that.
        g.route("GET", "/employee/{}/available", q -> {
            JSONArray arr = new JSONArray();
            for (Employee e : q.player.employees.values()) if (e.productGroup == null) arr.put(e.toJson());
            return arr.length() == 0 ? null : arr;
        });

        g.route("PUT", "/employee/{}/assign/{}", q -> {
            Employee e = mine(q);
            long pg = line(q);
            check(e.productGroup == null, 400, "该员工已派遣到其他产线");
            check(s.employeeOnLine(q.player, pg) == null, 400, "该产线已有员工，请使用切换");
            e.productGroup = pg;
            return e.toJson();
        });

        g.route("PUT", "/employee/{}/switch/{}", q -> {
            Employee e = mine(q);
            long pg = line(q);
            Employee current = s.employeeOnLine(q.player, pg);
            if (current != null) current.productGroup = null;
            e.productGroup = pg;
            return e.toJson();
        });

        g.route("PUT", "/employee/{}/unassign", q -> {
            Employee e = mine(q);
            check(e.productGroup != null, 400, "该员工未派遣");
            e.productGroup = null;
            return e.toJson();
        });
    }

    private static Employee mine(GameServer.Req q) {
        Employee e = q.player.employees.get(q.param(0));
        check(e != null, 404, "员工不存在");
        return e;
    }

    private static long line(GameServer.Req q) {
        long pg = q.param(1);
        check(q.player.lines.containsKey(pg), 404, "产线不存在");
        return pg;
    }

    private static JSONArray list(Iterable<Employee> employees) {
        JSONArray arr = new JSONArray();
        for (Employee e : employees) arr.put(e.toJson());
        return arr;
    }
}
