/*
 * On the gesture detector's down event, records where a drag starts. It stores the touch Y in the
 * activity's J and the value of activity.G() in K, but only while z is true and C is false.
 */
package app.dialog.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 手势按下监听器
 * 监听手势触摸按下事件
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,2269})
public class GestureDownListener extends GestureDetector.SimpleOnGestureListener {
    public final TTSevenScreenWebPageActivity activity;
    /**
     * 构造函数
     */
    public GestureDownListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 手势按下时触发
     * 记录触摸起始位置
     *
     * @param e 运动事件
     * @return 是否消费了事件
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // 允许滑动的状态下才进行滑动处理
        if (!this.activity.z || this.activity.C) {
            // The touch is still claimed when recording is skipped. Both branches return true, so
            // the detector keeps receiving the rest of the gesture.
            return true;
        }

        // 记录按下时的Y坐标，作为滑动的起始位置
        this.activity.J = e.getY();
        // 记录当前的偏移位置
        this.activity.K = this.activity.G();

        // J and K are written only on this path, so they keep their previous values whenever
        // recording is skipped.
        return true;
    }
}
