package app.dialog.listener;

import android.view.View;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 滚动位置监听器
 * 监听视图的滚动位置变化
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,2280})
public class ScrollPositionListener implements View.OnScrollChangeListener {
    public final TTSevenScreenWebPageActivity activity;

    /**
     * 构造函数
     */
    public ScrollPositionListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 视图滚动位置变化回调
     * 检测视图是否滚动到顶部
     *
     * @param v       滚动的视图
     * @param scrollX X轴滚动位置
     * @param scrollY Y轴滚动位置
     * @param oldScrollX 原X轴滚动位置
     * @param oldScrollY 原Y轴滚动位置
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 检测是否滚动到顶部
        this.activity.S = scrollY == 0;
    }
}
