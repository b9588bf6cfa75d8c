/*
 * Hosts the trade screen with three content areas (market, contracts, shelf) and wires tabs,
 * category chips, contract-status chips and a sort button to listener objects that call back into
 * its public fields and methods. Data loads run on the background executor through task objects,
 * each constructed with this fragment. When companyId is not positive, each load is either skipped
 * or shows zeros or an empty state instead. companyId is read from UserSession in onCreateView, so
 * the loads there follow that lookup. onResume reloads reputation and shelf data and posts the
 * guide tour; onPause cancels it, and onDestroy releases the reward ad's mediation manager.
 */
package app.ui.handlers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.heartofindustry.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.AdLoader;
import app.dialog.AdManager;
import app.dialog.AdSlotConfig;
import app.dialog.AdType;
import app.dialog.RewardVideoAd;
import app.dialog.mediation.slot.AdRequestParams;
import app.ads.GuideManager;
import app.core.concurrent.AppExecutors;

public class TradeFragment extends Fragment {

    // UI 控件
    public View marketLayout, contractLayout, shelfLayout;          // 市场  合同  货柜三个内容区域
    public LinearLayout contractList;                              // 合同列表容器，动态添加合同项
    public TextView contractEmptyView;                             // 当合同列表为空时，显示一个提示文字
    public TextView reputationScore;           // 信誉分数
    public TextView shelfOnSaleCount;          // 在售商品数
    public TextView shelfSoldCount;            // 已订单数
    public TextView shelfRevenue;              // 营收
    public LinearLayout shelfProducts;         // 商品列表容器
    public TextView shelfEmptyView;            // 空状态提示

    /**
     * Stays 0 unless onCreateView runs with an attached activity; every load method treats 0 or
     * less as no company.
     */
    public long companyId = 0;  // 公司ID
    /**
     * Listed in the same order as chipIds, so both have eight entries and position i names the
     * same category.
     */
    public static final String[] CATEGORIES = {"ALL", "ENGINE", "GEARBOX", "CHASSIS", "BODY", "ELECTRICAL", "INTERIOR", "WHEEL"};
    /**
     * Starts at 2, which in the tabIds order is the trade tab.
     */
    public int selectedTab = 2;
    /**
     * Index into CATEGORIES; 0 is "ALL".
     */
    public int selectedCategory = 0;
    public int sortMode = 0;         // 0=默认 1=价格升序 2=价格降序
    /**
     * The sort button; TabCycleClick is its click listener, and updateSortLabel writes the text
     * for sortMode into it.
     */
    public TextView sortLabel;

    /**
     * Index order must match tabIds: 0 = shelf, 1 = contract, 2 = trade. TabSelectClickListener receives
     * this index.
     */
    public LinearLayout[] tabViews;       // 三个tab的布局，索引0=货柜 1=合同 2=交易
    public int[] chipIds;                // 筛选chip控件id数组
    public TextView[] chipViews;         // 筛选chip控件view数组
    public GuideManager guideManager;       // 引导教程管理器
    public int[] tabIds; // 底部tab控件id数组，顺序与布局一致
    public int reputation = 0;
    /**
     * Bound to the main looper in onCreateView and null before that, which is why onPause and
     * onResume check it.
     */
    public Handler mainHandler;

    /**
     * One view per contractChipIds entry, in the same order; the index given to
     * FragmentIndexClickListener and to selectContractChip is a position in this array.
     */
    public TextView[] contractChips;
    public int[] contractChipIds;
    /**
     * Index of the highlighted contract chip; onCreateView selects 0 at startup.
     */
    public int selectedChip = 0;

    /**
     * Assigned by the load listener on load and again on cache; onDestroy destroys its mediation
     * manager when present.
     */
    public RewardVideoAd rewardAd;
    /**
     * Becomes true only in onRewardVideoCached, so a loaded but not yet cached ad still reads
     * false.
     */
    public boolean adLoaded = false;

    /**
     * onResume posts guideTask only while this is false.
     */
    public boolean guideStarted = false;

    public int retryCount = 0;
    /**
     * A single Runnable instance, so removeCallbacks in onPause matches exactly what onResume
     * posted; a new instance per post would not be removed.
     */
    private final TradeGuideTourTask guideTask = new TradeGuideTourTask(this);

    public JSONObject pendingResponse = null;

    /**
     * Builds request parameters and a slot config for one reward video, then asks the AdManager
     * loader for it. Results arrive in the anonymous listener, which keeps the ad in rewardAd and
     * sets adLoaded once the ad is cached.
     */
    public final void loadRewardAd(Activity activity) {
        AdLoader loader = AdManager.get().createAdNative(activity);
        AdType adType = AdType.UNKNOWN;
        HashMap<String, Object> extras = new HashMap<>();
        // 扩展参数
        AdRequestParams requestParams = new AdRequestParams(null);
        // Preloading, caching and bid notification are all off at the request level. The slot
        // config below turns bidNotify on separately.
        requestParams.preloadEnabled = false;
        requestParams.cacheEnabled = false;
        requestParams.bidNotifyEnabled = false;
        requestParams.shakeValue = 0.0F;
        requestParams.splashPreloadEnabled = false;
        // The extras map is empty; it is attached only so the field is not null.
        requestParams.extras = extras;
        requestParams.customVideoEnabled = false;
        requestParams.extraObject = null;
        requestParams.traceId = "信誉分";
        requestParams.recommendCount = 5;
        requestParams.mutedIfCan = false;
        requestParams.volume = 80.0F;
        requestParams.brushFloat = 80.0F;
        requestParams.contentId = null;
        // 创建广告位参数配置
        AdSlotConfig config = new AdSlotConfig(null);
        config.codeId = "YOUR_AD_SLOT_ID";          // 广告位ID
        config.adCount = 1;
        config.mute = true;
        config.splashShakeClose = false;
        config.splashShakeDirection = false;
        // Asks for a 640 × 320 image, a 2:1 ratio.
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.expressWidth = 0.0F;
        config.expressHeight = 0.0F;
        config.splashButtonType = null;
        config.userId = "defaultUser";
        config.orientation = 1;
        config.extExt = 0;
        config.bidNotify = true;
        config.configTencent = null;
        config.adStyleType = 0;
        config.nativeAdStyleCsjType = null;
        config.drawImageAcceptedSize = null;
        config.drawExpressViewAcceptedSize = null;
        config.expressViewAcceptedSize = null;
        config.renderType = 0;
        config.csjMediationAdSlot = null;
        config.extData = null;
        config.adType = adType;
        config.mediationAdSlot = null;
        config.bidType = 0;
        // Attaches the request parameters built above to the slot, so one loadRewardVideoAd call
        // carries both.
        config.requestParams = requestParams;

        loader.loadRewardVideoAd(config, new AdLoader.RewardAdListener() {
            @Override
            public void onRewardVideoLoaded(RewardVideoAd ad) {
                // Keeps the ad as soon as it loads. adLoaded stays false until the cached
                // callback.
                rewardAd = ad;
                Log.d("TradeFragment", "广告加载成功");
            }

            @Override
            public void onRewardVideoCached(RewardVideoAd ad) {
                rewardAd = ad;
                adLoaded = true;
                Log.d("TradeFragment", "广告缓存成功");
            }

            @Override
            public void onRewardVideoComplete() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure only logs; rewardAd and adLoaded keep their earlier values and nothing
                // retries here.
                Log.e("TradeFragment", "广告加载失败: " + errorMsg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_trade, container, false);

        // 三个内容区域
        marketLayout = view.findViewById(R.id.layout_trade_market);
        contractLayout = view.findViewById(R.id.layout_trade_contract);
        shelfLayout = view.findViewById(R.id.layout_trade_shelf);

        contractList = view.findViewById(R.id.layout_contract_list);    // 获取合同列表容器
        contractEmptyView = view.findViewById(R.id.tv_contract_empty);  // 获取合同空状态提示

        // 货柜相关控件
        reputationScore = view.findViewById(R.id.tv_reputation_score);
        shelfOnSaleCount = view.findViewById(R.id.tv_shelf_on_sale_count);
        shelfSoldCount = view.findViewById(R.id.tv_shelf_sold_count);
        shelfRevenue = view.findViewById(R.id.tv_shelf_revenue);
        shelfProducts = view.findViewById(R.id.layout_shelf_products);
        shelfEmptyView = view.findViewById(R.id.tv_shelf_no_products);

        // Created before any load starts, so posted work and the guide tour have a main-thread
        // handler to use.
        mainHandler = new Handler(Looper.getMainLooper());

        // 获取公司ID
        if (getActivity() != null) {
            UserSession.getInstance().loadSession(getActivity());
            companyId = UserSession.getInstance().playerId;
        }

        // tab切换
        tabIds = new int[]{R.id.tab_shelf, R.id.tab_contract, R.id.tab_trade};
        tabViews = new LinearLayout[3];
        // Each listener keeps its own index i, so one listener class serves all three tabs.
        for (int i = 0; i < 3; i++) {
            tabViews[i] = view.findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(new TabSelectClickListener(this, i));
        }

        // 筛选chip切换
        chipIds = new int[]{
                R.id.chip_trade_all, R.id.chip_trade_engine, R.id.chip_trade_gearbox,
                R.id.chip_trade_chassis, R.id.chip_trade_body, R.id.chip_trade_electrical,
                R.id.chip_trade_interior, R.id.chip_trade_wheel
        };
        chipViews = new TextView[chipIds.length];
        // Chip i gets index i, which lines up with CATEGORIES[i].
        for (int i = 0; i < chipIds.length; i++) {
            chipViews[i] = view.findViewById(chipIds[i]);
            chipViews[i].setOnClickListener(new ChipSelectClickListener(this, i));
        }

        // Four filters that pair direction (sell or buy) with state (pending or signed); index 0
        // is sell-pending.
        contractChipIds = new int[]{
                R.id.chip_contract_sell_pending,
                R.id.chip_contract_sell_signed,
                R.id.chip_contract_buy_pending,
                R.id.chip_contract_buy_signed
        };
        contractChips = new TextView[contractChipIds.length];
        for (int i = 0; i < contractChipIds.length; i++) {
            contractChips[i] = view.findViewById(contractChipIds[i]);
            // A chip missing from the layout gets no listener here.
            if (contractChips[i] != null) {
                contractChips[i].setOnClickListener(new FragmentIndexClickListener(this, i));
            }
        }
        // 默认选中第一个chip
        selectContractChip(0);

        // 加载数据
        loadReputation();
        loadShelfSummary();
        loadShelfRevenue();
        loadShelfProducts();
        loadMarketProducts();
        loadRewardAd(getActivity());

        // Optional view: when the layout has no reputation area, no restore listener is attached.
        View repClickArea = view.findViewById(R.id.tab_reputation_score);
        if (repClickArea != null) {
            repClickArea.setOnClickListener(new ReputationRestoreClickListener(this));
        }

        sortLabel = view.findViewById(R.id.btn_trade_sort);
        sortLabel.setOnClickListener(new TabCycleClick(this));
        // Runs after sortLabel is assigned; before that, updateSortLabel would return early and
        // the layout's own text would stay.
        updateSortLabel();

        // The publish button opens a dialog through PublishDialogClickListener, which receives
        // this fragment.
        view.findViewById(R.id.btn_shelf_publish).setOnClickListener(new PublishDialogClickListener(this));

        return view;
    }

    // 切换筛选chip
    public final void selectContractChip(int index) {
        // Without a context the color lookups below cannot run, so nothing changes, not even
        // selectedChip.
        if (getContext() == null) return;

        selectedChip = index;
        // Exactly one chip gets the selected background and orange text, and all others are reset.
        // Calling again with another index moves the highlight.
        for (int i = 0; i < contractChips.length; i++) {
            if (i == index) {
                contractChips[i].setBackgroundResource(R.drawable.bg_chip_selected);
                contractChips[i].setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_primary));
            } else {
                contractChips[i].setBackgroundResource(R.drawable.bg_chip_unselected);
                contractChips[i].setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray));
            }
        }
        // Reloads the list for the new filter; loadContracts does nothing while companyId is 0 or
        // less.
        loadContracts();
    }

    // 加载合同列表
    public final void loadContracts() {
        if (companyId <= 0) return;
        // ContractDataLoadTask gets this fragment and reads the chip state from it.
        AppExecutors.backgroundExecutor().execute(new ContractDataLoadTask(this));
    }

    // 加载市场商品列表
    public final void loadMarketProducts() {
        if (companyId <= 0) return;
        // MarketLoader gets this fragment to fill the market area.
        AppExecutors.backgroundExecutor().execute(new MarketLoader(this));
    }

    // 显示合同空状态提示
    public final void showContractEmpty(String msg) {
        // Old rows are cleared first, so stale contracts never sit beside the empty message.
        if (contractList != null) contractList.removeAllViews();
        if (contractEmptyView != null) {
            contractEmptyView.setText(msg);
            contractEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a centred red message to container, using the same 0xFFFF6B6B as the sold-out label,
     * with 20 px vertical padding. Unlike showContractEmpty, it keeps the existing children.
     */
    public final void addMessageView(final LinearLayout container, String msg) {
        TextView tv = new TextView(getActivity());
        tv.setText(msg);
        tv.setTextColor(0xFFFF6B6B);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        container.addView(tv);
    }

    /**
     * Rebuilds contractList from contracts: it removes old rows and hides the empty view, then
     * builds one row per element. tolerant is passed to buildContractItem as isSent, where true
     * hides the sign and reject buttons.
     */
    public final void showContracts(JSONArray contracts, boolean tolerant) {
        if (contractList == null) return;
        contractList.removeAllViews();
        if (contractEmptyView != null) { contractEmptyView.setVisibility(View.GONE); }

        int count = contracts.length();
        // An empty array [] gives count 0 and ends here, with only the no-data text visible.
        if (count == 0) {
            if (contractEmptyView != null) { contractEmptyView.setText("暂无合同数据"); contractEmptyView.setVisibility(View.VISIBLE); }
            return;
        }

        for (int i = 0; i < contracts.length(); i++) {
            // A malformed element is logged and skipped so the rest still appear; a null row from
            // a detached fragment is skipped too.
            try {
                JSONObject contract = contracts.getJSONObject(i);
                View item = buildContractItem(contract, tolerant);
                if (item != null) contractList.addView(item);
            } catch (JSONException e) { Log.e("TradeFragment", "create contract item error", e); }
        }
    }

    // 构建单个库存行视图
    public final View buildInventoryItem(JSONObject item, LinearLayout parentList, android.widget.EditText etQty, android.widget.EditText etPrice, TextView statusText) {
        // Inflates one inventory row showing the name and quantity. Clicking the row passes the
        // row, its indicator, parentList, the item and the three given views to
        // InventoryItemSelectListener. Returns null only when detached; if binding fails, the
        // partly bound view is still returned.
        if (getActivity() == null) return null;
        View v = getActivity().getLayoutInflater().inflate(R.layout.item_inventory, null);
        if (v == null) return null;
        try {
            String productName = item.optString("productName", "未知产品");
            // A missing quantity shows as "0件"; quantity 12 shows "12件".
            int invQty = item.optInt("quantity", 0);

            LinearLayout itemLayout = v.findViewById(R.id.layout_inventory_item);
            TextView tvIndicator = v.findViewById(R.id.tv_select_indicator);
            TextView tvName = v.findViewById(R.id.tv_inventory_name);
            TextView tvStock = v.findViewById(R.id.tv_inventory_stock);
            TextView tvQty = v.findViewById(R.id.tv_inventory_quantity);

            tvName.setText(productName);
            tvStock.setText("库存可用");
            tvQty.setText(invQty + "件");

            itemLayout.setOnClickListener(new InventoryItemSelectListener(this, parentList, itemLayout, tvIndicator, item, etQty, etPrice, productName, statusText));
        } catch (Exception e) { Log.e("TradeFragment", "create inventory item view error", e); }
        return v;
    }

    /**
     * Fills one contract row from JSON, using defaults for missing fields: an empty id and status,
     * and a placeholder product name. isSent marks a contract this side sent; for those, the
     * action buttons stay hidden.
     */
    public final View buildContractItem(JSONObject contract, boolean isSent) {
        if (getActivity() == null) return null;
        View v = getActivity().getLayoutInflater().inflate(R.layout.item_contract, null);
        if (v == null) return null;
        try {
            String id = contract.optString("id", "");
            String statusCode = contract.optString("status", "");
            String productName = contract.optString("productName", "未知商品");

            TextView tvId = v.findViewById(R.id.tv_contract_id);
            TextView tvStatus = v.findViewById(R.id.tv_contract_status);
            TextView tvProduct = v.findViewById(R.id.tv_contract_product);
            TextView tvBuyer = v.findViewById(R.id.tv_contract_buyer);
            TextView tvPrice = v.findViewById(R.id.tv_contract_price);

            // ID 显示完整合同ID
            if (tvId != null) tvId.setText("合同ID：" + id);

            // 状态：橙色待签 / 绿色已签
            if (tvStatus != null) {
                // Only PENDING and CONFIRMED are mapped; any other status keeps the layout's
                // default text and color.
                if ("PENDING".equals(statusCode)) {
                    tvStatus.setText("待签署");
                    tvStatus.setTextColor(0xFFFF9800);
                } else if ("CONFIRMED".equals(statusCode)) {
                    tvStatus.setText("已签署");
                    tvStatus.setTextColor(0xFF4CAF50);
                }
            }

            if (tvProduct != null) tvProduct.setText("商品：" + productName);

            if (tvBuyer != null) {
                // The buyer line is always hidden in this row.
                tvBuyer.setVisibility(View.GONE);
            }

            // 总价 = 数量 × 单价
            if (tvPrice != null) {
                int quantity = contract.optInt("quantity", 0);
                double unitPrice = contract.optDouble("unitPrice", 0);
                // The product is truncated toward zero: 3 × 19.99 = 59.97 shows "总价：＄59", and 1000
                // × 12.5 shows "＄12,500" with the default locale's grouping. A value past int
                // range is clamped by the cast.
                int total = (int) (quantity * unitPrice);
                tvPrice.setText("总价：＄" + String.format("%,d", total));
            }

            // 签署/拒签按钮：仅非发出方且PENDING状态才显示
            LinearLayout btnLayout = v.findViewById(R.id.layout_contract_buttons);
            Button btnReject = v.findViewById(R.id.btn_contract_reject);
            Button btnSign = v.findViewById(R.id.btn_contract_sign);
            // Buttons are handled only when all three views exist in the layout.
            if (btnLayout != null && btnReject != null && btnSign != null) {
                // Both listeners receive the id string, which is "" when the JSON has no id.
                if (!isSent && "PENDING".equals(statusCode)) {
                    btnLayout.setVisibility(View.VISIBLE);
                    // 拒签按钮：灰色；签署按钮：橙色
                    if (getActivity() != null) {
                        btnReject.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_button_gray));
                        // Clearing the tint list lets the drawable's own colors show instead of
                        // being tinted by the button style.
                        btnReject.setBackgroundTintList(null);
                        btnSign.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_button_orange));
                        btnSign.setBackgroundTintList(null);
                    }
                    btnReject.setOnClickListener(new RejectContractClickListener(this, id));
                    btnSign.setOnClickListener(new ContractIdClickListener(this, id));
                } else {
                    // Hidden for contracts this side sent and for every status other than PENDING,
                    // so a confirmed contract never shows actions.
                    btnLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) { Log.e("TradeFragment", "parse contract item error", e); }
        return v;
    }

    // 动态刷新货柜商品列表
    public final void loadShelfProducts() {
        // Without a company the list is hidden and the empty message shown directly, with no
        // background work.
        if (companyId <= 0) {
            if (shelfProducts != null) shelfProducts.setVisibility(View.GONE);
            if (shelfEmptyView != null) shelfEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        AppExecutors.backgroundExecutor().execute(new LoadShelfProductsTask(this));
    }

    // 构建货柜商品项
    public final View buildShelfProductItem(JSONObject product) {
        if (getActivity() == null) return null;
        View v = getActivity().getLayoutInflater().inflate(R.layout.item_shelf_product, null);
        if (v == null) return null;
        try {
            String productName = product.optString("productName", "未知商品");
            double unitPrice = product.optDouble("unitPrice", 0);
            int quantity = product.optInt("quantity", 0);
            int status = product.optInt("status", 0);
            long id = product.optLong("id", 0);
            long buyerId = product.optLong("buyerId", 0);

            TextView tvName = v.findViewById(R.id.tv_product_name);
            TextView tvPriceStock = v.findViewById(R.id.tv_product_price_stock);
            TextView tvStatus = v.findViewById(R.id.tv_product_status);
            LinearLayout layoutIcon = v.findViewById(R.id.layout_product_icon);
            Button btnOffShelf = v.findViewById(R.id.btn_product_off_shelf);

            if (tvName != null) tvName.setText(productName);

            if (tvPriceStock != null) {
                // The price is truncated before formatting: unitPrice 1234.9 with quantity 5 gives
                // "＄1,234 × 库存5件".
                String priceStockStr = "＄" + String.format("%,d", (int)unitPrice) + " × 库存" + quantity + "件";
                tvPriceStock.setText(priceStockStr);
            }

            if (tvStatus != null) {
                // "On sale" needs status 0 and stock above 0. Any other status, or status 0 with
                // zero stock, shows as sold out.
                if (status == 0 && quantity > 0) {
                    tvStatus.setText("在售");
                    tvStatus.setTextColor(0xFF4CAF50);
                    tvStatus.setBackgroundResource(0);
                    android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
                    // The 0x1A alpha gives a faint tint of the text color behind the label; the
                    // corner radius of 4 is in pixels.
                    bg.setColor(0x1A4CAF50);
                    bg.setCornerRadius(4);
                    tvStatus.setBackground(bg);
                } else {
                    tvStatus.setText("已售罄");
                    tvStatus.setTextColor(0xFFFF6B6B);
                    android.graphics.drawable.GradientDrawable bg2 = new android.graphics.drawable.GradientDrawable();
                    bg2.setColor(0x1AFF6B6B);
                    bg2.setCornerRadius(4);
                    tvStatus.setBackground(bg2);
                }
            }

            if (layoutIcon != null) {
                TextView tvIcon = layoutIcon.findViewById(R.id.tv_product_icon);
                if (tvIcon != null) {
                    tvIcon.setText("📦");
                }
            }

            if (btnOffShelf != null) {
                // A product with a buyerId above 0 loses its off-shelf button. Otherwise the
                // listener gets the id, which is 0 when missing, and the name.
                if (buyerId > 0) {
                    btnOffShelf.setVisibility(View.GONE);
                } else {
                    btnOffShelf.setVisibility(View.VISIBLE);
                    btnOffShelf.setOnClickListener(new OffShelfClickListener(this, id, productName));
                }
            }
        } catch (Exception e) { Log.e("TradeFragment", "create product item view error", e); }
        return v;
    }

    // 构建市场商品项
    public final View buildMarketProductItem(JSONObject product) {
        if (getActivity() == null) return null;
        View v = getActivity().getLayoutInflater().inflate(R.layout.item_market_product, null);
        if (v == null) return null;
        try {
            String productName = product.optString("productName", "未知商品");
            double unitPrice = product.optDouble("unitPrice", 0);
            String partTrack = product.optString("partTrack", "ALL");

            TextView tvName = v.findViewById(R.id.tv_market_product_name);
            TextView tvPrice = v.findViewById(R.id.tv_market_product_price);

            if (tvName != null) tvName.setText(productName);
            if (tvPrice != null) {
                String priceStr = "＄ " + String.format("%,d", (int)unitPrice);
                tvPrice.setText(priceStr);
            }

            // 保存类目信息用于过滤
            v.setTag(partTrack);

            v.setOnClickListener(new BuyProductDialogListener(this, product));
        } catch (Exception e) { Log.e("TradeFragment", "create market product item view error", e); }
        return v;
    }

    /**
     * Reputation data loads through ReputationLoader.
     */
    public final void loadReputation() {
        // Without a company nothing runs, and reputationScore keeps whatever it already shows.
        if (companyId <= 0) return;
        AppExecutors.backgroundExecutor().execute(new ReputationLoader(this));
    }

    /**
     * Without a company only the on-sale count is reset to 0; otherwise TradePendingOrdersLoader
     * fills it in the background.
     */
    public final void loadShelfSummary() {
        if (companyId <= 0) {
            if (shelfOnSaleCount != null) shelfOnSaleCount.setText("0");
            return;
        }

        AppExecutors.backgroundExecutor().execute(new TradePendingOrdersLoader(this));
    }

    public final void loadShelfRevenue() {
        // Without a company the sold count shows 0 and revenue ＄0; otherwise
        // LoadConfirmedOrdersTask fetches both in the background.
        if (companyId <= 0) {
            if (shelfSoldCount != null) shelfSoldCount.setText("0");
            if (shelfRevenue != null) shelfRevenue.setText("＄0");
            return;
        }
        AppExecutors.backgroundExecutor().execute(new LoadConfirmedOrdersTask(this));
    }

    /**
     * A sortMode outside 0 to 2 leaves txt null and the label unchanged; 3, for example, keeps the
     * previous text.
     */
    public final void updateSortLabel() {
        if (sortLabel == null) return;
        String txt = null;
        if (sortMode == 0) txt = "默认排序";
        else if (sortMode == 1) txt = "价格升序";
        else if (sortMode == 2) txt = "价格降序";
        if (txt != null) sortLabel.setText(txt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // rewardAd is set only by a successful load, so both checks cover a fragment destroyed
        // before or without an ad.
        if (rewardAd != null && rewardAd.getMediationManager() != null) {
            rewardAd.getMediationManager().destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null only if the view was never created.
        if (mainHandler != null) {
            // Removes the tour posted in onResume, so it does not run once the tab is left.
            mainHandler.removeCallbacks(guideTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次切回此页面刷新数据
        loadReputation();
        loadShelfSummary();
        loadShelfRevenue();
        loadShelfProducts();
        // 启动引导教程
        if (!guideStarted && mainHandler != null) {
            // The 600 ms delay means leaving the tab within that time lets onPause cancel the tour
            // before it runs.
            mainHandler.postDelayed(guideTask, 600);
        }
    }

}
