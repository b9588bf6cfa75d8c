/*
 * Equipment screen with two lists: owned equipment and shop products. Two background tasks fill
 * allEquipment and purchaseableProducts, and each list is drawn as cards built in code. One
 * generation filter and one category filter apply to both lists through matches, and changing
 * either one redraws both. setShowingOwned only swaps which list is visible. tvEmpty always
 * follows the list currently shown. A reward video is loaded at start into rewardAd and
 * rewardAdLoaded. Permission results are passed on to PermissionHelper.
 */
package com.example.heartofindustry;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.PermissionHelper;
import app.common.ui.util.UiHelper;
import app.core.concurrent.AppExecutors;
import app.dialog.AdLoader;
import app.dialog.AdManager;
import app.dialog.AdSlotConfig;
import app.dialog.AdType;
import app.dialog.RewardVideoAd;
import app.ui.handlers.AdPermissionCallback;
import app.ui.handlers.Equipment;
import app.ui.handlers.EquipmentActionListener;
import app.ui.handlers.AssemblyFilterClickListener;
import app.ui.handlers.EquipmentDialogConfirmClickListener;
import app.ui.handlers.EquipmentDismissListener;
import app.ui.handlers.EquipmentInfo;
import app.ui.handlers.EquipmentItemClickListener;
import app.ui.handlers.EquipmentLoader;
import app.ui.handlers.FourthGenerationTabClickListener;
import app.ui.handlers.FirstGenerationTabClickListener;
import app.ui.handlers.SecondGenerationTabClickListener;
import app.ui.handlers.ThirdGenerationTabClickListener;
import app.ui.handlers.EquipmentToggleListener;
import app.ui.handlers.FinishEquipmentClickListener;
import app.ui.handlers.InspectDialogClickListener;
import app.ui.handlers.LoadPurchaseableTask;
import app.ui.handlers.LogisticsClickListener;
import app.ui.handlers.ProcessTabClickListener;
import app.ui.handlers.QualityCheckClickListener;
import app.ui.handlers.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理：我的设备（按代数、类别筛选，维修，看广告点检）与设备商店。
 */
public class EquipmentActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by refreshEquipmentList and updateStats. It starts as an empty list, so both work
     * before any load has finished.
     */
    public List<Equipment> allEquipment = new ArrayList<>();
    /**
     * Read by refreshPurchaseableView; empty until the shop load fills it.
     */
    public List<EquipmentInfo> purchaseableProducts = new ArrayList<>();
    public RewardVideoAd rewardAd;
    /**
     * Becomes true only in onRewardVideoCached. rewardAd can already be set by onRewardVideoLoaded
     * while this is still false.
     */
    public boolean rewardAdLoaded;

    // Until a tab or chip is tapped every owned item is shown.
    public boolean showingOwned = true;
    /**
     * 0 means every generation; 1 to 4 match the genTabs entry at index value minus one.
     */
    public int generationFilter;
    /**
     * null means every category; any other value must equal the item's label exactly.
     */
    public String categoryFilter;

    public TextView tabOwned, tabShop, tvStats, tvEmpty;
    /**
     * Array order matters: setGenerationFilter treats index i as generation i + 1, and onCreate
     * binds each chip to its own listener by index.
     */
    public TextView[] genTabs, chips;
    public LinearLayout layoutEquipmentList, layoutPurchaseList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        // The session is loaded before loadEquipment, which reads UserSession's playerId.
        UserSession.getInstance().loadSession(this);

        tabOwned = findViewById(R.id.tab_owned);
        tabShop = findViewById(R.id.tab_shop);
        tvStats = findViewById(R.id.tv_equipment_stats);
        tvEmpty = findViewById(R.id.tv_empty);
        layoutEquipmentList = findViewById(R.id.layout_equipment_list);
        layoutPurchaseList = findViewById(R.id.layout_purchase_list);
        genTabs = new TextView[] {findViewById(R.id.tab_gen_1), findViewById(R.id.tab_gen_2),
                findViewById(R.id.tab_gen_3), findViewById(R.id.tab_gen_4)};
        chips = new TextView[] {findViewById(R.id.chip_process), findViewById(R.id.chip_assembly),
                findViewById(R.id.chip_logistics), findViewById(R.id.chip_quality)};

        findViewById(R.id.iv_back).setOnClickListener(new FinishEquipmentClickListener(this));
        // The owned tab switches views directly, while the shop tab goes through
        // EquipmentToggleListener.
        tabOwned.setOnClickListener(v -> setShowingOwned(true));
        tabShop.setOnClickListener(new EquipmentToggleListener(this));
        genTabs[0].setOnClickListener(new FirstGenerationTabClickListener(this));
        genTabs[1].setOnClickListener(new SecondGenerationTabClickListener(this));
        genTabs[2].setOnClickListener(new ThirdGenerationTabClickListener(this));
        genTabs[3].setOnClickListener(new FourthGenerationTabClickListener(this));
        chips[0].setOnClickListener(new ProcessTabClickListener(this));
        chips[1].setOnClickListener(new AssemblyFilterClickListener(this));
        chips[2].setOnClickListener(new LogisticsClickListener(this));
        chips[3].setOnClickListener(new QualityCheckClickListener(this));
        findViewById(R.id.btn_inspect).setOnClickListener(new InspectDialogClickListener(this));

        // This runs before any data arrives, so the owned tab is highlighted and the empty text is
        // shown while both lists are still empty.
        setShowingOwned(true);
        loadEquipment();
        loadRewardAd();
    }

    public final int dpToPx(int dp) {
        // Adding 0.5f before the int cast rounds to the nearest pixel: 14dp at density 2.625 is
        // 36.75 + 0.5 = 37.25, which gives 37.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Both lists: the owned equipment, then the products on sale. */
    public final void loadEquipment() {
        // The two loads run as separate tasks on the background executor, so the order in which
        // they finish is not fixed.
        AppExecutors.backgroundExecutor().execute(new EquipmentLoader(this, UserSession.getInstance().playerId));
        AppExecutors.backgroundExecutor().execute(new LoadPurchaseableTask(this));
    }

    /** Only the cached callback sets rewardAdLoaded, as on the trade screen. */
    public final void loadRewardAd() {
        // Requests one ad for this slot.
        AdSlotConfig config = new AdSlotConfig(null);
        config.codeId = "YOUR_AD_SLOT_ID";
        config.adCount = 1;
        config.orientation = 1;
        config.adType = AdType.UNKNOWN;
        // Errors and completion are ignored, so after a failed load rewardAdLoaded stays false and
        // rewardAd keeps whatever it held before.
        AdManager.get().createAdNative(this).loadRewardVideoAd(config, new AdLoader.RewardAdListener() {
            @Override
            public void onRewardVideoLoaded(RewardVideoAd ad) {
                rewardAd = ad;
            }

            @Override
            public void onRewardVideoCached(RewardVideoAd ad) {
                rewardAd = ad;
                rewardAdLoaded = true;
            }

            @Override
            public void onRewardVideoComplete() {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public final void updateStats() {
        int sum = 0;
        for (Equipment eq : allEquipment) sum += eq.durability;
        // This is the integer average of raw durability values, and an empty list gives 0 instead
        // of dividing by zero. Example: durabilities 80, 75 and 90 sum to 245, and 245 / 3 = 81.
        int avg = allEquipment.isEmpty() ? 0 : sum / allEquipment.size();
        tvStats.setText("共 " + allEquipment.size() + " 台 · 平均耐久度 " + avg + "%");
    }

    /**
     * Both filters must pass. With generationFilter 2 and categoryFilter null, every generation-2
     * item is kept whatever its category.
     */
    private boolean matches(int generation, String category) {
        return (generationFilter == 0 || generation == generationFilter)
                && (categoryFilter == null || categoryFilter.equals(category));
    }

    public final void refreshEquipmentList() {
        // The list is rebuilt from scratch, so items that no longer match simply are not re-added.
        layoutEquipmentList.removeAllViews();
        for (Equipment eq : allEquipment) {
            // Owned equipment is matched on getTypeLabel, but shop items are matched on
            // getCategoryLabel; both must produce the chip's exact text.
            if (!matches(eq.generation, eq.getTypeLabel())) continue;
            LinearLayout card = card();
            card.addView(line(eq.getNameOrEmpty(), 0xFFFFFFFF, 15));
            card.addView(line(eq.getTitle() + " · 第" + eq.generation + "代", eq.getGenerationColor(), 12));
            card.addView(line("等级 " + eq.grade, eq.getGradeColor(), 12));
            // qualityBase is a fraction scaled to a rounded percent: 0.855 gives Math.round(85.5)
            // = 86, shown as 86%.
            card.addView(line("品质 " + Math.round(eq.qualityBase * 100) + "% · " + eq.quantityPerBatch + "件/" + eq.batchMinutes + "分钟", eq.getQualityColor(), 12));
            card.addView(line("耐久度 " + eq.durability + "/" + eq.maxDurability + " (" + eq.getDurabilityPercent() + "%)", eq.getDurabilityColor(), 12));
            card.addView(line(eq.getStatusOrEmpty(), eq.getStatusColor(), 12));
            card.setOnClickListener(new EquipmentItemClickListener(this, eq));
            layoutEquipmentList.addView(card);
        }
        // The empty state is re-checked after every rebuild, so a filter that hides everything
        // shows tvEmpty.
        updateEmpty();
    }

    public final void refreshPurchaseableView() {
        layoutPurchaseList.removeAllViews();
        for (EquipmentInfo info : purchaseableProducts) {
            if (!matches(info.equipGeneration, info.getCategoryLabel())) continue;
            LinearLayout card = card();
            card.addView(line(info.equipName, 0xFFFFFFFF, 15));
            card.addView(line(info.getCategoryLabel() + " · " + info.productName + " · 第" + info.equipGeneration + "代", info.getGenerationColor(), 12));
            card.addView(line("品质 " + Math.round(info.qualityBase * 100) + "% · " + info.quantityPerBatch + "件/" + info.batchMinutes + "分钟", 0xFF888B93, 12));
            TextView buy = line("购买 💰" + info.goldCost, 0xFFFFFFFF, 14);
            buy.setGravity(Gravity.CENTER);
            buy.setBackgroundResource(R.drawable.bg_button_orange);
            buy.setPadding(0, dpToPx(8), 0, dpToPx(8));
            // Each buy button gets its own listener holding that product's info.
            buy.setOnClickListener(new EquipmentActionListener(this, info));
            card.addView(buy);
            layoutPurchaseList.addView(card);
        }
        updateEmpty();
    }

    private LinearLayout card() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_dialog_dark);
        card.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(12));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8dp bottom margin keeps the stacked cards apart.
        params.bottomMargin = dpToPx(8);
        card.setLayoutParams(params);
        return card;
    }

    private TextView line(String text, int color, int sizeSp) {
        TextView tv = new TextView(this);
        UiHelper.setTextStyle(tv, text, color, sizeSp, false);
        tv.setPadding(0, dpToPx(2), 0, dpToPx(2));
        return tv;
    }

    private void updateEmpty() {
        // Only the visible list is counted; whatever the hidden list holds does not affect
        // tvEmpty.
        LinearLayout shown = showingOwned ? layoutEquipmentList : layoutPurchaseList;
        tvEmpty.setVisibility(shown.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets both text and background colour, so selected and unselected states differ in both.
     */
    private void select(TextView view, boolean selected) {
        view.setTextColor(ContextCompat.getColor(this, selected ? R.color.orange_primary : R.color.text_gray));
        view.setBackgroundColor(ContextCompat.getColor(this, selected ? R.color.panel_dark : R.color.bg_dark));
    }

    /** The key is the chip's own label, as Equipment.getTypeLabel() and EquipmentInfo.getCategoryLabel() give it. */
    public final void setCategoryFilter(String label) {
        categoryFilter = label;
        // label must not be null, because it is dereferenced here. The one chip whose text equals
        // it is highlighted and the others are cleared.
        for (TextView chip : chips) select(chip, label.equals(chip.getText().toString()));
        refreshEquipmentList();
        refreshPurchaseableView();
    }

    public final void setGenerationFilter(int gen) {
        generationFilter = gen;
        // gen 3 highlights genTabs[2] only; gen 0 matches no index, so every tab is cleared.
        for (int i = 0; i < genTabs.length; i++) select(genTabs[i], i + 1 == gen);
        refreshEquipmentList();
        refreshPurchaseableView();
    }

    /**
     * The lists are not rebuilt here: loads and filter setters keep both up to date, and this only
     * switches visibility and re-checks the empty state.
     */
    public final void setShowingOwned(boolean owned) {
        showingOwned = owned;
        select(tabOwned, owned);
        select(tabShop, !owned);
        layoutEquipmentList.setVisibility(owned ? View.VISIBLE : View.GONE);
        layoutPurchaseList.setVisibility(owned ? View.GONE : View.VISIBLE);
        updateEmpty();
    }

    /**
     * The dialog is built in code with the shared card and line helpers. equipmentId is handed
     * only to the confirm listener.
     */
    public final void showMaintenanceDialog(long equipmentId) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.bg_dialog_dark);
        content.setPadding(dpToPx(28), dpToPx(28), dpToPx(28), dpToPx(24));
        TextView title = line("设备维修", 0xFFFFFFFF, 17);
        title.setTypeface(null, Typeface.BOLD);
        content.addView(title);
        content.addView(line("维修将恢复该设备的全部耐久度，并按损耗扣除金币。", 0xFF888B93, 13));
        LinearLayout row = new LinearLayout(this);
        row.setPadding(0, dpToPx(20), 0, 0);
        TextView cancel = line("取消", 0xFF888B93, 14);
        TextView confirm = line("确认维修", 0xFFFFFFFF, 14);
        cancel.setBackgroundResource(R.drawable.bg_button_cancel);
        confirm.setBackgroundResource(R.drawable.bg_button_orange);
        for (TextView button : new TextView[] {cancel, confirm}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dpToPx(12), 0, dpToPx(12));
            // Zero width with weight 1 splits the row evenly between the two buttons, each with a
            // 6dp start margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMarginStart(dpToPx(6));
            row.addView(button, params);
        }
        content.addView(row);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
        cancel.setOnClickListener(new EquipmentDismissListener(dialog));
        confirm.setOnClickListener(new EquipmentDialogConfirmClickListener(this, dialog, equipmentId));
        // The window background and size are set after show(), once the dialog has applied its own
        // window attributes.
        dialog.show();
        // The transparent window background leaves only the content's bg_dialog_dark drawable
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to PermissionHelper together with an AdPermissionCallback bound to this
        // activity.
        PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults, new AdPermissionCallback(this));
    }
}
