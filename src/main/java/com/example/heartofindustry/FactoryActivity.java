/*
 * Builds the factory hub screen after loading the shared user session. It fills in a factory name
 * and a track label, then gives each management button its own click listener, and each listener
 * is constructed with this activity. Two background loads, a settled-order count and player info,
 * are started in onCreate and again on every resume; both are skipped when the session's player id
 * is not positive. A guide task is posted on a main-looper handler 600 ms after resume while
 * guideShown is false, and it is removed on pause.
 */
package com.example.heartofindustry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.GuideManager;
import app.ui.handlers.FactoryCloseClickListener;
import app.ui.handlers.FactoryDevelopingToast;
import app.ui.handlers.FactoryGuideTask;
import app.ui.handlers.OpenInventoryClickListener;
import app.ui.handlers.OpenEquipmentClickListener;
import app.ui.handlers.OpenEmployeeListener;
import app.ui.handlers.OpenProductionLineOnClick;
import app.ui.handlers.OpenTechTreeClick;
import app.ui.handlers.FactoryOrderClickListener;
import app.ui.handlers.PlayerInfoLoader;
import app.ui.handlers.SettledCountLoadTask;
import app.ui.handlers.UserSession;
import app.core.concurrent.AppExecutors;

public class FactoryActivity extends AppCompatActivity {

    // ================= 控件 =================
    public TextView tvCompletedOrders;
    public TextView tvIndustryStage;

    // ================= 数据 =================
    public long playerId;
    public GuideManager guideManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory);

        // 加载 Session
        UserSession.getInstance().loadSession(this);
        // Copied once here, so later session changes are not seen; both background loads are gated
        // on this copy.
        playerId = UserSession.getInstance().playerId;

        tvCompletedOrders = findViewById(R.id.tv_completed_orders);
        tvIndustryStage = findViewById(R.id.tv_industrial_stage);

        findViewById(R.id.iv_back).setOnClickListener(new FactoryCloseClickListener(this));

        // 工厂名称逻辑
        String factoryName = UserSession.getInstance().getFactoryName();
        // Name fallback order: factory name, then nickname, then the fixed default text, each
        // taken only if non-null and non-empty.
        if (factoryName == null || factoryName.isEmpty()) {
            factoryName = UserSession.getInstance().getNickname();
            if (factoryName == null || factoryName.isEmpty()) {
                factoryName = "我的工厂";
            }
        }
        TextView tvFactoryName = findViewById(R.id.tv_factory_name);
        // The null checks let a layout without these views still load.
        if (tvFactoryName != null) {
            tvFactoryName.setText(factoryName);
        }

        // A null track becomes an empty string so toUpperCase cannot fail. Uppercasing makes the
        // match case-insensitive, so "engine" matches ENGINE, while an empty or unknown track gets
        // the default label.
        String track = UserSession.getInstance().track != null ? UserSession.getInstance().track : "";
        TextView tvFactoryTrack = findViewById(R.id.tv_factory_track);
        if (tvFactoryTrack != null) {
            String trackLabel;
            switch (track.toUpperCase()) {
                case "WHEEL":      trackLabel = "轮毂厂"; break;
                case "BODY":       trackLabel = "车身厂"; break;
                case "INTERIOR":   trackLabel = "内饰厂"; break;
                case "ENGINE":     trackLabel = "发动机厂"; break;
                case "CHASSIS":    trackLabel = "底盘厂"; break;
                case "GEARBOX":    trackLabel = "变速箱厂"; break;
                case "ELECTRICAL": trackLabel = "电气厂"; break;
                default:           trackLabel = "综合厂"; break;
            }
            tvFactoryTrack.setText(trackLabel);
        }
        findViewById(R.id.btn_employee_manage)
                .setOnClickListener(new OpenEmployeeListener(this));

        // 销售管理
        findViewById(R.id.btn_sales_manage)
                .setOnClickListener(new FactoryOrderClickListener(this));

        // 库存管理
        findViewById(R.id.btn_inventory_manage)
                .setOnClickListener(new OpenInventoryClickListener(this));

        // 采购管理
        findViewById(R.id.btn_purchase_manage)
                .setOnClickListener(new FactoryDevelopingToast(this));

        // 研发管理
        findViewById(R.id.btn_rd_manage)
                .setOnClickListener(new OpenTechTreeClick(this));

        // 设备管理
        findViewById(R.id.btn_equipment_manage)
                .setOnClickListener(new OpenEquipmentClickListener(this));

        // 产线管理
        findViewById(R.id.btn_line_manage)
                .setOnClickListener(new OpenProductionLineOnClick(this));

        loadCompletedOrders();
        loadIndustryStage();
    }

    /**
     * Clamps zero and negative stages to 1 before formatting, e.g. 0 gives "工业1.0" and 3 gives
     * "工业3.0".
     */
    public final String formatIndustryLevel(int stage) {
        if (stage <= 0) stage = 1;
        return "工业" + stage + ".0";
    }

    // -------------------- 加载工业阶段 --------------------
    public final void loadIndustryStage() {
        // A non-positive id skips the background load entirely, leaving the stage text as the
        // layout set it.
        if (playerId <= 0) return;

        AppExecutors.backgroundExecutor().execute(new PlayerInfoLoader(this));
    }

    // -------------------- 加载已结算订单数量 --------------------
    public final void loadCompletedOrders() {
        // Same guard as loadIndustryStage; the task receives the activity rather than a result
        // callback.
        if (playerId <= 0) return;

        AppExecutors.backgroundExecutor().execute(new SettledCountLoadTask(this));
    }

    /**
     * Bound to the main looper so the posted guide task runs on the UI thread. removeCallbacks
     * matches by runnable identity, so the same guideTask instance must be both posted and
     * removed.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * While this stays false, every resume schedules the guide task again.
     */
    public boolean guideShown = false;
    /**
     * Built during construction, before onCreate runs, and holds a reference to this activity.
     */
    private final FactoryGuideTask guideTask = new FactoryGuideTask(this);

    /**
     * Dropping the pending guide task on pause keeps it from firing while the screen is not in the
     * foreground; the next resume reposts it.
     */
    @Override public void onPause() { super.onPause(); uiHandler.removeCallbacks(guideTask); }

    @Override
    public void onResume() {
        super.onResume();
        loadCompletedOrders();
        loadIndustryStage();
        if (!guideShown) {
            // postDelayed with 600 ms; a pause within that window cancels it through onPause.
            uiHandler.postDelayed(guideTask, 600);
        }
    }
}
