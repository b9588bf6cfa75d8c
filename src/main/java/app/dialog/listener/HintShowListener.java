/*
 * When the animator ends, restores the activity's swipe state. It sets z to true and C to false,
 * resets K to the value of D, and makes view T visible if it is set.
 */
package app.dialog.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

/**
 * 提示显示监听器
 * 在动画结束后恢复滑动状态并显示提示
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1200})
public class HintShowListener extends AnimatorListenerAdapter {
    public final TTSevenScreenWebPageActivity activity;
    /**
     * 构造函数
     *
     */
    public HintShowListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 动画结束回调
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // 设置滑动状态为可滑动
        this.activity.z = true;
        // These are the flags GestureDownListener checks, so from here on a new down event records
        // a start position again.
        this.activity.C = false;

        // 重置滑动距离
        this.activity.K = this.activity.D;

        // 显示底部渐变提示
        if (this.activity.T != null) {
            // T stays hidden if it is null when the animation ends; the flags are reset either
            // way.
            this.activity.T.setVisibility(View.VISIBLE);
        }
    }
}
