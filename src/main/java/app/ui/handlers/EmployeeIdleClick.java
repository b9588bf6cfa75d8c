package app.ui.handlers;

import android.view.View;

/**
 * Singleton listener. A click has no effect.
 */
public final class EmployeeIdleClick implements View.OnClickListener {
    public static final EmployeeIdleClick INSTANCE = new EmployeeIdleClick();

    @Override
    public final void onClick(View v) {
    }
}
