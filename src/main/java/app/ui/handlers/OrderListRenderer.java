/*
 * Rebuilds the activity's order list from a JSON array of orders. Orders are grouped by the first
 * ten characters of acceptedAt, and the groups are sorted by a StringFirstComparator built with
 * today's date. Each group gets a clickable header with an arrow, followed by a container of order
 * cards. ToggleVisibilityListener receives the date, the container and the arrow. The activity's
 * expandedDates set decides which groups start open. When rendering ends, an OrderGuideTask is
 * posted unless the activity's guide has already been shown.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ui.util.UiHelper;

import com.example.heartofindustry.OrderActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 渲染订单列表UI：按接单日期分组，每组可折叠
 */
public final class OrderListRenderer implements Runnable {
    public final OrderActivity activity;
    public final JSONArray orders;

    public OrderListRenderer(OrderActivity activity, JSONArray orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public final void run() {
        OrderActivity orderActivity = this.activity;
        JSONArray orderArray = this.orders;
        // The list is cleared and the title count set before the empty check, so an empty array
        // still shows a count of 0 alongside the empty state.
        orderActivity.orderListLayout.removeAllViews();
        orderActivity.titleView.setText(new StringBuilder("我的订单 · 共").append(orderArray.length()).append("单").toString());
        if (orderArray.length() == 0) {
            orderActivity.showEmptyState();
            return;
        }
        // LinkedHashMap keeps groups in the order first seen before sorting. The map is raw, so
        // its values are cast back to List and JSONObject further down.
        LinkedHashMap groups = new LinkedHashMap();
        // today is formatted in the device's default locale and time zone. It matches a group key
        // only when the first ten characters of acceptedAt use the same yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        for (int i = 0; i < orderArray.length(); i++) {
            try {
                // getJSONObject throws for an element that is not an object, and the empty catch
                // skips it. The title count can then exceed the number of cards shown.
                JSONObject orderJson = orderArray.getJSONObject(i);
                String acceptedAt = orderJson.optString("acceptedAt", "");
                // An acceptedAt shorter than ten characters, including a missing one (empty
                // default), goes to the 未知日期 group. Longer values are cut to ten characters, so
                // orders whose timestamps share those ten characters land in one group.
                String day = acceptedAt.length() >= 10 ? acceptedAt.substring(0, 10) : "未知日期";
                // computeIfAbsent creates the day's list through EmptyListFunction.instance on
                // first use and returns the existing list afterwards.
                List dayOrders = (List) groups.computeIfAbsent(day, EmptyListFunction.instance);
                dayOrders.add(orderJson);
            } catch (Exception ignored) {
            }
        }
        ArrayList dateKeys = new ArrayList(groups.keySet());
        dateKeys.sort(new StringFirstComparator(today));
        // today is added only when the set is empty, so the first render opens today's group and
        // later renders keep the user's toggles. If today has no orders, every group starts
        // collapsed.
        if (orderActivity.expandedDates.isEmpty()) {
            orderActivity.expandedDates.add(today);
        }
        // 记录第一个分组标题和第一张订单卡片的 id
        boolean firstHeader = true;
        // These two fields act as a one-shot latch: the first card built gets a generated id,
        // which is recorded in firstCardId; -1 means no card exists.
        orderActivity.firstCardPending = true;
        // It can stay -1 only when no element parsed into a group, because every group holds at
        // least one order.
        orderActivity.firstCardId = -1;
        Iterator keyIterator = dateKeys.iterator();
        while (keyIterator.hasNext()) {
            String dateKey = (String) keyIterator.next();
            int visibility = View.VISIBLE;
            // Today's group is titled 今日订单; every other group, 未知日期 included, shows its key as is.
            String headerTitle = dateKey.equals(today) ? "今日订单" : dateKey;
            LinearLayout headerLayout = new LinearLayout(orderActivity);
            int generateViewId = View.generateViewId();
            headerLayout.setId(generateViewId);
            headerLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (firstHeader) {
                // Records the first header's id in firstHeaderId, presumably so later code can
                // locate the first header.
                orderActivity.firstHeaderId = generateViewId;
                firstHeader = false;
            }
            headerLayout.setGravity(Gravity.CENTER_VERTICAL);
            headerLayout.setPadding(orderActivity.dpToPx(4), orderActivity.dpToPx(10), orderActivity.dpToPx(4), orderActivity.dpToPx(10));
            headerLayout.setClickable(true);
            TextView headerText = new TextView(orderActivity);
            headerText.setText(headerTitle);
            headerText.setTextColor(-7828589);
            headerText.setTextSize(13.0f);
            headerText.getPaint().setFakeBoldText(true);
            // Zero width with weight 1 lets the title take the remaining row width, which pushes
            // the arrow to the right edge.
            headerText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            headerLayout.addView(headerText);
            TextView arrowText = new TextView(orderActivity);
            // ▲ marks an expanded group and ▼ a collapsed one. This matches the visibility set on
            // the container below.
            arrowText.setText(orderActivity.expandedDates.contains(dateKey) ? "▲" : "▼");
            arrowText.setTextColor(-7828589);
            arrowText.setTextSize(12.0f);
            arrowText.setPadding(orderActivity.dpToPx(8), 0, 0, 0);
            headerLayout.addView(arrowText);
            LinearLayout ordersLayout = new LinearLayout(orderActivity);
            ordersLayout.setOrientation(LinearLayout.VERTICAL);
            if (!orderActivity.expandedDates.contains(dateKey)) {
                // Only groups whose date is in expandedDates are expanded.
                visibility = View.GONE;
            }
            ordersLayout.setVisibility(visibility);
            Iterator orderIterator = ((List) groups.get(dateKey)).iterator();
            while (orderIterator.hasNext()) {
                JSONObject order = (JSONObject) orderIterator.next();
                // An id of 0 or no id falls back to orderId. With neither present, the card shows
                // order 0 and opens order 0.
                long orderId = order.optLong("id", 0);
                if (orderId == 0) {
                    orderId = order.optLong("orderId", 0);
                }
                String orderName = order.optString("orderName", "");
                // A missing status counts as ACCEPTED, both for the label and for the badge color.
                String status = order.optString("status", "ACCEPTED");
                LinearLayout orderCard = new LinearLayout(orderActivity);
                if (orderActivity.firstCardPending) {
                    orderActivity.firstCardId = View.generateViewId();
                    orderCard.setId(orderActivity.firstCardId);
                    orderActivity.firstCardPending = false;
                }
                // Every card has a fixed height of 72 dp with a 10 dp gap below it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, orderActivity.dpToPx(72));
                layoutParams.bottomMargin = orderActivity.dpToPx(10);
                orderCard.setLayoutParams(layoutParams);
                GradientDrawable cardBackground = new GradientDrawable();
                cardBackground.setColor(-14342096);
                cardBackground.setCornerRadius(orderActivity.dpToPx(10));
                orderCard.setBackground(cardBackground);
                orderCard.setOrientation(LinearLayout.HORIZONTAL);
                orderCard.setGravity(Gravity.CENTER_VERTICAL);
                orderCard.setPadding(orderActivity.dpToPx(16), orderActivity.dpToPx(12), orderActivity.dpToPx(16), orderActivity.dpToPx(12));
                LinearLayout infoLayout = new LinearLayout(orderActivity);
                infoLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                infoLayout.setOrientation(LinearLayout.VERTICAL);
                TextView titleText = new TextView(orderActivity);
                UiHelper.setTextStyle(titleText, "订单 #" + orderId + " | " + orderName, Color.WHITE, 16.0f, true);
                infoLayout.addView(titleText);
                orderCard.addView(infoLayout);
                TextView statusText = new TextView(orderActivity);
                String statusLabel;
                // Five known status values map to fixed labels, and any other value is shown as
                // received.
                switch (status != null ? status : "") {
                    case "SETTLED":
                        statusLabel = "已结算";
                        break;
                    case "ACCEPTED":
                        statusLabel = "已接单";
                        break;
                    case "COMPLETED":
                        statusLabel = "生产完成";
                        break;
                    case "PRODUCING":
                        statusLabel = "生产中";
                        break;
                    case "FAILED":
                        statusLabel = "未完成";
                        break;
                    default:
                        statusLabel = status != null ? status : "未知";
                        break;
                }
                UiHelper.setTextStyle(statusText, statusLabel, Color.WHITE, 13.0f, true);
                statusText.setGravity(Gravity.CENTER);
                statusText.setPadding(orderActivity.dpToPx(14), orderActivity.dpToPx(6), orderActivity.dpToPx(14), orderActivity.dpToPx(6));
                GradientDrawable statusBackground = new GradientDrawable();
                if (status == null) {
                    status = "";
                }
                int statusColor;
                // The badge color is chosen by the same status values. Unknown statuses get the
                // same color used for the header text and arrow.
                switch (status) {
                    case "SETTLED":
                        statusColor = -6596170;
                        break;
                    case "ACCEPTED":
                        statusColor = -11890471;
                        break;
                    case "COMPLETED":
                        statusColor = -11751600;
                        break;
                    case "PRODUCING":
                        statusColor = -678365;
                        break;
                    case "FAILED":
                        statusColor = -1618884;
                        break;
                    default:
                        statusColor = -7828589;
                        break;
                }
                // OR-ing in 0xff000000 forces full opacity, whatever alpha the chosen constant
                // carries.
                statusBackground.setColor(statusColor | 0xff000000);
                statusBackground.setCornerRadius(orderActivity.dpToPx(6));
                statusText.setBackground(statusBackground);
                orderCard.addView(statusText);
                orderCard.setClickable(true);
                orderCard.setFocusable(true);
                // Each card opens the detail for its own resolved orderId.
                orderCard.setOnClickListener(new OpenOrderDetailListener(orderActivity, orderId));
                ordersLayout.addView(orderCard);
            }
            // The listener is attached after the cards are built, and it keeps references to this
            // group's container and arrow.
            headerLayout.setOnClickListener(new ToggleVisibilityListener(orderActivity, dateKey, ordersLayout, arrowText));
            orderActivity.orderListLayout.addView(headerLayout);
            // Each header is added immediately before its own container, so the list alternates
            // header, container, header, container.
            orderActivity.orderListLayout.addView(ordersLayout);
        }
        if (!orderActivity.guideShown) {
            // The guide is posted on uiHandler with a 600 ms delay rather than run inline. Every
            // render posts a new task for as long as guideShown stays false.
            orderActivity.uiHandler.postDelayed(new OrderGuideTask(orderActivity), 600);
        }
    }
}
