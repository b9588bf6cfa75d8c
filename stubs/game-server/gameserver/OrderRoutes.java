// Stand-in for the game's HTTP server: /orders/* (the daily order hall, accepted orders, settlement).
package gameserver;

import static gameserver.GameServer.check;
import static gameserver.GameState.obj;

import gameserver.GameState.GameOrder;
import gameserver.GameState.Player;
import gameserver.GameState.PlayerOrder;
import java.util.List;
import org.json.JSONArray;

final class OrderRoutes {
    private OrderRoutes() {}

    static void register(GameServer g) {
        GameState s = g.state;

        g.route("GET", "/orders/hall", q -> {
            Player p = q.player;
            boolean known = List.of(GameState.TRACKS).contains(p.track);
            JSONArray arr = new JSONArray();
            for (GameOrder o : s.ordersOf(GameState.day(q.now))) {
                if ((!known || o.partTrack.equals(p.track)) && accepted(p, o) == null) arr.put(o.toJson());
            }
            return obj("todayQuotaUsed", s.quotaUsed(p, q.now), "todayQuotaMax", s.quotaMax(p, q.now), "orders", arr);
        });

        g.route("POST", "/orders/accept/{}", q -> {
            Player p = q.player;
            GameOrder o = s.gameOrder(q.param(0));
            check(o != null, 404, "订单不存在");
            check(o.day.equals(GameState.day(q.now)), 400, "订单已过期");
            check(accepted(p, o) == null, 400, "您已接过该订单");
            check(s.quotaUsed(p, q.now) < s.quotaMax(p, q.now), 400, "今日接单数量已达上限");
            check(o.techCode.isEmpty() || s.completed(p, o.techCode), 400, "科技不足，请先升级技术树");
            PlayerOrder po = new PlayerOrder();
            po.id = s.nextPlayerOrder++;
            po.order = o;
            po.acceptedAt = q.now;
            p.orders.add(po);
            return s.playerOrderJson(p, po, q.now);
        });

        g.route("GET", "/orders/my", q -> {
            JSONArray arr = new JSONArray();
            List<PlayerOrder> list = q.player.orders;
            for (int i = list.size() - 1; i >= 0; i--) arr.put(s.playerOrderJson(q.player, list.get(i), q.now));
            return arr;
        });

        g.route("GET", "/orders/detail/{}", q -> {
            PlayerOrder po = find(q.player, q.param(0));
            check(po != null, 404, "订单不存在");
            return obj("order", po.order.toJson(), "playerOrder", s.playerOrderJson(q.player, po, q.now));
        });

        g.route("POST", "/orders/settle/{}", q -> {
            Player p = q.player;
            PlayerOrder po = find(p, q.param(0));
            check(po != null, 404, "订单不存在");
            String status = s.orderStatus(p, po, q.now);
            check(!status.equals("SETTLED"), 400, "订单已结算");
            check(!status.equals("FAILED"), 400, "订单已过期，无法提交");
            GameOrder o = po.order;
            check(q.num("quantityDone") >= o.quantity, 400, "提交数量不足，需要 " + o.quantity + " 件");
            check(s.stock(p, o.productName) >= o.quantity, 400, "库存不足，需要 " + o.quantity + " 件" + o.productName);
            s.takeStock(p, o.productName, o.quantity);
            int factor = q.body.optInt("adFlag", 0) == 1 ? 2 : 1;
            po.goldEarned = o.goldReward * factor;
            po.tpEarned = o.tpReward * factor;
            p.gold += po.goldEarned;
            p.techPoints += po.tpEarned;
            po.quantityDone = o.quantity;
            po.status = "SETTLED";
            po.settledAt = q.now;
            return s.playerOrderJson(p, po, q.now);
        });

        g.route("GET", "/orders/todaySettled", q -> {
            JSONArray arr = new JSONArray();
            for (PlayerOrder po : q.player.orders) {
                if (po.status.equals("SETTLED") && GameState.day(po.settledAt).equals(GameState.day(q.now))) {
                    arr.put(s.playerOrderJson(q.player, po, q.now));
                }
            }
            return arr;
        });

        g.route("GET", "/orders/settledCount/{}", q -> {
            q.self(0);
            return q.player.orders.stream().filter(po -> po.status.equals("SETTLED")).count();
        });

        // The player's open orders for one product, as game orders plus their player-order status.
        g.route("GET", "/orders/by-product", q -> {
            String name = q.query.getOrDefault("productName", "");
            JSONArray games = new JSONArray(), mine = new JSONArray();
            for (PlayerOrder po : q.player.orders) {
                String status = s.orderStatus(q.player, po, q.now);
                if (!po.order.productName.equals(name) || status.equals("SETTLED") || status.equals("FAILED")) continue;
                games.put(po.order.toJson());
                int done = Math.min(s.stock(q.player, name), po.order.quantity);
                mine.put(obj("id", po.id, "orderId", po.order.id, "status", status.equals("PRODUCING") ? "IN_PROGRESS" : status,
                        "quantityDone", done));
            }
            return obj("gameOrders", games, "playerOrders", mine);
        });
    }

    private static PlayerOrder accepted(Player p, GameOrder o) {
        for (PlayerOrder po : p.orders) if (po.order == o) return po;
        return null;
    }

    /** The player's order with this player-order id, the id the client sends. */
    private static PlayerOrder find(Player p, long id) {
        for (PlayerOrder po : p.orders) if (po.id == id) return po;
        return null;
    }
}
