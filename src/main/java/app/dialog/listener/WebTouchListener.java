/*
 * Routes the web view's touches to the activity's gesture detector L while z is true. With z false
 * it returns false so the view handles them itself. This is the same gating SecondaryTouchListener
 * applies to detector M.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * Web触摸监听器
 * 监听Web视图的触摸事件
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,2268})
public class WebTouchListener implements View.OnTouchListener {

    public final TTSevenScreenWebPageActivity activity;
    /**
     * 构造函数
     */
    public WebTouchListener(TTSevenScreenWebPageActivity activity) {
        // The activity is kept so each touch reads the current z flag and detector L.
        this.activity = activity;
    }

    /**
     * Web视图触摸事件处理
     * 根据是否允许滑动来决定是否处理触摸事件
     *
     * @param v 视图
     * @param e 运动事件
     * @return 是否处理了该事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // 允许滑动的状态下才进行滑动处理
        if (!this.activity.z) return false;

        // 让手势识别器处理触摸事件
        return this.activity.L.onTouchEvent(e);
    }
}
