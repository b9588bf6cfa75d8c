/*
 * Runnable that reads the industrial stage from the UserSession singleton and writes the
 * activity's formatted text for it into the stage view. It does nothing when that view is null.
 */
package app.ui.handlers;

import com.example.heartofindustry.FactoryActivity;

/**
 * 工厂信息更新器：按当前工厂等级刷新信息文本
 */
public final class FactoryDescriptionUpdater 
        implements java.lang.Runnable {

    public final FactoryActivity activity;

    public FactoryDescriptionUpdater(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.tvIndustryStage != null) {
            int factoryLevel = UserSession.getInstance().industrialStage;
            activity.tvIndustryStage.setText(activity.formatIndustryLevel(factoryLevel));
        }
    }
}
