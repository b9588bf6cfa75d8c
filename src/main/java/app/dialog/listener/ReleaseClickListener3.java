/*
 * Swallows each touch and converts the lift of the finger into a performClick call.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@ModuleInfo(value ={0,66,67,68,353,356,562,1191})
public class ReleaseClickListener3 implements View.OnTouchListener {
    /**
     * 构造函数
     */
    public ReleaseClickListener3(TTSevenScreenWebPageActivity activity){}

    /**
     * 触摸事件处理
     * 当视图被释放时，触发点击操作
     *
     * @param view  视图
     * @param event 运动事件
     * @return 是否处理了该事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 当触摸释放时触发点击事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The click fires on ACTION_UP only, so a press that is cancelled produces no click.
            view.performClick();
        }
        // True on all events keeps the whole gesture here, and the view's built-in touch handling
        // is bypassed.
        return true;
    }
}
