/*
 * Rebuilds the order detail screen from an order JSON object. It clears the content layout, reads
 * the order fields and the player's status, and maps grade and status to labels and colours. It
 * then adds rows for grade, name, a fixed remark, requirements, delivery and rewards, plus a
 * submit button for orders still in progress. Created views are stored back into the activity's
 * fields, and the cards come from the activity's builder methods. A parse or cast error stops the
 * build and shows a toast.
 */
package app.ui.handlers;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.heartofindustry.OrderDetailActivity;

import org.json.JSONObject;

/**
 * Run this on the UI thread, since it creates views and changes existing ones.
 */
public final   class OrderDetailRenderer implements Runnable {
    public final OrderDetailActivity activity;
    public final JSONObject order;

    @Override
    public final void run() {
        // Clearing happens before the try, so repeated runs don't stack views and a failed parse
        // leaves no stale content.
        activity.contentLayout.removeAllViews();
        try {
            // Accepts a wrapped payload such as {"order":{...},"playerOrder":{...}} or a flat one.
            // A missing or null key falls back to the whole object.
            JSONObject o = order.has("order") && !order.isNull("order")
                    ? order.getJSONObject("order") : order;
            JSONObject playerOrder = order.has("playerOrder") && !order.isNull("playerOrder")
                    ? order.getJSONObject("playerOrder") : order;

            String grade = o.optString("grade", "D");
            // Without a name, the label is built from activity.orderId, e.g. id 57 gives "订单 #57".
            String name = o.optString("name", "订单 #" + activity.orderId);
            int quantity = o.optInt("quantity", 0);
            int quality = o.optInt("qualityRequired", 0);
            // Gold comes from "goldReward", then "goldAmount", then 0.
            long goldReward = o.optLong("goldReward", o.optLong("goldAmount", 0));
            int tpReward = o.optInt("tpReward", 0);
            int deadlineDay = o.optInt("deadlineDay", 0);
            int deadlineHour = o.optInt("deadlineHour", 0);

            // 从 playerOrder（没有时取原对象）读取状态和结算金额
            String status = playerOrder.optString("status", "");
            // Settled orders show what was actually earned rather than the planned reward, e.g.
            // goldReward 500 with goldEarned 320 shows 320. A missing earned key shows 0.
            if ("SETTLED".equals(status)) {
                goldReward = playerOrder.optLong("goldEarned", 0);
                tpReward = playerOrder.optInt("tpEarned", 0);
            }

            // Grades outside A, B, C, S and SS, including the default "D", get the last label in
            // the switch.
            String gradeText;
            if (grade == null) {
                gradeText = "普通";
            } else {
                switch (grade) {
                    case "A": gradeText = "精良"; break;
                    case "B": gradeText = "优秀"; break;
                    case "C": gradeText = "标准"; break;
                    case "S": gradeText = "卓越"; break;
                    case "SS": gradeText = "完美"; break;
                    default: gradeText = "基础";
                }
            }

            String statusStr;
            switch (status) {
                case "SETTLED": statusStr = "已结算"; break;
                case "ACCEPTED": statusStr = "已接单"; break;
                case "COMPLETED": statusStr = "生产完成"; break;
                case "PRODUCING": statusStr = "生产中"; break;
                case "FAILED": statusStr = "未完成"; break;
                // An unlisted status is shown as its raw string, e.g. "CANCELLED" appears as-is,
                // and a missing status leaves the text empty.
                default: statusStr = status != null ? status : "未知";
            }

            activity.statusView.setText(statusStr);
            int statusColor;
            switch (status) {
                case "COMPLETED": statusColor = 0xFF4CAF50; break;
                case "PRODUCING": statusColor = 0xFFF5A623; break;
                case "ACCEPTED": statusColor = 0xFF4A90D9; break;
                case "SETTLED": statusColor = 0xFF9B59B6; break;
                case "FAILED": statusColor = 0xFFE74C3C; break;
                default: statusColor = 0xFF888B93; break;
            }
            // The cast requires the status view's background to be a GradientDrawable. Otherwise
            // the catch below shows the toast after the status text has already been set.
            GradientDrawable statusBg = (GradientDrawable) activity.statusView.getBackground();
            // OR-ing 0xFF000000 forces a fully opaque alpha byte whatever the constant holds.
            statusBg.setColor(0xFF000000 | statusColor);

            // 第1行: 等级 + · + 等级名称
            LinearLayout idRow = new LinearLayout(activity);
            idRow.setOrientation(LinearLayout.HORIZONTAL);
            idRow.setGravity(Gravity.CENTER_VERTICAL);

            // Each run replaces the activity's gradeView, gradeNameView, orderNameView and
            // remarkView with new instances, so those fields always point at the latest render.
            activity.gradeView = new TextView(activity);
            activity.gradeView.setText(grade);
            int gradeColor;
            // Colour is chosen apart from the label: "C", "D" and unknown grades all fall to the
            // green default, while the label switch gives "C" its own text.
            switch (grade != null ? grade : "D") {
                case "S": gradeColor = 0xFFF5A623; break;
                case "A": gradeColor = 0xFF9B59B6; break;
                case "B": gradeColor = 0xFF4A90D9; break;
                case "SS": gradeColor = 0xFFFF5722; break;
                default: gradeColor = 0xFF4CAF50; break;
            }
            activity.gradeView.setTextColor(0xFF000000 | gradeColor);
            activity.gradeView.setTextSize(14);
            activity.gradeView.getPaint().setFakeBoldText(true);
            idRow.addView(activity.gradeView);

            activity.gradeNameView = new TextView(activity);
            activity.gradeNameView.setText(" · " + gradeText);
            activity.gradeNameView.setTextColor(0xFFFFFFFF);
            activity.gradeNameView.setTextSize(14);
            idRow.addView(activity.gradeNameView);
            activity.contentLayout.addView(idRow);

            // 第2行: 订单名称（大号加粗）
            activity.orderNameView = new TextView(activity);
            activity.orderNameView.setText(name);
            activity.orderNameView.setTextColor(0xFFFFFFFF);
            activity.orderNameView.setTextSize(20);
            activity.orderNameView.getPaint().setFakeBoldText(true);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = activity.dpToPx(4);
            activity.orderNameView.setLayoutParams(nameParams);
            activity.contentLayout.addView(activity.orderNameView);

            // 第3行: 灰色说明
            activity.remarkView = new TextView(activity);
            activity.remarkView.setText("每日0点刷新任务，当天未完成任务将自动关闭");
            activity.remarkView.setTextColor(0xFF888B93);
            activity.remarkView.setTextSize(12);
            LinearLayout.LayoutParams remarkParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            remarkParams.topMargin = activity.dpToPx(10);
            activity.remarkView.setLayoutParams(remarkParams);
            activity.contentLayout.addView(activity.remarkView);

            // --- 订单要求条 ---
            activity.contentLayout.addView(activity.buildRequirementRow(quantity, quality));

            // --- 交货要求 ---
            activity.contentLayout.addView(activity.buildSectionTitle("\u4ea4\u8d27\u8981\u6c42"));
            activity.contentLayout.addView(activity.buildDeliveryCard(quantity, quality));

            // --- 奖励详情 ---
            activity.contentLayout.addView(activity.buildSectionTitle("\u5956\u52b1\u8be6\u60c5"));
            activity.contentLayout.addView(activity.buildRewardCard(goldReward, tpReward));

            // --- 操作按钮 (仅进行中/已完成的显示) ---
            boolean showAction = "ACCEPTED".equals(status) || "PRODUCING".equals(status) || "COMPLETED".equals(status);
            if (showAction) {
                activity.actionButton = new Button(activity);
                activity.actionButton.setText("\u63d0\u4ea4\u4ea7\u54c1");
                activity.actionButton.setTextColor(0xFFFFFFFF);
                activity.actionButton.setTextSize(16);
                activity.actionButton.getPaint().setFakeBoldText(true);
                GradientDrawable btnBg = new GradientDrawable();
                btnBg.setColor(0xFFF5A623);
                btnBg.setCornerRadius(activity.dpToPx(8));
                activity.actionButton.setBackground(btnBg);
                activity.actionButton.setPadding(0, activity.dpToPx(14), 0, activity.dpToPx(14));
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                btnParams.topMargin = activity.dpToPx(24);
                activity.actionButton.setLayoutParams(btnParams);
                // The submit listener receives only the activity, so any order data it needs comes
                // from the activity's state.
                activity.actionButton.setOnClickListener(new OrderSubmitDialogListener(activity));
                activity.contentLayout.addView(activity.actionButton);
            }
        } catch (Exception e) {
            // Views added before the failure stay on screen, so the layout may be partly built
            // when the toast appears.
            Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    public OrderDetailRenderer(final OrderDetailActivity orderDetailActivity, final JSONObject order) {
        this.activity = orderDetailActivity;
        this.order = order;
    }
}
