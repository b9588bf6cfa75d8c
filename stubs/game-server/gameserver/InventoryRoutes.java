// Stand-in for the game's HTTP server: /inventory/ (the player's warehouse stock).
package gameserver;

import gameserver.GameState.InventoryItem;
import org.json.JSONArray;

final class InventoryRoutes {
    private InventoryRoutes() {}

    static void register(GameServer g) {
        g.route("GET", "/inventory", q -> {
            JSONArray arr = new JSONArray();
            for (InventoryItem i : q.player.inventory.values()) if (i.quantity > 0) arr.put(i.toJson());
            return arr;
        });
    }
}
