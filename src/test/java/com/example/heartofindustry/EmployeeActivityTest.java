/*
 * Robolectric tests of the employee screen against the game state that the inherited player()
 * returns. Each test registers a player, seeds employees straight into that player's state, opens
 * the screen and taps by visible text. It then checks both the views and the player's fields.
 * Results that need a server reply are awaited with waitFor and waitForToast, while rejections the
 * screen makes on its own are read at once from ShadowToast. Pop-up panels are added as children
 * of the window's content view, so its child count tells whether a panel is still open.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.GuideOverlayView;
import app.ui.handlers.ApiClient;
import gameserver.GameState;

public class EmployeeActivityTest extends ServerTestBase {

    private GameState.Player player;
    /**
     * Ids for hired employees start at 29001 and go up by one per hire within a test.
     */
    private long nextId = 29001;

    private void register(String phone) throws Exception {
        // The factory name uses the phone's last two digits: 13800000311 gives 人事11厂.
        registerPlayer(phone, "人事" + phone.substring(9) + "厂");
        player = player(phone);
    }

    private GameState.Employee hire(String name, String position) {
        // Every hire starts at skill and efficiency 10, loyalty 50 and morale 60; the bonus and
        // team-build tests measure their raises from these values.
        GameState.Employee e = new GameState.Employee();
        e.id = nextId++;
        e.playerId = player.id;
        e.name = name;
        e.position = position;
        e.skill = 10;
        e.efficiency = 10;
        e.loyalty = 50;
        e.morale = 60;
        e.hired = true;
        // Writing into player.employees adds the employee to the game state without any request
        // from the app.
        player.employees.put(e.id, e);
        return e;
    }

    /** Logs in, then opens the employee screen with the Intent the factory screen builds. */
    private EmployeeActivity open(String phone) {
        MainActivity main = logIn(phone);
        // logIn's activity serves only as the Intent's context; the employee screen is built
        // directly instead of by clicking through.
        return Robolectric.buildActivity(EmployeeActivity.class, new Intent(main, EmployeeActivity.class)).setup().get();
    }

    private static int cards(EmployeeActivity activity) {
        return activity.layoutEmployeeList.getChildCount();
    }

    /** Taps the first view showing this text anywhere in the window's content. */
    private static void tap(EmployeeActivity activity, String text) {
        find(activity.findViewById(android.R.id.content), text).performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int contentViews(EmployeeActivity activity) {
        // Panels are added to the content view, so tests compare this count before and after an
        // action to see that a panel has closed.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void listAndCategoryChipsFromTheFactoryScreen() throws Exception {
        register("13800000311");
        hire("李伟", "APPRENTICE");
        hire("王芳", "TECHNICIAN");
        hire("赵敏", "SENIOR_ENGINEER");
        hire("周强", "WORKSHOP_DIRECTOR");
        MainActivity main = logIn("13800000311");
        click(main, R.id.btn_factory_manage);
        FactoryActivity factory = Robolectric.buildActivity(FactoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(factory, R.id.btn_employee_manage);
        EmployeeActivity activity = Robolectric.buildActivity(EmployeeActivity.class,
                shadowOf(factory).getNextStartedActivity()).setup().get();

        // There are four cards, one per hire. The chips then filter at once: apprentice and
        // technician show one card each, and senior engineer shows two, the senior engineer and
        // the workshop director. Engineer shows none, which brings up the empty-category text.
        waitFor(() -> cards(activity) == 4);
        assertEquals(View.GONE, activity.tvEmployeeEmpty.getVisibility());
        assertNotNull(find(activity.layoutEmployeeList, "主任技师"));
        click(activity, R.id.chip_apprentice);
        assertEquals(1, cards(activity));
        assertNotNull(find(activity.layoutEmployeeList, "李伟"));
        click(activity, R.id.chip_technician);
        assertEquals(1, cards(activity));
        click(activity, R.id.chip_senior_engineer);
        assertEquals(2, cards(activity));
        click(activity, R.id.chip_engineer);
        assertEquals(0, cards(activity));
        assertEquals(View.VISIBLE, activity.tvEmployeeEmpty.getVisibility());
        assertEquals("当前分类暂无员工", text(activity, R.id.tv_employee_empty));
        click(activity, R.id.chip_all);
        assertEquals(4, cards(activity));

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noEmployeesShowsTheEmptyState() throws Exception {
        register("13800000312");
        EmployeeActivity activity = open("13800000312");
        waitFor(() -> activity.tvEmployeeEmpty.getVisibility() == View.VISIBLE);
        assertEquals("暂无员工数据", text(activity, R.id.tv_employee_empty));
        assertEquals(0, cards(activity));
    }

    @Test
    public void recruitACandidate() throws Exception {
        register("13800000313");
        EmployeeActivity activity = open("13800000313");
        click(activity, R.id.tab_recruit);
        assertEquals("招聘中心", text(activity, R.id.tv_title));
        assertEquals(View.VISIBLE, activity.layoutRecruitContent.getVisibility());
        // The recruit tab lists five candidates. The first recruit button belongs to
        // player.candidates.get(0), so the toast and the employee map are checked against that
        // candidate.
        waitFor(() -> activity.layoutCandidateList.getChildCount() == 5);
        GameState.Employee first = player.candidates.get(0);

        tap(activity, "招募");
        waitForToast("\u62db\u52df\u6210\u529f\uff01" + first.name + " \u5df2\u52a0\u5165\u5de5\u5382");
        // A successful recruit removes that candidate's card, leaving four, and the employee tab
        // then shows the new hire.
        assertEquals(4, activity.layoutCandidateList.getChildCount());
        assertTrue(player.employees.containsKey(first.id));

        click(activity, R.id.tab_employee);
        assertEquals("人员管理", text(activity, R.id.tv_title));
        waitFor(() -> cards(activity) == 1);
        assertNotNull(find(activity.layoutEmployeeList, first.name));
    }

    @Test
    public void recruitRefusedAndNetworkFailures() throws Exception {
        register("13800000314");
        EmployeeActivity activity = open("13800000314");
        click(activity, R.id.tab_recruit);
        waitFor(() -> activity.layoutCandidateList.getChildCount() == 5);
        // Clearing the player's candidates makes the next recruit be refused, while the five cards
        // stay on screen.
        player.candidates.clear();
        tap(activity, "招募");
        waitForToast("候选人不存在");
        assertEquals(5, activity.layoutCandidateList.getChildCount());

        // Nothing listens on port 1 of the loopback address, so requests now fail. Reopening the
        // recruit tab then leaves the list empty.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        tap(activity, "招募");
        waitForToast("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
        click(activity, R.id.tab_employee);
        click(activity, R.id.tab_recruit);
        waitFor(() -> activity.layoutCandidateList.getChildCount() == 0);
    }

    @Test
    public void promoteAnEmployee() throws Exception {
        register("13800000315");
        GameState.Employee e = hire("李伟", "APPRENTICE");
        hire("赵敏", "SENIOR_ENGINEER");
        EmployeeActivity activity = open("13800000315");
        waitFor(() -> cards(activity) == 2);
        int before = contentViews(activity);

        tap(activity, "晋升");
        // The first promotion, from APPRENTICE, shows a cost of 10000, and cancelling removes the
        // panel.
        assertNotNull(find(activity.findViewById(android.R.id.content), "所需费用：$ 10000"));
        tap(activity, "取消");
        assertEquals(before, contentViews(activity));

        tap(activity, "晋升");
        tap(activity, "确认晋升");
        // Confirming closes the panel at once, before the reply arrives. Gold then drops from
        // 100000 to 90000. The same starting amount is implied by the bonus test (99000 after
        // 1000) and the team-build test (95000 after 5000).
        assertEquals(before, contentViews(activity));
        waitForToast("\u664b\u5347\u6210\u529f\uff01" + e.name + " \u5df2\u664b\u5347\u4e3a 技师 \u2b06\ufe0f");
        assertEquals("TECHNICIAN", e.position);
        assertEquals(90000, player.gold);
        waitFor(() -> find(activity.layoutEmployeeList, "技师") != null);

        // With no gold, the next promotion, now from TECHNICIAN, is refused with a requirement of
        // 30000.
        player.gold = 0;
        tap(activity, "晋升");
        tap(activity, "确认晋升");
        waitForToast("金币不足，晋升需要 30000 金币");

        // Filtering to senior engineers leaves only that card. Its promote tap is rejected at once
        // without opening a panel, so the toast is read directly.
        click(activity, R.id.chip_senior_engineer);
        tap(activity, "晋升");
        assertEquals("该员工已至最高职位，无法晋升", ShadowToast.getTextOfLatestToast());
        assertEquals(before, contentViews(activity));
    }

    private static void bonus(EmployeeActivity activity, String amount) {
        tap(activity, "发放奖金");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The panel is the last child of the content view, and its amount field is the panel's
        // fifth child; this cast depends on that layout.
        LinearLayout panel = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        ((EditText) panel.getChildAt(4)).setText(amount);
        tap(activity, "确认发放");
    }

    @Test
    public void giveABonus() throws Exception {
        register("13800000316");
        GameState.Employee e = hire("王芳", "TECHNICIAN");
        EmployeeActivity activity = open("13800000316");
        waitFor(() -> cards(activity) == 1);
        int before = contentViews(activity);

        // Empty, out-of-range and too-small amounts are rejected by the screen at once.
        // 99999999999 exceeds Integer.MAX_VALUE (2147483647) and gets the invalid-number message,
        // while 499 gets the minimum-500 message. The panel stays open after each rejection, hence
        // the cancels, and loyalty stays at 50.
        bonus(activity, "");
        assertEquals("请输入奖金金额", ShadowToast.getTextOfLatestToast());
        tap(activity, "取消");
        bonus(activity, "99999999999");
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        tap(activity, "取消");
        bonus(activity, "499");
        assertEquals("奖金金额不得低于500", ShadowToast.getTextOfLatestToast());
        tap(activity, "取消");
        assertEquals(before, contentViews(activity));
        assertEquals(50, e.loyalty);

        bonus(activity, "1000");
        assertEquals(before, contentViews(activity));
        waitForToast("奖金发放成功！王芳 的忠诚和士气提升了");
        // A 1000 bonus raises loyalty from 50 to 52 and morale from 60 to 62, and costs exactly
        // 1000 gold.
        assertEquals(52, e.loyalty);
        assertEquals(62, e.morale);
        assertEquals(99000, player.gold);

        player.gold = 0;
        // The refusal for lack of gold and then the network failure are both awaited with
        // waitForToast.
        bonus(activity, "600");
        waitForToast("金币不足");
        ApiClient.baseUrl = "http://127.0.0.1:1";
        bonus(activity, "600");
        waitForToast("网络请求失败");
    }

    @Test
    public void teamBuildRaisesEveryone() throws Exception {
        register("13800000317");
        GameState.Employee a = hire("李伟", "APPRENTICE");
        GameState.Employee b = hire("王芳", "TECHNICIAN");
        EmployeeActivity activity = open("13800000317");
        waitFor(() -> cards(activity) == 2);
        int before = contentViews(activity);

        tap(activity, "团建");
        tap(activity, "取消");
        assertEquals(before, contentViews(activity));
        // Morale of 99 plus 10 is capped at 100, while the other employee goes from 60 to 70 in
        // morale and from 50 to 55 in loyalty; the team build costs 5000.
        a.morale = 99;
        tap(activity, "团建");
        tap(activity, "确认团建");
        assertEquals(before, contentViews(activity));
        waitForToast("团建成功！全体员工士气 +10，忠诚 +5 🎉");
        assertEquals(100, a.morale);
        assertEquals(70, b.morale);
        assertEquals(55, b.loyalty);
        assertEquals(95000, player.gold);

        player.gold = 0;
        tap(activity, "团建");
        tap(activity, "确认团建");
        waitForToast("金币不足，团建需要 5000 金币");
    }

    private static boolean seen(String key) {
        // Reads the flag stored in guide_prefs; an unset key counts as not seen.
        return RuntimeEnvironment.getApplication().getSharedPreferences("guide_prefs", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock, running anything posted within that time, such as a
        // delayed guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void guidesShowOnceAndPartTwoWaitsForEmployees() throws Exception {
        guideSeen("guide_home");
        register("13800000318");
        EmployeeActivity activity = open("13800000318");
        waitFor(() -> activity.tvEmployeeEmpty.getVisibility() == View.VISIBLE);
        // Part one appears after a 1000 ms wait on the empty screen and has three steps, and
        // finishing it saves its key. Part two stays unshown and unsaved while there are no
        // employees.
        idle(1000);
        GuideOverlayView guide = overlay(activity);
        assertEquals("员工信息", guide.titleView.getText().toString());
        guide.nextView.performClick();
        guide.nextView.performClick();
        assertEquals("团建", guide.titleView.getText().toString());
        guide.nextView.performClick();
        assertNull(overlay(activity));
        assertTrue(seen("guide_employee_part1"));
        idle(2000);
        assertNull(overlay(activity));
        assertFalse(seen("guide_employee_part2"));

        // After a hire, a new screen shows part two's two steps after 500 ms. A third screen shows
        // no guide at all, because both keys are saved.
        hire("李伟", "APPRENTICE");
        EmployeeActivity again = Robolectric.buildActivity(EmployeeActivity.class,
                new Intent(activity, EmployeeActivity.class)).setup().get();
        waitFor(() -> cards(again) == 1);
        idle(500);
        guide = overlay(again);
        assertEquals("晋升", guide.titleView.getText().toString());
        guide.nextView.performClick();
        assertEquals("发放奖金", guide.titleView.getText().toString());
        guide.nextView.performClick();
        assertNull(overlay(again));
        assertTrue(seen("guide_employee_part2"));

        EmployeeActivity third = Robolectric.buildActivity(EmployeeActivity.class,
                new Intent(again, EmployeeActivity.class)).setup().get();
        waitFor(() -> cards(third) == 1);
        idle(2000);
        assertNull(overlay(third));
    }
}
