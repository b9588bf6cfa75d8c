/*
 * Tests the warehouse screen against the test server. Items are placed straight into the player's
 * server inventory. The screen is opened after login and its capacity summary, per-category chips,
 * cards and empty messages are checked. The upgrade flow goes through a confirm dialog and covers
 * success, cancellation, refusal for lack of gold and network failure. Each test registers its own
 * phone number.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.ui.handlers.ApiClient;
import gameserver.GameState;

public class InventoryActivityTest extends ServerTestBase {

    private GameState.Player player;

    private void register(String phone, String factoryName) throws Exception {
        registerPlayer(phone, factoryName);
        player = player(phone);
    }

    /** Logs in, then opens the warehouse with the Intent the factory screen builds. */
    private InventoryActivity open(String phone) {
        MainActivity main = logIn(phone);
        return Robolectric.buildActivity(InventoryActivity.class, new Intent(main, InventoryActivity.class)).setup().get();
    }

    /**
     * Inventory is keyed by product name, so stocking the same name again replaces the entry.
     * Quality rate is fixed.
     */
    private void stock(String name, String type, int quantity) {
        GameState.InventoryItem item = new GameState.InventoryItem();
        item.productName = name;
        item.productType = type;
        item.quantity = quantity;
        item.qualityRate = 0.856;
        player.inventory.put(name, item);
    }

    private static int cards(InventoryActivity activity) {
        return ((LinearLayout) activity.findViewById(R.id.layout_inventory_list)).getChildCount();
    }

    @Test
    public void summaryListAndFilterChips() throws Exception {
        register("13800000081", "仓储一厂");
        stock("缸体", "SEMI", 1200);
        stock("齿轮", "SEMI", 300);
        stock("发动机总成", "FINISHED", 500);
        // Stock totals 1200 + 300 + 500 = 2000 of 10000, which gives 20% and progress 20. Chips
        // count items per type, and the raw chip is hidden because no raw items exist.
        InventoryActivity activity = open("13800000081");

        waitFor(() -> cards(activity) == 3);
        assertEquals("20%", text(activity, R.id.tv_capacity_percent));
        assertEquals("已用 2,000 / 总容量 10,000 件 (Lv.1)", text(activity, R.id.tv_capacity_info));
        assertEquals(20, activity.progressCapacity.getProgress());
        assertEquals("全部 3", text(activity, R.id.chip_all));
        assertEquals("半成品 2", text(activity, R.id.chip_semi));
        assertEquals("成品 1", text(activity, R.id.chip_finished));
        assertEquals(View.GONE, activity.findViewById(R.id.chip_raw).getVisibility());

        // Each chip narrows the cards to its type, and the all chip restores all three.
        click(activity, R.id.chip_finished);
        assertEquals(1, cards(activity));
        click(activity, R.id.chip_semi);
        assertEquals(2, cards(activity));
        click(activity, R.id.chip_all);
        assertEquals(3, cards(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyInventoryAndEmptyCategory() throws Exception {
        register("13800000082", "仓储二厂");
        InventoryActivity activity = open("13800000082");
        View empty = activity.findViewById(R.id.tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, cards(activity));

        // The first screen has already loaded empty, so a new screen is built to pick up the added
        // item.
        stock("缸体", "SEMI", 10);
        InventoryActivity again = Robolectric.buildActivity(InventoryActivity.class,
                new Intent(activity, InventoryActivity.class)).setup().get();
        waitFor(() -> cards(again) == 1);
        click(again, R.id.chip_finished);
        assertEquals(0, cards(again));
        // An empty category shows its own message instead of hiding the list silently.
        assertEquals("当前分类暂无库存", text(again, R.id.tv_empty));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void warehouseUpgradeConfirmAndCancel() throws Exception {
        register("13800000083", "仓储三厂");
        InventoryActivity activity = open("13800000083");
        // Stock is added after the screen opened. The card shows up only after the upgrade reloads
        // the screen.
        stock("缸体", "SEMI", 2500);
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        click(activity, R.id.btn_upgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel sends no request, so capacity stays 10000.
        assertEquals(10000, player.warehouseCapacity);

        click(activity, R.id.btn_upgrade);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertFalse(confirm.isShowing());
        waitForToast("仓库升级成功！");
        waitFor(() -> cards(activity) == 1);
        // Upgrading doubles capacity to 20000 at Lv.2 and costs 20000 gold, leaving 80000 of
        // 100000.
        assertEquals("已用 2,500 / 总容量 20,000 件 (Lv.2)", text(activity, R.id.tv_capacity_info));
        assertEquals(20000, player.warehouseCapacity);
        assertEquals(80000, player.gold);
    }

    @Test
    public void refusedAndFailedUpgrades() throws Exception {
        register("13800000084", "仓储四厂");
        InventoryActivity activity = open("13800000084");
        // With no gold the server refuses the upgrade, its message names the 20000 cost, and the
        // screen's capacity field stays unchanged.
        player.gold = 0;
        click(activity, R.id.btn_upgrade);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("金币不足，升级需要 20000 金币");
        assertEquals(10000, activity.capacity);

        // Loopback port 1 makes the request fail, which gives the network failure toast while
        // capacity stays 10000.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        click(activity, R.id.btn_upgrade);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
        assertEquals(10000, activity.capacity);
    }
}
