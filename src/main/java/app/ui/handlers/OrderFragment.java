/*
 * Builds an order screen inside an Android fragment. Available orders appear as cards grouped by
 * category and sorted by grade; accepted orders appear grouped by date in sections that expand and
 * collapse; a confirm dialog opens before an order is accepted. onCreateView binds the layout
 * views, inserts a row holding the accepted count and an ad button, then starts the order load and
 * a reward-video ad load. Loads run on a background executor through helper tasks that are handed
 * this fragment, and the render methods read the public fields those tasks can reach. onResume
 * refreshes whichever view is showing and queues the guide task, which onPause cancels.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common.ui.util.UiHelper;
import app.dialog.AdLoader;
import app.dialog.AdManager;
import app.dialog.AdSlotConfig;
import app.dialog.AdType;
import app.dialog.RewardVideoAd;
import app.dialog.mediation.slot.AdRequestParams;
import app.ads.GuideManager;

import com.example.heartofindustry.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.concurrent.AppExecutors;

public class OrderFragment extends Fragment {

    /**
     * List page and detail page of the inflated layout; showListPage shows the first and hides the
     * second.
     */
    public View listView, detailView;
    public LinearLayout cardContainer;
    public TextView quotaInfo;
    /**
     * Accepted and total counts shown in the accepted-count row as accepted/total when
     * showAvailableOrders runs.
     */
    public int totalCount;
    public int acceptedCount;
    /**
     * Copied from the session in onCreateView; loading is skipped unless this is positive.
     */
    public long playerId;
    /**
     * Orders rendered by showAvailableOrders; each one's category decides its section and its
     * grade decides its place within that section.
     */
    public List<OrderTask> orders = new ArrayList<>();
    public RewardVideoAd rewardVideoAd;
    /**
     * Tech codes the player has unlocked; an order whose non-empty techCode is missing from this
     * set is shown locked and cannot be accepted.
     */
    public final Set<String> unlockedTechIds = new HashSet<>();
    public GuideManager guideManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true only when the reward ad reports it is cached; a plain load callback stores the ad
     * but leaves this false.
     */
    public boolean adLoaded = false;
    /**
     * While false, every onResume posts the guide task again.
     */
    public boolean guideShown = false;
    public int guideRetryCount = 0;
    public static final int DEFAULT_STATE = 0;

    /**
     * True while accepted orders are on screen; onResume uses it to decide which list to reload.
     */
    public boolean showingAccepted;
    public TextView acceptedText;
    /**
     * Dates whose accepted-order group is expanded. The set outlives each rebuild, so expand and
     * collapse choices persist across refreshes of the accepted list.
     */
    public final Set<String> expandedDates = new HashSet<>();

    // 引导任务：同一实例用于投递与取消
    private final OrderHallGuideTask guideTask = new OrderHallGuideTask(this);

    // 可接订单卡片
    public final View buildOrderCard(OrderTask o) {
        // Builds one card with a header row (grade badge, name, tag), a row of three equal info
        // blocks, and a bottom row with gold, TP and an accept button or a locked label; margins
        // and padding go through dp so they scale with screen density.
        LinearLayout card = new LinearLayout(getContext());
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cp.bottomMargin = dp(10); card.setLayoutParams(cp);
        card.setBackgroundResource(R.drawable.bg_employee_card);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(14), dp(14), dp(14), dp(14));

        // ── 顶栏：等级方块 + 名称 + 标签
        LinearLayout top = new LinearLayout(getContext());
        top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.setGravity(Gravity.CENTER_VERTICAL); top.setOrientation(LinearLayout.HORIZONTAL);

        TextView grade = new TextView(getContext());
        LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(dp(24), dp(24));
        grade.setLayoutParams(gp); grade.setGravity(Gravity.CENTER);
        grade.setText(o.grade); grade.setTextColor(0xFFFFFFFF); grade.setTextSize(12);
        grade.setTypeface(grade.getTypeface(), Typeface.BOLD);
        int gcolor;
        // A null grade is mapped to the empty string because switching on a null String throws
        // NullPointerException; unknown grades fall through to the green default.
        switch (o.grade != null ? o.grade : "") {
            case "SS": gcolor = 0xFFFF5722; break;
            case "S": gcolor = 0xFFF5A623; break;
            case "A": gcolor = 0xFF9B59B6; break;
            case "B": gcolor = 0xFF4A90D9; break;
            default: gcolor = 0xFF4CAF50;
        }
        // ORing with 0xFF000000 forces a fully opaque alpha byte on the chosen colour.
        grade.setBackgroundColor(gcolor | 0xFF000000);
        top.addView(grade);

        TextView name = new TextView(getContext());
        // Zero width with weight 1 lets the name take all remaining space, which pushes the tag to
        // the right edge.
        LinearLayout.LayoutParams np2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        np2.leftMargin = dp(8); name.setLayoutParams(np2);
        name.setText(o.name); name.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        name.setTextSize(15); name.setTypeface(name.getTypeface(), Typeface.BOLD);
        top.addView(name);

        TextView typeTag = new TextView(getContext());
        typeTag.setText("每日0点"); typeTag.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray)); typeTag.setTextSize(12);
        top.addView(typeTag);
        card.addView(top);

        // ── 数量/品质/TP奖励（统一布局）
        LinearLayout info = new LinearLayout(getContext());
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ip.topMargin = dp(10); info.setLayoutParams(ip); info.setOrientation(LinearLayout.HORIZONTAL);
        info.addView(buildInfoItem("数量", "×" + o.quantity + "件"));
        info.addView(buildInfoItem("品质要求", "良品率≥" + o.qualityRequired + "%"));
        info.addView(buildInfoItem("奖励TP", o.formatTpReward()));
        card.addView(info);

        // ── 底部操作区（科技满足→接受按钮 / 科技不足→灰色标签）
        LinearLayout stats = new LinearLayout(getContext());
        LinearLayout.LayoutParams stp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stp.topMargin = dp(12); stats.setLayoutParams(stp);
        stats.setGravity(Gravity.CENTER_VERTICAL); stats.setOrientation(LinearLayout.HORIZONTAL);

        TextView gold = new TextView(getContext());
        gold.setText("\uFF04" + o.goldReward); gold.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_primary)); gold.setTextSize(16);
        gold.setTypeface(gold.getTypeface(), Typeface.BOLD);
        stats.addView(gold);
        TextView tpReward = new TextView(getContext());
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tp.leftMargin = dp(10); tpReward.setLayoutParams(tp);
        tpReward.setText(o.formatTpReward());
        tpReward.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        tpReward.setTextSize(13);
        stats.addView(tpReward);

        // This empty view is added between the reward texts and the right-hand button or label.
        View ctrl = new View(getContext()); UiHelper.applyLayoutWeight(0, 0, 1.0f, ctrl); stats.addView(ctrl);

        // An order is locked only when it names a tech code that is not unlocked; a null or empty
        // techCode never locks. Example: techCode "T1" with unlockedTechIds {"T2"} is locked,
        // while techCode "" is not.
        boolean locked = o.techCode != null && !o.techCode.isEmpty() && !unlockedTechIds.contains(o.techCode);
        if (!locked) {
            TextView accept = new TextView(getContext());
            accept.setText("接受"); accept.setTextColor(ContextCompat.getColor(getContext(), R.color.white)); accept.setTextSize(13);
            // The -2 passed here is ViewGroup.LayoutParams.WRAP_CONTENT, so the button is as wide
            // as its text plus padding and 32 dp tall.
            LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(-2, dp(32));
            accept.setLayoutParams(ap); accept.setBackgroundResource(R.drawable.bg_button_orange);
            accept.setGravity(Gravity.CENTER); accept.setPadding(dp(14), 0, dp(14), 0);
            accept.setOnClickListener(v -> showAcceptDialog(o)); stats.addView(accept);
        } else {
            TextView lock = new TextView(getContext());
            lock.setText("科技不足"); lock.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray)); lock.setTextSize(12);
            lock.setBackgroundResource(R.drawable.bg_button_gray); lock.setGravity(Gravity.CENTER);
            lock.setPadding(dp(10), 0, dp(10), 0);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, dp(32));
            lock.setLayoutParams(lp2);
            stats.addView(lock);
        }
        card.addView(stats);

        // The whole card opens the same dialog as the button when unlocked; a locked card gets no
        // click listener and is dimmed to 60% opacity.
        if (!locked) {
            card.setOnClickListener(v -> showAcceptDialog(o));
        } else {
            card.setOnClickListener(null);
            card.setAlpha(0.6f);
        }
        return card;
    }

    /** 紧凑信息块（统一布局） */
    public final View buildInfoItem(String label, String value) {
        // Width 0 with weight 1 makes the three blocks added by buildOrderCard share the info row
        // equally, with a small grey label above a larger white value.
        LinearLayout item = new LinearLayout(getContext());
        item.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        item.setOrientation(LinearLayout.VERTICAL);
        TextView lb = new TextView(getContext()); lb.setText(label);
        lb.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray)); lb.setTextSize(11);
        item.addView(lb);
        TextView vl = new TextView(getContext());
        LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp.topMargin = dp(2); vl.setLayoutParams(vp);
        vl.setText(value);
        vl.setTextColor(ContextCompat.getColor(getContext(), R.color.white)); vl.setTextSize(13);
        item.addView(vl);
        return item;
    }

    /**
     * Plain bold title with a little space above and more below, used for category headers and for
     * the empty accepted-list message.
     */
    public final View buildSectionHeader(String title) {
        TextView tv = new TextView(getContext());
        tv.setText(title); tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tv.setTextSize(15); tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = dp(4); p.bottomMargin = dp(8); tv.setLayoutParams(p);
        return tv;
    }

    public final void showListPage() { listView.setVisibility(View.VISIBLE); detailView.setVisibility(View.GONE); }

    /**
     * The lock check repeats the one in buildOrderCard, so any caller, not just the card's own
     * listeners, gets a toast and no dialog for an order whose tech is not unlocked.
     */
    public final void showAcceptDialog(OrderTask o) {
        if (o.techCode != null && !o.techCode.isEmpty() && !unlockedTechIds.contains(o.techCode)) {
            UiHelper.showToast(this, "请先升级技术树", Toast.LENGTH_SHORT); return;
        }
        LinearLayout d = new LinearLayout(getContext());
        d.setOrientation(LinearLayout.VERTICAL); d.setGravity(Gravity.CENTER_HORIZONTAL);
        d.setPadding(dp(28), dp(28), dp(28), dp(24));
        TextView title = new TextView(getContext());
        UiHelper.setTextStyle(title, "确认接受订单", 0xFFFFFFFF, 17, true);
        title.setGravity(Gravity.CENTER); title.setPadding(0, 0, 0, dp(16)); d.addView(title);
        TextView msg = new TextView(getContext());
        msg.setText("接受后可在\"我的订单\"中查看进度");
        msg.setTextColor(0xFF888B93); msg.setTextSize(13); msg.setGravity(Gravity.CENTER);
        msg.setPadding(0, 0, 0, dp(24)); d.addView(msg);
        LinearLayout row = new LinearLayout(getContext()); row.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(getContext());
        UiHelper.setTextStyle(cancel, "取消", 0xFF888B93, 14, true);
        cancel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(0, dp(46), 1);
        cp.rightMargin = dp(8); cancel.setLayoutParams(cp);
        GradientDrawable cbg = new GradientDrawable(); cbg.setColor(0xFF2A2D35); cbg.setCornerRadius(dp(10));
        cancel.setBackground(cbg); row.addView(cancel);
        TextView confirm = new TextView(getContext());
        UiHelper.setTextStyle(confirm, "确认接受", 0xFFFFFFFF, 14, true);
        confirm.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams okp = new LinearLayout.LayoutParams(0, dp(46), 1);
        okp.leftMargin = dp(8); confirm.setLayoutParams(okp);
        GradientDrawable okbg = new GradientDrawable(); okbg.setColor(0xFF4CAF50); okbg.setCornerRadius(dp(10));
        confirm.setBackground(okbg); row.addView(confirm);
        d.addView(row);
        // A translucent, title-less theme plus the transparent window background below means only
        // the layout's own rounded backgrounds are drawn.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), android.R.style.Theme_Translucent_NoTitleBar)
                .setView(d).setCancelable(true).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The current window attributes are copied first because setAttributes replaces them
            // all; only width, height and gravity change. Width is 85% of the screen, for example
            // 1080 px wide gives 918 px, and -2 is WRAP_CONTENT.
            WindowManager.LayoutParams wp = new WindowManager.LayoutParams(); wp.copyFrom(dialog.getWindow().getAttributes());
            wp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85); wp.height = -2;
            wp.gravity = Gravity.CENTER; dialog.getWindow().setAttributes(wp);
        }
        // Cancel just dismisses. Confirm hands the dialog and the order to
        // DialogConfirmClickListener, which has what it needs to act on the order and close the
        // dialog.
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(new DialogConfirmClickListener(this, dialog, o));
        dialog.show();
    }

    public final void loadOrderHall() {
        // With no positive playerId, the label is not set to "加载中..." and nothing is loaded.
        if (playerId <= 0) return;
        quotaInfo.setText("加载中...");
        // The load runs on the background executor, not the UI thread, through an OrderHallLoader
        // given this fragment.
        AppExecutors.backgroundExecutor().execute(new OrderHallLoader(this));
    }

    public final void showAvailableOrders() {
        // Marks the available list as current so a later onResume reloads the order hall rather
        // than the accepted list.
        showingAccepted = false;
        quotaInfo.setText("我的订单");
        acceptedText.setText("已接（" + acceptedCount + "/" + totalCount + "）个订单");
        cardContainer.removeAllViews();
        // Orders are split into three lists by category: "SEASON", "SPECIAL", and everything else,
        // including a null category, which goes to the daily list.
        List<OrderTask> se = new ArrayList<>(), sp = new ArrayList<>(), no = new ArrayList<>();
        for (OrderTask o : orders) {
            String cat = o.category;
            if ("SEASON".equals(cat)) se.add(o); else if ("SPECIAL".equals(cat)) sp.add(o); else no.add(o);
        }
        sortOrders(se); sortOrders(sp); sortOrders(no);
        // Sections appear in the fixed order season, special, daily, and a section's header is
        // added only when it has at least one order.
        if (!se.isEmpty()) { cardContainer.addView(buildSectionHeader("赛季任务")); for (OrderTask o : se) cardContainer.addView(buildOrderCard(o)); }
        if (!sp.isEmpty()) { cardContainer.addView(buildSectionHeader("特供订单")); for (OrderTask o : sp) cardContainer.addView(buildOrderCard(o)); }
        if (!no.isEmpty()) { cardContainer.addView(buildSectionHeader("日常订单")); for (OrderTask o : no) cardContainer.addView(buildOrderCard(o)); }
    }

    public final void sortOrders(List<OrderTask> list) {
        // Collections.sort is stable, so orders of the same grade keep the order they had in the
        // orders list.
        java.util.Collections.sort(list, (a, b) -> compareByGrade(a, b));
    }

    private int compareByGrade(OrderTask a, OrderTask b) {
        return Integer.compare(gradeRank(a.grade), gradeRank(b.grade));
    }

    public final int gradeRank(String g) {
        // Ranks run from 0 for SS to 5 for D, and null or any other grade ranks 99, so it sorts
        // last. Example: grades [B, null, SS] sort to SS (0), B (3), null (99).
        if (g == null) return 99;
        switch (g) { case "SS": return 0; case "S": return 1; case "A": return 2; case "B": return 3; case "C": return 4; case "D": return 5; default: return 99; }
    }


    /** 将已接订单按日期分组展示，今日排第一，日期可展开/收起 */
    public final void showAcceptedOrders(JSONArray accepted) {
        // Rebuilds the whole container on each call. An empty array shows only a header; otherwise
        // entries are grouped by date, the date headers are sorted, and one toggleable header and
        // card group are added per date.
        showingAccepted = true;
        cardContainer.removeAllViews();
        quotaInfo.setText("我的订单");
        if (accepted.length() == 0) {
            cardContainer.addView(buildSectionHeader("暂无已接订单")); return;
        }

        // 按日期分组
        Map<String, List<JSONObject>> grouped = new LinkedHashMap<>();
        // Today's key uses the device's default time zone in yyyy-MM-dd form, so it matches a
        // timestamp's first ten characters only when the server writes dates in the same form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        for (int i = 0; i < accepted.length(); i++) {
            try {
                JSONObject o = accepted.getJSONObject(i);
                String ts = o.optString("acceptedAt", "");
                // A timestamp of at least ten characters is cut to its first ten; a shorter or
                // missing one goes into the unknown-date group.
                String date = ts.length() >= 10 ? ts.substring(0, 10) : "未知日期";
                grouped.computeIfAbsent(date, k -> new ArrayList<>()).add(o);
            } catch (Exception ignored) {}
        }

        // 今日排第一
        List<String> dates = new ArrayList<>(grouped.keySet());
        // Keys are unique, so at most one side equals today, and it is put first. The remaining
        // keys sort in descending string order, which for yyyy-MM-dd puts the newest date first;
        // the unknown-date label, being above the digits, lands right after today.
        dates.sort((a, b) -> {
            boolean ta = a.equals(today), tb = b.equals(today);
            if (ta) return -1; if (tb) return 1;
            return b.compareTo(a); // 降序
        });

        // 今日默认展开
        if (expandedDates.isEmpty()) expandedDates.add(today);

        for (String date : dates) {
            List<JSONObject> group = grouped.get(date);
            String dateLabel = date.equals(today) ? "今日订单" : date;

            // ── 日期头（可点击展开/收起）──
            LinearLayout dateRow = new LinearLayout(getContext());
            dateRow.setOrientation(LinearLayout.HORIZONTAL);
            dateRow.setGravity(Gravity.CENTER_VERTICAL);
            dateRow.setPadding(dp(4), dp(10), dp(4), dp(10));
            dateRow.setClickable(true);

            TextView dateTv = new TextView(getContext());
            dateTv.setText(dateLabel);
            dateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            dateTv.setTextSize(13); dateTv.setTypeface(dateTv.getTypeface(), Typeface.BOLD);
            LinearLayout.LayoutParams dtp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1); dateTv.setLayoutParams(dtp);
            dateRow.addView(dateTv);

            TextView arrow = new TextView(getContext());
            // Arrow and visibility both follow expandedDates, so a rebuilt header matches the
            // expanded state kept from earlier toggles.
            arrow.setText(expandedDates.contains(date) ? "▲" : "▼");
            arrow.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray)); arrow.setTextSize(12);
            arrow.setPadding(dp(8), 0, 0, 0);
            dateRow.addView(arrow);

            // ── 该日期下的订单卡片容器 ──
            LinearLayout groupContainer = new LinearLayout(getContext());
            groupContainer.setOrientation(LinearLayout.VERTICAL);
            groupContainer.setVisibility(expandedDates.contains(date) ? View.VISIBLE : View.GONE);

            for (JSONObject o : group) {
                // A missing orderId shows as 0 and a missing status is treated as ACCEPTED.
                long order = o.optLong("orderId", 0);
                String status = o.optString("status", "ACCEPTED");
                LinearLayout card = new LinearLayout(getContext());
                LinearLayout.LayoutParams cp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cp2.bottomMargin = dp(10); card.setLayoutParams(cp2);
                card.setBackgroundResource(R.drawable.bg_employee_card);
                card.setOrientation(LinearLayout.HORIZONTAL); card.setGravity(Gravity.CENTER_VERTICAL);
                card.setPadding(dp(14), dp(14), dp(14), dp(14));
                LinearLayout info = new LinearLayout(getContext());
                info.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)); info.setOrientation(LinearLayout.VERTICAL);
                TextView id = new TextView(getContext()); id.setText("订单 #" + order);
                id.setTextColor(ContextCompat.getColor(getContext(), R.color.white)); id.setTextSize(15);
                id.setTypeface(id.getTypeface(), Typeface.BOLD);
                info.addView(id);
                TextView st = new TextView(getContext()); st.setText(statusLabel(status));
                // The status label and colour appear twice on each card, once as small text under
                // the id and once as a bold badge on the right.
                st.setTextColor(0xFF000000 | statusColor(status)); st.setTextSize(12);
                LinearLayout.LayoutParams sp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); sp2.topMargin = dp(4);
                st.setLayoutParams(sp2);
                info.addView(st);
                card.addView(info);
                TextView badge = new TextView(getContext()); badge.setText(statusLabel(status));
                badge.setTextColor(0xFF000000 | statusColor(status)); badge.setTextSize(13);
                badge.setTypeface(badge.getTypeface(), Typeface.BOLD);
                card.addView(badge);
                groupContainer.addView(card);
            }

            // The listener captures this date's container and arrow, so toggling updates set,
            // visibility and arrow in place without rebuilding the list.
            dateRow.setOnClickListener(v -> {
                if (expandedDates.contains(date)) { expandedDates.remove(date); groupContainer.setVisibility(View.GONE); arrow.setText("▼"); }
                else { expandedDates.add(date); groupContainer.setVisibility(View.VISIBLE); arrow.setText("▲"); }
            });
            cardContainer.addView(dateRow);
            cardContainer.addView(groupContainer);
        }
    }

    public final int statusColor(String s) {
        // Null becomes the empty string before the switch. Unknown statuses get grey, and the
        // returned colour is later ORed with 0xFF000000 to keep it opaque.
        switch (s != null ? s : "") {
            case "ACCEPTED": return 0xFF4A90D9;
            case "PRODUCING":  return 0xFFF5A623;
            case "COMPLETED": return 0xFF4CAF50;
            case "SETTLED":  return 0xFF9B59B6;
            case "FAILED":  return 0xFFE74C3C;
            default: return 0xFF888B93;
        }
    }

    public final String statusLabel(String s) {
        switch (s != null ? s : "") {
            case "ACCEPTED": return "已接单";
            case "PRODUCING":  return "生产中";
            case "COMPLETED": return "生产完成";
            case "SETTLED":  return "已结算";
            case "FAILED":  return "未完成";
            // An unrecognised non-null status is shown as its raw value; only null shows the
            // unknown label.
            default: return s != null ? s : "未知";
        }
    }

    /** 加载并缓存激励广告 */
    public final void loadRewardAd(Activity activity) {
        // Builds a request for a single reward video, then loads it through a native loader from
        // AdManager. The callbacks store the ad in rewardVideoAd; onError only logs and leaves any
        // previously stored ad in place.
        AdLoader adNative = AdManager.get().createAdNative(activity);
        AdType loadType = AdType.UNKNOWN;
        HashMap<String, Object> extraParams = new HashMap<>();
        AdRequestParams mediationSlot = new AdRequestParams(null);
        mediationSlot.preloadEnabled = false;
        mediationSlot.cacheEnabled = false;
        mediationSlot.bidNotifyEnabled = false;
        mediationSlot.shakeValue = 0.0F;
        mediationSlot.splashPreloadEnabled = false;
        mediationSlot.extras = extraParams;
        mediationSlot.customVideoEnabled = false;
        mediationSlot.extraObject = null;
        // The trace id is the Chinese text for "order count", matching the button that offers more
        // orders in return for watching an ad.
        mediationSlot.traceId = "订单数量";
        mediationSlot.recommendCount = 1;
        mediationSlot.mutedIfCan = false;
        mediationSlot.volume = 80.0F;
        mediationSlot.brushFloat = 80.0F;
        mediationSlot.contentId = null;
        AdSlotConfig adSlot = new AdSlotConfig(null);
        adSlot.codeId = "YOUR_REWARD_AD_CODE_ID";
        adSlot.adCount = 1;
        adSlot.mute = true;
        adSlot.splashShakeClose = false;
        adSlot.splashShakeDirection = false;
        adSlot.imageWidth = 640;
        adSlot.imageHeight = 320;
        adSlot.expressWidth = 0.0F;
        adSlot.expressHeight = 0.0F;
        adSlot.splashButtonType = null;
        adSlot.userId = "defaultUser";
        adSlot.orientation = 1;
        adSlot.extExt = 0;
        adSlot.bidNotify = true;
        adSlot.configTencent = null;
        adSlot.adStyleType = 0;
        adSlot.nativeAdStyleCsjType = null;
        adSlot.drawImageAcceptedSize = null;
        adSlot.drawExpressViewAcceptedSize = null;
        adSlot.expressViewAcceptedSize = null;
        adSlot.renderType = 0;
        adSlot.csjMediationAdSlot = null;
        adSlot.extData = null;
        adSlot.adType = loadType;
        adSlot.mediationAdSlot = null;
        adSlot.bidType = 0;
        adSlot.requestParams = mediationSlot;
        adNative.loadRewardVideoAd(adSlot, new AdLoader.RewardAdListener() {
            @Override public void onRewardVideoCached(RewardVideoAd ad) {
                // Both success callbacks store the ad, but only the cached callback sets adLoaded,
                // so code checking adLoaded waits for caching.
                rewardVideoAd = ad;
                adLoaded = true;
                Log.e("loadRewardAd3", "广告缓存成功");
            }
            @Override public void onRewardVideoLoaded(RewardVideoAd ad) {
                rewardVideoAd = ad;
                Log.e("loadRewardAd2", "广告加载成功");
            }
            @Override public void onError(int code, String msg) {
                Log.e("loadRewardAd1", "广告加载失败");
                Log.e("loadRewardAd1", msg);
            }
            @Override public void onRewardVideoComplete() {
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle s) {
        // The view ids below must exist in fragment_order, and listView must be a LinearLayout
        // because it is cast to one further down.
        View root = inflater.inflate(R.layout.fragment_order, c, false);
        listView = root.findViewById(R.id.layout_order_list);
        detailView = root.findViewById(R.id.layout_order_detail);
        cardContainer = (LinearLayout) root.findViewById(R.id.layout_order_cards);
        quotaInfo = (TextView) root.findViewById(R.id.tv_quota_info);
        // The loaders are only started when playerId is positive, so
        // a value of 0 or below skips loading.
        playerId = UserSession.getInstance().playerId;

        root.findViewById(R.id.btn_detail_back).setOnClickListener(v -> showListPage());
        // The accept button on the detail page uses ExpandableGroupClickListener, and the quota
        // label below opens the order navigation.
        root.findViewById(R.id.btn_accept_order).setOnClickListener(new ExpandableGroupClickListener(this));

        // ── 我的订单按钮 ──
        quotaInfo.setOnClickListener(new OrderNavClick(this));

        // ── 已接单数量（动态更新）──
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(dp(16), dp(6), dp(16), dp(8));

        acceptedText = new TextView(getContext());
        // Placeholder count until showAvailableOrders writes the real accepted/total values.
        acceptedText.setText("已接（0/3）个订单");
        acceptedText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        acceptedText.setTextSize(12);
        row.addView(acceptedText);

        View rspace = new View(getContext());
        UiHelper.applyLayoutWeight(0, 0, 1.0f, rspace);
        row.addView(rspace);

        TextView btnAd = new TextView(getContext());
        btnAd.setText("📺 看广告增加可接订单数量");
        btnAd.setTextColor(0xFFFFD700);
        btnAd.setTextSize(11);
        GradientDrawable adBg = UiHelper.applyPaddingDrawable(btnAd, dp(10), dp(5), dp(10), dp(5));
        adBg.setColor(0xFF3D3620);
        adBg.setCornerRadius(dp(12));
        btnAd.setBackground(adBg);
        // The ad button's click goes to WatchAdClickListener, which is given this fragment.
        btnAd.setOnClickListener(new WatchAdClickListener(this));
        row.addView(btnAd);

        // 插入到列表页布局
        LinearLayout fullRoot = (LinearLayout) listView;
        // Inserted at index 1, directly after the list page's first child, so the count row sits
        // between that child and the rest of the list.
        fullRoot.addView(row, 1);

        // Both loads start after every view is bound, because loadOrderHall writes to quotaInfo.
        // onResume also runs on first display, so a first appearance starts the order-hall load
        // twice.
        loadOrderHall();
        loadRewardAd(getActivity());

        return root;
    }

    @Override public void onResume() {
        super.onResume();
        // 根据当前视图刷新订单
        if (showingAccepted) {
            // The accepted list is reloaded only for a positive playerId; otherwise the list stays
            // as it was and the label is untouched.
            if (playerId > 0) {
                quotaInfo.setText("加载中...");
                AppExecutors.backgroundExecutor().execute(new RefreshAcceptedOrdersTask(this));
            }
        } else {
            loadOrderHall();
        }

        // While guideShown is false, every resume queues the guide task again after 600 ms.
        if (!guideShown) {
            if (mainHandler != null) {
                // The 600 ms delay gives the list a moment to be laid out before the guide runs;
                // the pending post is removed again in onPause.
                mainHandler.postDelayed(guideTask, 600);
            }
        }
    }


    @Override public void onPause() {
        super.onPause();
        if (mainHandler != null) {
            // Removing the pending guide task keeps it from running while the fragment is not in
            // the foreground.
            mainHandler.removeCallbacks(guideTask);
        }
    }

    /**
     * Converts dp to pixels with the screen's density and truncates toward zero; at density 2.75,
     * dp(14) is 38.5, which becomes 38.
     */
    public final int dp(int v) { return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()); }

    /**
     * Releases the reward ad's mediation manager when the fragment is destroyed, provided an ad
     * was stored and it has a manager.
     */
    @Override public void onDestroy() { super.onDestroy(); if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) rewardVideoAd.getMediationManager().destroy(); }
}
