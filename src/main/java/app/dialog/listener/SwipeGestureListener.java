package app.dialog.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 滑动手势监听器
 * 监听用户的滑动手势操作
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,2276})
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TTSevenScreenWebPageActivity activity;

    public SwipeGestureListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 用户开始触摸屏幕时触发
     *
     * @param e 运动事件
     * @return 是否处理了该事件
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // 返回true表示处理了触摸事件
        return true;
    }

    /**
     * 用户滑动屏幕时触发
     *
     * @param e1     第一个运动事件
     * @param e2     第二个运动事件
     * @param distanceX X轴滚动距离
     * @param distanceY Y轴滚动距离
     * @return 是否处理了该事件
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only while z is set and C is clear does a scroll trigger E; otherwise the event passes
        // on.
        if (this.activity.z && !this.activity.C) {
            TTSevenScreenWebPageActivity.E(this.activity);
            return true;
        }
        return false;
    }

    /**
     * 用户单击屏幕时触发
     *
     * @param e 运动事件
     * @return 是否处理了该事件
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap uses the same gate as a scroll, so either gesture triggers E once allowed.
        if (this.activity.z && !this.activity.C) {
            TTSevenScreenWebPageActivity.E(this.activity);
            return true;
        }
        return false;
    }
}
