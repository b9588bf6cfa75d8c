/*
 * Forwards each animated integer value, together with the activity, to the static
 * TTSevenScreenWebPageActivity.C.
 */
package app.dialog.listener;

import android.animation.ValueAnimator;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 进度动画监听器
 * 将动画的整数值交给页面处理
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1190})
public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TTSevenScreenWebPageActivity activity;
    /**
     * 构造函数
     *
     */
    public ProgressAnimationListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 动画更新回调
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an Integer-valued animator, such as one from ValueAnimator.ofInt; a float
        // animator would throw ClassCastException.
        int progress = (Integer) animation.getAnimatedValue();
        TTSevenScreenWebPageActivity.C(activity, progress);
    }
}
