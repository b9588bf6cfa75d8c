/*
 * Tests the tech tree screen against the game server. Before logging in, each test edits the
 * server's player record to set the stage, points or research list. Helpers find list views by
 * their exact text and press a card's unlock button by tech name. Assertions read both the screen
 * and the shared player object the server changes. The cases cover instant stage-one research and
 * the stage advance, timed stage-two research, completing research, refusals, load failures, the
 * first-open guide, and parsing offset timestamps.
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
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.ads.GuideManager;
import app.ads.GuideOverlayView;
import app.ui.handlers.ApiClient;
import app.ui.handlers.TechRecord;
import app.ui.handlers.UserSession;
import gameserver.GameState;

public class TechTreeActivityTest extends ServerTestBase {

    /**
     * The server's live record for the registered player; edits made to it are what the server
     * answers with.
     */
    private GameState.Player player;

    /** Registers a player (ENGINE track) whose state the test may set before logging in. */
    private void register(String phone) throws Exception {
        registerPlayer(phone, "科研" + phone.substring(9) + "厂");
        // Keeps the server record so a test can change it before the first request is sent.
        player = player(phone);
    }

    /** Logs in, then opens the tech tree with the Intent the factory screen builds. */
    private ActivityController<TechTreeActivity> open(String phone) {
        MainActivity main = logIn(phone);
        // The Intent carries no extras, so the screen must take the player from the session.
        return Robolectric.buildActivity(TechTreeActivity.class, new Intent(main, TechTreeActivity.class)).setup();
    }

    /**
     * Adds a research row straight into the player's list, using the code as its name; finish is
     * in epoch milliseconds and left at 0 for completed rows.
     */
    private GameState.Research research(String techCode, String status, long finish) {
        GameState.Research r = new GameState.Research();
        r.playerId = player.id;
        r.techCode = techCode;
        r.techName = techCode;
        r.category = "GENERAL";
        r.status = status;
        r.finish = finish;
        player.research.add(r);
        return r;
    }

    /**
     * Keeps only text views whose whole text equals the target. Matching views are not searched
     * inside, and text views that do not match are skipped.
     */
    private static void collect(View view, String text, List<TextView> out) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    /** The views of the tech list showing exactly this text, in list order. */
    private static List<TextView> inList(TechTreeActivity activity, String text) {
        List<TextView> out = new ArrayList<>();
        collect(activity.techListLayout, text, out);
        return out;
    }

    /** Clicks the "解锁" button on the card of the tech with this name. */
    private static void unlock(TechTreeActivity activity, String techName) {
        // Climbs two parents from the name label to its card, so the layout must keep the name
        // exactly two levels below the card; the card's first unlock button is pressed.
        View card = (View) inList(activity, techName).get(0).getParent().getParent();
        List<TextView> buttons = new ArrayList<>();
        collect(card, "解锁", buttons);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsPointsStageTabsAndSections() throws Exception {
        register("13800000091");
        TechTreeActivity activity = open("13800000091").get();
        waitFor(() -> text(activity, R.id.tv_unlock_progress).equals("可解锁 3 项")
                && text(activity, R.id.tv_tech_points).equals("100"));
        assertEquals(TechTreeActivity.STAGE_NAMES[0], text(activity, R.id.tv_stage_name));
        assertEquals(1, inList(activity, "通用技术").size());
        assertEquals(1, inList(activity, "专业赛道").size());
        // A fresh ENGINE player at stage one has three unlock buttons and nothing unlocked.
        assertEquals(3, inList(activity, "解锁").size());
        assertTrue(inList(activity, "已解锁").isEmpty());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // The stage-two tab is refused while stage one is incomplete, and the stage name stays the
        // same.
        click(activity, R.id.tab_v2);
        assertEquals("需要解锁上一工业阶段内的全部技术才可解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(TechTreeActivity.STAGE_NAMES[0], text(activity, R.id.tv_stage_name));

        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stageOneResearchCompletesAtOnceAndFinishingTheStageAdvancesIt() throws Exception {
        register("13800000092");
        TechTreeActivity activity = open("13800000092").get();
        waitFor(() -> inList(activity, "解锁").size() == 3);

        unlock(activity, "基础铸造");
        waitForToast("基础铸造 研究完成!");
        // Stage-one research completes at once, and its cost takes the points from 100 to 80.
        waitFor(() -> text(activity, R.id.tv_tech_points).equals("80") && inList(activity, "已研究完成").size() == 1);
        assertEquals(1, inList(activity, "已解锁").size());

        unlock(activity, "机械基础");
        waitFor(() -> inList(activity, "已研究完成").size() == 2);
        // The third and last stage-one tech advances the stage. Three unlocks take the points from
        // 100 to 40, and the new stage shows on the screen, in the server record and in the
        // session.
        unlock(activity, "发动机工艺1级");
        waitForToast("已解锁" + TechTreeActivity.STAGE_NAMES[0] + "，自动切换到下一阶段");
        waitFor(() -> activity.stage == 2);
        assertEquals(TechTreeActivity.STAGE_NAMES[1], text(activity, R.id.tv_stage_name));
        assertEquals(2, player.industrialStage);
        assertEquals(2, UserSession.getInstance().industrialStage);
        assertEquals("40", text(activity, R.id.tv_tech_points));
    }

    /** Stage 2 with every stage-1 tech of an ENGINE player completed. */
    private void atStageTwo() {
        player.industrialStage = 2;
        // Marks the three stage-one codes as done so that stage-two techs are available; finish
        // stays 0 because they are complete.
        for (String code : new String[] {"CAST_BASIC", "MECH_BASIC", "ENGINE_TECH_1"}) {
            research(code, "COMPLETED", 0);
        }
    }

    @Test
    public void longResearchRunsAndBlocksAnother() throws Exception {
        register("13800000093");
        atStageTwo();
        TechTreeActivity activity = open("13800000093").get();
        waitFor(() -> text(activity, R.id.tv_unlock_progress).equals("可解锁 3 项"));
        assertEquals(TechTreeActivity.STAGE_NAMES[1], text(activity, R.id.tv_stage_name));

        unlock(activity, "锻压工艺");
        // Long research is answered with a remaining-time toast instead of completion.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("锻压工艺 研究中，剩余 "));
        waitFor(() -> inList(activity, "研究中").size() == 1);
        // Index 3 is the new row, after the three completed stage-one rows.
        assertEquals("RESEARCHING", player.research.get(3).status);

        // A second unlock while one is running is refused; the size staying at 4 shows no row was
        // added.
        unlock(activity, "蒸汽动力");
        assertEquals("当前有研究中的项目，请等待完成后解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(4, player.research.size());
    }

    @Test
    public void completingFinishedResearchMarksItCompleted() throws Exception {
        register("13800000094");
        atStageTwo();
        // A finish time one minute in the past makes the research ready to be completed from the
        // screen.
        GameState.Research r = research("FORGE_PRESS", "RESEARCHING", System.currentTimeMillis() - 60_000);
        TechTreeActivity activity = open("13800000094").get();
        waitFor(() -> inList(activity, "完成").size() == 1);
        assertEquals(1, inList(activity, "等待完成").size());

        // An address with nothing listening makes the completion request fail, so the record stays
        // RESEARCHING.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        inList(activity, "完成").get(0).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("研究失败: "));
        assertEquals("RESEARCHING", r.status);

        ApiClient.baseUrl = server.url();
        inList(activity, "完成").get(0).performClick();
        waitForToast("研究完成!");
        assertEquals("COMPLETED", r.status);
        // Four completed: the three stage-one techs plus this one.
        assertEquals(4, inList(activity, "已研究完成").size());
        assertTrue(inList(activity, "完成").isEmpty());
    }

    @Test
    public void refusedResearchAndNoPlayer() throws Exception {
        register("13800000095");
        // With zero points the unlock is refused and no research row is created.
        player.techPoints = 0;
        ActivityController<TechTreeActivity> controller = open("13800000095");
        TechTreeActivity activity = controller.get();
        waitFor(() -> inList(activity, "解锁").size() == 3);

        unlock(activity, "基础铸造");
        waitForToast("科技点不足");
        assertTrue(player.research.isEmpty());

        // After the session is cleared, pausing and resuming the screen makes the next unlock stop
        // with the login prompt.
        UserSession.getInstance().clear();
        controller.pause().resume();
        unlock(activity, "基础铸造");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadFailureShowsTheError() throws Exception {
        register("13800000096");
        MainActivity main = logIn("13800000096");
        // Points the client at an unreachable address after logging in, so the screen's own loads
        // fail; both the list error and the user-info toast are checked.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        TechTreeActivity activity = Robolectric.buildActivity(TechTreeActivity.class,
                new Intent(main, TechTreeActivity.class)).setup().get();
        waitFor(() -> text(activity, R.id.tv_unlock_progress).startsWith("加载失败: "));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取用户信息失败: "));
    }

    @Test
    public void guideShowsOnce() throws Exception {
        // The home guide, which comes first after logging in, was seen.
        guideSeen("guide_home");
        register("13800000097");
        TechTreeActivity activity = open("13800000097").get();
        waitFor(() -> inList(activity, "解锁").size() == 3);
        // Advances one second of looper time so a delayed guide can appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        GuideOverlayView guide = overlay(activity);
        assertNotNull(guide);
        assertEquals("\u6280\u672f\u65f6\u4ee3", guide.titleView.getText().toString());
        // The skip control is hidden here, so closing the guide means stepping through every step.
        assertEquals(View.GONE, guide.skipView.getVisibility());
        // The step title is checked after two taps, and a third tap closes the overlay.
        guide.nextView.performClick();
        guide.nextView.performClick();
        assertEquals("\u6280\u672f\u89e3\u9501", guide.titleView.getText().toString());
        guide.nextView.performClick();
        assertNull(overlay(activity));
        // Closing the guide stores its key in guide_prefs and clears the global showing flag.
        assertTrue(activity.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE).getBoolean("guide_tech_tree", false));
        assertFalse(GuideManager.globalShowing);

        // A second screen reads the stored key and shows no overlay.
        TechTreeActivity again = Robolectric.buildActivity(TechTreeActivity.class,
                new Intent(activity, TechTreeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(overlay(again));
    }

    @Test
    public void aFinishTimeWithAnOffsetIsReadInThatZone() throws Exception {
        // An unusual offset means that a parser ignoring it would land on a different instant.
        // Nanoseconds are dropped because the pattern keeps only milliseconds, so the round trip
        // can be compared exactly.
        OffsetDateTime finish = OffsetDateTime.now(ZoneOffset.ofHoursMinutes(13, 45)).plusHours(1).withNano(0);
        String text = finish.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx"));
        TechRecord record = TechRecord.fromJson(new JSONObject().put("finishTime", text));
        assertEquals(finish.toInstant().toEpochMilli(), record.finishTime.getTime());
    }
}
