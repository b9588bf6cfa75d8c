/*
 * When the animator it listens to ends, stops the animation of the activity's view T, if T is set.
 */
package app.dialog.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 提示动画结束监听器
 * 在动画结束后停止提示View的动画
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1189})
public class HintFadeOutListener extends AnimatorListenerAdapter {
    public final TTSevenScreenWebPageActivity activity;
    /**
     * 构造函数
     *
     */
    public HintFadeOutListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 动画结束回调
     * 停止提示View的动画
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // 停止提示的动画
        if (this.activity.T != null) {
            // Only the end event is handled. A cancelled Android animator also calls
            // onAnimationEnd, so T stops in that case too.
            this.activity.T.stopAnimation();
        }
    }
}
