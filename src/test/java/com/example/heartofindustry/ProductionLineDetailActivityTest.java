package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

import app.ads.GuideOverlayView;
import app.ads.PermissionHelper;
import app.ui.handlers.ApiClient;
import app.ui.handlers.UserSession;
import gameserver.GameState;

public class ProductionLineDetailActivityTest extends ServerTestBase {
    private String token;
    private long playerId;
    private GameState.Player player;

    /**
     * No gold is set here, so costs come out of the new player's starting amount; the unlock test
     * sees 95000 left after a 5,000 unlock.
     */
    @Before
    public void logInPlayer() throws Exception {
        token = registerPlayer("13800000040", "东方缸体厂");
        playerId = server.state.tokens.get(token);
        player = server.state.players.get(playerId);
        UserSession session = UserSession.getInstance();
        session.loadSession(RuntimeEnvironment.getApplication());
        session.playerId = playerId;
        session.jwtToken = token;
    }

    /**
     * Sends a POST with the player's token and fails the test, showing the whole envelope, unless
     * its code is 200. It returns the data object, or null when the envelope has none.
     */
    private JSONObject post(String path, JSONObject body) throws Exception {
        JSONObject envelope = call("POST", path, token, body.toString());
        assertEquals(envelope.toString(), 200, envelope.getInt("code"));
        return envelope.optJSONObject("data");
    }

    /** Buys equipment model {@code model} (1 cylinder-block processing, 2 assembly, 3 quality) and returns its id. */
    private long buy(int model) throws Exception {
        // The new equipment's id comes from the response data; in the switch test buy(4) yields
        // 缸体加工精密设备, a second processing model.
        return post("/equipment/" + playerId + "/buy", new JSONObject().put("equipProductId", model)).getLong("id");
    }

    /**
     * Always acts on product group 1. putOpt leaves out equipmentId when it is null, so an unlock
     * sends only the group and slot index.
     */
    private void slotCall(String action, int slotIndex, Long equipmentId) throws Exception {
        post("/production-line/" + action, new JSONObject().put("productGroup", 1).put("slotIndex", slotIndex)
                .putOpt("equipmentId", equipmentId));
    }

    /**
     * Ids start at 40001 and grow with the record count, so records added in one test differ. Each
     * record covers 20 units and started a minute ago. A negative finishFromNow, such as -1000 in
     * the warehouse test, puts the finish a second in the past.
     */
    private GameState.Record record(String productName, String status, long finishFromNow) {
        GameState.Record r = new GameState.Record();
        r.id = 40001 + player.records.size();
        r.productGroup = 1;
        r.productName = productName;
        r.status = status;
        r.totalQuantity = 20;
        r.start = System.currentTimeMillis() - 60_000;
        r.finish = System.currentTimeMillis() + finishFromNow;
        player.records.add(r);
        return r;
    }

    /**
     * Marks the detail screen's guide as seen under its key, so its overlay does not sit on top of
     * the views a test taps.
     */
    private static void guideSeen() {
        guideSeen("guide_production_line_detail");
    }

    /** Opens line 1 from its card on the production lines screen. */
    private ProductionLineDetailActivity open() throws Exception {
        ProductionLineActivity lines = Robolectric.buildActivity(ProductionLineActivity.class).setup().get();
        waitFor(() -> lines.layoutLineList.getChildCount() > 0);
        tap(lines.layoutLineList.getChildAt(0));
        // Robolectric only records the started intent, so the detail activity is built by hand
        // from it.
        Intent intent = shadowOf(lines).getNextStartedActivity();
        ProductionLineDetailActivity activity = Robolectric.buildActivity(ProductionLineDetailActivity.class, intent).setup().get();
        // slots is set once the line detail has loaded; settle then waits for the remaining
        // background work.
        waitFor(() -> activity.slots != null);
        settle();
        return activity;
    }

    /** Lets the background loads and their posts run out. */
    private static void settle() {
        // Waits a fixed 300 ms of wall-clock time by polling through waitFor, since no single view
        // change marks the end of all loads.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Depth-first search in pre-order. The root is tested before its children, and children are
     * tested left to right, so the topmost match in layout order wins. Returns null when nothing
     * matches.
     */
    private static View first(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches by text prefix because many labels carry variable tails such as counts or times.
     */
    private static TextView startingWith(View root, String prefix) {
        return (TextView) first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix));
    }

    /**
     * Each slot of the process flow is one TextView child, in slot order, reading number, process,
     * then state.
     */
    private static String slotText(ProductionLineDetailActivity a, int i) {
        return ((TextView) a.processFlowLayout.getChildAt(i)).getText().toString();
    }

    private static void tapSlot(ProductionLineDetailActivity a, int i) {
        tap(a.processFlowLayout.getChildAt(i));
    }

    private static View content(ProductionLineDetailActivity a) {
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void viewsTheLineWithItsSlotsProductsProductionAndEmployee() throws Exception {
        guideSeen();
        // Slot 0 gets processing equipment and slot 1 is unlocked but empty; slot 2 stays locked
        // and shows its 10,000 price.
        slotCall("place", 0, buy(1));
        slotCall("unlock", 1, null);
        record("缸体", "PRODUCING", 3_600_000);
        JSONObject hired = post("/employee/" + playerId + "/recruit/" + player.candidates.get(0).id, new JSONObject());
        call("PUT", "/employee/" + hired.getLong("id") + "/assign/1", token, "{}");

        ProductionLineDetailActivity a = open();
        assertEquals("1号线", text(a, R.id.tv_line_name));
        assertEquals("流水生产线", text(a, R.id.tv_line_type));
        assertEquals("缸体", text(a, R.id.tv_product_name));
        // One piece of equipment out of three slots.
        assertEquals("设备 1/3", text(a, R.id.tv_equipment_count));
        assertEquals(3, a.processFlowLayout.getChildCount());
        assertEquals("1. 加工  缸体加工设备 · 工作中", slotText(a, 0));
        assertEquals("2. 装配  空位 · 点击放置设备", slotText(a, 1));
        assertEquals("3. 质检  🔒 $10,000", slotText(a, 2));
        assertEquals(View.VISIBLE, a.productsLayout.getVisibility());
        assertNotNull(startingWith(a.productListLayout, "缸体  每批10件"));
        // Only the product prefix and the 20-unit total with the producing state are checked; the
        // produced count in between is not.
        assertTrue(startingWith(a.findViewById(R.id.layout_progress), "缸体  ").getText().toString().endsWith("/20件  生产中"));
        assertTrue(a.productionActive);
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_product).getVisibility());
        assertEquals(hired.getString("name"), text(a, R.id.btn_assign_employee));

        // With records cleared and the employee unassigned, a fresh screen shows no product, no
        // active production and the button's default text.
        player.records.clear();
        call("PUT", "/employee/" + hired.getLong("id") + "/unassign", token, "{}");
        ProductionLineDetailActivity idle = open();
        assertEquals(View.VISIBLE, idle.findViewById(R.id.tv_no_product).getVisibility());
        assertFalse(idle.productionActive);
        assertEquals("\u6d3e\u9063\u5458\u5de5", text(idle, R.id.btn_assign_employee));
    }

    @Test
    public void placesEquipmentInAnEmptySlotThroughThePicker() throws Exception {
        guideSeen();
        long equipment = buy(1);
        ProductionLineDetailActivity a = open();
        // Tapping an empty slot opens the equipment picker for that slot's process.
        tapSlot(a, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("1号位 · 加工", ((TextView) picker.findViewById(R.id.tv_slot_info)).getText().toString());
        // The row, not its label, takes the tap, hence the parent.
        tap((View) startingWith(picker.findViewById(R.id.layout_equipment_list), "缸体加工设备").getParent());
        waitForToast("设备已放置到1号位");
        waitFor(() -> slotText(a, 0).startsWith("1. 加工  缸体加工设备"));
        // On the server the equipment now belongs to product group 1.
        assertEquals(1L, (long) player.equipment.get(equipment).productGroup);

        // Slot 1 is an assembly slot and the player owns no assembly equipment, so tapping it
        // gives a toast instead of a picker.
        slotCall("unlock", 1, null);
        a.loadLineDetail();
        waitFor(() -> slotText(a, 1).contains("空位"));
        tapSlot(a, 1);
        waitForToast("\u6ca1\u6709\u53ef\u7528\u7684装配\u8bbe\u5907");
    }

    @Test
    public void switchesAndRemovesEquipmentButNotWhileProducing() throws Exception {
        guideSeen();
        // Two processing machines: the basic one goes into slot 0, and the precision one is
        // switched in for it.
        long first = buy(1);
        long second = buy(4);
        slotCall("place", 0, first);
        ProductionLineDetailActivity a = open();

        tapSlot(a, 0);
        // An occupied slot opens a dialog with switch and remove buttons; switch lists the other
        // processing equipment.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_switch));
        waitFor(() -> startingWith(ShadowDialog.getLatestDialog().findViewById(R.id.layout_equipment_list), "缸体加工精密设备") != null);
        tap((View) startingWith(ShadowDialog.getLatestDialog().findViewById(R.id.layout_equipment_list), "缸体加工精密设备").getParent());
        waitFor(() -> slotText(a, 0).contains("缸体加工精密设备"));
        // Switching frees the replaced machine, whose productGroup goes back to null.
        assertNull(player.equipment.get(first).productGroup);

        tapSlot(a, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove));
        waitForToast("\u8bbe\u5907\u5df2\u79fb\u9664");
        waitFor(() -> slotText(a, 0).contains("空位"));
        // Removal likewise frees the precision machine and leaves the slot empty.
        assertNull(player.equipment.get(second).productGroup);

        slotCall("place", 0, first);
        record("缸体", "PRODUCING", 3_600_000);
        ProductionLineDetailActivity producing = open();
        // Clearing the recorded dialogs lets the null check below show that the tap on a producing
        // line opened none. The toast is read at once, without waiting.
        ShadowDialog.reset();
        tapSlot(producing, 0);
        assertEquals("当前正在生产中，无法切换/移除设备", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unlocksSlotsInOrder() throws Exception {
        guideSeen();
        ProductionLineDetailActivity a = open();
        // Slots unlock in sequence, so slot index 2 is refused with a toast and no dialog while
        // slot 1 is still locked.
        tapSlot(a, 2);
        assertEquals("请先解锁上一序号工序区域", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        tapSlot(a, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("解锁2号工序槽位", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // The second slot costs 5,000 and the third 10,000, as the locked slot label and the
        // refusal text show.
        assertEquals("$5,000", ((TextView) confirm.findViewById(R.id.tv_cost)).getText().toString());
        tap(confirm.findViewById(R.id.btn_confirm));
        waitForToast("解锁成功");
        waitFor(() -> slotText(a, 1).contains("空位"));
        assertEquals(95000, player.gold);

        // With no gold the confirm request is refused, and the server's text naming the 10000
        // price shows as a toast.
        player.gold = 0;
        tapSlot(a, 2);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitForToast("金币不足，解锁需要 10000 金币");
    }

    @Test
    public void dispatchesSwitchesAndCancelsTheEmployee() throws Exception {
        guideSeen();
        ProductionLineDetailActivity a = open();
        // The screen itself refuses dispatch until all three slots hold equipment, as the toast
        // read at once shows.
        tap(a.btnAssignEmployee);
        assertEquals("请先放置满3台设备", ShadowToast.getTextOfLatestToast());

        slotCall("unlock", 1, null);
        slotCall("unlock", 2, null);
        // Unlocks the second and third slots, then fills slots 0 to 2 with models 1 to 3, one per
        // process.
        for (int i = 0; i < 3; i++) slotCall("place", i, buy(i + 1));
        a.loadLineDetail();
        // assignedCount comes from the reloaded detail; dispatch is tried again only once it
        // reaches 3.
        waitFor(() -> a.assignedCount == 3);
        tap(a.btnAssignEmployee);
        // With three machines but no hired employee, the tap gives the empty-list toast.
        waitForToast("暂无可用员工");

        // Each recruit takes whoever is first in the candidate list at that moment; the two names
        // are used to pick rows below.
        String first = post("/employee/" + playerId + "/recruit/" + player.candidates.get(0).id, new JSONObject()).getString("name");
        String second = post("/employee/" + playerId + "/recruit/" + player.candidates.get(0).id, new JSONObject()).getString("name");
        tap(a.btnAssignEmployee);
        // The dispatch list is drawn inside the activity's content view, not in a dialog. It has
        // one row per employee, starting with the name and " · ".
        waitFor(() -> startingWith(content(a), "派遣员工") != null && startingWith(content(a), first + " · ") != null);
        tap(startingWith(content(a), first + " · "));
        waitForToast("派遣成功！" + first + " 已派遣到产线");
        waitFor(() -> first.equals(text(a, R.id.btn_assign_employee)));
        // The dispatched employee leaves the available list.
        assertNull(startingWith(content(a), first + " · "));

        tap(a.btnAssignEmployee);
        // With an employee assigned, the button opens an options dialog whose rows sit in the
        // layout_equipment_list container; 切换员工 leads back to the list.
        tap(startingWith(ShadowDialog.getLatestDialog().findViewById(R.id.layout_equipment_list), "切换员工"));
        waitFor(() -> startingWith(content(a), second + " · ") != null);
        assertNotNull(startingWith(content(a), "切换员工"));
        tap(startingWith(content(a), second + " · "));
        waitForToast("切换成功！" + second + " 已派遣到产线");
        waitFor(() -> second.equals(text(a, R.id.btn_assign_employee)));
        // switchingEmployee is cleared once the switch completes.
        assertFalse(a.switchingEmployee);

        tap(a.btnAssignEmployee);
        // The cancel option unassigns the employee. Afterwards the button shows its default text
        // and assignedEmployeeId returns to 0.
        tap(startingWith(ShadowDialog.getLatestDialog().findViewById(R.id.layout_equipment_list), "取消派遣"));
        waitForToast("取消派遣成功");
        waitFor(() -> "\u6d3e\u9063\u5458\u5de5".equals(text(a, R.id.btn_assign_employee)));
        assertEquals(0, a.assignedEmployeeId);
    }

    @Test
    public void startsProductionForTheProductsOrders() throws Exception {
        guideSeen();
        slotCall("place", 0, buy(1));
        // Completing ENGINE_TECH_1 before the hall is read is expected to make its 缸体 orders
        // acceptable.
        GameState.Research tech = new GameState.Research();
        tech.techCode = "ENGINE_TECH_1";
        tech.status = "COMPLETED";
        player.research.add(tech);
        JSONArray hall = call("GET", "/orders/hall", token, null).getJSONObject("data").getJSONArray("orders");
        JSONObject order = null;
        // Takes the first 缸体 order in the hall and accepts it with the player's token.
        for (int i = 0; i < hall.length() && order == null; i++) {
            if (hall.getJSONObject(i).getString("productName").equals("缸体")) order = hall.getJSONObject(i);
        }
        post("/orders/accept/" + order.getLong("id"), new JSONObject());
        ProductionLineDetailActivity a = open();
        // Tapping the product opens its order details, which list the accepted order with its
        // state and a start button.
        tap(startingWith(a.productListLayout, "缸体"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("缸体 · 订单详情", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        View list = dialog.findViewById(R.id.layout_equipment_list);
        assertNotNull(startingWith(list, order.getString("name")));
        assertNotNull(startingWith(list, "已接受"));

        // Starting with no quantity entered is refused by the screen, and the dialog stays open.
        tap(startingWith(list, "开始生产"));
        assertEquals("请设置生产数量", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) first(list, v -> v instanceof EditText)).setText("20");
        assertNotNull(startingWith(list, "约0.1小时"));
        tap(startingWith(list, "开始生产"));
        waitForToast("\u5f00\u59cb\u751f\u4ea7: 缸体 \u00d7 20\u4ef6");
        assertFalse(dialog.isShowing());
        waitFor(() -> startingWith(a.findViewById(R.id.layout_progress), "缸体  ") != null);
        // The new record carries the quantity entered, a rate of 300 per hour and a quality rate
        // of 0.80.
        GameState.Record started = player.records.get(0);
        assertEquals(20, started.totalQuantity);
        assertEquals(300.0, started.quantityPerHour, 0.01);
        assertEquals(0.80, started.qualityRate, 0.001);
    }

    @Test
    public void refusesProductionWhileProducingAndOnAFullFlexibleLine() throws Exception {
        guideSeen();
        slotCall("place", 0, buy(1));
        // A producing record on the FLOW line makes a product tap show a toast at once instead of
        // the order dialog.
        record("缸体", "PRODUCING", 3_600_000);
        ProductionLineDetailActivity flow = open();
        tap(startingWith(flow.productListLayout, "缸体"));
        assertEquals("\u5f53\u524d\u6b63\u5728\u751f\u4ea7\u4e2d\uff0c\u8bf7\u7b49\u5f85\u751f\u4ea7\u7ed3\u675f\u540e\u518d\u8fdb\u884c\u751f\u4ea7\u9009\u62e9",
                ShadowToast.getTextOfLatestToast());

        player.records.clear();
        // After the records are cleared, the line is upgraded through the API. Three producing
        // records then fill the flexible line, which is expected to allow three products at the
        // same time.
        post("/production-line/upgradeToFlexible", new JSONObject());
        for (int i = 0; i < 3; i++) record("缸体", "PRODUCING", 3_600_000);
        ProductionLineDetailActivity flexible = open();
        assertEquals("柔性生产线", text(flexible, R.id.tv_line_type));
        // Resetting the dialogs lets the final check show that the tap opened none.
        ShadowDialog.reset();
        tap(startingWith(flexible.productListLayout, "缸体"));
        waitForToast("\u67d4\u6027\u751f\u4ea7\u7ebf\u6700\u591a\u540c\u65f6\u751f\u4ea73\u79cd\u4ea7\u54c1\uff0c\u8bf7\u7b49\u5f85\u5f53\u524d\u751f\u4ea7\u4efb\u52a1\u5b8c\u6210\u540e\u518d\u6dfb\u52a0");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLineTheServerDoesNotHoldOrAFailedLoadIsReported() {
        // The activity is built directly with a lineId of 99, which the player has no line for.
        // Nothing loads, and a toast reports it.
        Robolectric.buildActivity(ProductionLineDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionLineDetailActivity.class).putExtra("lineId", 99L)).setup();
        waitForToast("未找到产线数据");

        // An unreachable address, port 1 on loopback, makes the load fail instead.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        Robolectric.buildActivity(ProductionLineDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionLineDetailActivity.class).putExtra("lineId", 1L)).setup();
        waitForToast("网络请求失败");
    }

    @Test
    public void receivesFinishedProductsIntoTheWarehouse() throws Exception {
        guideSeen();
        // A record that finished a second ago with 20 units shows as complete, with a receive
        // button.
        record("缸体", "COMPLETED", -1000);
        ProductionLineDetailActivity a = open();
        View progress = a.findViewById(R.id.layout_progress);
        assertTrue(startingWith(progress, "缸体  20/20件  已完成") != null);
        // Receiving marks the record RECEIVED, adds its 20 units to the 缸体 inventory and leaves
        // the line with no product.
        tap(startingWith(progress, "入库"));
        waitForToast("\u5165\u5E93\u6210\u529F");
        waitFor(() -> a.findViewById(R.id.tv_no_product).getVisibility() == View.VISIBLE);
        assertEquals("RECEIVED", player.records.get(0).status);
        assertEquals(20, player.inventory.get("缸体").quantity);
    }

    @Test
    public void speedsProductionUpThroughARewardedVideo() throws Exception {
        guideSeen();
        ProductionLineDetailActivity a = open();
        // The first tap only asks for the ad permissions.
        tap(a.findViewById(R.id.btn_speed_up));
        assertNotNull(shadowOf(a).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.permissions);
        // With permissions granted but no running record, the speed-up is refused.
        tap(a.findViewById(R.id.btn_speed_up));
        waitForToast("当前没有生产任务");

        GameState.Record r = record("缸体", "PRODUCING", 3_600_000);
        long before = r.finish;
        // With a record due an hour ahead, a successful speed-up pulls its finish forward by more
        // than 1,700,000 ms, about 28 minutes. The screen then redraws the progress.
        tap(a.findViewById(R.id.btn_speed_up));
        waitForToast("\u751f\u4ea7\u52a0\u901f\u6210\u529f\uff01");
        assertTrue(r.finish < before - 1_700_000);
        waitFor(() -> startingWith(a.findViewById(R.id.layout_progress), "缸体  ") != null);
        // adReady is expected to be true again after the video.
        assertTrue(a.adReady);
    }

    @Test
    public void guideShowsOnceAndBackClosesTheScreen() throws Exception {
        // guideSeen is not called, so the overlay appears. The looper is advanced 400 ms before
        // the overlay is looked for as the last child of the content view.
        ProductionLineDetailActivity a = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewGroup content = (ViewGroup) content(a);
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof GuideOverlayView);
        assertEquals("产线信息", ((TextView) overlay.findViewById(R.id.tv_guide_title)).getText().toString());
        // Tapping next until the overlay detaches finishes every step and stores
        // guide_production_line_detail as true in the guide_prefs preferences.
        while (overlay.getParent() != null) {
            tap(overlay.findViewById(R.id.tv_guide_next));
        }
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("guide_prefs", Context.MODE_PRIVATE)
                .getBoolean("guide_production_line_detail", false));

        // A second screen reads that flag and adds no overlay.
        ProductionLineDetailActivity again = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewGroup content2 = (ViewGroup) content(again);
        assertFalse(content2.getChildAt(content2.getChildCount() - 1) instanceof GuideOverlayView);

        // The back arrow finishes the activity.
        click(again, R.id.iv_back);
        assertTrue(again.isFinishing());
    }
}
