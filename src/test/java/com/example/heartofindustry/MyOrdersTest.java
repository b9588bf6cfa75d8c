/*
 * Covers 我的订单 from the order tab through to settling a single order against the test server.
 * acceptOneOrder seeds today's list with one 缸体 order, accepts it over HTTP with the new player's
 * token and logs in. openMyOrders and openDetail then replay the started intents into
 * OrderActivity and OrderDetailActivity. stock writes the held player's inventory directly, so
 * each settle test controls whether the 10 needed pieces are present.
 */
package com.example.heartofindustry;

import static com.example.heartofindustry.OrderTabTest.openOrderTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.AdCallback;
import app.ui.handlers.ApiClient;
import gameserver.GameState;

/** 我的订单 (OrderActivity) from the ORDER tab, the order detail, and settling with and without the ad. */
public class MyOrdersTest extends ServerTestBase {

    /**
     * The server's own player object; assertions on gold, inventory and orders see what the server
     * changed.
     */
    private GameState.Player player;
    private MainActivity main;

    /** Logs in a player who accepted today's 缸体 order (50001, 10 pieces, ＄1000, 5 TP). */
    private String acceptOneOrder(String phone) throws Exception {
        // Replacing today's list makes 50001 the only order on offer; ArrayList keeps it
        // modifiable, which List.of alone would not be.
        server.state.ordersByDay.put(LocalDate.now(), new ArrayList<>(List.of(
                OrderTabTest.order(50001, "缸体日常订单", "C", "DAILY", ""))));
        // substring(9) takes the last two digits, so "13800000511" gives the factory name 订单厂11.
        String token = registerPlayer(phone, "订单厂" + phone.substring(9));
        // The accepted order appears later as #60001, an id distinct from the offered order's
        // 50001.
        call("POST", "/orders/accept/50001", token, "{}");
        player = player(phone);
        main = logIn(phone);
        return token;
    }

    private OrderActivity openMyOrders() {
        // Tapping the quota info on the order tab is what launches 我的订单.
        openOrderTab(main).quotaInfo.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /**
     * Only the quantity varies between tests, measured against the order's need of 10 pieces.
     */
    private void stock(int quantity) {
        GameState.InventoryItem item = new GameState.InventoryItem();
        item.id = 100001;
        item.productName = "缸体";
        item.productType = "SEMI";
        item.quantity = quantity;
        player.inventory.put("缸体", item);
    }

    private OrderDetailActivity openDetail() {
        OrderActivity orders = openMyOrders();
        waitFor(() -> find(orders.orderListLayout, "订单 #60001 | 缸体日常订单") != null);
        ((View) find(orders.orderListLayout, "订单 #60001 | 缸体日常订单").getParent().getParent()).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(60001, intent.getLongExtra("orderId", 0));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Detail data loads asynchronously, so the test waits for both the data and the rendered
        // rows.
        waitFor(() -> detail.orderData != null && detail.contentLayout.getChildCount() > 0);
        return detail;
    }

    private static Dialog openSubmitDialog(OrderDetailActivity detail) {
        tap(detail.actionButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void myOrdersGroupsByDayWithTodayFirstAndExpanded() throws Exception {
        acceptOneOrder("13800000511");
        GameState.PlayerOrder old = new GameState.PlayerOrder();
        old.id = 60100;
        old.order = OrderTabTest.order(49001, "齿轮日常订单", "D", "DAILY", "");
        // Two days back, so it falls in its own day group after today's.
        old.acceptedAt = System.currentTimeMillis() - 2L * 24 * 3600 * 1000;
        // Inserted at the front of the list, yet today's group is still shown first.
        player.orders.add(0, old);

        OrderActivity orders = openMyOrders();
        waitFor(() -> "我的订单 · 共2单".equals(text(orders, R.id.tv_title)));
        List<String> shown = texts(orders.orderListLayout);
        assertEquals("今日订单", shown.get(0));
        // ▲ marks an open group; ▼ below marks a closed one.
        assertEquals("▲", shown.get(1));
        assertTrue(shown.contains("已接单") && shown.contains("未完成"));
        String day = LocalDate.now().minusDays(2).toString();
        assertEquals(day, shown.get(4));

        // Headers toggle their group: the old day starts closed, today's can be closed.
        View oldGroup = orders.orderListLayout.getChildAt(3);
        assertEquals(View.GONE, oldGroup.getVisibility());
        // Children alternate header and group: 0 and 1 are today's, 2 and 3 the older day's.
        tap(orders.orderListLayout.getChildAt(2));
        assertEquals(View.VISIBLE, oldGroup.getVisibility());
        tap(orders.orderListLayout.getChildAt(0));
        assertEquals(View.GONE, orders.orderListLayout.getChildAt(1).getVisibility());
        assertEquals("▼", texts(orders.orderListLayout).get(1));
    }

    @Test
    public void noOrdersShowsZeroAndTheEmptyView() throws Exception {
        registerPlayer("13800000512", "订单空厂");
        main = logIn("13800000512");
        OrderActivity orders = openMyOrders();
        waitFor(() -> "我的订单 · 共0单".equals(text(orders, R.id.tv_title)));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void detailShowsTheOrderAndAFailureClosesIt() throws Exception {
        acceptOneOrder("13800000513");
        OrderDetailActivity detail = openDetail();
        assertEquals("已接单", text(detail, R.id.tv_order_status));
        List<String> shown = texts(detail.contentLayout);
        assertTrue(shown.contains("缸体日常订单") && shown.contains("\uFF041000") && shown.contains("+5 TP"));
        assertEquals("提交产品", detail.actionButton.getText().toString());

        // Order id 1 does not exist, so loading fails and the detail closes.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", 1L);
        OrderDetailActivity missing = Robolectric.buildActivity(OrderDetailActivity.class, unknown).setup().get();
        waitForToast("加载订单失败");
        assertTrue(missing.isFinishing());

        // Port 1 on localhost refuses the connection, which takes the network failure path instead
        // of a server reply.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        OrderDetailActivity offline = Robolectric.buildActivity(OrderDetailActivity.class, unknown).setup().get();
        waitForToast("网络连接失败");
        assertTrue(offline.isFinishing());
    }

    @Test
    public void submittingTheProductSettlesTheOrder() throws Exception {
        acceptOneOrder("13800000514");
        // Twelve in stock against 10 needed makes the status 生产完成 and leaves 2 after settling.
        stock(12);
        OrderDetailActivity detail = openDetail();
        assertEquals("生产完成", text(detail, R.id.tv_order_status));
        Dialog dialog = openSubmitDialog(detail);
        tap(find(dialog.getWindow().getDecorView(), "确认提交"));
        assertFalse(dialog.isShowing());
        waitForToast("产品提交成功!已获得收益");
        waitFor(() -> "已结算".equals(text(detail, R.id.tv_order_status)));
        assertEquals(2, player.inventory.get("缸体").quantity);
        // The 1000 reward lifts gold to 101000; the ad path below earns 2000 and reaches 102000
        // from the same start.
        assertEquals(101000, player.gold);
    }

    @Test
    public void aRefusedSubmitShowsTheServersMessage() throws Exception {
        acceptOneOrder("13800000515");
        // Four of the 10 pieces: the server's refusal text is shown as sent, and the status does
        // not change.
        stock(4);
        OrderDetailActivity detail = openDetail();
        tap(find(openSubmitDialog(detail).getWindow().getDecorView(), "确认提交"));
        waitForToast("库存不足，需要 10 件缸体");
        assertEquals("已接单", text(detail, R.id.tv_order_status));
    }

    @Test
    public void theAdDoublesTheSettledReward() throws Exception {
        acceptOneOrder("13800000516");
        stock(10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(OrderTabTest.AD_PERMISSIONS);
        OrderDetailActivity detail = openDetail();
        Dialog dialog = openSubmitDialog(detail);
        tap(find(dialog.getWindow().getDecorView(), "📺 看广告翻倍领收益"));
        assertFalse(dialog.isShowing());
        waitFor(() -> "已结算".equals(text(detail, R.id.tv_order_status)));
        // The doubled reward of 2000 is recorded on the order and shown in the detail.
        assertEquals(2000, player.orders.get(0).goldEarned);
        assertTrue(texts(detail.contentLayout).contains("\uFF042000"));
        assertEquals(102000, player.gold);
    }

    @Test
    public void aSkipDeliveredOffTheMainThreadIsToldAndClosesTheDialog() throws Exception {
        acceptOneOrder("13800000517");
        stock(10);
        OrderDetailActivity detail = openDetail();
        Dialog dialog = openSubmitDialog(detail);
        // The ad SDK may call back on its own thread.
        Thread sdk = new Thread(new AdCallback(detail)::onSkippedVideo);
        sdk.start();
        // join waits for the callback to return before the toast and the dialog are checked.
        sdk.join();
        waitForToast("已跳过广告，无法获得奖励");
        assertFalse(dialog.isShowing());
        // A skipped ad leaves the order accepted and unsettled.
        assertEquals("ACCEPTED", player.orders.get(0).status);
    }
}
