/*
 * Click listener that closes the given EmployeeActivity by calling finish on it, whichever view
 * was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EmployeeActivity;

public final class EmployeeFinishClick implements View.OnClickListener {
    public final EmployeeActivity activity;


    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public EmployeeFinishClick(EmployeeActivity activity) {
        this.activity = activity;
    }
}
