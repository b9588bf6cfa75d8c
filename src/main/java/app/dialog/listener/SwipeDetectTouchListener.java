/*
 * Decides whether a touch was a tap or a swipe. It stores the DOWN time and position in the
 * activity's U, V and W, and compares them at UP or CANCEL. Touches are considered only when z is
 * true and B, X, Y and Z are all false.
 */
package app.dialog.listener;

import android.view.MotionEvent;
import android.view.View;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.common.UiUtils;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@ModuleInfo(value ={0,66,67,68,353,356,562,2282})
public class SwipeDetectTouchListener implements View.OnTouchListener {

    public final TTSevenScreenWebPageActivity activity;

    /**
     * 构造函数
     */
    public SwipeDetectTouchListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 滑动检测触摸事件处理
     * 区分点击与滑动：短时间且位移很小的触摸不被消费
     *
     * @param v 视图
     * @param e 运动事件
     * @return 是否处理了该事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // 如果不是可滑动的状态，直接返回不处理
        if (!this.activity.z || this.activity.B || this.activity.X || this.activity.Y || this.activity.Z) {
            // Declining leaves the event to the view, so taps and scrolls behave as usual while
            // any blocking flag is set.
            return false;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录滑动起始时间和位置
                this.activity.U = System.currentTimeMillis();
                this.activity.V = e.getX();
                this.activity.W = e.getY();
                // DOWN breaks out to the final return false, so the view still receives the start
                // of the gesture.
                break;

            // Each MOVE is consumed, so the view does not act on movement during the gesture.
            case MotionEvent.ACTION_MOVE:
                // 在滑动过程中持续检测
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 计算滑动时间和距离
                long elapsedTime = System.currentTimeMillis() - this.activity.U;
                float swipeDistanceX = Math.abs(e.getX() - this.activity.V);
                float swipeDistanceY = Math.abs(e.getY() - this.activity.W);

                // 200ms内且位移小于5dp视为点击
                int tapSlop = UiUtils.dpToPx(this.activity.x_3, 5.0f);
                // For example, a release 150 ms after DOWN, moved 2 px in X and 3 px in Y against
                // a 10 px slop at density 2, returns false and the view sees a tap. A release at
                // 250 ms, or one that moved 12 px, returns true.
                if (elapsedTime < 200 && (swipeDistanceX < tapSlop && (swipeDistanceY < tapSlop))) {
                    return false;
                }

                return true;
        }
        // Any other action, such as a second finger going down, falls through to false.
        return false;
    }
}
