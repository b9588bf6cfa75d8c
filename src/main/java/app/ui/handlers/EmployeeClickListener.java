package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

/**
 * A shared stateless instance; a click only reads AVATAR_COLORS and has no other effect.
 */
public final class EmployeeClickListener implements View.OnClickListener {
    public static final EmployeeClickListener INSTANCE = new EmployeeClickListener();

    @Override
    public final void onClick(View view) {
        int[] palette = EmployeeActivity.AVATAR_COLORS;
    }
}
