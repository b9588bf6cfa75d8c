/*
 * Consumes every touch on the view and turns only the release into a click by calling
 * performClick.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 释放点击监听器
 * 在触摸释放时触发点击事件
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,2286})
public class ReleaseClickListener implements View.OnTouchListener {
    /**
     * 构造函数
     */
    public ReleaseClickListener(TTSevenScreenWebPageActivity activity){}

    /**
     * 触摸事件处理
     * 在触摸释放时触发点击操作
     *
     * @param v     视图
     * @param event 运动事件
     * @return 是否处理了该事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 当触摸释放时触发点击事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // performClick runs the view's OnClickListener and the accessibility click event, so a
            // release acts like a normal click.
            v.performClick();
        }
        // Returning true for every event, including DOWN, keeps the gesture coming up to UP, and
        // the view's own touch handling does not run.
        return true;
    }
}
