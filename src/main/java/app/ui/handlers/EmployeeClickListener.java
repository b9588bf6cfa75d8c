package app.ui.handlers;

import android.view.View;

/**
 * A shared stateless instance; a click has no effect.
 */
public final class EmployeeClickListener implements View.OnClickListener {
    public static final EmployeeClickListener INSTANCE = new EmployeeClickListener();

    @Override
    public final void onClick(View view) {
    }
}
