/*
 * Click listener with no state whose onClick ignores every click, so one shared instance serves
 * all callers.
 */
package app.ui.handlers;

import android.view.View;

/**
 * 点击后不做任何操作的监听器。
 */
public final class EmployeeNoOpClickListener implements View.OnClickListener {
    public static final EmployeeNoOpClickListener instance = new EmployeeNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // 空操作
    }
}
