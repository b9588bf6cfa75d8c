/*
 * Robolectric tests that drive the app's trade screen against the game server inherited from
 * ServerTestBase, then check on-screen text, toasts, dialogs and the server's own state. The
 * server runs in the same process, so tests can read and change server.state directly. Fixtures
 * are built two ways: stock writes inventory straight into that state, while publish and buy go
 * through the market HTTP endpoints and return the ids the server assigns. The views helper walks
 * a layout tree so list rows can be read or clicked by index. Each click helper idles the main
 * looper afterwards, so work posted by the click has run before the test checks anything.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.GuideOverlayView;
import app.ads.PermissionHelper;
import app.ui.handlers.ApiResponse;
import app.ui.handlers.DelistErrorToast;
import app.ui.handlers.MarketProductsRenderer;
import app.ui.handlers.TradeFragment;
import gameserver.GameState;

public class TradeFragmentTest extends ServerTestBase {

    /**
     * Gives the player an item of this name by writing the server's inventory map directly, with
     * no API call; type and quality are fixed at SEMI and 0.9. The map is keyed by product name,
     * so stocking the same name twice replaces the first item rather than adding to its quantity.
     */
    private void stock(String phone, String name, int quantity) {
        GameState.InventoryItem item = new GameState.InventoryItem();
        item.productName = name;
        item.productType = "SEMI";
        item.quantity = quantity;
        item.qualityRate = 0.9;
        // Holds the monitor of server.state during the write, so the write is not interleaved with
        // other code that synchronizes on that same object.
        synchronized (server.state) {
            player(phone).inventory.put(name, item);
        }
    }

    /**
     * Puts a listing on the market through the API and returns the listing id from the response's
     * data object; buy and the cancel call later send that id as their orderId.
     */
    private long publish(String token, String name, int quantity, int price) throws Exception {
        JSONObject body = new JSONObject().put("productName", name).put("quantity", quantity).put("price", price);
        return call("POST", "/market/shelf", token, body.toString()).getJSONObject("data").getLong("id");
    }

    /**
     * The request carries only the listing id, in the orderId field, and no quantity. The returned
     * data.id is the id of the resulting order, which the shelf test passes to the confirm
     * endpoint.
     */
    private long buy(String token, long listingId) throws Exception {
        String body = new JSONObject().put("orderId", listingId).toString();
        return call("POST", "/market/order/create", token, body).getJSONObject("data").getLong("id");
    }

    private MainActivity openTrade(String phone) {
        MainActivity main = logIn(phone);
        showTrade(main);
        return main;
    }

    /**
     * Static so a test can call it again on an activity that is already logged in, making the
     * screen load its data afresh, as the reputation test does after changing the score on the
     * server.
     */
    private static void showTrade(MainActivity main) {
        click(main, R.id.nav_trade);
        // Runs the fragment transaction now instead of on a later looper pass, then idles the
        // looper so the fragment's first posted work has run before the caller reads its views.
        main.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with this id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /**
     * Depth-first and pre-order: a view is added before its children, and children are visited in
     * index order, so the list follows layout order. The root itself counts when its id matches.
     * An empty result means no view has this id, and callers that index into it then throw.
     */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(views(group.getChildAt(i), id));
        }
        return out;
    }

    /**
     * Clicks the index-th view with this id under root, counted in layout order as views does, so
     * index 0 is the first row of a list.
     */
    private static void clickIn(View root, int id, int index) {
        views(root, id).get(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Four listings by one seller are seen by a second player. The sort button cycles default,
     * ascending, descending, and the chips filter by product group.
     */
    @Test
    public void marketListsTheOtherPlayersListingsFilteredAndSorted() throws Exception {
        String seller = registerPlayer("13800001001", "东风铸造厂");
        stock("13800001001", "缸体", 20);
        stock("13800001001", "齿轮", 10);
        stock("13800001001", "发动机总成", 10);
        publish(seller, "缸体", 5, 120);
        publish(seller, "齿轮", 5, 150);
        publish(seller, "缸体", 5, 90);
        publish(seller, "发动机总成", 5, 1400);
        registerPlayer("13800001002", "红旗总装厂");
        MainActivity main = openTrade("13800001002");
        View market = main.findViewById(R.id.layout_market_products);
        waitFor(() -> text(main, R.id.tv_market_product_count).equals("4件商品"));
        assertEquals("默认排序", text(main, R.id.btn_trade_sort));

        click(main, R.id.btn_trade_sort);
        assertEquals("价格升序", text(main, R.id.btn_trade_sort));
        // Sorted inside each product name, the names in the order they first appear.
        List<String> ascending = Arrays.asList("＄ 90", "＄ 120", "＄ 150", "＄ 1,400");
        // Ascending: the two 缸体 listings give 90 then 120, followed by the single 齿轮 and 发动机总成
        // rows, and 1400 is shown with a thousands separator; the descending list below only swaps
        // the 缸体 pair to 120, 90.
        waitFor(() -> texts(market, R.id.tv_market_product_price).equals(ascending));
        click(main, R.id.btn_trade_sort);
        assertEquals("价格降序", text(main, R.id.btn_trade_sort));
        List<String> descending = Arrays.asList("＄ 120", "＄ 90", "＄ 150", "＄ 1,400");
        waitFor(() -> texts(market, R.id.tv_market_product_price).equals(descending));

        // The engine chip keeps the two 缸体 rows and 发动机总成 but drops 齿轮, leaving 3; the chosen chip
        // turns orange while the all chip goes gray.
        click(main, R.id.chip_trade_engine);
        waitFor(() -> text(main, R.id.tv_market_product_count).equals("3件商品"));
        assertEquals(Arrays.asList("缸体", "缸体", "发动机总成"), texts(market, R.id.tv_market_product_name));
        assertEquals(main.getColor(R.color.orange_primary), ((TextView) main.findViewById(R.id.chip_trade_engine)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.text_gray), ((TextView) main.findViewById(R.id.chip_trade_all)).getCurrentTextColor());
        click(main, R.id.chip_trade_wheel);
        // None of the listed products fall under the wheel chip, so the count reads zero.
        waitFor(() -> text(main, R.id.tv_market_product_count).equals("0件商品"));
    }

    /**
     * The seller lists two products. The buyer buys 缸体, which takes that listing off the market
     * and leaves a PENDING contract on the server, then tries to buy 齿轮 after its listing has
     * gone.
     */
    @Test
    public void buyingAListingMakesAContractAndARefusedBuyShowsItsMessage() throws Exception {
        String seller = registerPlayer("13800001011", "东风铸造厂");
        stock("13800001011", "缸体", 10);
        stock("13800001011", "齿轮", 10);
        publish(seller, "缸体", 5, 120);
        long gears = publish(seller, "齿轮", 5, 150);
        registerPlayer("13800001012", "红旗总装厂");
        MainActivity main = openTrade("13800001012");
        View market = main.findViewById(R.id.layout_market_products);
        waitFor(() -> text(main, R.id.tv_market_product_count).equals("2件商品"));

        ((View) views(market, R.id.tv_market_product_name).get(0).getParent()).performClick();
        // Clicking the row that holds the first product name, rather than the name itself, opened
        // a buy dialog; it is the latest dialog and shows that listing's name, price and stock of
        // 5.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("缸体", ((TextView) dialog.findViewById(R.id.tv_buy_product_name)).getText().toString());
        assertEquals("＄ 120", ((TextView) dialog.findViewById(R.id.tv_buy_product_price)).getText().toString());
        assertEquals("库存: 5件", ((TextView) dialog.findViewById(R.id.tv_buy_product_quantity)).getText().toString());
        clickIn(dialog, R.id.btn_buy_confirm);
        waitForToast("\u8d2d\u4e70\u6210\u529f\uFF01\u5DF2\u8D2D\u4E70\u7684\u4EA7\u54C1\u53EF\u5728\u5408\u540C\u5185\u786E\u8BA4\u4F9B\u5E94\u5546\u662F\u5426\u7B7E\u7F72\u53D1\u8D27");
        waitFor(() -> text(main, R.id.tv_market_product_count).equals("1件商品"));
        // The first contract is read as the one just made, since nothing else has been bought in
        // this test.
        assertEquals("PENDING", server.state.contracts.get(0).status);

        ((View) views(market, R.id.tv_market_product_name).get(0).getParent()).performClick();
        // The seller withdraws the 齿轮 listing after the buy dialog is open but before confirm, so
        // the dialog still offers a listing the server no longer has and the refusal message is
        // toasted.
        call("POST", "/market/order/cancel", seller, new JSONObject().put("orderId", gears).toString());
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_buy_confirm);
        waitForToast("商品不存在");
    }

    @Test
    public void theSellerSignsAndRejectsContractsAndTheListsFollowTheChips() throws Exception {
        String me = registerPlayer("13800001021", "红旗总装厂");
        String other = registerPlayer("13800001022", "东风铸造厂");
        stock("13800001021", "缸体", 10);
        stock("13800001022", "齿轮", 10);
        buy(other, publish(me, "缸体", 5, 100));
        buy(other, publish(me, "缸体", 5, 110));
        buy(me, publish(other, "齿轮", 4, 150));
        MainActivity main = openTrade("13800001021");
        View contracts = main.findViewById(R.id.layout_contract_list);
        waitFor(() -> text(main, R.id.tv_reputation_score).equals("100"));
        click(main, R.id.tab_contract);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_trade_contract).getVisibility());
        waitFor(() -> texts(contracts, R.id.tv_contract_price).equals(Arrays.asList("总价：＄550", "总价：＄500")));
        assertEquals(Arrays.asList("待签署", "待签署"), texts(contracts, R.id.tv_contract_status));
        assertEquals(View.VISIBLE, views(contracts, R.id.layout_contract_buttons).get(0).getVisibility());

        // Signing the first contract, the 550 one, takes it off the pending list and leaves only
        // the 500 one.
        clickIn(contracts, R.id.btn_contract_sign, 0);
        waitForToast("合同签署成功！");
        waitFor(() -> texts(contracts, R.id.tv_contract_price).equals(Arrays.asList("总价：＄500")));

        // Rejecting first asks for confirmation in an AlertDialog, which the positive button
        // closes. The rejection costs 10 reputation, from 100 to 90, and leaves the pending-sell
        // list empty.
        clickIn(contracts, R.id.btn_contract_reject, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(confirm.isShowing());
        waitForToast("合同已拒绝，信誉分-10");
        waitFor(() -> text(main, R.id.tv_reputation_score).equals("90"));
        waitFor(() -> text(main, R.id.tv_contract_empty).equals("暂无合同数据"));

        click(main, R.id.chip_contract_sell_signed);
        waitFor(() -> texts(contracts, R.id.tv_contract_status).equals(Arrays.asList("已签署")));
        assertEquals(View.GONE, views(contracts, R.id.layout_contract_buttons).get(0).getVisibility());
        click(main, R.id.chip_contract_buy_pending);
        waitFor(() -> texts(contracts, R.id.tv_contract_product).equals(Arrays.asList("商品：齿轮")));
        assertEquals(View.GONE, views(contracts, R.id.layout_contract_buttons).get(0).getVisibility());
    }

    /**
     * Three listings come from 30 stocked: 10 × 100 that nobody buys, 5 × 200 bought and then
     * confirmed by me, and 5 × 50 bought but not confirmed.
     */
    @Test
    public void theShelfShowsCountsRevenueAndMyListings() throws Exception {
        String me = registerPlayer("13800001041", "红旗总装厂");
        String other = registerPlayer("13800001042", "东风铸造厂");
        stock("13800001041", "缸体", 30);
        publish(me, "缸体", 10, 100);
        long sold = buy(other, publish(me, "缸体", 5, 200));
        buy(other, publish(me, "缸体", 5, 50));
        call("POST", "/market/order/" + sold + "/confirm/", me, "");
        MainActivity main = openTrade("13800001041");
        View shelf = main.findViewById(R.id.layout_shelf_products);
        click(main, R.id.tab_shelf);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_trade_shelf).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_trade_market).getVisibility());
        // Revenue counts only the confirmed sale: 5 × 200 = 1,000. The unconfirmed 5 × 50 adds
        // nothing.
        waitFor(() -> text(main, R.id.tv_shelf_revenue).equals("＄1,000"));
        waitFor(() -> texts(shelf, R.id.tv_product_status).size() == 3);
        // Only the unbought listing counts as on sale, and only the confirmed one as sold. The
        // bought but unconfirmed listing still shows 在售, yet it is in neither count.
        assertEquals("1", text(main, R.id.tv_shelf_on_sale_count));
        assertEquals("1", text(main, R.id.tv_shelf_sold_count));
        assertEquals(Arrays.asList("＄100 × 库存10件", "＄200 × 库存5件", "＄50 × 库存5件"), texts(shelf, R.id.tv_product_price_stock));
        assertEquals(Arrays.asList("在售", "已售罄", "在售"), texts(shelf, R.id.tv_product_status));
        // The take-down button shows only on the listing with no buyer, so a bought listing,
        // confirmed or not, offers no way off the shelf.
        List<View> offShelf = views(shelf, R.id.btn_product_off_shelf);
        assertEquals(View.VISIBLE, offShelf.get(0).getVisibility());
        assertEquals(View.GONE, offShelf.get(1).getVisibility());
        assertEquals(View.GONE, offShelf.get(2).getVisibility());
    }

    /**
     * Opens the publish dialog from the shelf tab, then waits until its inventory list holds at
     * least one row, since that list fills in after the dialog appears.
     */
    private Dialog openPublishDialog(MainActivity main) {
        click(main, R.id.tab_shelf);
        click(main, R.id.btn_shelf_publish);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !views(dialog.findViewById(R.id.layout_inventory_list), R.id.layout_inventory_item).isEmpty());
        return dialog;
    }

    /**
     * Sets a dialog field's text directly; this fires no click and needs no looper idle.
     */
    private static void setText(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Before a product is picked, the suggestion asks for one and the price field is disabled.
     * Picking the only row fills the quantity with the full stock of 20 and enables the price, and
     * the suggested range arrives from the server afterwards.
     */
    @Test
    public void publishingPicksAnInventoryRowSuggestsAPriceAndPutsItOnTheShelf() throws Exception {
        registerPlayer("13800001051", "红旗总装厂");
        stock("13800001051", "缸体", 20);
        MainActivity main = openTrade("13800001051");
        Dialog dialog = openPublishDialog(main);
        TextView suggest = dialog.findViewById(R.id.tv_price_suggest);
        assertEquals("请选择产品", suggest.getText().toString());
        assertFalse(dialog.findViewById(R.id.et_publish_price).isEnabled());

        clickIn(dialog.findViewById(R.id.layout_inventory_list), R.id.layout_inventory_item, 0);
        assertEquals("20", ((TextView) dialog.findViewById(R.id.et_publish_quantity)).getText().toString());
        assertTrue(dialog.findViewById(R.id.et_publish_price).isEnabled());
        waitFor(() -> suggest.getText().toString().equals("建议价格范围: 64~96 金"));
        setText(dialog, R.id.et_publish_quantity, "5");
        setText(dialog, R.id.et_publish_price, "90");
        // Publishing 5 at 90 closes the dialog, puts one 缸体 on the shelf and takes 5 from stock:
        // 20 − 5 = 15.
        clickIn(dialog, R.id.btn_dialog_confirm);
        waitForToast("上架成功！");
        assertFalse(dialog.isShowing());
        waitFor(() -> texts(main.findViewById(R.id.layout_shelf_products), R.id.tv_product_name).equals(Arrays.asList("缸体")));
        waitFor(() -> text(main, R.id.tv_shelf_on_sale_count).equals("1"));
        assertEquals(15, player("13800001051").inventory.get("缸体").quantity);
    }

    /**
     * Each mistake is tried in turn on the same open dialog. The first two toasts are read as soon
     * as the looper is idle. The stock and reputation refusals come back from the server, so the
     * test waits for them.
     */
    @Test
    public void publishFormMistakesGiveTheirMessages() throws Exception {
        registerPlayer("13800001061", "红旗总装厂");
        stock("13800001061", "神秘零件", 3);
        MainActivity main = openTrade("13800001061");
        Dialog dialog = openPublishDialog(main);
        clickIn(dialog, R.id.btn_dialog_confirm);
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());

        clickIn(dialog.findViewById(R.id.layout_inventory_list), R.id.layout_inventory_item, 0);
        // No listing and no catalogue price for this product: the server has no suggestion.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_price_suggest)).getText().toString().equals("获取建议价格失败"));
        // Picking the row filled the quantity, but no price has been typed yet, so the form is
        // refused as invalid.
        clickIn(dialog, R.id.btn_dialog_confirm);
        assertEquals("请输入有效的数量和价格", ShadowToast.getTextOfLatestToast());

        // Asking for 9 when only 3 are stocked is refused for lack of stock.
        setText(dialog, R.id.et_publish_quantity, "9");
        setText(dialog, R.id.et_publish_price, "10");
        clickIn(dialog, R.id.btn_dialog_confirm);
        waitForToast("库存不足");
        player("13800001061").reputation = 40;
        // With the quantity back at the stock of 3, the stock check passes, so the reputation of
        // 40, below 50, is what refuses the listing. Every refusal in this test leaves the dialog
        // open.
        setText(dialog, R.id.et_publish_quantity, "3");
        clickIn(dialog, R.id.btn_dialog_confirm);
        waitForToast("信誉分低于50分不可上架产品");
        assertTrue(dialog.isShowing());
    }

    /**
     * Listing all 10 units and then taking the listing down returns them to stock, empties the
     * shelf and brings the on-sale count to 0.
     */
    @Test
    public void aListingWithoutABuyerIsTakenOffTheShelf() throws Exception {
        String me = registerPlayer("13800001071", "红旗总装厂");
        stock("13800001071", "缸体", 10);
        publish(me, "缸体", 10, 100);
        MainActivity main = openTrade("13800001071");
        View shelf = main.findViewById(R.id.layout_shelf_products);
        click(main, R.id.tab_shelf);
        // The shelf fills after the tab is shown, so the test waits for its one take-down button.
        waitFor(() -> views(shelf, R.id.btn_product_off_shelf).size() == 1);
        waitFor(() -> text(main, R.id.tv_shelf_on_sale_count).equals("1"));

        clickIn(shelf, R.id.btn_product_off_shelf, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要下架商品 \"缸体\" 吗？", ((TextView) dialog.findViewById(R.id.tv_off_shelf_message)).getText().toString());
        clickIn(dialog, R.id.btn_off_shelf_confirm);
        waitForToast("\u4e0b\u67b6\u6210\u529f\uff01");
        waitFor(() -> main.findViewById(R.id.tv_shelf_no_products).getVisibility() == View.VISIBLE);
        waitFor(() -> text(main, R.id.tv_shelf_on_sale_count).equals("0"));
        assertEquals(10, player("13800001071").inventory.get("缸体").quantity);
    }

    /**
     * At 100, the reputation button only toasts that no restore is needed. After the score is set
     * to 60 on the server and the tab is reloaded, the same button opens a dialog whose watch-ad
     * button plays the rewarded video. That adds 10, taking the score from 60 to 70, both on
     * screen and on the server.
     */
    @Test
    public void reputationIsRestoredByARewardedVideoOnlyWhenLow() throws Exception {
        registerPlayer("13800001081", "红旗总装厂");
        MainActivity main = openTrade("13800001081");
        waitFor(() -> text(main, R.id.tv_reputation_score).equals("100"));
        click(main, R.id.tab_reputation_score);
        assertEquals("当前信誉分充足，无需恢复", ShadowToast.getTextOfLatestToast());

        player("13800001081").reputation = 60;
        showTrade(main);
        waitFor(() -> text(main, R.id.tv_reputation_score).equals("60"));
        // The permissions PermissionHelper lists are granted before the click, so the ad flow runs
        // with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.permissions);
        click(main, R.id.tab_reputation_score);
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_watch_ad);
        waitForToast("信誉分恢复成功");
        waitFor(() -> text(main, R.id.tv_reputation_score).equals("70"));
        assertEquals(70, player("13800001081").reputation);
    }

    /**
     * Leaving for the home tab detaches the trade fragment. Two callbacks built for it are then
     * run by hand, as if they had arrived late.
     */
    @Test
    public void aFailureThatArrivesAfterTheTabIsLeftIsDropped() throws Exception {
        registerPlayer("13800001082", "红旗总装厂");
        MainActivity main = openTrade("13800001082");
        TradeFragment trade = (TradeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        click(main, R.id.nav_home);
        main.getSupportFragmentManager().executePendingTransactions();
        assertNull(trade.getActivity());
        // A refused market load and a failed delist, posted while the tab was still shown.
        new MarketProductsRenderer(trade, new ApiResponse("{\"code\":500,\"message\":\"服务器内部错误\"}")).run();
        // There is no assertion: the test passes only if neither callback throws when run against
        // a fragment with no activity.
        new DelistErrorToast(trade, new IOException("timeout")).run();
    }

    /**
     * Covers the standalone shelf and publish screens. The shelf counts my 2 listings, and its
     * publish button starts the publish form. The form's grade options highlight one at a time,
     * and it finishes only once name, price and quantity are all filled.
     */
    @Test
    public void myShelfCountsListingsAndOpensThePublishForm() throws Exception {
        String me = registerPlayer("13800001091", "红旗总装厂");
        stock("13800001091", "缸体", 10);
        publish(me, "缸体", 5, 100);
        publish(me, "缸体", 5, 120);
        MainActivity main = logIn("13800001091");
        MyShelfActivity shelf = Robolectric.buildActivity(MyShelfActivity.class, new Intent(main, MyShelfActivity.class)).setup().get();
        waitFor(() -> text(shelf, R.id.tv_on_sale_count).equals("2"));

        click(shelf, R.id.btn_publish);
        // Robolectric only records the started intent, so the form activity is built from that
        // intent by hand.
        Intent next = shadowOf(shelf).getNextStartedActivity();
        ProductPublishActivity form = Robolectric.buildActivity(ProductPublishActivity.class, next).setup().get();
        click(form, R.id.tv_category);
        assertEquals("选择产品分类", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_grade_b);
        int orange = form.getColor(R.color.orange_primary);
        assertEquals(orange, ((TextView) form.findViewById(R.id.tv_grade_b)).getCurrentTextColor());
        click(form, R.id.tv_grade_a);
        assertEquals(orange, ((TextView) form.findViewById(R.id.tv_grade_a)).getCurrentTextColor());
        assertEquals(form.getColor(R.color.text_gray), ((TextView) form.findViewById(R.id.tv_grade_b)).getCurrentTextColor());
        click(form, R.id.tv_grade_c);
        assertEquals(orange, ((TextView) form.findViewById(R.id.tv_grade_c)).getCurrentTextColor());

        ((TextView) form.findViewById(R.id.et_product_name)).setText("缸体");
        // With only the name filled, publishing is refused and the form stays open.
        click(form, R.id.btn_publish);
        assertEquals("请填写完整的产品信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((TextView) form.findViewById(R.id.et_product_price)).setText("100");
        ((TextView) form.findViewById(R.id.et_product_quantity)).setText("5");
        click(form, R.id.btn_publish);
        assertEquals("产品「缸体」上架成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        click(shelf, R.id.iv_back);
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void theTradeGuideShowsOnce() throws Exception {
        registerPlayer("13800001101", "红旗总装厂");
        // The order guide's key is passed to guideSeen before the visit to the order tab.
        guideSeen("guide_order");
        MainActivity main = openTrade("13800001101");
        // Left for the ORDER tab before the guide is due, the guide stays with the TRADE tab.
        click(main, R.id.nav_order);
        // Idling 4 s lets anything the trade tab had posted come due. The 600 ms used below is
        // enough to show the guide, so its absence here is not a matter of timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(overlay(main));

        showTrade(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        GuideOverlayView guide = overlay(main);
        assertEquals("交易页面", guide.titleView.getText().toString());
        // Shown the first time, the guide is mandatory: no skip, seven steps to 完成.
        assertEquals(View.GONE, guide.skipView.getVisibility());
        // Six next clicks walk steps 2 through 7; the seventh click, on 完成, removes the overlay.
        for (int i = 0; i < 6; i++) guide.nextView.performClick();
        assertEquals("信誉分", guide.titleView.getText().toString());
        assertEquals("完成", guide.nextView.getText().toString());
        guide.nextView.performClick();
        assertNull(overlay(main));

        // Showing the trade tab again, with the same wait, brings no overlay, since the guide has
        // already been shown once.
        showTrade(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(overlay(main));
    }
}
