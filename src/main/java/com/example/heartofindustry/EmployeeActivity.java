/*
 * Runs a staff management screen with two tabs: a list of the player's employees, narrowed by five
 * position chips, and a recruiting list whose cards are built from a JSON array of candidates.
 * Data loads are handed to background tasks keyed by the session's player id. renderEmployeeList
 * and renderCandidateList rebuild their cards from the shared fields allEmployees, candidatesJson
 * and categoryFilter. switchTab swaps the visible panel and requests the matching data, and
 * selectCategory stores the filter before re-rendering. A two-part guide is driven by flags in the
 * guide_prefs preferences: a delayed runnable is posted on resume and cancelled on pause, and a
 * second part highlights the first employee row's promote and bonus buttons once rows exist.
 */
package com.example.heartofindustry;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.GuideManager;
import app.ads.GuideOverlayView;
import app.ads.GuideStep;
import app.ui.handlers.EmployeeFinishClick;
import app.ui.handlers.DelayedApplyTask;
import app.ui.handlers.RewardDialogClickListener;
import app.ui.handlers.SaveGuideStepRunnable;
import app.ui.handlers.TeamBuildDialogListener;
import app.ui.handlers.RecruitClickListener;
import app.ui.handlers.IncrementPrefCounterTask;
import app.ui.handlers.LoadCandidatesTask;
import app.ui.handlers.TechnicianTabClickListener;
import app.ui.handlers.EmployeeTabClickListener;
import app.ui.handlers.AllFilterClickListener;
import app.ui.handlers.EmployeeGuideRunnable;
import app.ui.handlers.SharedPrefsUpdateRunnable;
import app.ui.handlers.EmployeeRecoverTask;
import app.ui.handlers.EmployeeBindClickListener;
import app.ui.handlers.ApprenticeClickListener;
import app.ui.handlers.EmployeeInfo;
import app.ui.handlers.SelectSeniorEngineerListener;
import app.ui.handlers.LoadActiveEmployeesTask;
import app.ui.handlers.EmployeeListRefreshTask;
import app.ui.handlers.PromotionClickListener;
import app.ui.handlers.UserSession;
import app.ui.handlers.EmployeeRetryTask;
import app.ui.handlers.EngineerFilterClickListener;
import app.ui.handlers.EmployeeIncrementTask;

import app.core.concurrent.AppExecutors;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 员工管理页：职能标签筛选 + 多维能力条 + 升职按钮
 */
public class EmployeeActivity extends AppCompatActivity {

    /**
     * Views bound in onCreate from the activity layout; the render, tab and chip methods use them
     * without null checks, except renderCandidateList and tryShowPart2Guide, which check their
     * container first.
     */
    public TextView tabEmployee, tabRecruit, tvTitle;
    public LinearLayout layoutEmployeeContent, layoutCategoryChips;
    public ScrollView layoutRecruitContent;
    public LinearLayout layoutEmployeeList;
    public LinearLayout layoutCandidateList;
    public TextView tvEmployeeEmpty;

    /**
     * Five filter chips; selectCategory resets all of them to the unselected look and then
     * highlights the one matching the chosen Chinese label.
     */
    public TextView chipAll, chipApprentice, chipTechnician, chipEngineer, chipSeniorEngineer;

    /**
     * Handler on the main looper, used for the delayed guide start and for the Part2 retry
     * runnables, so those run on the UI thread where views may be touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 引导任务，暂停时按同一实例移除
    private final Runnable guideRunnable = new EmployeeGuideRunnable(this);

    // 头像色板
    public static final int[] AVATAR_COLORS = {
            0xFFF5A623,
            0xFF4A90D9,
            0xFF4CAF50,
            0xFF9B59B6,
            0xFF00BCD4,
            0xFFE91E63,
            0xFFFF9800,
            0xFFFF5722
    };
    /**
     * Checked in onResume; while it stays false, every resume schedules guideRunnable again.
     */
    public boolean guideShown = false;
    /**
     * Holds the most recent Part2 guide; tryShowPart2Guide replaces it each time it builds a new
     * one.
     */
    public GuideManager guideManager;

    /**
     * Candidate data read by renderCandidateList; it starts empty, so rendering before anything
     * replaces it yields an empty candidate list.
     */
    public JSONArray candidatesJson = new JSONArray();
    /**
     * switchTab treats any value other than "employee" as the recruit tab.
     */
    public String currentTab = "employee";
    /**
     * Holds a chip label, not a position code: "全部" disables filtering, and any other value is
     * compared with the Chinese name renderEmployeeList derives from each employee's position.
     */
    public String categoryFilter = "全部";
    /**
     * Source list for renderEmployeeList and for the empty-state text; with the "全部" filter it is
     * iterated directly rather than copied.
     */
    public List<EmployeeInfo> allEmployees = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);

        tvTitle = findViewById(R.id.tv_title);
        tabEmployee = findViewById(R.id.tab_employee);
        tabRecruit = findViewById(R.id.tab_recruit);
        layoutEmployeeContent = findViewById(R.id.layout_employee_content);
        layoutCategoryChips = findViewById(R.id.layout_category_chips);
        layoutRecruitContent = findViewById(R.id.layout_recruit_content);
        layoutEmployeeList = findViewById(R.id.layout_employee_list);
        tvEmployeeEmpty = findViewById(R.id.tv_employee_empty);
        layoutCandidateList = findViewById(R.id.layout_candidate_list);

        chipAll = findViewById(R.id.chip_all);
        chipApprentice = findViewById(R.id.chip_apprentice);
        chipTechnician = findViewById(R.id.chip_technician);
        chipEngineer = findViewById(R.id.chip_engineer);
        chipSeniorEngineer = findViewById(R.id.chip_senior_engineer);

        findViewById(R.id.iv_back).setOnClickListener(new EmployeeFinishClick(this));

        // The title's parent must be a LinearLayout in the layout, or this cast fails; the spacer
        // with weight 1 takes the leftover width, so the team-build button appended after it sits
        // at the right end of the header.
        LinearLayout headerBar = (LinearLayout) tvTitle.getParent();
        View spacer = new View(this);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
        headerBar.addView(spacer);

        // Built in code rather than in the layout; dp() converts its padding and corner radius,
        // e.g. dp(14) at density 2.625 is 36.75 + 0.5, truncated to 37 px.
        TextView btnTeamBuild = new TextView(this);
        btnTeamBuild.setText("团建");
        btnTeamBuild.setTextColor(0xFFFFFFFF);
        btnTeamBuild.setTextSize(13);
        btnTeamBuild.getPaint().setFakeBoldText(true);
        btnTeamBuild.setPadding(dp(14), dp(6), dp(14), dp(6));
        GradientDrawable tbBg = new GradientDrawable();
        tbBg.setColor(0xFF9B59B6);
        tbBg.setCornerRadius(dp(6));
        btnTeamBuild.setBackground(tbBg);
        btnTeamBuild.setOnClickListener(new TeamBuildDialogListener(this));
        headerBar.addView(btnTeamBuild);

        tabEmployee.setOnClickListener(new EmployeeTabClickListener(this));

        tabRecruit.setOnClickListener(new RecruitClickListener(this));

        chipAll.setOnClickListener(new AllFilterClickListener(this));
        chipApprentice.setOnClickListener(new ApprenticeClickListener(this));
        chipTechnician.setOnClickListener(new TechnicianTabClickListener(this));
        chipEngineer.setOnClickListener(new EngineerFilterClickListener(this));
        chipSeniorEngineer.setOnClickListener(new SelectSeniorEngineerListener(this));

        // Only employees are requested at start; the tab colours, title and visible panel stay as
        // the layout declares them until switchTab runs, and candidates are fetched only when the
        // recruit tab is chosen.
        loadEmployees();
    }

    /**
     * Returns one equal-width column (zero width, weight 1) with a label above a fixed 36×6 dp bar
     * whose colour encodes the value, so four of these share a stats row evenly. Only the exact
     * label "效率" selects the efficiency scale; "技能" and "技术" both use the 50/30 scale.
     */
    public final LinearLayout createStatBar(String label, int value) {
        LinearLayout col = new LinearLayout(this);
        col.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        col.setGravity(Gravity.CENTER_HORIZONTAL);
        col.setOrientation(LinearLayout.VERTICAL);

        TextView tvLabel = new TextView(this);
        tvLabel.setText(label);
        tvLabel.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        tvLabel.setTextSize(10);
        tvLabel.setGravity(Gravity.CENTER);
        tvLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View bar = new View(this);
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(dp(36), dp(6));
        barLp.topMargin = dp(4);
        barLp.gravity = Gravity.CENTER_HORIZONTAL;
        bar.setLayoutParams(barLp);
        GradientDrawable barBg = new GradientDrawable();
        barBg.setShape(GradientDrawable.RECTANGLE);
        barBg.setCornerRadius(dp(2));
        int color;
        // Efficiency uses thresholds 15, 10 and 5 with four colours: e.g. 12 lands on 0xFF4CAF50
        // and 4 falls through to 0xFF888B93.
        if ("效率".equals(label)) {
            if (value >= 15) color = 0xFF2196F3;
            else if (value >= 10) color = 0xFF4CAF50;
            else if (value >= 5) color = 0xFFF5A623;
            else color = 0xFF888B93;
        } else {
            // Every other label uses two thresholds: loyalty 40 gives 0xFFF5A623, morale 65 gives
            // 0xFF4CAF50, and 29 gives 0xFF888B93.
            if (value >= 50) color = 0xFF4CAF50;
            else if (value >= 30) color = 0xFFF5A623;
            else color = 0xFF888B93;
        }
        barBg.setColor(color);
        bar.setBackground(barBg);

        col.addView(tvLabel);
        col.addView(bar);
        return col;
    }

    /**
     * Team building: uses the same session guard as loadEmployees, then posts off the main thread.
     */
    public final void startTeamBuild() {
        long playerId = UserSession.getInstance().playerId;
        if (playerId <= 0) return;

        AppExecutors.backgroundExecutor().execute(new EmployeeRecoverTask(this, playerId));
    }

    /**
     * Builds one card per entry in candidatesJson. Entries that are not objects are skipped. The
     * null check guards calls made before the view is bound.
     */
    public final void renderCandidateList() {
        if (layoutCandidateList == null) return;
        // Clearing first makes each call rebuild the list from scratch instead of appending
        // duplicate cards.
        layoutCandidateList.removeAllViews();

        for (int i = 0; i < candidatesJson.length(); i++) {
            JSONObject emp = candidatesJson.optJSONObject(i);
            if (emp == null) continue;

            // Missing keys fall back to defaults, so a bare object renders as an unnamed
            // apprentice with skill 10, efficiency 5, loyalty 40 and morale 65, whose bars come
            // out gray, orange, orange and green.
            String name = emp.optString("name", "");
            String pos = emp.optString("position", "APPRENTICE");
            int skill = emp.optInt("skill", 10);
            int efficiency = emp.optInt("efficiency", 5);
            int loyalty = emp.optInt("loyalty", 40);
            int morale = emp.optInt("morale", 65);
            // Reads "dailySalary" first, then "daily_salary", then 100; e.g. {"daily_salary":80}
            // shows 日薪 $80.
            int salary = emp.optInt("dailySalary", emp.optInt("daily_salary", 100));
            // When the key is absent, an id of 0 is handed to the recruit listener.
            long empId = emp.optLong("id", 0);

            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(80));
            cardLp.bottomMargin = dp(10);
            card.setLayoutParams(cardLp);
            card.setBackgroundResource(R.drawable.bg_employee_card);
            card.setPadding(dp(14), 0, dp(14), 0);
            card.setGravity(Gravity.CENTER_VERTICAL);

            // 头像
            TextView avatar = new TextView(this);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
            avatar.setGravity(Gravity.CENTER);
            // An empty name shows "?" instead of a first character.
            avatar.setText(name.isEmpty() ? "?" : name.substring(0, 1));
            avatar.setTextColor(0xFFFFFFFF);
            avatar.setTextSize(18);
            avatar.getPaint().setFakeBoldText(true);
            // The colour index is the name's hash modulo the eight palette entries, so equal names
            // get the same colour; e.g. "A" hashes to 65, 65 % 8 = 1, giving 0xFF4A90D9.
            int colorIdx = Math.abs(name.hashCode()) % AVATAR_COLORS.length;
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(AVATAR_COLORS[colorIdx]);
            avatar.setBackground(circle);
            card.addView(avatar);

            // 中间信息
            LinearLayout infoLayout = new LinearLayout(this);
            LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            infoLp.leftMargin = dp(12);
            infoLayout.setLayoutParams(infoLp);
            infoLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout nameRow = new LinearLayout(this);
            nameRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameRow.setGravity(Gravity.CENTER_VERTICAL);
            nameRow.setOrientation(LinearLayout.HORIZONTAL);

            TextView tvName = new TextView(this);
            tvName.setText(name);
            tvName.setTextColor(0xFFFFFFFF);
            tvName.setTextSize(16);
            tvName.getPaint().setFakeBoldText(true);
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            tvName.setLayoutParams(nameLp);

            TextView posLabel = new TextView(this);
            // positionLabel and positionColor upper-case the code themselves, so "engineer" and
            // "ENGINEER" render alike.
            posLabel.setText(positionLabel(pos));
            posLabel.setTextColor(positionColor(pos));
            posLabel.setTextSize(12);
            posLabel.setPadding(dp(8), 0, 0, 0);

            View tagSpacer = new View(this);
            tagSpacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
            nameRow.addView(tvName);
            nameRow.addView(posLabel);
            nameRow.addView(tagSpacer);
            infoLayout.addView(nameRow);

            LinearLayout statsRow = new LinearLayout(this);
            LinearLayout.LayoutParams statsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statsLp.topMargin = dp(8);
            statsRow.setLayoutParams(statsLp);
            statsRow.setOrientation(LinearLayout.HORIZONTAL);

            // Candidate bars run skill, efficiency, loyalty, morale, while employee rows put
            // efficiency first and skill last.
            statsRow.addView(createStatBar("技能", skill));
            statsRow.addView(createStatBar("效率", efficiency));
            statsRow.addView(createStatBar("忠诚", loyalty));
            statsRow.addView(createStatBar("士气", morale));
            infoLayout.addView(statsRow);

            card.addView(infoLayout);

            // 右侧招聘按钮
            LinearLayout actionLayout = new LinearLayout(this);
            actionLayout.setOrientation(LinearLayout.VERTICAL);
            actionLayout.setGravity(Gravity.CENTER);
            actionLayout.setPadding(dp(8), 0, dp(4), 0);

            TextView btnBind = new TextView(this);
            btnBind.setText("招募");
            btnBind.setTextColor(0xFFFFFFFF);
            btnBind.setTextSize(11);
            btnBind.getPaint().setFakeBoldText(true);
            btnBind.setGravity(Gravity.CENTER);
            btnBind.setSingleLine(true);
            // 设置最小宽度
            btnBind.setMinWidth(dp(70));
            btnBind.setPadding(dp(12), dp(6), dp(12), dp(6));
            GradientDrawable bindBg = new GradientDrawable();
            bindBg.setColor(ContextCompat.getColor(this, R.color.orange_primary));
            bindBg.setCornerRadius(dp(4));
            btnBind.setBackground(bindBg);
            // The listener receives this card's id and name as values captured now, so later
            // changes to candidatesJson do not alter an existing card's button.
            btnBind.setOnClickListener(new EmployeeBindClickListener(this, empId, name));
            actionLayout.addView(btnBind);

            TextView tvSalary = new TextView(this);
            tvSalary.setText("日薪 $" + salary);
            tvSalary.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            tvSalary.setTextSize(10);
            tvSalary.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams salaryLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            salaryLp.topMargin = dp(6);
            tvSalary.setLayoutParams(salaryLp);
            actionLayout.addView(tvSalary);
            card.addView(actionLayout);
            layoutCandidateList.addView(card);
        }
    }

    /**
     * Does nothing when the session has no positive player id; otherwise the load runs on the
     * background executor, so this call itself never redraws the list.
     */
    public final void loadEmployees() {
        long playerId = UserSession.getInstance().playerId;
        if (playerId <= 0) return;

        AppExecutors.backgroundExecutor().execute(new LoadActiveEmployeesTask(this, playerId));
    }

    /**
     * Walks the container backwards so that removing a child does not shift indices still to be
     * visited; the empty-state TextView lives in the same container and is kept, which is why
     * removeAllViews is not used.
     */
    public final void renderEmployeeList() {
        // 清空已有员工卡片
        for (int i = layoutEmployeeList.getChildCount() - 1; i >= 0; i--) {
            View child = layoutEmployeeList.getChildAt(i);
            if (child != tvEmployeeEmpty) layoutEmployeeList.removeViewAt(i);
        }

        // 按分类筛选
        List<EmployeeInfo> filtered;
        // Each position is upper-cased and mapped to a Chinese name before comparing with the chip
        // label. WORKSHOP_DIRECTOR is grouped under 高级工程师 here while its tag below reads 主任技师, and
        // an unknown code matches only a filter equal to its raw text.
        if ("全部".equals(categoryFilter)) {
            filtered = allEmployees;
        } else {
            filtered = new ArrayList<>();
            for (EmployeeInfo e : allEmployees) {
                String catName = e.position.toUpperCase();
                String chinese = "";
                switch (catName) {
                    case "APPRENTICE": chinese = "学徒"; break;
                    case "TECHNICIAN": chinese = "技师"; break;
                    case "ENGINEER": chinese = "工程师"; break;
                    case "SENIOR_ENGINEER": case "WORKSHOP_DIRECTOR": chinese = "高级工程师"; break;
                    default: chinese = e.position; break;
                }
                if (categoryFilter.equals(chinese)) filtered.add(e);
            }
        }

        // Returning here also skips the Part2 scheduling at the end, so that guide is never posted
        // from an empty list.
        if (filtered.isEmpty()) {
            setEmptyVisible(true);
            return;
        } else {
            setEmptyVisible(false);
            // Each row's child order is avatar, info, action column, and the action column holds
            // the promote button then the bonus button; tryShowPart2Guide finds the buttons by
            // these indices, so reordering these views stops the guide from finding them.
            for (EmployeeInfo e : filtered) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(80));
                rowLp.bottomMargin = dp(10);
                row.setLayoutParams(rowLp);
                row.setBackgroundResource(R.drawable.bg_employee_card);
                row.setPadding(dp(14), 0, dp(14), 0);
                row.setGravity(Gravity.CENTER_VERTICAL);

                String name = e.name;
                // 头像：名字首字 + 色板颜色
                TextView avatar = new TextView(this);
                avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
                avatar.setGravity(Gravity.CENTER);
                avatar.setText(name.substring(0, 1));
                avatar.setTextColor(0xFFFFFFFF);
                avatar.setTextSize(18);
                avatar.getPaint().setFakeBoldText(true);
                // Same palette rule as the candidate cards, so an employee and a candidate with
                // equal names share a colour.
                int idx = Math.abs(name.hashCode()) % AVATAR_COLORS.length;
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(AVATAR_COLORS[idx]);
                avatar.setBackground(circle);
                row.addView(avatar);

                // 中间信息 ─ 姓名 + 职能标签
                LinearLayout info = new LinearLayout(this);
                LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                infoLp.leftMargin = dp(12);
                info.setLayoutParams(infoLp);
                info.setOrientation(LinearLayout.VERTICAL);

                // 名字 + 职能标签 同行
                LinearLayout nameRow = new LinearLayout(this);
                nameRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                nameRow.setGravity(Gravity.CENTER_VERTICAL);
                nameRow.setOrientation(LinearLayout.HORIZONTAL);

                TextView tvName = new TextView(this);
                tvName.setText(e.name);
                tvName.setTextColor(0xFFFFFFFF);
                tvName.setTextSize(16);
                tvName.getPaint().setFakeBoldText(true);
                LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                tvName.setLayoutParams(nameLp);

                TextView posLabel = new TextView(this);
                String posName = e.position.toUpperCase();
                // Unlike positionLabel, this mapping also names WORKSHOP_DIRECTOR; unknown codes
                // show their original text.
                switch (posName) {
                    case "APPRENTICE": posName = "学徒"; break;
                    case "TECHNICIAN": posName = "技师"; break;
                    case "ENGINEER": posName = "工程师"; break;
                    case "SENIOR_ENGINEER": posName = "高级工程师"; break;
                    case "WORKSHOP_DIRECTOR": posName = "主任技师"; break;
                    default: posName = e.position; break;
                }
                posLabel.setText(posName);
                // Takes the raw position because positionColor upper-cases it itself.
                posLabel.setTextColor(positionColor(e.position));
                posLabel.setTextSize(12);
                posLabel.setPadding(dp(8), 0, 0, 0);
                posLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                View tagSpacer = new View(this);
                tagSpacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
                nameRow.addView(tvName);
                nameRow.addView(posLabel);
                nameRow.addView(tagSpacer);
                info.addView(nameRow);

                // 多维能力条
                LinearLayout statsRow = new LinearLayout(this);
                LinearLayout.LayoutParams statsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                statsLp.topMargin = dp(8);
                statsRow.setLayoutParams(statsLp);
                statsRow.setOrientation(LinearLayout.HORIZONTAL);

                statsRow.addView(createStatBar("效率", e.efficiency));
                statsRow.addView(createStatBar("忠诚", e.loyalty));
                statsRow.addView(createStatBar("士气", e.morale));
                statsRow.addView(createStatBar("技术", e.skill));
                info.addView(statsRow);
                row.addView(info);

                // 右侧 ─ 操作按钮列
                LinearLayout actionCol = new LinearLayout(this);
                actionCol.setOrientation(LinearLayout.VERTICAL);
                actionCol.setGravity(Gravity.CENTER);
                actionCol.setPadding(dp(8), 0, dp(4), 0);

                // 晋升按钮
                TextView btnPromote = new TextView(this);
                btnPromote.setText("晋升");
                btnPromote.setTextColor(0xFFFFFFFF);
                btnPromote.setTextSize(11);
                btnPromote.getPaint().setFakeBoldText(true);
                btnPromote.setGravity(Gravity.CENTER);
                btnPromote.setSingleLine(true);
                btnPromote.setMinWidth(dp(70));
                btnPromote.setPadding(dp(12), dp(6), dp(12), dp(6));
                GradientDrawable promoteBg = new GradientDrawable();
                promoteBg.setColor(0xFF4CAF50);
                promoteBg.setCornerRadius(dp(4));
                btnPromote.setBackground(promoteBg);
                LinearLayout.LayoutParams promoteLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                promoteLp.bottomMargin = dp(6);
                btnPromote.setLayoutParams(promoteLp);
                // Both action listeners receive the EmployeeInfo object for this row rather than
                // separate field values.
                btnPromote.setOnClickListener(new PromotionClickListener(this, e));
                actionCol.addView(btnPromote);

                // 发放奖金按钮
                TextView btnBonus = new TextView(this);
                btnBonus.setText("发放奖金");
                btnBonus.setTextColor(0xFFFFFFFF);
                btnBonus.setTextSize(11);
                btnBonus.getPaint().setFakeBoldText(true);
                btnBonus.setGravity(Gravity.CENTER);
                btnBonus.setSingleLine(true);
                btnBonus.setMinWidth(dp(70));
                btnBonus.setPadding(dp(12), dp(6), dp(12), dp(6));
                GradientDrawable bonusBg = new GradientDrawable();
                bonusBg.setColor(0xFFF5A623);
                bonusBg.setCornerRadius(dp(4));
                btnBonus.setBackground(bonusBg);
                btnBonus.setOnClickListener(new RewardDialogClickListener(this, e));
                actionCol.addView(btnBonus);

                row.addView(actionCol);
                layoutEmployeeList.addView(row);
            }
        }

        // The Part2 guide is scheduled only between the two flags, after Part1's is set and before
        // Part2's; the 500 ms delay gives the freshly added rows time to be attached and measured
        // before it looks them up.
        android.content.SharedPreferences prefs = getSharedPreferences("guide_prefs", MODE_PRIVATE);
        boolean part1Shown = prefs.getBoolean("guide_employee_part1", false);
        boolean part2Shown = prefs.getBoolean("guide_employee_part2", false);
        if (part1Shown && !part2Shown) {
            // 员工列表渲染后延迟显示 Part2
            layoutEmployeeList.postDelayed(new EmployeeListRefreshTask(this), 500);
        }
    }

    /**
     * The empty text separates no employees at all from a filter that excludes every employee;
     * e.g. three technicians with the 学徒 chip selected show 当前分类暂无员工.
     */
    public final void setEmptyVisible(boolean show) {
        if (show) {
            tvEmployeeEmpty.setVisibility(View.VISIBLE);
            tvEmployeeEmpty.setText(allEmployees.isEmpty() ? "暂无员工数据" : "当前分类暂无员工");
        } else {
            tvEmployeeEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the next rank for the three promotable codes, case-insensitively; SENIOR_ENGINEER,
     * WORKSHOP_DIRECTOR and any other code get null, e.g. "technician" yields "ENGINEER".
     */
    public final String promotionTarget(String position) {
        switch (position.toUpperCase()) {
            case "APPRENTICE": return "TECHNICIAN";
            case "TECHNICIAN": return "ENGINEER";
            case "ENGINEER": return "SENIOR_ENGINEER";
            default: return null;
        }
    }

    /**
     * Unlisted codes, WORKSHOP_DIRECTOR included, come back unchanged in their original case.
     */
    public final String positionLabel(String pos) {
        switch (pos.toUpperCase()) {
            case "APPRENTICE": return "学徒";
            case "TECHNICIAN": return "技师";
            case "ENGINEER": return "工程师";
            case "SENIOR_ENGINEER": return "高级工程师";
            default: return pos;
        }
    }

    /**
     * Every unknown code falls to 0xFFF5A623, and WORKSHOP_DIRECTOR shares the senior-engineer
     * colour.
     */
    public final int positionColor(String pos) {
        switch (pos.toUpperCase()) {
            case "APPRENTICE": return 0xFF9B59B6;
            case "TECHNICIAN": return 0xFF4CAF50;
            case "ENGINEER": return 0xFF00BCD4;
            case "SENIOR_ENGINEER": case "WORKSHOP_DIRECTOR": return 0xFF4A90D9;
            default: return 0xFFF5A623;
        }
    }

    /**
     * Stores the tab first, then swaps the selected and unselected styling, title and visible
     * panels; the employee branch reloads employees on every switch, and the recruit branch
     * requests candidates only with a positive player id.
     */
    public final void switchTab(String tab) {
        currentTab = tab;

        if ("employee".equals(tab)) {
            tabEmployee.setTextColor(ContextCompat.getColor(this, R.color.orange_primary));
            tabEmployee.setBackgroundResource(R.drawable.bg_tab_selected);
            tabRecruit.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            tabRecruit.setBackgroundResource(R.drawable.bg_tab_unselected);
            tvTitle.setText("人员管理");

            layoutEmployeeContent.setVisibility(View.VISIBLE);
            layoutCategoryChips.setVisibility(View.VISIBLE);
            layoutRecruitContent.setVisibility(View.GONE);

            loadEmployees();
        } else {
            tabRecruit.setTextColor(ContextCompat.getColor(this, R.color.orange_primary));
            tabRecruit.setBackgroundResource(R.drawable.bg_tab_selected);
            tabEmployee.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            tabEmployee.setBackgroundResource(R.drawable.bg_tab_unselected);
            tvTitle.setText("招聘中心");

            layoutEmployeeContent.setVisibility(View.GONE);
            layoutCategoryChips.setVisibility(View.GONE);
            layoutRecruitContent.setVisibility(View.VISIBLE);

            // 拉取可用候选人列表
            long playerId = UserSession.getInstance().playerId;
            if (playerId > 0) {
                AppExecutors.backgroundExecutor().execute(new LoadCandidatesTask(this, playerId));
            }
        }
    }

    /**
     * Stores the filter before re-rendering because renderEmployeeList reads categoryFilter; a
     * label outside the five cases leaves every chip unselected but is still used as the filter.
     */
    public final void selectCategory(String category) {
        this.categoryFilter = category;

        chipAll.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipAll.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        chipApprentice.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipApprentice.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        chipTechnician.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipTechnician.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        chipEngineer.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipEngineer.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        chipSeniorEngineer.setBackgroundResource(R.drawable.bg_chip_unselected);
        chipSeniorEngineer.setTextColor(ContextCompat.getColor(this, R.color.text_gray));

        switch (category) {
            case "全部": chipAll.setBackgroundResource(R.drawable.bg_chip_selected);
                chipAll.setTextColor(ContextCompat.getColor(this, R.color.orange_primary)); break;
            case "学徒": chipApprentice.setBackgroundResource(R.drawable.bg_chip_selected);
                chipApprentice.setTextColor(ContextCompat.getColor(this, R.color.orange_primary)); break;
            case "技师": chipTechnician.setBackgroundResource(R.drawable.bg_chip_selected);
                chipTechnician.setTextColor(ContextCompat.getColor(this, R.color.orange_primary)); break;
            case "工程师": chipEngineer.setBackgroundResource(R.drawable.bg_chip_selected);
                chipEngineer.setTextColor(ContextCompat.getColor(this, R.color.orange_primary)); break;
            case "高级工程师": chipSeniorEngineer.setBackgroundResource(R.drawable.bg_chip_selected);
                chipSeniorEngineer.setTextColor(ContextCompat.getColor(this, R.color.orange_primary)); break;
        }

        renderEmployeeList();
    }

    /**
     * Converts dp to pixels rounded to nearest: the + 0.5f before the int cast turns 6 dp at
     * density 2.625 (15.75) into 16, where plain truncation would give 15.
     */
    public final int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面恢复时，延迟 1 秒执行引导任务
        if (!guideShown) {
            // Posts the shared runnable instance with a 1 s delay, so onPause can cancel it if the
            // screen is left within that second.
            mainHandler.postDelayed(guideRunnable, 1000);
        }
    }

    /**
     * Checks, in order, that the list has children, that the first child is a LinearLayout with at
     * least three children, that its third child is a LinearLayout, and that this column holds at
     * least two views; only then does it build a guide over the promote and bonus buttons.
     */
    public final void tryShowPart2Guide(android.content.SharedPreferences prefs, int retryCount) {
        // Each failed check reposts a different retry runnable after 500 ms and stops once
        // retryCount is 3 or more. The runnables receive retryCount and call back with
        // it raised, so a card that never becomes ready ends the guide silently rather than
        // looping.
        if (layoutEmployeeList == null || layoutEmployeeList.getChildCount() == 0) {
            android.util.Log.e("EmployeeActivity", "layoutEmployeeList is null or empty, retryCount = " + retryCount);
            if (retryCount < 3) {
                mainHandler.postDelayed(new SaveGuideStepRunnable(this, prefs, retryCount), 500);
            }
            return;
        }

        android.util.Log.e("EmployeeActivity", "findAndShowPart2Guide: layoutEmployeeList.getChildCount() = " + layoutEmployeeList.getChildCount());

        View firstEmployeeView = layoutEmployeeList.getChildAt(0);
        if (firstEmployeeView == null || !(firstEmployeeView instanceof LinearLayout)) {
            android.util.Log.e("EmployeeActivity", "firstEmployeeCard is null or not LinearLayout, retryCount = " + retryCount);
            if (retryCount < 3) {
                mainHandler.postDelayed(new EmployeeIncrementTask(this, prefs, retryCount), 500);
            }
            return;
        }

        android.util.Log.e("EmployeeActivity", "firstEmployeeCard found");

        LinearLayout card = (LinearLayout) firstEmployeeView;
        // Fewer than three children means the row has no action column at index 2 yet.
        if (card.getChildCount() < 3) {
            android.util.Log.e("EmployeeActivity", "card.getChildCount() < 3, actual = " + card.getChildCount() + ", retryCount = " + retryCount);
            if (retryCount < 3) {
                mainHandler.postDelayed(new IncrementPrefCounterTask(this, prefs, retryCount), 500);
            }
            return;
        }

        android.util.Log.e("EmployeeActivity", "card.getChildCount() = " + card.getChildCount());

        // Index 2 is the action column, the last view renderEmployeeList adds to a row.
        View actionButtons = card.getChildAt(2);
        if (!(actionButtons instanceof LinearLayout)) {
            android.util.Log.e("EmployeeActivity", "actionButtons is null or not LinearLayout, retryCount = " + retryCount);
            if (retryCount < 3) {
                mainHandler.postDelayed(new SharedPrefsUpdateRunnable(this, prefs, retryCount), 500);
            }
            return;
        }

        android.util.Log.e("EmployeeActivity", "actionButtons found");

        LinearLayout buttonsLayout = (LinearLayout) actionButtons;
        if (buttonsLayout.getChildCount() < 2) {
            android.util.Log.e("EmployeeActivity", "buttonsLayout.getChildCount() < 2, actual = " + buttonsLayout.getChildCount() + ", retryCount = " + retryCount);
            if (retryCount < 3) {
                mainHandler.postDelayed(new EmployeeRetryTask(this, prefs, retryCount), 500);
            }
            return;
        }

        android.util.Log.e("EmployeeActivity", "buttonsLayout.getChildCount() = " + buttonsLayout.getChildCount());

        // Index 0 is the promote button and index 1 the bonus button, matching the order in which
        // renderEmployeeList adds them.
        View promoteBtn = buttonsLayout.getChildAt(0);
        View bonusBtn = buttonsLayout.getChildAt(1);

        android.util.Log.e("EmployeeActivity", "promoteBtn found? " + (promoteBtn != null));
        android.util.Log.e("EmployeeActivity", "bonusBtn found? " + (bonusBtn != null));

        List<GuideStep> steps = new ArrayList<>();

        // Both indices are in range after the count check, so in practice both steps are added,
        // promote first.
        if (promoteBtn != null) {
            steps.add(new GuideStep(promoteBtn, "晋升", "点击「晋升」可以提升员工的职位。\n晋升需要消耗资金，但可以提高员工效率。"));
        }
        if (bonusBtn != null) {
            steps.add(new GuideStep(bonusBtn, "发放奖金", "点击「发放奖金」可以提高员工的忠诚度和士气。\n发放奖金需要消耗资金，但可以提高员工效率。"));
        }

        android.util.Log.e("EmployeeActivity", "steps.size() = " + steps.size());

        if (!steps.isEmpty()) {
            // Read before the flag is written below, so on a first showing GuideManager receives
            // true.
            boolean isFirstTimePart2 = !prefs.getBoolean("guide_employee_part2", false);
            android.util.Log.e("EmployeeActivity", "isFirstTimePart2 = " + isFirstTimePart2);

            // The listener only logs completion or skipping; the Part2 flag is set by this method
            // instead.
            guideManager = new GuideManager(this, "guide_employee_part2", steps, new GuideOverlayView.GuideListener() {
                @Override
                public void onComplete() {
                    android.util.Log.e("EmployeeActivity", "guide_employee_part2 onComplete()");
                }

                @Override
                public void onSkip() {
                    android.util.Log.e("EmployeeActivity", "guide_employee_part2 onSkip()");
                }
            }, isFirstTimePart2);

            // The flag is written right after show(), whether or not the user finishes the guide,
            // so later renders and showGuidePart2IfNeeded no longer start Part2.
            guideManager.show();

            // 标记已显示
            prefs.edit().putBoolean("guide_employee_part2", true).apply();
            android.util.Log.e("EmployeeActivity", "guideManager.show() called for part2");
        } else {
            android.util.Log.e("EmployeeActivity", "steps is empty, no part2 guide to show");
        }
    }

    /**
     * 手动触发 Part2 引导
     * 如果 Part2 已显示过则跳过；没有员工时不显示
     */
    public final void showGuidePart2IfNeeded() {
        // Reads the same guide_prefs file and key that tryShowPart2Guide writes.
        android.content.SharedPreferences prefs = getSharedPreferences("guide_prefs", MODE_PRIVATE);
        boolean part2Shown = prefs.getBoolean("guide_employee_part2", false);
        if (part2Shown) {
            android.util.Log.e("EmployeeActivity", "guide_employee_part2 already shown, skipping");
            return;
        }

        // 检查是否有员工可以显示引导
        android.util.Log.e("EmployeeActivity", "showGuidePart2() called");
        android.util.Log.e("EmployeeActivity", "allEmployees is null? " + (allEmployees == null));
        if (allEmployees != null) android.util.Log.e("EmployeeActivity", "allEmployees.size() = " + allEmployees.size());
        // With no employees there is no row for the guide to point at, so nothing is posted.
        if (allEmployees == null || allEmployees.isEmpty()) {
            android.util.Log.e("EmployeeActivity", "allEmployees is empty, not showing part2");
            return;
        }

        // Posting through the list view queues the work on the UI thread instead of running it
        // inline.
        layoutEmployeeList.post(new DelayedApplyTask(this, prefs));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes only the pending guideRunnable; retry runnables posted to mainHandler by
        // tryShowPart2Guide are separate instances and stay queued.
        mainHandler.removeCallbacks(guideRunnable);
    }
}
