/*
 * Copies each animated value of a ValueAnimator onto the alpha of the two views the activity holds
 * in H and T, so both fade together.
 */
package app.dialog.listener;

import android.animation.ValueAnimator;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 透明度动画监听器
 * 用于处理View的透明度变化动画
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1192})
public class AlphaAnimationListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final TTSevenScreenWebPageActivity activity;

    /**
     * 构造函数
     *
     */
    public AlphaAnimationListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 动画更新回调
     * 根据动画值更新View的透明度
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 将动画当前值应用到第一个View的透明度
        if (this.activity.H != null) {
            // The cast needs the animator to produce Float values, as ValueAnimator.ofFloat does;
            // an int animator would throw ClassCastException here. Each view is checked for null
            // separately, so a missing one does not stop the other from updating.
            this.activity.H.setAlpha((Float) animation.getAnimatedValue());
        }
        // 将动画当前值应用到提示View的透明度
        if (this.activity.T != null) {
            this.activity.T.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
