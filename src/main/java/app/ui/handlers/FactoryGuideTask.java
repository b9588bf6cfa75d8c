/*
 * Builds and shows the factory screen's feature walkthrough once per activity instance. It looks
 * up seven management buttons and adds a titled guide step for each one present in the layout. The
 * guide is skipped when none are found. The guide stays mandatory until the guide_factory
 * preference is true. The GuideManager is stored on the activity and shown at once, with
 * NoOpFactoryCallback as its callback.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.common.ui.util.UiHelper;
import app.ads.GuideManager;
import app.ads.GuideStep;
import com.example.heartofindustry.FactoryActivity;
import com.example.heartofindustry.R;

import java.util.ArrayList;

/**
 * 工厂引导Runnable
 * 遍历所有按钮，收集指导步骤并显示引导
 */
public final class FactoryGuideTask implements Runnable {
    public final FactoryActivity activity;

    public FactoryGuideTask(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once guideShown is set nothing here clears it, so later runs return at once and the
        // guide is built at most once per activity instance while the flag stays set.
        if (activity.guideShown) {
            return;
        }
        // The flag is set before any lookup, so a run that finds no buttons also marks the guide
        // as shown.
        activity.guideShown = true;

        // 构建功能指导步骤
        ArrayList<GuideStep> steps = new ArrayList<>();

        // 订单管理
        View orderBtn = activity.findViewById(R.id.btn_sales_manage);
        // Each null check lets a layout without that button still build the remaining steps. The
        // steps keep the order of the lookups below.
        if (orderBtn != null) {
            UiHelper.addGuideStep(orderBtn, "订单管理", "点击「订单管理」查看和管理您的订单。\n在这里可以查看已接取的订单和完成状态。", steps);
        }

        // 采购管理
        View purchaseBtn = activity.findViewById(R.id.btn_purchase_manage);
        if (purchaseBtn != null) {
            UiHelper.addGuideStep(purchaseBtn, "采购管理", "点击「采购管理」进行原材料采购。\n（该功能正在开发中，预计下版本更新）", steps);
        }

        // 库存管理
        View inventoryBtn = activity.findViewById(R.id.btn_inventory_manage);
        if (inventoryBtn != null) {
            UiHelper.addGuideStep(inventoryBtn, "库存管理", "点击「库存管理」查看库存情况。\n在这里可以管理您的原材料和成品库存。", steps);
        }

        // 人员管理
        View employeeBtn = activity.findViewById(R.id.btn_employee_manage);
        if (employeeBtn != null) {
            UiHelper.addGuideStep(employeeBtn, "人员管理", "点击「人员管理」管理工厂员工。\n在这里可以招聘、培训和分配员工。", steps);
        }

        // 研发管理
        View rdBtn = activity.findViewById(R.id.btn_rd_manage);
        if (rdBtn != null) {
            UiHelper.addGuideStep(rdBtn, "研发管理", "点击「研发管理」进行技术研发。\n研发新技术可以解锁新的产品和生产工艺。", steps);
        }

        // 设备管理
        View equipBtn = activity.findViewById(R.id.btn_equipment_manage);
        if (equipBtn != null) {
            UiHelper.addGuideStep(equipBtn, "设备管理", "点击「设备管理」管理工厂设备。\n在这里可以查看、升级和维修生产设备。", steps);
        }

        // 生产线管理
        View lineBtn = activity.findViewById(R.id.btn_line_manage);
        if (lineBtn != null) {
            UiHelper.addGuideStep(lineBtn, "生产线管理", "点击「生产线管理」管理生产线。\n在这里可以添加、配置和启动生产线。", steps);
        }

        // 如果没有可引导的步骤，直接跳过
        if (steps.isEmpty()) {
            // With no matching buttons, no GuideManager is created and guideManager keeps its old
            // value.
            return;
        }

        // 检查是否需要强制引导
        android.content.SharedPreferences prefs =
                activity.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE);
        // A missing key reads as false, so a first-time user gets a mandatory guide; mandatory is
        // the inverse of the stored flag.
        boolean mandatory = !prefs.getBoolean("guide_factory", false);

        // 显示引导流程
        activity.guideManager = new GuideManager(activity, "guide_factory", steps, new NoOpFactoryCallback(activity), mandatory);
        // The field is assigned before show, so the activity holds the manager that is being
        // displayed.
        activity.guideManager.show();
    }
}
