// Stand-in for the game's HTTP server: /market/* (player-to-player shelf, purchase contracts, reputation, price hint).
package gameserver;

import static gameserver.GameServer.check;
import static gameserver.GameState.obj;

import gameserver.GameState.Contract;
import gameserver.GameState.Listing;
import gameserver.GameState.Player;
import gameserver.GameState.Product;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;

final class MarketRoutes {
    private MarketRoutes() {}

    static void register(GameServer g) {
        GameState s = g.state;

        g.route("GET", "/market/shelf", q -> listings(s, l -> onSale(l) && l.sellerId != q.player.id));
        g.route("GET", "/market/shelf/my", q -> listings(s, l -> l.sellerId == q.player.id && l.status <= 1));
        g.route("GET", "/market/order/pending", q -> listings(s, l -> onSale(l) && l.sellerId == q.player.id));

        g.route("POST", "/market/shelf", q -> {
            Player p = q.player;
            String name = q.str("productName");
            long qty = q.num("quantity"), price = q.num("price");
            check(qty > 0 && price > 0, 400, "数量和价格必须大于0");
            check(p.reputation >= 50, 400, "信誉分低于50分不可上架产品");
            check(s.stock(p, name) >= qty, 400, "库存不足");
            Listing l = new Listing();
            l.id = s.nextListing++;
            l.sellerId = p.id;
            l.productName = name;
            Product prod = s.product(name);
            l.partTrack = prod == null ? "ALL" : prod.track;
            l.unitPrice = price;
            l.quantity = (int) qty;
            l.qualityRate = p.inventory.get(name).qualityRate;
            s.takeStock(p, name, (int) qty);
            s.listings.add(l);
            return l.toJson();
        });

        g.route("POST", "/market/order/cancel", q -> {
            Listing l = listing(s, q.num("orderId"));
            check(l.sellerId == q.player.id, 403, "只能下架自己的商品");
            check(l.buyerId == 0 && l.status == 0, 400, "商品已有买家，无法下架");
            s.listings.remove(l);
            s.addStock(q.player, l.productName, l.quantity, l.qualityRate);
            return l.toJson();
        });

        g.route("POST", "/market/order/create", q -> {
            Listing l = listing(s, q.num("orderId"));
            check(l.sellerId != q.player.id, 400, "不能购买自己的商品");
            check(onSale(l), 400, "该商品已被购买");
            Contract c = new Contract();
            c.id = s.nextContract++;
            c.listingId = l.id;
            c.buyerId = q.player.id;
            c.sellerId = l.sellerId;
            c.productName = l.productName;
            c.quantity = l.quantity;
            c.unitPrice = l.unitPrice;
            c.totalPrice = l.quantity * l.unitPrice;
            c.qualityRate = l.qualityRate;
            c.createdAt = q.now;
            l.buyerId = q.player.id;
            s.contracts.add(c);
            return contractJson(s, c);
        });

        g.route("GET", "/market/order/my", q -> contracts(s, c -> c.buyerId == q.player.id));
        g.route("GET", "/market/order/seller/filter", q -> contracts(s, c -> c.sellerId == q.player.id));
        g.route("GET", "/market/order/confirmed", q -> contracts(s, c -> c.sellerId == q.player.id && c.status.equals("CONFIRMED")));

        g.route("POST", "/market/order/{}/confirm", q -> {
            Contract c = pending(s, q);
            Player buyer = s.players.get(c.buyerId);
            check(buyer.gold >= c.totalPrice, 400, "买方金币不足");
            buyer.gold -= (long) c.totalPrice;
            q.player.gold += (long) c.totalPrice;
            s.addStock(buyer, c.productName, c.quantity, c.qualityRate);
            c.status = "CONFIRMED";
            Listing l = s.listings.stream().filter(x -> x.id == c.listingId).findFirst().orElse(null);
            if (l != null) l.status = 1;
            return contractJson(s, c);
        });

        g.route("POST", "/market/order/{}/reject", q -> {
            Contract c = pending(s, q);
            c.status = "REJECTED";
            s.listings.stream().filter(x -> x.id == c.listingId).forEach(x -> x.buyerId = 0);
            q.player.reputation = Math.max(0, q.player.reputation - 10);
            return contractJson(s, c);
        });

        g.route("GET", "/market/reputation", q -> q.player.reputation);

        g.route("POST", "/market/reputation/watch-ad", q -> {
            q.player.reputation = Math.min(100, q.player.reputation + 10);
            return obj("reputationScore", q.player.reputation);
        });

        // PriceSuggestLoader: ±20 % around the mean price on sale, else the catalogue's base price.
        g.route("GET", "/market/price-suggest", q -> {
            String name = q.query.getOrDefault("productName", "");
            double sum = 0;
            int n = 0;
            for (Listing l : s.listings) if (onSale(l) && l.productName.equals(name)) { sum += l.unitPrice; n++; }
            Product prod = s.product(name);
            check(n > 0 || prod != null, 404, "未知产品");
            double mean = n > 0 ? sum / n : prod.basePrice;
            return obj("minPrice", Math.floor(mean * 0.8), "maxPrice", Math.ceil(mean * 1.2));
        });
    }

    private static boolean onSale(Listing l) {
        return l.status == 0 && l.buyerId == 0 && l.quantity > 0;
    }

    private static Listing listing(GameState s, long id) {
        Listing l = s.listings.stream().filter(x -> x.id == id).findFirst().orElse(null);
        check(l != null, 404, "商品不存在");
        return l;
    }

    private static Contract pending(GameState s, GameServer.Req q) {
        long id = q.param(0);
        Contract c = s.contracts.stream().filter(x -> x.id == id).findFirst().orElse(null);
        check(c != null, 404, "合同不存在");
        check(c.sellerId == q.player.id, 403, "只有卖方可以处理该合同");
        check(c.status.equals("PENDING"), 400, "合同已处理");
        return c;
    }

    private static JSONArray listings(GameState s, Predicate<Listing> keep) {
        JSONArray arr = new JSONArray();
        for (Listing l : s.listings) if (keep.test(l)) arr.put(l.toJson());
        return arr;
    }

    private static JSONArray contracts(GameState s, Predicate<Contract> keep) {
        JSONArray arr = new JSONArray();
        for (int i = s.contracts.size() - 1; i >= 0; i--) if (keep.test(s.contracts.get(i))) arr.put(contractJson(s, s.contracts.get(i)));
        return arr;
    }

    private static JSONObject contractJson(GameState s, Contract c) {
        return obj("id", c.id, "listingId", c.listingId, "status", c.status, "productName", c.productName,
                "buyerId", c.buyerId, "sellerId", c.sellerId, "buyerName", s.players.get(c.buyerId).nickname,
                "sellerName", s.players.get(c.sellerId).nickname, "quantity", c.quantity, "unitPrice", c.unitPrice,
                "totalPrice", c.totalPrice, "createTime", GameState.fmt(c.createdAt));
    }
}
