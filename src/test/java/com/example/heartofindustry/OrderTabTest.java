/*
 * Drives the order tab of MainActivity against the test server. A test seeds today's orders
 * straight into server.state.ordersByDay, registers and logs in a player, and opens the tab with
 * openOrderTab. It then taps cards, dialogs and the reward-video button, and checks both what the
 * fragment renders and what the server now holds for that player. Limits are reached by editing
 * player state directly or by calling the REST endpoints with the player's token, so the screen
 * meets them without extra taps. Permission, settings and guide checks use Robolectric shadows to
 * grant permissions, feed permission results, capture started intents and advance the main looper.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.GuideOverlayView;
import app.ui.handlers.OrderFragment;
import gameserver.GameState;

/** The ORDER tab: the order hall, accepting, more quota by a reward video, and the guide. */
public class OrderTabTest extends ServerTestBase {

    /**
     * The four permissions the reward-video button is expected to request together. The denial
     * test marks only the first as one that may be asked again, so it lands in the toast while the
     * other three land in the settings dialog.
     */
    static final String[] AD_PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};

    /**
     * Builds an order dated today in which only id, name, grade, kind and required technology
     * vary. Product, track, quantity 10, quality 60 and rewards of 1000 gold and 5 TP are the same
     * for every order, so sorting and locking depend on the varied fields alone. An empty techCode
     * is used for the orders the hall shows without a lock.
     */
    static GameState.GameOrder order(long id, String name, String grade, String category, String techCode) {
        GameState.GameOrder o = new GameState.GameOrder();
        o.id = id;
        o.day = LocalDate.now();
        o.name = name;
        o.productName = "缸体";
        o.partTrack = "ENGINE";
        o.grade = grade;
        o.category = category;
        o.techCode = techCode;
        o.quantity = 10;
        o.qualityRequired = 60;
        o.goldReward = 1000;
        o.tpReward = 5;
        return o;
    }

    /** Today's hall: two daily orders (C, and S needing a technology), one season (B) and one special (A). */
    void seedHall() {
        // Replaces whatever list today had. It uses a mutable ArrayList because
        // aRefusedAcceptShowsTheServersMessage appends a fifth order to it after the tab is open.
        server.state.ordersByDay.put(LocalDate.now(), new ArrayList<>(List.of(
                order(50001, "缸体日常订单", "C", "DAILY", ""),
                order(50002, "缸体精品订单", "S", "DAILY", "ENGINE_TECH_1"),
                order(50003, "缸体赛季订单", "B", "SEASON", ""),
                order(50004, "缸体特供订单", "A", "SPECIAL", ""))));
    }

    /**
     * The nav click only schedules the fragment transaction, so pending transactions are executed
     * first to make the fragment findable under the tag ORDER at once. The wait for quotaInfo to
     * read 我的订单 holds callers back until the tab has set that text.
     */
    static OrderFragment openOrderTab(MainActivity main) {
        click(main, R.id.nav_order);
        main.getSupportFragmentManager().executePendingTransactions();
        OrderFragment fragment = (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("ORDER");
        waitFor(() -> "我的订单".equals(fragment.quotaInfo.getText().toString()));
        return fragment;
    }

    @Test
    public void hallShowsSectionsByKindSortedByGradeAndLocksMissingTechnology() throws Exception {
        seedHall();
        registerPlayer("13800000501", "订单一厂");
        OrderFragment hall = openOrderTab(logIn("13800000501"));
        List<String> shown = texts(hall.cardContainer);
        // Header positions in the flattened card texts. With the seeded hall the expected sequence
        // is 赛季任务, the B season order, 特供订单, the A special order, 日常订单, then the S daily order
        // ahead of the C one. So kinds come in that fixed order, and grades sort S before C inside
        // a kind.
        int season = shown.indexOf("赛季任务"), special = shown.indexOf("特供订单"), daily = shown.indexOf("日常订单");
        // indexOf gives -1 for a missing text, which would satisfy season < the next index;
        // checking season >= 0 rules that out.
        assertTrue(season >= 0 && season < shown.indexOf("缸体赛季订单") && shown.indexOf("缸体赛季订单") < special);
        assertTrue(special < shown.indexOf("缸体特供订单") && shown.indexOf("缸体特供订单") < daily);
        assertTrue(daily < shown.indexOf("缸体精品订单") && shown.indexOf("缸体精品订单") < shown.indexOf("缸体日常订单"));
        // No order has been accepted yet against a quota of 3; the reward-video test expects the
        // quota part to rise to 4.
        assertEquals("已接（0/3）个订单", hall.acceptedText.getText().toString());

        // The S order needs ENGINE_TECH_1: locked, with no way to the accept dialog.
        View locked = (View) find(hall.cardContainer, "缸体精品订单").getParent().getParent();
        // The card is found two parents up from its name label, and inside it the lock label takes
        // the place of the accept button.
        assertNotNull(find(locked, "科技不足"));
        assertNull(find(locked, "接受"));
        // performClick returns false when the view has no click listener, which is how the test
        // shows no accept dialog can open from this card.
        assertFalse(locked.performClick());

        // The research is marked COMPLETED directly in the player's server state, and the hall is
        // then reloaded without reopening the tab. The lock therefore follows the player's
        // research at each load.
        GameState.Research done = new GameState.Research();
        done.techCode = "ENGINE_TECH_1";
        done.status = "COMPLETED";
        player("13800000501").research.add(done);
        hall.loadOrderHall();
        waitFor(() -> find(hall.cardContainer, "科技不足") == null);
    }

    @Test
    public void acceptingAnOrderConfirmsAndReloadsTheHallWithoutIt() throws Exception {
        seedHall();
        registerPlayer("13800000502", "订单二厂");
        OrderFragment hall = openOrderTab(logIn("13800000502"));
        View card = (View) find(hall.cardContainer, "缸体日常订单").getParent().getParent();
        // The accept button opens a confirmation dialog, which closes as soon as 确认接受 is tapped;
        // the toast and the reload come after.
        tap(find(card, "接受"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(find(dialog.getWindow().getDecorView(), "确认接受"));
        assertFalse(dialog.isShowing());
        waitForToast("订单已接受: 缸体日常订单");
        // After the reload the accepted order no longer appears, the count reads 1 of 3, and the
        // server holds exactly one order for the player.
        waitFor(() -> find(hall.cardContainer, "缸体日常订单") == null);
        assertEquals("已接（1/3）个订单", hall.acceptedText.getText().toString());
        assertEquals(1, player("13800000502").orders.size());
    }

    @Test
    public void aRefusedAcceptShowsTheServersMessage() throws Exception {
        seedHall();
        String token = registerPlayer("13800000503", "订单三厂");
        OrderFragment hall = openOrderTab(logIn("13800000503"));
        // A fifth order is added to the same list after the tab has loaded. Three orders other
        // than the C daily one can then be accepted through the API while that card stays on
        // screen.
        server.state.ordersByDay.get(LocalDate.now()).add(order(50005, "缸体加急订单", "D", "DAILY", ""));
        // Three accepts with the player's token fill the quota of 3. The later accept from the
        // card still on screen is refused, and the server's message appears as a toast.
        for (long id : new long[] {50003, 50004, 50005}) call("POST", "/orders/accept/" + id, token, "{}");
        tap(find((View) find(hall.cardContainer, "缸体日常订单").getParent().getParent(), "接受"));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认接受"));
        waitForToast("今日接单数量已达上限");
    }

    @Test
    public void aRewardVideoRaisesTheQuotaAndReloadsTheHall() throws Exception {
        seedHall();
        registerPlayer("13800000504", "订单四厂");
        MainActivity main = logIn("13800000504");
        OrderFragment hall = openOrderTab(main);
        // The button is looked up by its text inside the fragment's listView.
        TextView adButton = find(hall.listView, "📺 看广告增加可接订单数量");

        // Without the ad permissions the tap only asks for them.
        tap(adButton);
        // With no permission granted, the tap requests all four at once and no ad is counted, so
        // adsToday stays 0.
        assertEquals(AD_PERMISSIONS.length, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(0, player("13800000504").adsToday);

        // Once the set is granted on the application shadow, the next tap goes through and the
        // quota moves from 3 to 4, seen as 已接（0/4）.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AD_PERMISSIONS);
        tap(adButton);
        waitForToast("可接订单数量已增加");
        waitFor(() -> "已接（0/4）个订单".equals(hall.acceptedText.getText().toString()));

        // The server grants a limited number a day; a refusal shows its message.
        player("13800000504").adsToday = 3;
        tap(adButton);
        waitForToast("今日广告次数已用完");
    }

    @Test
    public void deniedAdPermissionsAreListedAndPermanentOnesLeadToSettings() throws Exception {
        registerPlayer("13800000506", "订单六厂");
        MainActivity main = logIn("13800000506");
        // The same request as in the reward-video test. The requested array is kept so the results
        // can be fed back in the same order.
        tap(find(openOrderTab(main).listView, "📺 看广告增加可接订单数量"));
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Only the phone-state permission reports that a rationale may be shown. The other three,
        // denied without it, are treated as permanently denied.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(AD_PERMISSIONS[0], true);
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Calls the activity's result callback directly with request code 10001 and every
        // permission denied, in place of an answer from a system dialog.
        main.onRequestPermissionsResult(10001, asked, results);

        // The toast lists the denial that may be asked again (phone state), and the alert lists
        // the permanent ones under a storage entry.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("部分权限被拒绝，可能影响广告体验：\n• 电话状态（用于广告投放）\n\n"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限被永久拒绝", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("• 存储权限（用于广告缓存）"));
        // The positive button is expected to start the app's details page in system settings.
        // Idling the main looper lets that start run before it is read back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this package through a package: URI.
        assertEquals("package:" + main.getPackageName(), settings.getData().toString());
    }

    @Test
    public void theOrderGuideShowsOnce() throws Exception {
        seedHall();
        registerPlayer("13800000505", "订单五厂");
        MainActivity main = logIn("13800000505");
        openOrderTab(main);
        // The looper is advanced 700 ms before looking for the guide overlay, which is expected as
        // the last child added to the content view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ViewGroup content = main.findViewById(android.R.id.content);
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof GuideOverlayView);
        // The first step is titled 订单大厅. The loop after it taps next until the overlay detaches,
        // however many steps it has.
        assertEquals("订单大厅", text(main, R.id.tv_guide_title));
        while (overlay.getParent() != null) click(main, R.id.tv_guide_next);

        // Reopening the tab on the same activity after the guide was finished must not add a new
        // overlay.
        openOrderTab(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof GuideOverlayView);
    }
}
