package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Singleton listener. A click only reads a static array and has no visible effect.
 */
public final class EmployeeIdleClick implements View.OnClickListener {
    public static final EmployeeIdleClick INSTANCE = new EmployeeIdleClick();

    @Override
    public final void onClick(View v) {
        // 仅读取静态字段，无其他操作
        int[] resourceIds = EmployeeActivity.AVATAR_COLORS;
    }
}
