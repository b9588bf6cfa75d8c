// Stand-in for the game's HTTP server: /production-line/* (lines and slots) and /production-record/* (production runs).
package gameserver;

import static gameserver.GameServer.check;
import static gameserver.GameState.obj;

import gameserver.GameState.Equipment;
import gameserver.GameState.Line;
import gameserver.GameState.Player;
import gameserver.GameState.Record;
import gameserver.GameState.Slot;
import java.util.function.Predicate;
import org.json.JSONArray;

final class ProductionRoutes {
    private ProductionRoutes() {}

    static final int MAX_FLOW = 3;
    static final int FLEXIBLE_MAX_PRODUCTS = 3;
    static final long FLEXIBLE_COST = 80000, PRECISION_COST = 100000, FLEXIBLE_SLOT_COST = 20000;

    static void register(GameServer g) {
        GameState s = g.state;

        // ---- lines ----

        g.route("GET", "/production-line", q -> {
            JSONArray arr = new JSONArray();
            for (Line line : q.player.lines.values()) arr.put(s.lineJson(q.player, line));
            return arr;
        });

        g.route("GET", "/production-line/producible", q -> {
            JSONArray arr = new JSONArray();
            for (Line line : q.player.lines.values()) {
                arr.put(obj("productGroup", line.productGroup, "layoutType", line.layoutType, "products", s.recipes(line)));
            }
            return arr;
        });

        g.route("POST", "/production-line/unlock", q -> {
            Line line = line(q);
            Slot slot = slot(line, q);
            check(!slot.unlocked, 400, "该工位已解锁");
            check(slot.index == 0 || line.slots.get(slot.index - 1).unlocked, 400, "请先解锁上一序号工序区域");
            check(q.player.gold >= slot.unlockCost, 400, "金币不足，解锁需要 " + slot.unlockCost + " 金币");
            q.player.gold -= slot.unlockCost;
            slot.unlocked = true;
            return s.lineJson(q.player, line);
        });

        g.route("POST", "/production-line/place", q -> {
            Player p = q.player;
            Line line = line(q);
            Slot slot = slot(line, q);
            Equipment e = p.equipment.get(q.num("equipmentId"));
            check(e != null, 404, "设备不存在");
            check(slot.unlocked, 400, "该工位尚未解锁");
            check(e.productGroup == null, 400, "该设备已放置在其他工位");
            check(!s.producing(p, line.productGroup), 400, "产线生产中，无法调整设备");
            check(!line.layoutType.equals("PRECISION") || e.model.equipGeneration >= EquipmentRoutes.HIGH_GENERATION, 400,
                    "精密线只能放置第" + EquipmentRoutes.HIGH_GENERATION + "代及以上设备");
            // Placing into an occupied slot switches: the equipment there goes back to the free list.
            if (slot.equipment != null) slot.equipment.productGroup = null;
            slot.equipment = e;
            e.productGroup = line.productGroup;
            e.slotIndex = slot.index;
            return s.lineJson(p, line);
        });

        g.route("POST", "/production-line/remove", q -> {
            Line line = line(q);
            Slot slot = slot(line, q);
            check(slot.equipment != null, 400, "该工位没有设备");
            check(!s.producing(q.player, line.productGroup), 400, "产线生产中，无法移除设备");
            slot.equipment.productGroup = null;
            slot.equipment = null;
            return s.lineJson(q.player, line);
        });

        g.route("POST", "/production-line/unlockLine", q -> {
            Player p = q.player;
            long flows = count(p, "FLOW");
            check(flows < MAX_FLOW, 400, "FLOW流水线已达上限");
            long cost = 50000 * flows;
            check(p.gold >= cost, 400, "金币不足，需要 " + cost + " 金币");
            p.gold -= cost;
            return s.lineJson(p, s.addLine(p, "FLOW"));
        });

        g.route("POST", "/production-line/upgradeToFlexible", q -> {
            Player p = q.player;
            check(count(p, "FLEXIBLE") == 0, 400, "柔性线已达上限");
            Line flow = null;
            for (Line l : p.lines.values()) if (l.layoutType.equals("FLOW") && !s.producing(p, l.productGroup)) flow = l;
            check(flow != null, 400, "没有可升级的空闲FLOW流水线");
            check(p.gold >= FLEXIBLE_COST, 400, "金币不足，需要 " + FLEXIBLE_COST + " 金币");
            p.gold -= FLEXIBLE_COST;
            flow.layoutType = "FLEXIBLE";
            s.addSlot(flow, "PROCESSING");
            flow.slots.get(flow.slots.size() - 1).unlockCost = FLEXIBLE_SLOT_COST;
            return s.lineJson(p, flow);
        });

        g.route("POST", "/production-line/unlockPrecision", q -> {
            Player p = q.player;
            check(count(p, "PRECISION") == 0, 400, "精密线已达上限");
            check(p.gold >= PRECISION_COST, 400, "金币不足，需要 " + PRECISION_COST + " 金币");
            p.gold -= PRECISION_COST;
            return s.lineJson(p, s.addLine(p, "PRECISION"));
        });

        // ---- production records ----

        g.route("POST", "/production-record", q -> {
            Player p = q.player;
            Line line = line(q);
            String name = q.str("productName");
            int total = (int) q.num("totalQuantity");
            check(total > 0, 400, "请设置生产数量");
            boolean makes = false;
            JSONArray recipes = s.recipes(line);
            for (int i = 0; i < recipes.length(); i++) makes |= recipes.optJSONObject(i).optString("productName").equals(name);
            check(makes, 400, "该产线无法生产此产品，请先放置对应设备");
            long running = p.records.stream().filter(r -> r.productGroup == line.productGroup && r.status.equals("PRODUCING")).count();
            if (line.layoutType.equals("FLEXIBLE")) {
                check(running < FLEXIBLE_MAX_PRODUCTS, 400, "柔性生产线最多同时生产3种产品");
            } else {
                check(running == 0, 400, "该产线正在生产中");
            }
            Record r = new Record();
            r.id = s.nextRecord++;
            r.productGroup = line.productGroup;
            r.productName = name;
            r.totalQuantity = total;
            r.quantityPerHour = q.body.optDouble("quantityPerHour", 0);
            r.qualityRate = q.body.optDouble("qualityRate", 0);
            r.estimatedHours = q.body.optDouble("estimatedHours", 0);
            r.start = q.now;
            r.finish = q.now + Math.max(60_000L, (long) (r.estimatedHours * 3_600_000));
            p.records.add(r);
            return r.toJson(q.now);
        });

        g.route("GET", "/production-record/current", q -> records(q, r -> r.status.equals("PRODUCING")));
        g.route("GET", "/production-record/active", q -> records(q, r -> !r.status.equals("RECEIVED")));
        g.route("GET", "/production-record/completed", q -> records(q, r -> r.status.equals("COMPLETED")));
        g.route("GET", "/production-record/flexible/current", q -> records(q, r -> r.status.equals("PRODUCING")
                && q.player.lines.get(r.productGroup).layoutType.equals("FLEXIBLE")));

        // The line's running record, else its latest finished one not yet received, else null.
        g.route("GET", "/production-record/current/{}", q -> {
            long pg = q.param(0);
            Record found = null;
            for (Record r : q.player.records) {
                if (r.productGroup != pg) continue;
                if (r.status.equals("PRODUCING")) return r.toJson(q.now);
                if (r.status.equals("COMPLETED")) found = r;
            }
            return found == null ? null : found.toJson(q.now);
        });

        // The client sends the id of the finished record it shows.
        g.route("POST", "/production-record/{}/receive", q -> {
            Player p = q.player;
            long id = q.param(0);
            Record r = p.records.stream().filter(x -> x.id == id).findFirst().orElse(null);
            check(r != null, 404, "生产记录不存在");
            check(r.status.equals("COMPLETED"), 400, r.status.equals("RECEIVED") ? "该批产品已入库" : "生产尚未完成");
            check(s.inventoryTotal(p) + r.totalQuantity <= p.warehouseCapacity, 400, "仓库容量不足，请先升级仓库");
            s.addStock(p, r.productName, r.totalQuantity, r.qualityRate);
            r.status = "RECEIVED";
            return obj("received", r.totalQuantity);
        });
    }

    private static Line line(GameServer.Req q) {
        Line line = q.player.lines.get(q.num("productGroup"));
        check(line != null, 404, "产线不存在");
        return line;
    }

    private static Slot slot(Line line, GameServer.Req q) {
        long index = q.num("slotIndex");
        check(index >= 0 && index < line.slots.size(), 404, "工位不存在");
        return line.slots.get((int) index);
    }

    private static long count(Player p, String layoutType) {
        return p.lines.values().stream().filter(l -> l.layoutType.equals(layoutType)).count();
    }

    private static JSONArray records(GameServer.Req q, Predicate<Record> keep) {
        JSONArray arr = new JSONArray();
        for (Record r : q.player.records) if (keep.test(r)) arr.put(r.toJson(q.now));
        return arr;
    }
}
