/*
 * Tests ProductionLineActivity against the test server. Before each test one player is registered,
 * given 1,000,000 gold and written into UserSession, so the activity's requests carry that
 * player's id and token. open builds the activity and waits for an exact number of line cards.
 * addDialog opens the add-line dialog, whose FLOW, FLEXIBLE and PRECISION rows show counts and are
 * disabled when full. Gold, records and lines are changed directly between taps to drive refusals,
 * and one test points ApiClient at an unreachable address to reach the failure path. The last test
 * parses a ProductionLine from JSON without the activity.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ui.handlers.ApiClient;
import app.ui.handlers.ProductionLine;
import app.ui.handlers.UserSession;
import gameserver.GameState;

/** The production lines screen: the list, adding FLOW lines, the FLEXIBLE upgrade and the PRECISION line. */
public class ProductionLineActivityTest extends ServerTestBase {
    private String token;
    private GameState.Player player;

    /**
     * loadSession runs first, so the playerId and jwtToken set after it are the ones the activity
     * uses.
     */
    @Before
    public void logInPlayer() throws Exception {
        token = registerPlayer("13800000065", "江南齿轮厂");
        long playerId = server.state.tokens.get(token);
        player = server.state.players.get(playerId);
        // Enough gold for adding lines to succeed; the refusal case lowers it to 0, where the
        // price reported is 100000.
        player.gold = 1_000_000;
        UserSession session = UserSession.getInstance();
        session.loadSession(RuntimeEnvironment.getApplication());
        session.playerId = playerId;
        session.jwtToken = token;
    }

    /**
     * setup() takes the activity through create, start and resume. The list loads in the
     * background, so the helper waits until the list holds exactly that many cards.
     */
    private ActivityController<ProductionLineActivity> open(int cards) {
        ActivityController<ProductionLineActivity> controller = Robolectric.buildActivity(ProductionLineActivity.class).setup();
        waitFor(() -> controller.get().layoutLineList.getChildCount() == cards);
        return controller;
    }

    private static List<String> card(ProductionLineActivity a, int i) {
        return texts(a.layoutLineList.getChildAt(i));
    }

    /**
     * Taps the add button and returns the latest dialog Robolectric recorded. Each call opens a
     * fresh dialog, so its counts reflect the current list.
     */
    private static Dialog addDialog(ProductionLineActivity a) {
        tap(a.findViewById(R.id.btn_add_line));
        return ShadowDialog.getLatestDialog();
    }

    private static TextView view(Dialog d, int id) {
        return d.findViewById(id);
    }

    /**
     * A full kind keeps its count text, but its button is made unclickable and drawn at half
     * alpha.
     */
    private static void assertFull(Dialog d, int button, int count, String text) {
        assertEquals(text, view(d, count).getText().toString());
        assertFalse(view(d, button).isClickable());
        assertEquals(0.5f, view(d, button).getAlpha(), 0);
    }

    private GameState.Record producing() {
        GameState.Record r = new GameState.Record();
        r.productGroup = 1;
        r.productName = "齿轮";
        r.finish = System.currentTimeMillis() + 3_600_000;
        player.records.add(r);
        return r;
    }

    @Test
    public void listsEachLineWithItsTypeStatusAndProduct() throws Exception {
        // Unlocking the precision line through the API gives the player a second line, so two
        // cards load.
        call("POST", "/production-line/unlockPrecision/", token, "{}");
        producing();
        ProductionLineActivity a = open(2).get();
        // Each card flattens to four texts: number and type, status, product, and capacity with
        // cycle.
        assertEquals(List.of("1号线 · 流水生产线", "状态：生产中", "产品：齿轮", "日产能 0件 · 周期 0分钟"), card(a, 0));
        assertEquals(List.of("2号线 · 精密线", "状态：空闲", "产品：无", "日产能 0件 · 周期 0分钟"), card(a, 1));
        // With lines present the empty label is not shown.
        assertFalse(a.tvEmpty.isShown());
    }

    @Test
    public void addsFlowLinesUpToThreeAndUnlocksThePrecisionLine() throws Exception {
        ProductionLineActivity a = open(1).get();
        Dialog d = addDialog(a);
        // The player starts with one FLOW line, counted here as 1 of 3.
        assertEquals("FLOW流水线：1/3条", view(d, R.id.tv_flow_count).getText().toString());
        tap(view(d, R.id.btn_flow_add));
        waitForToast("FLOW流水线已添加");
        // A successful add closes the dialog, and the list reloads to two cards.
        assertFalse(d.isShowing());
        waitFor(() -> a.layoutLineList.getChildCount() == 2);

        // A refusal shows the server's message and keeps the dialog open.
        player.gold = 0;
        d = addDialog(a);
        tap(view(d, R.id.btn_flow_add));
        waitForToast("金币不足，需要 100000 金币");
        // On a refusal the dialog stays open, so the same dialog is retried once gold is restored.
        assertTrue(d.isShowing());
        player.gold = 1_000_000;
        tap(view(d, R.id.btn_flow_add));
        waitFor(() -> a.layoutLineList.getChildCount() == 3);

        d = addDialog(a);
        assertFull(d, R.id.btn_flow_add, R.id.tv_flow_count, "FLOW流水线：3/3条");
        tap(view(d, R.id.btn_precision_add));
        waitForToast("PRECISION\u7cbe\u5bc6\u7ebf\u5df2\u6dfb\u52a0");
        waitFor(() -> a.layoutLineList.getChildCount() == 4);
        assertEquals("4号线 · 精密线", card(a, 3).get(0));

        d = addDialog(a);
        // Precision allows one line, so after adding it that kind is full and only cancel is left
        // to check.
        assertFull(d, R.id.btn_precision_add, R.id.tv_precision_count, "PRECISION精密线：1/1条");
        tap(view(d, R.id.btn_cancel));
        assertFalse(d.isShowing());
    }

    @Test
    public void upgradingToFlexibleIsRefusedWhileALineProduces() throws Exception {
        // A running record blocks the FLEXIBLE upgrade, and the refusal keeps the dialog open.
        GameState.Record running = producing();
        ActivityController<ProductionLineActivity> controller = open(1);
        ProductionLineActivity a = controller.get();
        Dialog d = addDialog(a);
        tap(view(d, R.id.btn_flexible_add));
        waitForToast("\u5f53\u524d\u5b58\u5728\u751f\u4ea7\u4efb\u52a1\uff0c\u4e0d\u53ef\u5347\u7ea7");
        assertTrue(d.isShowing());
        tap(view(d, R.id.btn_cancel));

        // Back from another screen the list loads again, with the production finished.
        running.status = "RECEIVED";
        // Pausing and resuming the same activity triggers a reload, which now sees the record as
        // RECEIVED and shows the line idle.
        controller.pause().resume();
        waitFor(() -> card(a, 0).get(1).equals("状态：空闲"));
        d = addDialog(a);
        tap(view(d, R.id.btn_flexible_add));
        waitForToast("已升级为FLEXIBLE柔性线");
        assertFalse(d.isShowing());
        waitFor(() -> card(a, 0).get(0).equals("1号线 · 柔性生产线"));
        assertFull(addDialog(a), R.id.btn_flexible_add, R.id.tv_flexible_count, "FLEXIBLE柔性线：1/1条");
    }

    @Test
    public void noLinesShowTheEmptyStateAndAFailedRequestAToast() throws Exception {
        // With every line removed the list loads zero cards and the empty label appears.
        player.lines.clear();
        ProductionLineActivity a = open(0).get();
        waitFor(() -> a.tvEmpty.isShown());
        // Nothing is expected to listen on port 1 of the loopback address, so the add request
        // fails on the network and a toast reports it. The dialog still opens from the list
        // already loaded, showing 0 of 3.
        ApiClient.baseUrl = "http://127.0.0.1:1";
        Dialog d = addDialog(a);
        assertEquals("FLOW流水线：0/3条", view(d, R.id.tv_flow_count).getText().toString());
        tap(view(d, R.id.btn_flow_add));
        waitForToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
    }

    @Test
    public void aLineWithoutAProductGroupKeepsItsLockCostAndSlots() throws Exception {
        // A line with no productGroup field parses to an empty string, and slots keeps the raw
        // JSON array text, here [].
        ProductionLine line = ProductionLine.fromJson(new JSONObject("{\"id\":3,\"unlocked\":false,\"unlockCost\":500,\"slots\":[]}"));
        assertEquals("", line.productGroup);
        assertFalse(line.unlocked);
        assertEquals(500, line.unlockCost);
        assertEquals("[]", line.slots);
    }
}
