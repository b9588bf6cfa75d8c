// Stand-in for the game's HTTP server: /technology/* and /tech-tree/* (tech catalogue, research, industrial stage).
package gameserver;

import static gameserver.GameServer.check;
import static gameserver.GameState.obj;

import gameserver.GameState.Player;
import gameserver.GameState.Research;
import gameserver.GameState.TechDef;
import org.json.JSONArray;

final class TechnologyRoutes {
    private TechnologyRoutes() {}

    static void register(GameServer g) {
        GameState s = g.state;

        // Every stage's techs of the player (GENERAL and the player's track), completed ones included.
        g.route("GET", "/tech-tree/unlockable", q -> {
            JSONArray arr = new JSONArray();
            for (TechDef t : s.techsOf(q.player)) {
                Research r = s.research(q.player, t.techCode);
                String status = r == null ? "available" : r.status.equals("COMPLETED") ? "unlocked" : "researching";
                arr.put(obj("techCode", t.techCode, "techName", t.techName, "category", t.category,
                        "partTrack", t.category.equals("GENERAL") ? "ALL" : t.category, "techPointsCost", t.techPointsCost,
                        "goldCost", t.goldCost, "researchMinutes", t.researchMinutes, "requiredTech", t.requiredTech,
                        "industrialStage", t.industrialStage, "unlockSeason", 1, "sortOrder", t.sortOrder,
                        "effect", "",
                        "qualityBonus", 2 * t.industrialStage, "efficiencyBonus", 2 * t.industrialStage,
                        "costReduction", t.industrialStage, "specialEffect", "", "status", status));
            }
            return arr;
        });

        g.route("GET", "/technology", q -> {
            JSONArray arr = new JSONArray();
            for (Research r : q.player.research) arr.put(r.toJson());
            return arr;
        });

        g.route("POST", "/technology/research", q -> {
            Player p = q.player;
            String code = q.str("techCode");
            TechDef t = s.techsOf(p).stream().filter(x -> x.techCode.equals(code)).findFirst().orElse(null);
            check(t != null, 404, "科技不存在");
            Research existing = s.research(p, code);
            check(existing == null, 400, existing != null && existing.status.equals("COMPLETED") ? "该科技已研究完成" : "该科技正在研究中");
            check(p.research.stream().noneMatch(r -> r.status.equals("RESEARCHING")), 400, "已有研究进行中");
            check(t.requiredTech.isEmpty() || s.completed(p, t.requiredTech), 400, "请先完成前置科技");
            check(t.industrialStage <= p.industrialStage, 400, "工业阶段不足");
            check(p.techPoints >= t.techPointsCost, 400, "科技点不足");
            check(p.gold >= t.goldCost, 400, "金币不足");
            p.techPoints -= t.techPointsCost;
            p.gold -= t.goldCost;
            Research r = new Research();
            r.id = s.nextResearch++;
            r.playerId = p.id;
            r.techCode = t.techCode;
            r.techName = t.techName;
            r.category = t.category;
            r.start = q.now;
            r.finish = q.now + t.researchMinutes * 60_000L;
            p.research.add(r);
            return r.toJson();
        });

        // Finishing every tech of the current stage raises the industrial stage (at most 4).
        g.route("POST", "/technology/complete/{}", q -> {
            Player p = q.player;
            Research r = s.research(p, q.params.get(0));
            check(r != null && r.status.equals("RESEARCHING"), 404, "没有进行中的研究");
            check(q.now >= r.finish, 400, "研究尚未完成");
            r.status = "COMPLETED";
            boolean stageDone = s.techsOf(p).stream()
                    .filter(t -> t.industrialStage == p.industrialStage).allMatch(t -> s.completed(p, t.techCode));
            if (stageDone && p.industrialStage < 4) p.industrialStage++;
            return obj("techCode", r.techCode, "status", r.status, "industrialStage", p.industrialStage);
        });
    }
}
