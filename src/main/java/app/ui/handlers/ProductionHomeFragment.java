/*
 * Production home screen. Each resume starts three background loaders for the player and posts a
 * guide retry task after 600 ms; onPause cancels that task and drops guideManager.
 * renderProductionList builds one clickable card per production record from a JSON array, and
 * updateSummary totals gold and tech points from another. Views are bound in onCreateView and may
 * be null, so most UI methods check them first.
 */
package app.ui.handlers;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.util.UiHelper;
import app.core.concurrent.AppExecutors;
import app.ads.GuideManager;
import com.example.heartofindustry.R;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductionHomeFragment extends Fragment {

    /**
     * Read from the player_id argument. It stays 0 without arguments, and onResume starts no
     * loaders unless it is above zero.
     */
    public long playerId;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These view fields stay null until onCreateView binds them, and a lookup can also return
     * null, which is why the methods below check them.
     */
    public LinearLayout productionList;
    public TextView emptyView;
    public TextView completedCountView;
    public LinearLayout todayOrdersLayout;
    public TextView orderCountView;
    public TextView goldRewardView;
    public TextView techRewardView;
    public TextView ordersEmptyView;

    /**
     * Cleared in onPause so no guide carries over after the screen is left.
     */
    public GuideManager guideManager;
    /**
     * guideShown and guideRetryCount are public state for the guide retry logic; nothing in this
     * class reads or changes them.
     */
    public boolean guideShown = false;
    public int guideRetryCount = 0;
    /**
     * A single fixed instance, so removeCallbacks in onPause cancels exactly the runnable that
     * onResume posted.
     */
    private final HomeFragmentGuideRetryTask guideTask = new HomeFragmentGuideRetryTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // Arguments are optional; without them playerId keeps its current value.
        if (getArguments() != null) {
            playerId = getArguments().getLong("player_id", 0L);
        }

        productionList = v.findViewById(R.id.layout_production_list);
        emptyView = v.findViewById(R.id.tv_production_empty);
        completedCountView = v.findViewById(R.id.tv_completed_count);
        todayOrdersLayout = v.findViewById(R.id.layout_today_orders);
        orderCountView = v.findViewById(R.id.tv_order_count);
        goldRewardView = v.findViewById(R.id.tv_gold_reward);
        techRewardView = v.findViewById(R.id.tv_tech_reward);
        ordersEmptyView = v.findViewById(R.id.tv_orders_empty);

        View btnOrder = v.findViewById(R.id.btn_order_manage);
        // Both buttons are optional in the layout, so a listener is set only when the view exists.
        if (btnOrder != null) {
            btnOrder.setOnClickListener(new OrderClickListener(this));
        }
        View btnLine = v.findViewById(R.id.btn_line_manage);
        if (btnLine != null) {
            btnLine.setOnClickListener(new OpenProductionLineClickListener(this));
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume fetches again. The three tasks run independently on the background executor
        // with no set order, so they may finish in any order.
        if (playerId > 0) {
            AppExecutors.backgroundExecutor().execute(
                    new ActiveRecordLoader(this)
            );
            AppExecutors.backgroundExecutor().execute(
                    new CompletedRecordsTask(this)
            );
            AppExecutors.backgroundExecutor().execute(
                    new LoadTodaySettledTask(this)
            );
        }

        // The delayed guide attempt is posted on the root view; when there is no view, nothing is
        // scheduled.
        if (getView() != null) {
            getView().postDelayed(guideTask, 600L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getView() != null) {
            // Removing the pending runnable keeps a queued guide attempt from running after the
            // screen is left.
            getView().removeCallbacks(guideTask);
        }
        guideManager = null;
    }

    /**
     * Converts dp to pixels and rounds by adding 0.5 before the int cast. For example, at density
     * 2.625, dp(6) is 15.75 + 0.5 = 16.25, which gives 16 px.
     */
    public final int dp(int val) {
        return (int)(val * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void showProductionEmpty() {
        if (productionList != null) productionList.removeAllViews();
        if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
    }

    public final void showOrdersEmpty() {
        if (todayOrdersLayout != null) todayOrdersLayout.setVisibility(View.GONE);
        if (ordersEmptyView != null) ordersEmptyView.setVisibility(View.VISIBLE);
    }

    public final void renderProductionList(JSONArray arr) {
        // Does nothing before the list is bound. Otherwise old cards are removed first, so a
        // reload never duplicates them.
        if (productionList == null) return;
        productionList.removeAllViews();
        if (arr.length() == 0) {
            showProductionEmpty();
            return;
        }
        emptyView.setVisibility(View.GONE);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject rec = arr.optJSONObject(i);
            // Entries that are not JSON objects are skipped and get no card.
            if (rec == null) continue;
            LinearLayout target = productionList;

            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cardLp.bottomMargin = dp(8);
            card.setLayoutParams(cardLp);
            card.setBackgroundResource(R.drawable.bg_employee_card);
            card.setPadding(dp(14), dp(12), dp(14), dp(12));

            LinearLayout header = new LinearLayout(getContext());
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setOrientation(LinearLayout.HORIZONTAL);

            TextView icon = new TextView(getContext());
            icon.setLayoutParams(new LinearLayout.LayoutParams(dp(36), dp(36)));
            icon.setGravity(Gravity.CENTER);
            icon.setText("\ud83c\udfed");
            icon.setTextSize(18);
            GradientDrawable iconBg = new GradientDrawable();
            iconBg.setShape(GradientDrawable.OVAL);
            iconBg.setColor(0x33F5A623);
            icon.setBackground(iconBg);

            String productName = rec.optString("productName", "");
            String status = rec.optString("status", "");
            // A missing field gives an empty group, and the line prefix is left out.
            String productGroup = rec.optString("productGroup", "");

            TextView title = new TextView(getContext());
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            titleLp.leftMargin = dp(10);
            title.setLayoutParams(titleLp);
            // For example, productGroup "3" and productName "Steel" give "3号线 · Steel"; with no
            // group, only "Steel" is shown.
            title.setText((productGroup.isEmpty() ? "" : productGroup + "号线 · ") + productName);
            title.setTextColor(0xFFFFFFFF);
            title.setTextSize(14);
            title.getPaint().setFakeBoldText(true);
            header.addView(icon);
            header.addView(title);

            if (!status.isEmpty()) {
                TextView badge = new TextView(getContext());
                String label;
                // Matching uses the upper-cased status, so "running" and "RUNNING" get the same
                // label; an unknown status is shown as received.
                switch (status.toUpperCase()) {
                    case "WORKING":
                    case "RUNNING":
                    case "PRODUCING":
                        label = "生产中";
                        break;
                    case "PAUSED":
                        label = "已暂停";
                        break;
                    case "QUEUED":
                    case "WAITING":
                        label = "等待";
                        break;
                    case "CANCELLED":
                        label = "已取消";
                        break;
                    case "COMPLETED":
                        label = "已完成";
                        break;
                    default:
                        label = status;
                        break;
                }
                badge.setText(label);
                // statusColor sets both the text and the stroke. COMPLETED has a label here but no
                // case there, so it gets the default color.
                badge.setTextColor(statusColor(status));
                badge.setTextSize(11);
                GradientDrawable badgeBg = UiHelper.applyPaddingDrawable(badge, dp(6), dp(2), dp(6), dp(2));
                badgeBg.setShape(GradientDrawable.RECTANGLE);
                badgeBg.setCornerRadius(dp(2));
                badgeBg.setStroke(dp(1), statusColor(status));
                badge.setBackground(badgeBg);
                header.addView(badge);
            }

            double perHour = rec.optDouble("quantityPerHour", 0.0);
            String finishTime = rec.optString("finishTime", "");
            int totalQuantity = rec.optInt("totalQuantity", 0);
            int completed = rec.optInt("completed", 0);

            LinearLayout infoRow = new LinearLayout(getContext());
            infoRow.setGravity(Gravity.CENTER_VERTICAL);
            infoRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            infoLp.topMargin = dp(6);
            infoRow.setLayoutParams(infoLp);
            // The produced/total text appears only when totalQuantity is positive; completed is
            // not checked against it.
            if (totalQuantity > 0) {
                infoRow.addView(createInfoText("当前已生产： " + completed + "/" + totalQuantity + "件"));
            }
            if (perHour > 0.0) {
                // %.0f rounds to a whole number, so 12.6 per hour shows as 13/h.
                infoRow.addView(createInfoText(new StringBuilder("每小时产量： ")
                        .append(String.format("%.0f", Double.valueOf(perHour))).append("/h").toString()));
            }
            // A weight-1 spacer takes the free width and pushes the remaining-time text to the
            // right end of the row.
            View spacer = new View(getContext());
            UiHelper.applyLayoutWeight(0, 0, 1.0f, spacer);
            infoRow.addView(spacer);

            // Time left until finishTime; empty when unknown or already past
            String remaining = "";
            if (!finishTime.isEmpty()) {
                try {
                    // The format sets no time zone and the pattern has none, so times are read in
                    // the device's default zone.
                    long diff = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                            .parse(finishTime).getTime() - System.currentTimeMillis();
                    if (diff > 0L) {
                        // Minutes are truncated. Under an hour shows as, for example, 45min;
                        // otherwise hours with one decimal, so 90 minutes gives 1.5h.
                        long minutes = diff / 60000L;
                        if (minutes < 60L) {
                            remaining = minutes + "min";
                        } else {
                            remaining = String.format("%.1fh", minutes / 60.0);
                        }
                    }
                } catch (Exception e) {
                    // A finishTime that does not match the pattern only hides the remaining time;
                    // the rest of the card is still drawn.
                    remaining = "";
                }
            }
            if (!remaining.isEmpty()) {
                infoRow.addView(createInfoText("⏱ " + remaining));
            }

            String startTime = rec.optString("startTime", "");
            int progress;
            if (!startTime.isEmpty() && !finishTime.isEmpty()) {
                try {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    long start = fmt.parse(startTime).getTime();
                    long end = fmt.parse(finishTime).getTime();
                    long now = System.currentTimeMillis();
                    long total = end - start;
                    // A zero or negative span leaves the bar empty instead of dividing by zero.
                    if (total > 0L) {
                        // This is the elapsed share of the planned span, clamped to 0..100. For
                        // example, start 10:00, finish 12:00 and now 11:30 give 90 × 100 / 120 =
                        // 75. Multiplying before dividing keeps integer precision.
                        progress = (int) ((now - start) * 100L / total);
                        if (progress < 0) progress = 0;
                        if (progress > 100) progress = 100;
                    } else {
                        progress = 0;
                    }
                } catch (Exception e) {
                    progress = 0;
                }
            } else {
                progress = 0;
            }

            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dp(6));
            barLp.topMargin = dp(8);
            bar.setLayoutParams(barLp);
            bar.setMax(100);
            bar.setProgress(progress);
            // Progress tint needs API 21, so older devices keep the bar's default progress color.
            if (Build.VERSION.SDK_INT >= 21) {
                bar.setProgressTintList(ColorStateList.valueOf(statusColor(status)));
            }
            bar.setProgressBackgroundTintList(ColorStateList.valueOf(0xFF3A3D45));

            card.addView(header);
            card.addView(infoRow);
            card.addView(bar);
            card.setClickable(true);
            // Each card gets its own listener holding that card's productGroup.
            card.setOnClickListener(new OpenLineDetailClickListener(this, productGroup));
            target.addView(card);
        }
    }

    /**
     * Maps a status to an ARGB color using the same case-insensitive groups as the badge labels.
     * COMPLETED and any unknown status get the default.
     */
    public final int statusColor(String status) {
        switch (status.toUpperCase()) {
            case "WORKING":
            case "RUNNING":
            case "PRODUCING":
                return 0xFF4CAF50;
            case "QUEUED":
            case "WAITING":
                return 0xFF4A90D9;
            case "PAUSED":
                return 0xFFF5A623;
            case "CANCELLED":
                return 0xFFE91E63;
            default:
                return 0xFF888B93;
        }
    }

    /**
     * Builds one small info label; the right margin keeps it apart from the next item in the row.
     */
    public final TextView createInfoText(String text) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = dp(8);
        tv.setLayoutParams(lp);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        tv.setTextSize(11);
        return tv;
    }

    public final void updateSummary(JSONArray arr) {
        // An empty array only switches to the empty state; the count views keep their previous
        // text.
        if (arr.length() == 0) {
            showOrdersEmpty();
            return;
        }

        if (todayOrdersLayout != null) todayOrdersLayout.setVisibility(View.VISIBLE);
        if (ordersEmptyView != null) ordersEmptyView.setVisibility(View.GONE);

        // The count is the raw array length, so an entry that is not an object still counts as an
        // order but adds nothing to the totals. For example,
        // [{goldEarned:100,tpEarned:5},{goldEarned:50}] shows 2, 150 and 5.
        int totalOrders = arr.length();
        int totalGold = 0;
        int totalTp = 0;

        for (int idx = 0; idx < arr.length(); idx++) {
            JSONObject rec = arr.optJSONObject(idx);
            if (rec == null) continue;
            totalGold += rec.optInt("goldEarned", 0);
            totalTp += rec.optInt("tpEarned", 0);
        }

        if (orderCountView != null) orderCountView.setText(String.valueOf(totalOrders));
        if (goldRewardView != null) goldRewardView.setText(String.valueOf(totalGold));
        if (techRewardView != null) techRewardView.setText(String.valueOf(totalTp));
    }
}
