/*
 * Tests the HOME tab of the main screen, backed by the server state of one player registered
 * before each test. Tests place production records and settled orders in that state and then make
 * the fragment reload, either at login or by leaving and returning to the tab. They read the
 * fragment's views directly. They also cover navigation from a production card and from the line
 * and order buttons, and a guide that retries while the fragment's view is hidden and shows only
 * once.
 */
package com.example.heartofindustry;

import static com.example.heartofindustry.OrderTabTest.openOrderTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import app.ads.GuideOverlayView;
import app.ui.handlers.ProductionHomeFragment;
import gameserver.GameState;

/** The HOME tab: running production, records waiting for storage, today's settled orders, its two buttons and its guide. */
public class HomeTabTest extends ServerTestBase {
    private GameState.Player player;

    @Before
    public void registerOne() throws Exception {
        // Each test starts from this single registered player, and the records and orders added
        // later belong to it.
        player = server.state.players.get(server.state.tokens.get(registerPlayer("13800000060", "华东缸体厂")));
    }

    private void record(String status, long finishFromNow) {
        GameState.Record r = new GameState.Record();
        r.id = 40001 + player.records.size();
        r.productGroup = 1;
        r.productName = "缸体";
        r.status = status;
        r.totalQuantity = 20;
        r.quantityPerHour = 20;
        r.start = System.currentTimeMillis() - 60_000;
        r.finish = System.currentTimeMillis() + finishFromNow;
        player.records.add(r);
    }

    /**
     * Accepted and settled now, so the order counts toward today's totals with the given gold and
     * tech-point rewards.
     */
    private void settled(long gold, int tp) {
        GameState.PlayerOrder po = new GameState.PlayerOrder();
        po.order = OrderTabTest.order(50001, "缸体日常订单", "C", "DAILY", "");
        po.status = "SETTLED";
        po.acceptedAt = po.settledAt = System.currentTimeMillis();
        po.goldEarned = gold;
        po.tpEarned = tp;
        player.orders.add(po);
    }

    private static ProductionHomeFragment home(MainActivity main) {
        return (ProductionHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    @Test
    public void homeShowsProductionRecordsWaitingForStorageAndTodaysOrders() throws Exception {
        // Marking the home guide seen keeps its overlay from covering the views under test.
        guideSeen("guide_home");
        MainActivity main = logIn("13800000060");
        ProductionHomeFragment home = home(main);
        waitFor(() -> home.emptyView.isShown() && home.ordersEmptyView.isShown());
        assertFalse(home.completedCountView.isShown());

        record("PRODUCING", 3_600_000);
        record("COMPLETED", -60_000);
        settled(1200, 15);
        settled(800, 10);
        // The tab loads again each time it comes back.
        openOrderTab(main);
        click(main, R.id.nav_home);
        waitFor(() -> home.productionList.getChildCount() == 2 && home.todayOrdersLayout.isShown());
        // The producing record started a minute ago at 20 per hour but reports 0 of 20 made. Its
        // finish is a little under an hour away by render time, shown as 59min.
        assertEquals(List.of("\ud83c\udfed", "1号线 · 缸体", "生产中", "当前已生产： 0/20件", "每小时产量： 20/h", "⏱ 59min"),
                texts(home.productionList.getChildAt(0)));
        assertEquals("已完成", texts(home.productionList.getChildAt(1)).get(2));
        assertFalse(home.emptyView.isShown());
        waitFor(() -> home.completedCountView.isShown());
        // The single COMPLETED record is reported as one task waiting to be stored.
        assertEquals("已完成 1 个生产任务，待入库", home.completedCountView.getText().toString());
        // Two orders, gold 1200 + 800 = 2000 and tech points 15 + 10 = 25.
        assertEquals(List.of("2", "2000", "25"), List.of(home.orderCountView.getText().toString(),
                home.goldRewardView.getText().toString(), home.techRewardView.getText().toString()));
        assertFalse(home.ordersEmptyView.isShown());
    }

    @Test
    public void homeOpensTheLinesScreenAndALineFromEitherCard() throws Exception {
        guideSeen("guide_home");
        // The line detail guide is marked seen too, so the detail screen opens uncovered.
        guideSeen("guide_production_line_detail");
        record("PRODUCING", 3_600_000);
        MainActivity main = logIn("13800000060");
        ProductionHomeFragment home = home(main);
        waitFor(() -> home.productionList.getChildCount() == 1);
        tap(home.productionList.getChildAt(0));
        Intent fromHome = shadowOf(main).getNextStartedActivity();
        // The card passes lineId 1, matching the record's product group.
        assertEquals(1L, fromHome.getLongExtra("lineId", 0));
        ProductionLineDetailActivity detail = Robolectric.buildActivity(ProductionLineDetailActivity.class, fromHome).setup().get();
        waitFor(() -> "1号线".equals(text(detail, R.id.tv_line_name)));

        tap(home.getView().findViewById(R.id.btn_line_manage));
        ProductionLineActivity lines = Robolectric.buildActivity(ProductionLineActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> lines.layoutLineList.getChildCount() == 1);
        tap(lines.layoutLineList.getChildAt(0));
        Intent fromList = shadowOf(lines).getNextStartedActivity();
        assertEquals(ProductionLineDetailActivity.class.getName(), fromList.getComponent().getClassName());
        // From the lines list, the product group travels as the string "1" together with the
        // product name, not as a numeric lineId.
        assertEquals("1", fromList.getStringExtra("productGroup"));
        assertEquals("缸体", fromList.getStringExtra("productName"));
    }

    @Test
    public void orderManagementSwitchesToTheOrderTab() throws Exception {
        guideSeen("guide_home");
        MainActivity main = logIn("13800000060");
        tap(home(main).getView().findViewById(R.id.btn_order_manage));
        // Runs the pending tab switch before checking that the ORDER fragment is added and its nav
        // label is highlighted.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ORDER").isAdded());
        assertEquals(main.getColor(R.color.orange_primary),
                ((TextView) main.findViewById(R.id.nav_order_label)).getCurrentTextColor());
    }

    @Test
    public void theGuideWaitsForTheViewsAndShowsOnce() throws Exception {
        MainActivity main = logIn("13800000060");
        ProductionHomeFragment home = home(main);
        ViewGroup content = main.findViewById(android.R.id.content);
        // Hiding the fragment's view makes the guide retry rather than show, and after 600 ms one
        // retry has happened.
        home.getView().setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, home.guideRetryCount);
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof GuideOverlayView);

        home.getView().setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof GuideOverlayView);
        assertEquals("\u751f\u4ea7\u7ebf\u72b6\u6001", text(main, R.id.tv_guide_title));
        // Three taps reach the fourth step, and one more tap detaches the overlay.
        for (int i = 0; i < 3; i++) click(main, R.id.tv_guide_next);
        assertEquals("\u5de5\u5382\u7ba1\u7406", text(main, R.id.tv_guide_title));
        click(main, R.id.tv_guide_next);
        assertFalse(overlay.isAttachedToWindow());

        // After the guide is finished, leaving and returning to HOME shows no overlay even after
        // 1200 ms.
        openOrderTab(main);
        click(main, R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof GuideOverlayView);
    }
}
