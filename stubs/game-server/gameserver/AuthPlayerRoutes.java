// Stand-in for the game's HTTP server: /auth/* and /player/* (accounts, tokens, warehouse, order-quota ads, speed-up).
package gameserver;

import static gameserver.GameServer.check;
import static gameserver.GameState.obj;

import gameserver.GameState.Player;
import gameserver.GameState.Record;
import java.util.UUID;

final class AuthPlayerRoutes {
    private AuthPlayerRoutes() {}

    static void register(GameServer g) {
        GameState s = g.state;

        g.route("POST", "/auth/register", q -> {
            String phone = q.str("phone"), password = q.str("password"), nickname = q.str("nickname"), factory = q.str("factoryName");
            check(!phone.isEmpty() && !password.isEmpty() && !nickname.isEmpty() && !factory.isEmpty(), 400, "请填写完整的注册信息");
            check(s.byPhone(phone) == null, 409, "该账号已注册");
            check(!s.factoryNameTaken(factory), 409, "工厂名称已被使用");
            Player p = s.newPlayer(phone, password, nickname, factory, q.str("track").toUpperCase(), q.now);
            return s.playerJson(p, q.now);
        });

        g.route("POST", "/auth/login", q -> {
            Player p = s.byPhone(q.str("phone"));
            check(p != null, 404, "该用户未注册");
            check(p.password.equals(q.str("password")), 400, "密码错误");
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, p.id);
            return obj("token", token, "player", s.playerJson(p, q.now));
        });

        g.route("GET", "/auth/check-factory-name", q -> {
            String name = q.query.getOrDefault("name", "").trim();
            check(!name.isEmpty(), 400, "请输入工厂名称");
            return s.factoryNameTaken(name);
        });

        g.route("GET", "/player/home", q -> s.playerJson(q.player, q.now));

        g.route("GET", "/player/{}", q -> {
            q.self(0);
            return s.playerJson(q.player, q.now);
        });

        g.route("POST", "/player/{}/upgradeWarehouse", q -> {
            q.self(0);
            Player p = q.player;
            long cost = 20000 * (p.warehouseCapacity / 10000);
            check(p.gold >= cost, 400, "金币不足，升级需要 " + cost + " 金币");
            p.gold -= cost;
            p.warehouseCapacity += 10000;
            return obj("warehouseCapacity", p.warehouseCapacity, "cost", cost);
        });

        g.route("POST", "/player/watchAd", q -> {
            Player p = q.player;
            check(p.adsToday < 3, 400, "今日广告次数已用完");
            p.adsToday++;
            return obj("todayQuotaUsed", s.quotaUsed(p, q.now), "todayQuotaMax", s.quotaMax(p, q.now));
        });

        g.route("POST", "/player/speedUp", q -> {
            long pg = q.num("productGroup");
            int n = 0;
            for (Record r : q.player.records) {
                if (r.productGroup == pg && r.status.equals("PRODUCING")) {
                    r.finish = q.now + (r.finish - q.now) / 2;
                    n++;
                }
            }
            check(n > 0, 400, "当前没有生产任务");
            return obj("spedUp", n);
        });
    }
}
