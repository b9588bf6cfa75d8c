/*
 * Shows the tech tree screen. It reads the player's stage and id from the session, highlights one
 * of four stage tabs, and fills a list with cards that are built in code. Tech points and research
 * progress are loaded by tasks on the background executor. The public fields stageIndex, techs and
 * unlockedResearch are shared state that refreshTechList reads to rebuild the list.
 * refreshTechList groups the shown stage's techs into general and specialised sections and appends
 * every research record. When the shown stage is fully researched, it moves to the next stage and
 * rebuilds. onResume re-syncs with the session and schedules a delayed guide, which onPause
 * cancels.
 */
package com.example.heartofindustry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.handlers.LoadTechTreeTask;
import app.ui.handlers.ResearchClickListener;
import app.ui.handlers.TechInfo;
import app.ui.handlers.TechTierClickListener;
import app.ui.handlers.TechTreeCloseListener;
import app.ui.handlers.TechTreeCompleteResearchClickListener;
import app.ui.handlers.TechTreeGuideRunnable;
import app.ui.handlers.TechTreeLoader;
import app.ui.handlers.TechRecord;
import app.ui.handlers.UserSession;
import app.ads.GuideManager;

import java.util.ArrayList;
import java.util.List;

import app.core.concurrent.AppExecutors;

/**
 * 科技树界面
 * 
 * 使用代码动态创建科技卡片
 */
public class TechTreeActivity extends AppCompatActivity {
    
    /**
     * Zero-based index into STAGE_NAMES and tabViews. It is always one less than the 1-based
     * industrialStage used by TechInfo.
     */
    public int stageIndex = 0;  // 当前显示的阶段 (0=蒸汽, 1=电气, 2=信息, 3=智能)
    /**
     * Player id taken from the session. Any value of zero or below counts as invalid:
     * loadTechPoints then does nothing, and loadProgress shows the empty view.
     */
    public long playerId;
    /**
     * 1-based industrial stage from the session, raised to 1 when the session holds zero or a
     * negative value. A stage above 4 leaves no tab selected, and updateStageTitle clamps the
     * title to the last name.
     */
    public int stage;
    
    /**
     * Bound once in onCreate. updateStageTitle writes the stage title here.
     */
    public TextView stageNameView;
    public TextView stageBadgeView;
    public TextView techPointsView;
    public TextView unlockProgressView;
    /**
     * Parent of every card and header built here. refreshTechList clears it on each rebuild,
     * except for emptyView.
     */
    public LinearLayout techListLayout;
    public TextView emptyView;
    /**
     * Exactly four tabs, where position i matches stageIndex i. The array must be assigned before
     * selectStageTab runs, because that method walks it.
     */
    public TextView[] tabViews;
    public GuideManager guideManager;
    
    /**
     * Full tech catalogue across all stages. This class only reads it, and refreshTechList filters
     * it by industrialStage.
     */
    public List<TechInfo> techs = new ArrayList<>();
    /**
     * Research records shown in the "已解锁" section. They are not filtered by stage, so they appear
     * under every tab.
     */
    public List<TechRecord> unlockedResearch = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed guide runnable runs on the UI thread. onPause
     * removes everything still pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * onResume checks this flag before posting the guide. Nothing in this class sets it to true.
     */
    public boolean guideShown = false;
    
    /**
     * Indexed by stageIndex. Its length of 4 also caps automatic stage advancing in
     * refreshTechList.
     */
    public static final String[] STAGE_NAMES = {
            "工业1.0 · 蒸汽时代 — 技术路线",
            "工业2.0 · 电气时代 — 技术路线",
            "工业3.0 · 信息时代 — 技术路线",
            "工业4.0 · 智能时代 — 技术路线"
    };
    
    /**
     * The order of steps matters here. The session is loaded before stage and playerId are read.
     * The views are bound before updateStageTitle and loadProgress, because those write to
     * stageNameView, unlockProgressView and emptyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_tree);
        
        // 加载会话
        UserSession.getInstance().loadSession(this);
        // A stage of zero or below is treated as stage 1, so stageIndex starts at 0 or higher.
        stage = UserSession.getInstance().industrialStage;
        if (stage <= 0) stage = 1;
        
        // 从会话获取 playerId
        playerId = UserSession.getInstance().playerId;
        
        // 初始化控件
        stageNameView = findViewById(R.id.tv_stage_name);
        stageBadgeView = findViewById(R.id.tv_current_stage_badge);
        techPointsView = findViewById(R.id.tv_tech_points);
        unlockProgressView = findViewById(R.id.tv_unlock_progress);
        techListLayout = findViewById(R.id.layout_tech_list);
        emptyView = findViewById(R.id.tv_tech_empty);
        
        // 默认显示当前阶段
        stageIndex = stage - 1;
        updateStageTitle();
        
        // 获取最新技点
        loadTechPoints();
        
        // 设置返回按钮事件
        View btnBack = findViewById(R.id.btn_back);
        // The back button's behaviour lives in TechTreeCloseListener, which receives this
        // activity.
        btnBack.setOnClickListener(new TechTreeCloseListener(this));
        
        // 设置Tab切换事件
        tabViews = new TextView[] {
                findViewById(R.id.tab_v1),
                findViewById(R.id.tab_v2),
                findViewById(R.id.tab_v3),
                findViewById(R.id.tab_v4)
        };
        
        for (int i = 0; i < tabViews.length; i++) {
            // Each tab listener gets its zero-based position, which is the same index space as
            // stageIndex.
            tabViews[i].setOnClickListener(new TechTierClickListener(this, i));
        }
        
        // 选中当前阶段Tab
        selectStageTab(stageIndex);
        
        // 加载科技进度
        loadProgress();
    }

    /**
     * onResume re-reads stage and playerId each time the screen becomes visible, so a stage
     * changed elsewhere is reflected. Any tab the user picked is reset to the session's stage.
     * Because onResume runs right after onCreate, the first launch issues both loads a second
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        stage = UserSession.getInstance().industrialStage;
        if (stage <= 0) stage = 1;
        playerId = UserSession.getInstance().playerId;
        stageIndex = stage - 1;
        updateStageTitle();
        // 刷新技点
        loadTechPoints();
        selectStageTab(stageIndex);
        loadProgress();
        // The guide is posted 1000 ms later. If the screen pauses before then, onPause's
        // removeCallbacksAndMessages cancels it.
        if (!guideShown) {
            handler.postDelayed(new TechTreeGuideRunnable(this), 1000L);
        }
    }
    
    /**
     * Highlights the tab at index and greys the others. An index outside 0..3 leaves all four tabs
     * unselected.
     */
    public final void selectStageTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            boolean selected = (i == index);
            tabViews[i].setBackgroundResource(selected ? R.drawable.bg_tab_selected : android.R.color.transparent);
            tabViews[i].setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.text_gray));
        }
    }
    
    /**
     * Clamps only the upper end. For example, stageIndex 5 shows STAGE_NAMES[3]. A negative index
     * cannot reach here, because stage is kept at 1 or higher.
     */
    public final void updateStageTitle() {
        int idx = Math.min(stageIndex, STAGE_NAMES.length - 1);
        stageNameView.setText(STAGE_NAMES[idx]);
    }
    
    /**
     * 异步获取最新用户信息（技点）
     */
    public final void loadTechPoints() {
            // With no valid player there is nothing to fetch, so the background load is skipped.
            if (playerId <= 0) {
                    Log.e("TechTree", "loadLatestTechPoints: playerId无效=" + playerId);
                    return;
            }
            Log.e("TechTree", "loadLatestTechPoints: 开始获取最新用户信息, playerId=" + playerId);
            // The fetch runs off the main thread in TechTreeLoader, which receives this activity.
            AppExecutors.backgroundExecutor().execute(new TechTreeLoader(this));
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Passing null clears every callback and message on this handler, which includes a guide
        // that has not run yet.
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * 加载科技树进度数据
     */
    public final void loadProgress() {
        // Without a valid player no request is made, and the list shows only its empty-state view.
        if (playerId <= 0) {
            setEmptyVisible(true);
            return;
        }
        
        // Placeholder text. refreshTechList later overwrites this same view with the count of
        // techs for the shown stage.
        unlockProgressView.setText("加载中...");
        AppExecutors.backgroundExecutor().execute(new LoadTechTreeTask(this));
    }
    
    /**
     * 创建区域标题（作为独立的View入列）
     */
    public final View createSectionHeader(String title) {
        // Returns a detached bold white header with 8dp above and below. The caller adds it to
        // techListLayout.
        TextView header = new TextView(this);
        header.setText(title);
        header.setTextColor(ContextCompat.getColor(this, R.color.white));
        header.setTextSize(16);
        header.setTypeface(header.getTypeface(), android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dpToPx(8);
        params.bottomMargin = dpToPx(8);
        header.setLayoutParams(params);
        return header;
    }
    
    /**
     * 创建科技卡片（独立View，动态添加到techListLayout）
     * 
     * 结构:
     * LinearLayout(H) → 根卡片
     *   ├─ LinearLayout → 图标框 (48dp)
     *   ├─ LinearLayout(V, 0dp) → 文本
     *   │   ├─ TextView → 科技名
     *   │   └─ TextView → 效果描述
     *   └─ LinearLayout(H) 或 TextView → 解锁按钮或"已解锁"
     */
    public final View createTechCard(TechInfo tech) {
        // === 根容器 ===
        LinearLayout card = new LinearLayout(this);
        // Each card fills the width and has a 12dp gap below it.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        cardParams.bottomMargin = dpToPx(12);
        card.setLayoutParams(cardParams);
        // The status must equal "unlocked" exactly to get the unlocked background. Any other
        // value, including null, gets the default card background.
        card.setBackgroundResource(
                "unlocked".equals(tech.status)
                    ? R.drawable.bg_tech_unlocked
                    : R.drawable.bg_employee_card
        );
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14));
        
        // === 1. 左侧图标框 ===
        LinearLayout iconBox = new LinearLayout(this);
        LinearLayout.LayoutParams iconBoxParams = new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48));
        iconBox.setLayoutParams(iconBoxParams);
        iconBox.setBackgroundColor(0xFF2A2D35);
        iconBox.setGravity(Gravity.CENTER);
        
        TextView iconView = new TextView(this);
        // The gear is the fallback when techCode is null or matches no keyword.
        String icon = "⚙";
        String code = tech.techCode;
        if (code != null) {
            // Keywords are tested in this order, and the first substring found wins. For example,
            // "ELECTRIC_CAST" gets the fire icon, because CAST is checked before ELECTRIC.
            if (code.contains("CAST")) {
                icon = "🔥";
            } else if (code.contains("FORGE")) {
                icon = "⚙";
            } else if (code.contains("MECH")) {
                icon = "🔧";
            } else if (code.contains("STEAM")) {
                icon = "💨";
            } else if (code.contains("ELECTRIC")) {
                icon = "⚡";
            } else if (code.contains("CNC") || code.contains("AUTO")) {
                icon = "🤖";
            }
        }
        iconView.setText(icon);
        iconView.setTextSize(24);
        iconBox.addView(iconView);
        card.addView(iconBox);
        
        // === 2. 中间文本 ===
        LinearLayout textContainer = new LinearLayout(this);
        // Zero width with weight 1 lets the text column take all space left between the 48dp icon
        // box and the right-hand control.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.leftMargin = dpToPx(12);
        textContainer.setLayoutParams(textParams);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        
        TextView nameView = new TextView(this);
        nameView.setText(tech.techName);
        nameView.setTextColor(ContextCompat.getColor(this, R.color.white));
        nameView.setTextSize(16);
        nameView.setTypeface(nameView.getTypeface(), android.graphics.Typeface.BOLD);
        textContainer.addView(nameView);
        
        // Each positive bonus and a non-empty effect are appended, each followed by " | ". The
        // trailing separator is then cut off. For example, qualityBonus 5 and costReduction 3 give
        // "品质+5% | 成本-3% | ", which becomes "品质+5% | 成本-3%".
        StringBuilder effectStr = new StringBuilder();
        if (tech.qualityBonus > 0) {
            effectStr.append("品质+").append(tech.qualityBonus).append("% | ");
        }
        if (tech.efficiencyBonus > 0) {
            effectStr.append("效率+").append(tech.efficiencyBonus).append("% | ");
        }
        if (tech.costReduction > 0) {
            effectStr.append("成本-").append(tech.costReduction).append("% | ");
        }
        if (TechInfo.hasText(tech.effect)) {
            effectStr.append(tech.effect).append(" | ");
        }
        // Removes exactly the three characters of the last " | ". This works because every
        // appended part ends with that separator.
        if (effectStr.length() >= 3) {
            effectStr.setLength(effectStr.length() - 3);
        }
        // specialEffect is used only when no bonus or effect text was produced.
        if (effectStr.length() == 0 && TechInfo.hasText(tech.specialEffect)) {
            effectStr.append(tech.specialEffect);
        }
        
        // With no effect text at all, the card shows only the tech name.
        if (effectStr.length() > 0) {
            String effectText = effectStr.toString();
            if (effectText != null && !effectText.isEmpty()) {
                TextView effectView = new TextView(this);
                effectView.setText(effectText);
                effectView.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                effectView.setTextSize(12);
                LinearLayout.LayoutParams effectParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                effectParams.topMargin = dpToPx(4);
                effectView.setLayoutParams(effectParams);
                textContainer.addView(effectView);
            }
        }
        
        card.addView(textContainer);
        
        // === 3. 右侧按钮或"已解锁" ===
        if ("unlocked".equals(tech.status)) {
            // 已解锁
            TextView unlockedBadge = new TextView(this);
            unlockedBadge.setText("已解锁");
            unlockedBadge.setTextColor(0xFF4CAF50);
            unlockedBadge.setTextSize(14);
            unlockedBadge.setTypeface(unlockedBadge.getTypeface(), android.graphics.Typeface.BOLD);
            card.addView(unlockedBadge);
        } else {
            // 解锁按钮容器
            LinearLayout buttonContainer = new LinearLayout(this);
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            buttonContainer.setGravity(Gravity.CENTER_VERTICAL);
            
            // 积分消耗
            TextView costView = new TextView(this);
            // The cost is shown as a star followed by the raw techPointsCost value, with no
            // formatting.
            costView.setText("⭐" + tech.techPointsCost);
            costView.setTextColor(ContextCompat.getColor(this, R.color.orange_primary));
            costView.setTextSize(13);
            costView.setTypeface(costView.getTypeface(), android.graphics.Typeface.BOLD);
            buttonContainer.addView(costView);
            
            // 解锁按钮
            TextView unlockBtn = new TextView(this);
            unlockBtn.setText("解锁");
            unlockBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            unlockBtn.setTextSize(13);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dpToPx(32)
            );
            // The 8dp left margin separates the button from the cost label.
            btnParams.leftMargin = dpToPx(8);
            unlockBtn.setLayoutParams(btnParams);
            unlockBtn.setBackgroundResource(R.drawable.bg_button_orange);
            unlockBtn.setGravity(Gravity.CENTER);
            unlockBtn.setPadding(dpToPx(14), 0, dpToPx(14), 0);
            // The listener receives this TechInfo instance. A later reload of techs does not
            // update cards that were already built.
            unlockBtn.setOnClickListener(new ResearchClickListener(this, tech));
            buttonContainer.addView(unlockBtn);
            
            card.addView(buttonContainer);
        }
        
        return card;
    }
    
    /**
     * 刷新技术列表（动态添加View到techListLayout）
     * 
     * 列表中包含：
     * 1. 当前阶段的可解锁科技卡片
     * 2. "已解锁"区域（研究记录）
     */
    public final void refreshTechList() {
        // TechInfo.industrialStage is 1-based, so the tab index is shifted up by one before
        // filtering.
        int currentStage = stageIndex + 1;
        
        // 只移除科技卡片，保留 emptyView
        for (int i = techListLayout.getChildCount() - 1; i >= 0; i--) {
            View child = techListLayout.getChildAt(i);
            if (child != emptyView) {
                techListLayout.removeViewAt(i);
            }
        }
        
        // Keeps only the techs whose 1-based industrialStage equals the shown tab.
        List<TechInfo> stageTechs = new ArrayList<>();
        for (TechInfo tech : techs) {
            if (tech.industrialStage == currentStage) {
                stageTechs.add(tech);
            }
        }
        
        boolean hasAnyCards = false;
        
        if (!stageTechs.isEmpty()) {
            List<TechInfo> generalTechs = new ArrayList<>();
            List<TechInfo> specialTechs = new ArrayList<>();
            for (TechInfo tech : stageTechs) {
                // Only a category exactly equal to "GENERAL" goes to the general section. Every
                // other value, including null, goes under "专业赛道".
                if ("GENERAL".equals(tech.category)) {
                    generalTechs.add(tech);
                } else {
                    specialTechs.add(tech);
                }
            }
            
            // Sections are added in a fixed order: general, then specialised, then "已解锁". A
            // section with no items gets no header.
            if (!generalTechs.isEmpty()) {
                techListLayout.addView(createSectionHeader("通用技术"));
                for (TechInfo tech : generalTechs) {
                    techListLayout.addView(createTechCard(tech));
                }
                hasAnyCards = true;
            }
            
            if (!specialTechs.isEmpty()) {
                techListLayout.addView(createSectionHeader("专业赛道"));
                for (TechInfo tech : specialTechs) {
                    techListLayout.addView(createTechCard(tech));
                }
                hasAnyCards = true;
            }
        }
        
        // Every record is listed no matter which tab is shown. A non-empty list alone is enough to
        // hide the empty view.
        if (!unlockedResearch.isEmpty()) {
            techListLayout.addView(createSectionHeader("已解锁"));
            
            for (TechRecord research : unlockedResearch) {
                LinearLayout card = new LinearLayout(this);
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                cardParams.bottomMargin = dpToPx(12);
                card.setLayoutParams(cardParams);
                // Completed research gets the unlocked background and a check icon. Research still
                // in progress gets the default background and an hourglass icon.
                card.setBackgroundResource(
                        research.isCompleted() 
                            ? R.drawable.bg_tech_unlocked
                            : R.drawable.bg_employee_card
                );
                card.setGravity(Gravity.CENTER_VERTICAL);
                card.setOrientation(LinearLayout.HORIZONTAL);
                card.setPadding(dpToPx(14), dpToPx(14), dpToPx(14), dpToPx(14));
                
                LinearLayout iconBox = new LinearLayout(this);
                LinearLayout.LayoutParams iconBoxParams = new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48));
                iconBox.setLayoutParams(iconBoxParams);
                iconBox.setBackgroundColor(0xFF2A2D35);
                iconBox.setGravity(Gravity.CENTER);
                
                TextView iconView = new TextView(this);
                iconView.setText(research.isCompleted() ? "✅" : "⏳");
                iconView.setTextSize(24);
                iconBox.addView(iconView);
                card.addView(iconBox);
                
                LinearLayout textContainer = new LinearLayout(this);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                textParams.leftMargin = dpToPx(12);
                textContainer.setLayoutParams(textParams);
                textContainer.setOrientation(LinearLayout.VERTICAL);
                
                TextView nameView = new TextView(this);
                nameView.setText(research.techName);
                nameView.setTextColor(ContextCompat.getColor(this, R.color.white));
                nameView.setTextSize(16);
                nameView.setTypeface(nameView.getTypeface(), android.graphics.Typeface.BOLD);
                textContainer.addView(nameView);
                
                TextView statusView = new TextView(this);
                if (research.isCompleted()) {
                    statusView.setText("已研究完成");
                    statusView.setTextColor(0xFF4CAF50);
                } else {
                    // A positive remaining time is shown as a countdown, and anything else reads
                    // "等待完成".
                    if (research.getRemainingSeconds() > 0) {
                        long remainingSeconds = research.getRemainingSeconds();
                        String timeText;
                        if (remainingSeconds <= 0) {
                            timeText = "已完成";
                        } else {
                            // Splits the seconds into hours, minutes and seconds. Zero parts are
                            // dropped only at the front. For example, 3725 gives "1时2分5秒", 3605
                            // gives "1时0分5秒", 65 gives "1分5秒" and 45 gives "45秒".
                            long hours = remainingSeconds / 3600;
                            long minutes = remainingSeconds % 3600 / 60;
                            long seconds = remainingSeconds % 60;
                            StringBuilder timeBuilder = new StringBuilder();
                            if (hours > 0) {
                                timeBuilder.append(hours).append("时").append(minutes).append("分");
                            } else if (minutes > 0) {
                                timeBuilder.append(minutes).append("分");
                            }
                            timeText = timeBuilder.append(seconds).append("秒").toString();
                        }
                        statusView.setText("研究中 · 剩余 " + timeText);
                    } else {
                        statusView.setText("等待完成");
                    }
                    statusView.setTextColor(ContextCompat.getColor(this, R.color.orange_primary));
                }
                statusView.setTextSize(12);
                LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
                statusParams.topMargin = dpToPx(4);
                statusView.setLayoutParams(statusParams);
                textContainer.addView(statusView);
                
                card.addView(textContainer);
                
                // 右侧：已完成徽章、手动完成按钮或"研究中"状态
                if (research.isCompleted()) {
                    TextView completedBadge = new TextView(this);
                    completedBadge.setText("已完成");
                    completedBadge.setTextColor(0xFF4CAF50);
                    completedBadge.setTextSize(13);
                    completedBadge.setTypeface(completedBadge.getTypeface(), android.graphics.Typeface.BOLD);
                    card.addView(completedBadge);
                } else {
                    long remainingSeconds = research.getRemainingSeconds();
                    if (remainingSeconds <= 0) {
                        // 剩余时间已到，显示"完成"按钮
                        TextView completeBtn = new TextView(this);
                        completeBtn.setText("完成");
                        completeBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                        completeBtn.setTextSize(13);
                        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                dpToPx(32)
                        );
                        completeBtn.setLayoutParams(btnParams);
                        completeBtn.setBackgroundResource(R.drawable.bg_button_orange);
                        completeBtn.setGravity(Gravity.CENTER);
                        completeBtn.setPadding(dpToPx(14), 0, dpToPx(14), 0);
                        // The button carries only the techCode of the record it completes.
                        completeBtn.setOnClickListener(new TechTreeCompleteResearchClickListener(this, research.techCode));
                        card.addView(completeBtn);
                    } else {
                    TextView researchingText = new TextView(this);
                    researchingText.setText("研究中");
                    researchingText.setTextColor(ContextCompat.getColor(this, R.color.orange_primary));
                    researchingText.setTextSize(13);
                    researchingText.setTypeface(researchingText.getTypeface(), android.graphics.Typeface.BOLD);
                    card.addView(researchingText);
                    }
                }
                
                techListLayout.addView(card);
            }
            hasAnyCards = true;
        }
        
        // The count includes every tech of the shown stage, including those already marked
        // unlocked. The placeholder set in loadProgress is replaced here.
        unlockProgressView.setText("可解锁 " + stageTechs.size() + " 项");
        
        // 没有数据时显示空状态提示
        if (!hasAnyCards) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
        
        // === 阶段自动切换检查 ===
        int currentStageAll = stageIndex + 1;
        
        // Advancing is considered only from the first three stages. From stage 4 there is no next
        // tab.
        if (currentStageAll < STAGE_NAMES.length) {
            List<TechInfo> currentStageTechsCheck = new ArrayList<>();
            for (TechInfo tech : techs) {
                if (tech.industrialStage == currentStageAll) {
                    currentStageTechsCheck.add(tech);
                }
            }
            
            // A stage with no techs never counts as completed, so it does not trigger an advance.
            if (!currentStageTechsCheck.isEmpty()) {
                boolean currentAllUnlocked = true;
                // A tech counts as done only when a record with the same techCode exists and
                // isCompleted is true. The tech's own status field is not consulted here.
                for (TechInfo tech : currentStageTechsCheck) {
                    boolean isUnlocked = false;
                    for (TechRecord research : unlockedResearch) {
                        if (tech.techCode.equals(research.techCode) && research.isCompleted()) {
                            isUnlocked = true;
                            break;
                        }
                    }
                    if (!isUnlocked) {
                        currentAllUnlocked = false;
                        break;
                    }
                }
                
                // 当前阶段全部研究完成时切换到下一阶段
                if (currentAllUnlocked && currentStageAll < STAGE_NAMES.length) {
                    stageIndex = currentStageAll;
                    selectStageTab(currentStageAll);
                    updateStageTitle();
                    refreshTechList();
                    // currentStageAll - 1 is the index of the stage just completed. For example,
                    // finishing stage 1 moves to tab 1 and names STAGE_NAMES[0] in the toast.
                    Toast.makeText(this, "已解锁" + STAGE_NAMES[currentStageAll - 1] + "，自动切换到下一阶段", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    
    /**
     * 设置空列表提示的显隐
     */
    public final void setEmptyVisible(boolean show) {
        // Hiding uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    /**
     * dp转px
     */
    public final int dpToPx(int dp) {
        // applyDimension returns a float, and the cast truncates it. For example, at density 2.75,
        // 14dp gives 38.5, which becomes 38px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
