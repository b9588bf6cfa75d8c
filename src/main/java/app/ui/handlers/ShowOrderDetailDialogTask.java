/*
 * Builds an order-detail dialog for one product entirely in code. It parses gameOrders and
 * playerOrders from the response and indexes the player orders by orderId. It then renders one
 * card per game order, with the matching player order's status on top, followed by a
 * target-quantity input and a start button. The input and the button share quantityPerBatch and
 * batchMinutes from the recipe, through EstimatedHoursWatcher and ProductionStartListener. A
 * failed or unparseable response still opens the dialog, showing an empty-state message; because
 * views are created and the dialog is shown directly, this must run on the UI thread.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.ProductionLineDetailActivity;
import com.example.heartofindustry.R;

import java.util.HashMap;
import java.util.Map;

import app.common.ui.util.UiHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the orders response, then builds and shows the order-detail dialog.
 */
public final class ShowOrderDetailDialogTask implements Runnable {

    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;
    /**
     * Product name, shown in the dialog title and passed on to ProductionStartListener.
     */
    public final String title;
    /**
     * Recipe JSON that must be non-null, since run reads quantityPerBatch, batchMinutes and
     * qualityBase from it; each defaults to 0 when absent.
     */
    public final JSONObject recipe;

    public ShowOrderDetailDialogTask(ProductionLineDetailActivity activity,
                                     ApiResponse response,
                                     String title,
                                     JSONObject recipe) {
        this.activity = activity;
        this.response = response;
        this.title = title;
        this.recipe = recipe;
    }

    @Override
    public void run() {
        ProductionLineDetailActivity self = activity;
        ApiResponse resp = response;
        String productName = title;
        JSONObject recipeObj = recipe;
            // Both arrays stay null unless the response succeeds, has data and parses.
            // optJSONArray also returns null for a missing or non-array key, which the code below
            // treats as no orders.
            JSONArray gameOrders = null;
            JSONArray playerOrders = null;
            if (resp.isSuccess() && resp.hasData()) {
                try {
                    JSONObject data = new JSONObject(resp.data);
                    gameOrders = data.optJSONArray("gameOrders");
                    playerOrders = data.optJSONArray("playerOrders");
                } catch (Exception e) {
                    // A malformed body is only logged; gameOrders stays null, so the dialog still
                    // opens with the empty-state message.
                    Log.e(TAG, "parse order error", e);
                }
            }

            // Reuses the equipment-picker layout: its title, list container and cancel button are
            // repurposed, and its slot info line is hidden.
            Dialog dialog = new Dialog(self);
            dialog.setContentView(R.layout.dialog_equipment_picker);
            if (dialog.getWindow() != null) {
                // Width is 90% of the screen width with the fraction truncated, so a 1080 px
                // screen gives 972 px. It is applied only when the dialog has a window.
                UiHelper.setupDialogWindow(
                        dialog.getWindow(),
                        (int) (self.getResources()
                                .getDisplayMetrics().widthPixels * 0.9),
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        dialog,
                        android.R.color.transparent);
            }

            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            tvTitle.setText(productName + " · 订单详情");
            dialog.findViewById(R.id.tv_slot_info).setVisibility(View.GONE);

            // Indexes player orders by orderId so each game order finds its status in one lookup.
            // Entries without orderId all share key 0, and a repeated id keeps the last entry
            // because put overwrites.
            Map<Integer, JSONObject> playerOrderMap = new HashMap<>();
            if (playerOrders != null) {
                for (int i = 0; i < playerOrders.length(); i++) {
                    JSONObject po = playerOrders.optJSONObject(i);
                    if (po != null) {
                        playerOrderMap.put(po.optInt("orderId", 0), po);
                    }
                }
            }

            // Read once and shared by the hours estimate and the start listener; a recipe without
            // these keys gives 0 for both.
            final int quantityPerBatch = recipeObj.optInt("quantityPerBatch", 0);
            final double batchMinutes = recipeObj.optDouble("batchMinutes", 0);

            LinearLayout list = dialog.findViewById(R.id.layout_equipment_list);

            // An unsuccessful response, a parse failure, a missing gameOrders key and an empty
            // array all lead to a single centered placeholder instead of cards.
            if (gameOrders == null || gameOrders.length() == 0) {
                TextView empty = new TextView(self);
                empty.setText("暂无关联订单信息");
                empty.setTextColor(0xFF888B93);
                empty.setTextSize(13);
                empty.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 20 dp margins above and below keep the placeholder clear of the title and
                // the quantity card added after it.
                elp.topMargin = self.dpToPx(20);
                elp.bottomMargin = self.dpToPx(20);
                empty.setLayoutParams(elp);
                list.addView(empty);
            } else {
                for (int i = 0; i < gameOrders.length(); i++) {
                    JSONObject go = gameOrders.optJSONObject(i);
                    // Entries that are not objects are skipped without a placeholder, so the list
                    // can have fewer cards than the array has entries.
                    if (go == null) continue;
                    // A game order's id links it to the player order with the same orderId. A
                    // missing id reads as 0 and so matches a player order whose orderId is 0 or
                    // missing.
                    int gid = go.optInt("id", 0);
                    JSONObject po = playerOrderMap.get(gid);
                    int goQty = go.optInt("quantity", 0);
                    int needQuality = go.optInt("qualityRequired", 0);
                    int goReward = go.optInt("goldReward", 0);
                    int goTp = go.optInt("tpReward", 0);
                    int goDeadlineDay = go.optInt("deadlineDay", 0);
                    // The hour defaults to -1 rather than 0 because hour 0 must still be shown; -1
                    // means no hour part.
                    int goDeadlineHour = go.optInt("deadlineHour", -1);
                    int goPunctual = go.optInt("punctualityBonusPct", 0);
                    int goQualBonus = go.optInt("qualityBonusPerPoint", 0);

                    LinearLayout card = new LinearLayout(self);
                    card.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cp.bottomMargin = self.dpToPx(8);
                    card.setLayoutParams(cp);
                    card.setBackgroundResource(R.drawable.bg_employee_card);
                    card.setPadding(self.dpToPx(14), self.dpToPx(12),
                            self.dpToPx(14), self.dpToPx(12));

                    // The name gets width 0 and weight 1, so it fills the row and pushes the
                    // optional grade tag to the right edge.
                    LinearLayout t1 = UiHelper.createRow(self, Gravity.CENTER_VERTICAL, 0);
                    TextView goName = new TextView(self);
                    goName.setLayoutParams(new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    goName.setText(go.optString("name", ""));
                    goName.setTextColor(0xFFFFFFFF);
                    goName.setTextSize(14f);
                    goName.getPaint().setFakeBoldText(true);
                    t1.addView(goName);
                    String grade = go.optString("grade", "");
                    // The grade tag appears only for a non-empty grade, and its border shares the
                    // text's orange.
                    if (!grade.isEmpty()) {
                        TextView gradeTag = new TextView(self);
                        gradeTag.setText(grade + "级");
                        gradeTag.setTextColor(0xFFF5A623);
                        gradeTag.setTextSize(11f);
                        GradientDrawable gbg =
                                UiHelper.applyPaddingDrawable(gradeTag, self.dpToPx(6), self.dpToPx(2), self.dpToPx(6), self.dpToPx(2));
                        gbg.setShape(GradientDrawable.RECTANGLE);
                        gbg.setCornerRadius(self.dpToPx(2));
                        gbg.setStroke(self.dpToPx(1), 0xFFF5A623);
                        gradeTag.setBackground(gbg);
                        t1.addView(gradeTag);
                    }

                    LinearLayout t2 = UiHelper.createRow(self, Gravity.CENTER_VERTICAL, 0);
                    LinearLayout.LayoutParams rp2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rp2.topMargin = self.dpToPx(6);
                    t2.setLayoutParams(rp2);
                    // Each value is added only when positive, so a zero or missing field
                    // disappears instead of showing 0. The weighted spacer pushes the TP and gold
                    // tags to the right end.
                    if (goQty > 0) UiHelper.addLabeledValue("需求 ", goQty, "件", self, t2);
                    if (needQuality > 0) UiHelper.addLabeledValue("⭐ ≥", needQuality, "%", self, t2);
                    View sp2 = new View(self);
                    UiHelper.applyLayoutWeight(0, 0, 1, sp2);
                    t2.addView(sp2);
                    if (goTp > 0) UiHelper.addLabeledValue("💡 ", goTp, "TP", self, t2);
                    if (goReward > 0) {
                        t2.addView(self.createMetaTag("$ " + goReward));
                    }

                    LinearLayout t3 = UiHelper.createRow(self, Gravity.CENTER_VERTICAL, 0);
                    LinearLayout.LayoutParams rp3 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rp3.topMargin = self.dpToPx(4);
                    t3.setLayoutParams(rp3);
                    // Day 3 with hour 14 shows both parts, day 3 with hour -1 shows only the day,
                    // and day 0 adds no deadline tag at all.
                    if (goDeadlineDay > 0) {
                        String dl = "第" + goDeadlineDay + "天";
                        if (goDeadlineHour >= 0) dl += " " + goDeadlineHour + "时";
                        t3.addView(self.createMetaTag("⏰ " + dl));
                    }
                    View sp3 = new View(self);
                    UiHelper.applyLayoutWeight(0, 0, 1, sp3);
                    t3.addView(sp3);
                    if (goPunctual > 0) UiHelper.addLabeledValue("守时+", goPunctual, "%", self, t3);
                    if (goQualBonus > 0) {
                        t3.addView(self.createMetaTag("品质+" + goQualBonus));
                    }

                    // The status row, when present, sits above the order rows.
                    if (po != null) {
                        LinearLayout t4 = UiHelper.createRow(self, Gravity.CENTER_VERTICAL, 0);
                        LinearLayout.LayoutParams rp4 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rp4.topMargin = self.dpToPx(4);
                        t4.setLayoutParams(rp4);

                        String status = po.optString("status", "");
                        int done = po.optInt("quantityDone", 0);
                        String statusText;
                        int statusColor;
                        // Upper-casing makes the match case-insensitive. An unknown status shows
                        // its raw text in gray, and an empty status gives an empty gray tag.
                        switch (status.toUpperCase()) {
                            case "IN_PROGRESS":
                                statusText = "生产中";
                                statusColor = 0xFFF5A623;
                                break;
                            case "COMPLETED":
                                statusText = "已完成";
                                statusColor = 0xFF4A90D9;
                                break;
                            case "ACCEPTED":
                                statusText = "已接受";
                                statusColor = 0xFF4CAF50;
                                break;
                            default:
                                statusText = status;
                                statusColor = 0xFF888B93;
                                break;
                        }
                        TextView stv = new TextView(self);
                        stv.setText(statusText);
                        stv.setTextColor(statusColor);
                        stv.setTextSize(11f);
                        GradientDrawable sbg =
                                UiHelper.applyPaddingDrawable(stv, self.dpToPx(6), self.dpToPx(2), self.dpToPx(6), self.dpToPx(2));
                        sbg.setShape(GradientDrawable.RECTANGLE);
                        sbg.setCornerRadius(self.dpToPx(2));
                        sbg.setStroke(self.dpToPx(1), statusColor);
                        stv.setBackground(sbg);
                        View sp = new View(self);
                        UiHelper.applyLayoutWeight(0, 0, 1, sp);
                        t4.addView(stv);
                        t4.addView(sp);
                        // Progress pairs the player order's quantityDone with the game order's
                        // quantity, for example 5/20; either one missing shows 0.
                        t4.addView(self.createMetaTag("进度 " + done + "/" + goQty));
                        card.addView(t4);
                    }
                    card.addView(t1);
                    card.addView(t2);
                    card.addView(t3);

                    list.addView(card);
                }
            }

            // The cancel button only dismisses. A new Dialog is built on every run, so nothing
            // carries over between openings.
            dialog.findViewById(R.id.btn_cancel)
                    .setOnClickListener(new DismissDialogListener(dialog));

            // The quantity card and start row go into the same list container as the order cards,
            // after all of them.
            LinearLayout qtyCard = new LinearLayout(self);
            qtyCard.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams qcp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            qcp.topMargin = self.dpToPx(16);
            qtyCard.setLayoutParams(qcp);
            qtyCard.setBackgroundResource(R.drawable.bg_employee_card);
            qtyCard.setPadding(self.dpToPx(14), self.dpToPx(12),
                    self.dpToPx(14), self.dpToPx(12));

            TextView qtyTitle = new TextView(self);
            qtyTitle.setText("📐 目标生产数量");
            qtyTitle.setTextColor(0xFFFFFFFF);
            qtyTitle.setTextSize(14f);
            qtyTitle.getPaint().setFakeBoldText(true);
            qtyCard.addView(qtyTitle);

            LinearLayout qtyRow = new LinearLayout(self);
            qtyRow.setGravity(Gravity.CENTER_VERTICAL);
            qtyRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams qrp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            qrp.topMargin = self.dpToPx(8);
            qtyRow.setLayoutParams(qrp);

            EditText etQty = new EditText(self);
            LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(
                    0, self.dpToPx(44), 1);
            elp.rightMargin = self.dpToPx(8);
            etQty.setLayoutParams(elp);
            etQty.setHint("输入产量");
            etQty.setHintTextColor(0xFF555555);
            etQty.setTextColor(0xFFFFFFFF);
            etQty.setTextSize(18f);
            etQty.setGravity(Gravity.CENTER);
            etQty.setBackgroundResource(R.drawable.bg_employee_card);
            // The number input type keeps the keyboard to digits, but the field can still be
            // empty, and that empty state is what the initial estimate below uses.
            etQty.setInputType(InputType.TYPE_CLASS_NUMBER);

            TextView qtyBatch = new TextView(self);
            qtyBatch.setTextColor(0xFFF5A623);
            qtyBatch.setTextSize(13f);

            // The watcher only fires on changes, so the explicit call with an empty string fills
            // the estimate label before the user types anything.
            etQty.addTextChangedListener(new EstimatedHoursWatcher(self, qtyBatch, quantityPerBatch, batchMinutes));
            qtyBatch.setText(self.estimateHours("", quantityPerBatch, batchMinutes));

            qtyRow.addView(etQty);
            qtyRow.addView(qtyBatch);
            qtyCard.addView(qtyRow);

            list.addView(qtyCard);

            LinearLayout startRow = new LinearLayout(self);
            startRow.setGravity(Gravity.CENTER);
            startRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams srp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            srp.topMargin = self.dpToPx(12);
            startRow.setLayoutParams(srp);

            TextView btnStart = new TextView(self);
            btnStart.setText("开始生产");
            btnStart.setTextColor(0xFFFFFFFF);
            btnStart.setTextSize(15f);
            btnStart.getPaint().setFakeBoldText(true);
            btnStart.setGravity(Gravity.CENTER);
            btnStart.setPadding(0, self.dpToPx(12), 0, self.dpToPx(12));
            btnStart.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GradientDrawable btnBg = new GradientDrawable();
            btnBg.setShape(GradientDrawable.RECTANGLE);
            btnBg.setCornerRadius(self.dpToPx(8));
            btnBg.setColor(ContextCompat.getColor(self, R.color.orange_primary));
            btnStart.setBackground(btnBg);
            // The recipe's qualityBase is passed on as avgQuality and defaults to 0.
            double avgQuality = recipeObj.optDouble("qualityBase", 0);
            // The listener receives the EditText itself rather than its text, so it reads the
            // quantity at click time. It also gets the dialog and the same batch values as the
            // watcher.
            btnStart.setOnClickListener(new ProductionStartListener(self, etQty, quantityPerBatch, batchMinutes, dialog, productName, avgQuality));

            startRow.addView(btnStart);
            list.addView(startRow);

            // The dialog is shown only while the activity is alive, because showing it on a
            // finishing or destroyed activity can fail with a bad window token. When this check
            // fails, the built dialog is simply dropped.
            if (!self.isFinishing() && !self.isDestroyed()) {
                dialog.show();
            }
    }

    private static final String TAG = "ProductionLineDetail";
}
