// Stand-in for the game's HTTP server: /equipment/* and /equip-product/* (owned equipment, buying, upkeep).
package gameserver;

import static gameserver.GameServer.check;
import static gameserver.GameState.obj;

import gameserver.GameState.EquipProduct;
import gameserver.GameState.Equipment;
import gameserver.GameState.Player;
import java.util.List;
import org.json.JSONArray;

final class EquipmentRoutes {
    private EquipmentRoutes() {}

    static final int HIGH_GENERATION = 3;
    static final int REPAIR_GOLD_PER_POINT = 10;

    static void register(GameServer g) {
        GameState s = g.state;

        // The first segment names the player for the three lists; they always list the token's equipment.
        g.route("GET", "/equipment/{}", q -> list(s, q.player, 0));
        g.route("GET", "/equipment/{}/available", q -> list(s, q.player, 1));
        g.route("GET", "/equipment/{}/high-generation", q -> list(s, q.player, HIGH_GENERATION));

        g.route("GET", "/equip-product/purchaseable", q -> {
            boolean known = List.of(GameState.TRACKS).contains(q.player.track);
            JSONArray arr = new JSONArray();
            for (EquipProduct e : s.equipProducts) {
                if (!known || s.product(e.productName).track.equals(q.player.track)) arr.put(e.toJson());
            }
            return arr;
        });

        g.route("POST", "/equipment/{}/buy", q -> {
            q.self(0);
            Player p = q.player;
            long id = q.num("equipProductId");
            EquipProduct model = s.equipProducts.stream().filter(e -> e.id == id).findFirst().orElse(null);
            check(model != null, 404, "设备型号不存在");
            check(p.gold >= model.goldCost, 400, "金币不足，需要 " + model.goldCost + " 金币");
            p.gold -= model.goldCost;
            Equipment e = new Equipment();
            e.id = s.nextEquipment++;
            e.model = model;
            p.equipment.put(e.id, e);
            return s.equipmentJson(p, e);
        });

        // Follows a watched ad: restores all the player's equipment, free of charge.
        g.route("POST", "/equipment/{}/inspect", q -> {
            q.self(0);
            for (Equipment e : q.player.equipment.values()) e.durability = e.maxDurability;
            return obj("restored", q.player.equipment.size());
        });

        g.route("POST", "/equipment/{}/maintain", q -> {
            Player p = q.player;
            Equipment e = p.equipment.get(q.param(0));
            check(e != null, 404, "设备不存在");
            long cost = (long) (e.maxDurability - e.durability) * REPAIR_GOLD_PER_POINT;
            check(p.gold >= cost, 400, "金币不足，维修需要 " + cost + " 金币");
            p.gold -= cost;
            e.durability = e.maxDurability;
            return obj("durability", e.durability, "cost", cost);
        });
    }

    /** minGeneration 0: all equipment; otherwise only unplaced equipment of at least that generation. */
    private static JSONArray list(GameState s, Player p, int minGeneration) {
        JSONArray arr = new JSONArray();
        for (Equipment e : p.equipment.values()) {
            if (minGeneration == 0 || (e.productGroup == null && e.model.equipGeneration >= minGeneration)) arr.put(s.equipmentJson(p, e));
        }
        return arr;
    }
}
