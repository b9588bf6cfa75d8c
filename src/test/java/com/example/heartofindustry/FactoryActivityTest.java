/*
 * Checks the factory screen reached from the main screen's 工厂管理 button. The screen shows the
 * factory name, a track label, the count of settled orders and the industrial stage. It routes six
 * buttons to their activities, and a seventh only shows a toast. Other cases cover name and track
 * fallbacks, the stage cached at login when the server cannot be reached, and the one-time guide.
 * The guide must be marked seen, must release GuideManager.globalShowing when the screen closes,
 * and must survive a pause that comes before it is due.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.GuideManager;
import app.ads.GuideOverlayView;
import app.ui.handlers.ApiClient;
import app.ui.handlers.UserSession;
import gameserver.GameState;

public class FactoryActivityTest extends ServerTestBase {

    /**
     * Server-side player for the current test, set by register() so tests can edit its fields
     * before the screen loads.
     */
    private GameState.Player player;

    private void register(String phone, String factoryName) throws Exception {
        registerPlayer(phone, factoryName);
        player = player(phone);
    }

    /** Logs in and taps the main screen's 工厂管理 button; returns the factory screen it opens. */
    private FactoryActivity open(String phone) {
        MainActivity main = logIn(phone);
        click(main, R.id.btn_factory_manage);
        // Confirms the button targets FactoryActivity, then builds from that same Intent so any
        // extras the main screen adds reach the screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FactoryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FactoryActivity.class, next).setup().get();
    }

    /**
     * Adds a SETTLED order straight into server state. Each call raises the completed-orders count
     * the screen shows by one.
     */
    private void settledOrder() {
        GameState.PlayerOrder po = new GameState.PlayerOrder();
        po.order = new GameState.GameOrder();
        po.order.productName = "缸体";
        po.order.quantity = 10;
        po.status = "SETTLED";
        player.orders.add(po);
    }

    /**
     * Returns the class started by the button. If the button starts nothing,
     * getNextStartedActivity gives null and the call throws, so only navigating buttons use it.
     */
    private static String opened(FactoryActivity activity, int button) {
        click(activity, button);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void overviewAndItsSevenButtons() throws Exception {
        register("13800000301", "东方发动机厂");
        // Stage 3 and two settled orders should render as 工业3.0 and 2. The stage is also copied
        // into the UserSession singleton.
        player.industrialStage = 3;
        settledOrder();
        settledOrder();
        FactoryActivity activity = open("13800000301");

        assertEquals("东方发动机厂", text(activity, R.id.tv_factory_name));
        assertEquals("发动机厂", text(activity, R.id.tv_factory_track));
        waitFor(() -> text(activity, R.id.tv_completed_orders).equals("2"));
        waitFor(() -> text(activity, R.id.tv_industrial_stage).equals("工业3.0"));
        assertEquals(3, UserSession.getInstance().industrialStage);

        assertEquals(EmployeeActivity.class.getName(), opened(activity, R.id.btn_employee_manage));
        assertEquals(OrderActivity.class.getName(), opened(activity, R.id.btn_sales_manage));
        assertEquals(InventoryActivity.class.getName(), opened(activity, R.id.btn_inventory_manage));
        assertEquals(TechTreeActivity.class.getName(), opened(activity, R.id.btn_rd_manage));
        assertEquals(EquipmentActivity.class.getName(), opened(activity, R.id.btn_equipment_manage));
        assertEquals(ProductionLineActivity.class.getName(), opened(activity, R.id.btn_line_manage));
        // The purchase button shows only a toast and starts no activity.
        click(activity, R.id.btn_purchase_manage);
        assertEquals("功能正在开发中,预计下版本更新", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nameFallsBackToNicknameThenDefaultAndUnknownTrackIsGeneral() throws Exception {
        register("13800000302", "南方工厂");
        // An empty factory name falls back to the player's nickname held by the server. A track
        // the screen does not know maps to the general label.
        player.factoryName = "";
        player.track = "ROCKET";
        FactoryActivity activity = open("13800000302");
        assertEquals("厂长02", text(activity, R.id.tv_factory_name));
        assertEquals("综合厂", text(activity, R.id.tv_factory_track));

        // With the nickname cleared as well, a newly opened screen shows the default name. A new
        // screen is needed because the first one has already rendered.
        player.nickname = "";
        FactoryActivity again = open("13800000302");
        assertEquals("我的工厂", text(again, R.id.tv_factory_name));
    }

    @Test
    public void unreachableServerShowsTheCachedStage() throws Exception {
        register("13800000303", "西方工厂");
        player.industrialStage = 2;
        settledOrder();
        MainActivity main = logIn("13800000303");
        // Logging in first caches stage 2 in the session. Redirecting ApiClient to loopback port 1
        // then makes the factory request fail, so the stage comes from that cache and the order
        // count stays 0 despite one settled order.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        click(main, R.id.btn_factory_manage);
        FactoryActivity activity = Robolectric.buildActivity(FactoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> text(activity, R.id.tv_industrial_stage).equals("工业2.0"));
        assertEquals("0", text(activity, R.id.tv_completed_orders));
    }

    @Test
    public void guideShowsOnce() throws Exception {
        // The main screen's home guide was seen first, so it does not hold the one guide slot.
        guideSeen("guide_home");
        register("13800000304", "北方工厂");
        FactoryActivity activity = open("13800000304");
        // The guide appears after a delay, and idling the main looper for 600 ms lets it appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        GuideOverlayView guide = overlay(activity);
        assertNotNull(guide);
        assertEquals("订单管理", guide.titleView.getText().toString());
        // Six taps advance from the first step to the seventh. One more tap closes the guide,
        // stores guide_factory in guide_prefs and clears the global showing flag.
        for (int i = 0; i < 6; i++) guide.nextView.performClick();
        assertEquals("生产线管理", guide.titleView.getText().toString());
        guide.nextView.performClick();
        assertNull(overlay(activity));
        assertTrue(activity.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE).getBoolean("guide_factory", false));
        assertFalse(GuideManager.globalShowing);

        // The stored flag means a second factory screen shows no guide.
        FactoryActivity again = Robolectric.buildActivity(FactoryActivity.class,
                new Intent(activity, FactoryActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(overlay(again));
    }

    /** Opens the factory screen, its guide not yet seen, for a new player who saw the home guide. */
    private ActivityController<FactoryActivity> openWithGuide(String phone) throws Exception {
        // Marking the home guide seen keeps the main screen's guide from holding the single guide
        // slot.
        guideSeen("guide_home");
        register(phone, "西部工厂");
        return Robolectric.buildActivity(FactoryActivity.class, new Intent(logIn(phone), FactoryActivity.class)).setup();
    }

    @Test
    public void closingTheScreenWhileItsGuideShowsLetsTheNextGuideShow() throws Exception {
        ActivityController<FactoryActivity> first = openWithGuide("13800000305");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(overlay(first.get()));
        // Destroying the screen while its guide shows must clear globalShowing, otherwise later
        // guides would stay blocked. Because the guide was never finished, the next screen shows
        // it again.
        first.pause().stop().destroy();
        assertFalse(GuideManager.globalShowing);

        FactoryActivity again = Robolectric.buildActivity(FactoryActivity.class, first.get().getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(overlay(again));
    }

    @Test
    public void leavingBeforeTheGuideIsDueKeepsItForTheReturn() throws Exception {
        ActivityController<FactoryActivity> controller = openWithGuide("13800000306");
        // At 300 ms the guide is not yet showing. Pausing cancels it, so even 1000 ms later
        // nothing appears, and resuming schedules it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(overlay(controller.get()));

        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(overlay(controller.get()));
    }
}
