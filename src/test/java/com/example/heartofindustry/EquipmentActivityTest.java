/*
 * Exercises the equipment screen against the test server from ServerTestBase. Each test registers
 * one player, buys equipment through the server's buy route, edits that player's server-side state
 * directly, then drives the screen with Robolectric. It checks both the rendered views and the
 * server record. open() must run first in every test because it sets the player field and waits
 * for both asynchronous loads to finish. The cases cover listing, generation and category filters,
 * buying, repair, inspection behind the reward video and its permissions, network failure and
 * back.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.PermissionHelper;
import gameserver.GameState;

public class EquipmentActivityTest extends ServerTestBase {
    private static final String PHONE = "13800000070";
    /**
     * Server-side record of the registered player, set by open(). Tests change gold and durability
     * on it directly, and the next request the screen makes sees those values.
     */
    private GameState.Player player;

    /**
     * Registers a player who owns the given equipment products (ENGINE track: 1 缸体加工, 3 缸体质检,
     * generation 1; 4 缸体加工, generation 3), sets their durabilities, logs in and opens the
     * equipment screen as the factory screen does.
     */
    private EquipmentActivity open(long[] products, int... durabilities) throws Exception {
        String token = registerPlayer(PHONE, "设备测试厂");
        // registerPlayer returns a session token, and the token map resolves it to the player's
        // id.
        player = server.state.players.get(server.state.tokens.get(token));
        for (long id : products) {
            // Buying through the server route debits gold as a real purchase would. After one
            // product-1 purchase the player holds 95000, so each of these buys costs 5000 from
            // 100000.
            call("POST", "/equipment/" + player.id + "/buy", token, "{\"equipProductId\":" + id + "}");
        }
        List<GameState.Equipment> owned = new ArrayList<>(player.equipment.values());
        // Durabilities go to the first owned items in the map's iteration order, and items without
        // a value keep their bought durability. Passing more durabilities than products throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < durabilities.length; i++) owned.get(i).durability = durabilities[i];
        // Logs in before the activity is built, so the session already holds the token when the
        // screen makes its first request.
        MainActivity main = logIn(PHONE);
        EquipmentActivity activity = Robolectric.buildActivity(EquipmentActivity.class,
                new Intent(main, EquipmentActivity.class)).setup().get();
        // The owned list and the shop catalogue load separately and asynchronously. Waiting for
        // both lets tests assert immediately, without a wait of their own.
        waitFor(() -> !text(activity, R.id.tv_equipment_stats).isEmpty() && !activity.purchaseableProducts.isEmpty());
        return activity;
    }

    private static int count(EquipmentActivity activity, int listId) {
        return ((LinearLayout) activity.findViewById(listId)).getChildCount();
    }

    /**
     * Dialog views are not part of the activity's hierarchy, so the lookup starts from the dialog
     * window's decor view.
     */
    private static void clickIn(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void ownedEquipmentIsListedWithCountAndAverageDurability() throws Exception {
        // The first item is set to 60 and the second stays at 100, so the average shown is (60 +
        // 100) / 2 = 80%.
        EquipmentActivity activity = open(new long[] {1, 3}, 60);
        assertEquals("共 2 台 · 平均耐久度 80%", text(activity, R.id.tv_equipment_stats));
        assertEquals(2, count(activity, R.id.layout_equipment_list));
        assertNotNull(find(activity.findViewById(R.id.layout_equipment_list), "缸体加工设备"));
        assertNotNull(find(activity.findViewById(R.id.layout_equipment_list), "耐久度 60/100 (60%)"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void generationTabsAndCategoryChipsShowOnlyMatchingItems() throws Exception {
        EquipmentActivity activity = open(new long[] {1, 3, 4});
        // Of products 1, 3 and 4, only product 4 is generation 3, so one row remains and that tab
        // takes the highlight colour.
        click(activity, R.id.tab_gen_3);
        assertEquals(1, count(activity, R.id.layout_equipment_list));
        assertNotNull(find(activity.findViewById(R.id.layout_equipment_list), "缸体加工精密设备"));
        assertEquals(activity.getColor(R.color.orange_primary), ((TextView) activity.findViewById(R.id.tab_gen_3)).getCurrentTextColor());

        // The category chip combines with the generation tab: generation 3 holds no quality
        // device, so the list is empty and the empty view shows.
        click(activity, R.id.chip_quality);
        assertEquals(0, count(activity, R.id.layout_equipment_list));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());

        // Switching generation keeps the quality chip. Generation 1 plus quality leaves only
        // product 3, and the generation 3 tab returns to grey.
        click(activity, R.id.tab_gen_1);
        assertEquals(1, count(activity, R.id.layout_equipment_list));
        assertNotNull(find(activity.findViewById(R.id.layout_equipment_list), "缸体质检设备"));
        assertEquals(activity.getColor(R.color.text_gray), ((TextView) activity.findViewById(R.id.tab_gen_3)).getCurrentTextColor());

        // The shop list follows the same filters: generation 1 quality devices of both ENGINE products.
        click(activity, R.id.tab_shop);
        assertEquals(2, count(activity, R.id.layout_purchase_list));
    }

    @Test
    public void shopListsProductsAndBuysOneOrShowsTheRefusal() throws Exception {
        // With nothing owned the shop is unfiltered and lists all 12 products, while the owned
        // list is hidden.
        EquipmentActivity activity = open(new long[0]);
        click(activity, R.id.tab_shop);
        LinearLayout shop = activity.findViewById(R.id.layout_purchase_list);
        assertEquals(View.VISIBLE, shop.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_equipment_list).getVisibility());
        assertEquals(12, shop.getChildCount());

        find(shop.getChildAt(0), "购买 💰5000").performClick();
        waitForToast("购买成功！");
        // The screen reloads after a purchase. The catalogue still has 12 rows because buying does
        // not remove products from the shop.
        waitFor(() -> activity.allEquipment.size() == 1 && shop.getChildCount() == 12);
        assertEquals(95000, player.gold);
        click(activity, R.id.tab_owned);
        assertEquals(1, count(activity, R.id.layout_equipment_list));

        // With gold set to zero the server refuses the second purchase, and its message is shown
        // as the toast. The owned count stays at 1.
        player.gold = 0;
        click(activity, R.id.tab_shop);
        find(shop.getChildAt(0), "购买 💰5000").performClick();
        waitForToast("金币不足，需要 5000 金币");
        assertEquals(1, player.equipment.size());
    }

    @Test
    public void maintainingRepairsAfterConfirmAndCancelOnlyCloses() throws Exception {
        EquipmentActivity activity = open(new long[] {1}, 40);
        LinearLayout list = activity.findViewById(R.id.layout_equipment_list);
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel only closes the dialog; no repair request is sent, so durability stays at 40.
        clickIn(dialog, "取消");
        assertFalse(dialog.isShowing());
        assertEquals(40, player.equipment.values().iterator().next().durability);

        list.getChildAt(0).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        clickIn(second, "确认维修");
        assertFalse(second.isShowing());
        waitForToast("维修成功，当前耐久度：100");
        waitFor(() -> text(activity, R.id.tv_equipment_stats).equals("共 1 台 · 平均耐久度 100%"));
        // Gold falls by the 5000 purchase and then by the 600 repair, which brings durability from
        // 40 to 100.
        assertEquals(95000 - 600, player.gold);
    }

    @Test
    public void refusedRepairShowsTheServersMessage() throws Exception {
        EquipmentActivity activity = open(new long[] {1}, 40);
        // Gold is cleared after open(), so the screen has loaded normally but the server refuses
        // the repair with its cost in the message.
        player.gold = 0;
        ((LinearLayout) activity.findViewById(R.id.layout_equipment_list)).getChildAt(0).performClick();
        clickIn(ShadowDialog.getLatestDialog(), "确认维修");
        waitForToast("金币不足，维修需要 600 金币");
        assertEquals(40, player.equipment.values().iterator().next().durability);
    }

    @Test
    public void inspectionAfterTheRewardVideoRestoresAllDurability() throws Exception {
        // Durabilities of 50 and 70 give the 60% average checked in the dialog, and both devices
        // are counted there.
        EquipmentActivity activity = open(new long[] {1, 3}, 50, 70);
        // Granting the permissions up front lets the start button go straight to the reward video
        // instead of prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.permissions);
        click(activity, R.id.btn_inspect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "\ud83d\udce6 \u8bbe\u5907\u603b\u6570\uff1a2"));
        assertNotNull(find(root, "\u26a0\ufe0f \u9700\u70b9\u68c0\uff1a2 \u53f0"));
        assertNotNull(find(root, "60%"));

        clickIn(dialog, "\ud83d\udcfa \u5f00\u59cb\u70b9\u68c0");
        // The dialog closes when inspection starts, and afterwards every device is back to 100.
        assertFalse(dialog.isShowing());
        waitForToast("点检完成，设备耐久度已恢复");
        waitFor(() -> text(activity, R.id.tv_equipment_stats).equals("共 2 台 · 平均耐久度 100%"));
        for (GameState.Equipment e : player.equipment.values()) assertEquals(100, e.durability);
    }

    @Test
    public void inspectionAsksForThePermissionsFirst() throws Exception {
        // No permissions are granted here, so tapping start keeps the dialog open and requests a
        // permission instead. Durability does not change.
        EquipmentActivity activity = open(new long[] {1}, 50);
        click(activity, R.id.btn_inspect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickIn(dialog, "\ud83d\udcfa \u5f00\u59cb\u70b9\u68c0");
        assertTrue(dialog.isShowing());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(50, player.equipment.values().iterator().next().durability);
    }

    @Test
    public void networkFailuresEmptyTheListsAndToast() throws Exception {
        EquipmentActivity activity = open(new long[] {1});
        // The server stops after the screen has loaded, so shop rows are still present while the
        // purchase request fails with a network toast.
        server.stop();
        click(activity, R.id.tab_shop);
        find(((LinearLayout) activity.findViewById(R.id.layout_purchase_list)).getChildAt(0), "购买 💰5000").performClick();
        waitForToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");

        // A fresh screen built while the server is down gets no data. It shows zero totals, the
        // empty view and no rows.
        EquipmentActivity again = Robolectric.buildActivity(EquipmentActivity.class,
                new Intent(activity, EquipmentActivity.class)).setup().get();
        waitFor(() -> text(again, R.id.tv_equipment_stats).equals("共 0 台 · 平均耐久度 0%"));
        waitFor(() -> again.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, count(again, R.id.layout_equipment_list));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        EquipmentActivity activity = open(new long[0]);
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }
}
