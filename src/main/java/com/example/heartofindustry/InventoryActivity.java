/*
 * Shows warehouse inventory and capacity. onCreate wires the views and chip listeners, then runs a
 * fetch task on the background executor, handing it this activity. The inventory array and the
 * capacity and level fields are shared state. updateSummary derives the usage percent, the level
 * and the per-type counts from them. refreshInventoryList rebuilds the card list filtered by
 * filterType, and selectFilter restyles the chips before calling it. The methods here touch views,
 * so Android requires them on the main thread; uiHandler is bound to the main looper for that.
 */
package com.example.heartofindustry;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.handlers.InventoryCloseListener;
import app.ui.handlers.SemiFinishedClickListener;
import app.ui.handlers.WarehouseUpgradeClickListener;
import app.ui.handlers.InventoryFetchTask;
import app.ui.handlers.OpenProductsClick;
import app.ui.handlers.InventoryFilterClickListener;
import app.ui.handlers.UserSession;
import app.core.concurrent.AppExecutors;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryActivity extends AppCompatActivity {

    public TextView tvCapacityPercent, tvCapacityInfo, btnUpgrade;
    public ProgressBar progressCapacity;
    public LinearLayout layoutInventoryList;
    public TextView tvEmpty;
    public TextView chipAll, chipRaw, chipSemi, chipFinished;

    /**
     * Default 10000 yields level 1; level is recomputed from capacity in updateSummary, not kept
     * independently.
     */
    public int capacity = 10000;
    public int level = 1;
    /**
     * Starts empty, so both list and summary code see length 0 before any fetch completes.
     */
    public JSONArray inventory = new JSONArray();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one of the chip labels "全部", "半成品" or "成品"; selectFilter and refreshInventoryList
     * compare against these exact strings.
     */
    public String filterType = "全部";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);

        // 初始化 session
        UserSession.getInstance().loadSession(this);

        tvCapacityPercent = findViewById(R.id.tv_capacity_percent);
        tvCapacityInfo = findViewById(R.id.tv_capacity_info);
        btnUpgrade = findViewById(R.id.btn_upgrade);
        progressCapacity = findViewById(R.id.progress_capacity);
        layoutInventoryList = findViewById(R.id.layout_inventory_list);
        tvEmpty = findViewById(R.id.tv_empty);
        chipAll = findViewById(R.id.chip_all);
        chipRaw = findViewById(R.id.chip_raw);
        chipSemi = findViewById(R.id.chip_semi);
        chipFinished = findViewById(R.id.chip_finished);

        findViewById(R.id.iv_back).setOnClickListener(new InventoryCloseListener(this));
        btnUpgrade.setOnClickListener(new WarehouseUpgradeClickListener(this));
        chipAll.setOnClickListener(new InventoryFilterClickListener(this));
        // The raw-materials chip gets no listener, and updateSummary hides it.
        chipSemi.setOnClickListener(new SemiFinishedClickListener(this));
        chipFinished.setOnClickListener(new OpenProductsClick(this));

        AppExecutors.backgroundExecutor().execute(new InventoryFetchTask(this));
    }

    /**
     * Rounds to the nearest pixel: 14 dp at density 2.75 gives 38.5 + 0.5 = 39.0, cast to 39 px.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void updateSummary() {
        int used = 0, semiCount = 0, finishedCount = 0;
        for (int i = 0; i < inventory.length(); i++) {
            JSONObject item = inventory.optJSONObject(i);
            // Sums quantities across every item regardless of type; a missing quantity counts as
            // 0.
            used += item.optInt("quantity", 0);
            // 兼容驼峰和下划线
            String type = item.optString("product_type", item.optString("productType", "")).toUpperCase();
            if ("SEMI".equals(type)) semiCount++;
            else if ("FINISHED".equals(type)) finishedCount++;
        }

        // Integer division floored at 1: capacity 25000 gives level 2, and 9000 gives 0, then 1.
        level = capacity / 10000;
        if (level < 1) level = 1;
        // 100L widens to long so used * 100 cannot overflow int. Zero capacity yields 0 instead of
        // dividing by zero, and the result is capped at 100; for example, used 2500 of 10000 gives
        // 25.
        int percent = capacity > 0 ? (int) (used * 100L / capacity) : 0;
        if (percent > 100) percent = 100;

        tvCapacityPercent.setText(percent + "%");
        tvCapacityInfo.setText(new StringBuilder("已用 ").append(formatQuantity(used))
                .append(" / 总容量 ").append(formatQuantity(capacity)).append(" 件 (Lv.").append(level).append(")").toString());
        progressCapacity.setProgress(percent);

        // Counts every entry, including types that are neither SEMI nor FINISHED, so this total
        // can exceed semi plus finished.
        chipAll.setText("全部 " + inventory.length());
        chipSemi.setText("半成品 " + semiCount);
        chipFinished.setText("成品 " + finishedCount);
        chipRaw.setVisibility(View.GONE);
    }

    public final void refreshInventoryList() {
        // Cards are cleared on every call, so a rebuild never duplicates them.
        layoutInventoryList.removeAllViews();
        if (inventory.length() == 0) {
            showEmptyState();
            return;
        }

        ArrayList<JSONObject> filtered = new ArrayList<>();
        for (int i = 0; i < inventory.length(); i++) {
            JSONObject item = inventory.optJSONObject(i);
            if (item == null) continue;
            // Under any filter other than "全部", items without a type are dropped. An unrecognised
            // filter value matches neither check below and so keeps every typed item.
            if (!"全部".equals(filterType)) {
                // 兼容驼峰和下划线
                String t = item.optString("product_type", item.optString("productType", ""));
                if (t.isEmpty()) continue;
                String type = t.toUpperCase();
                if ("半成品".equals(filterType) && !"SEMI".equals(type)) continue;
                if ("成品".equals(filterType) && !"FINISHED".equals(type)) continue;
            }
            filtered.add(item);
        }

        // Nothing passed the filter; the old cards were already removed above.
        if (filtered.isEmpty()) {
            tvEmpty.setText("当前分类暂无库存");
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);

        for (int i = 0; i < filtered.size(); i++) {
            JSONObject item = filtered.get(i);

            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.HORIZONTAL);
            card.setGravity(Gravity.CENTER_VERTICAL);
            card.setBackgroundResource(R.drawable.bg_employee_card);
            card.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(12));

            TextView tvIcon = new TextView(this);
            tvIcon.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40)));
            tvIcon.setGravity(Gravity.CENTER);
            tvIcon.setText("📦");
            tvIcon.setTextSize(20);
            GradientDrawable iconBg = new GradientDrawable();
            iconBg.setShape(GradientDrawable.OVAL);
            iconBg.setColor(0x33F5A623);
            tvIcon.setBackground(iconBg);

            LinearLayout infoCol = new LinearLayout(this);
            infoCol.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 makes the column take the space left between the icon and
            // the quantity.
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            infoParams.leftMargin = dpToPx(12);
            infoCol.setLayoutParams(infoParams);

            TextView tvName = new TextView(this);
            // The name is read only from the camelCase key, unlike the type lookup.
            tvName.setText(item.optString("productName", ""));
            tvName.setTextColor(0xFFFFFFFF);
            tvName.setTextSize(14);
            tvName.getPaint().setFakeBoldText(true);
            tvName.setMaxLines(2);
            tvName.setEllipsize(TextUtils.TruncateAt.END);

            TextView tvQuality = new TextView(this);
            // qualityRate is a fraction scaled to a truncated percent, e.g. 0.876 gives 87%; a
            // missing value shows 0%.
            tvQuality.setText(new StringBuilder("品质 ").append((int) (item.optDouble("qualityRate", 0) * 100)).append("%").toString());
            tvQuality.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            tvQuality.setTextSize(11);
            tvQuality.setPadding(0, dpToPx(2), 0, 0);

            infoCol.addView(tvName);
            infoCol.addView(tvQuality);

            int quantity = item.optInt("quantity", 0);
            TextView tvQty = new TextView(this);
            tvQty.setText(formatQuantity(quantity) + "件");
            tvQty.setTextColor(0xFF4CAF50);
            tvQty.setTextSize(18);
            tvQty.getPaint().setFakeBoldText(true);

            card.addView(tvIcon);
            card.addView(infoCol);
            card.addView(tvQty);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.bottomMargin = dpToPx(8);
            card.setLayoutParams(cardParams);
            layoutInventoryList.addView(card);
        }
    }

    /**
     * Adds grouping separators only from 1000 up, using the default locale, e.g. 12345 becomes
     * "12,345" in an English locale; smaller and negative values print plainly.
     */
    public final String formatQuantity(int n) {
        if (n >= 1000) return String.format("%,d", n);
        return String.valueOf(n);
    }

    /**
     * Resets all three visible chips to unselected, then highlights the one matching type. An
     * unknown value leaves none highlighted but is still stored and applied by the refresh.
     */
    public final void selectFilter(String type) {
        filterType = type;
        chipAll.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipAll.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        chipSemi.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipSemi.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        chipFinished.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipFinished.setTextColor(ContextCompat.getColor(this, R.color.text_gray));

        int selectedColor = ContextCompat.getColor(this, R.color.orange_primary);
        switch (type) {
            case "全部":
                chipAll.setBackgroundResource(R.drawable.bg_chip_selected);
                chipAll.setTextColor(selectedColor);
                break;
            case "半成品":
                chipSemi.setBackgroundResource(R.drawable.bg_chip_selected);
                chipSemi.setTextColor(selectedColor);
                break;
            case "成品":
                chipFinished.setBackgroundResource(R.drawable.bg_chip_selected);
                chipFinished.setTextColor(selectedColor);
                break;
        }
        refreshInventoryList();
    }

    /**
     * Shows tvEmpty with whatever text it already holds; this method does not reset that text.
     */
    public final void showEmptyState() {
        layoutInventoryList.removeAllViews();
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
