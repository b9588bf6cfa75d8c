/*
 * Debounces name checks on the registration screen. Each edit cancels the activity's pending check
 * and schedules a new RegisterNameCheckTask 800 ms later, so only text left unchanged that long
 * gets checked.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.example.heartofindustry.RegisterActivity;

public class DebouncedTextWatcher implements TextWatcher {
    public final RegisterActivity activity;
    public final TextView view;

    public DebouncedTextWatcher(RegisterActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancel first, so a blank field also drops any check queued for earlier text.
        activity.handler.removeCallbacks(activity.pendingTask);
        String name = s.toString().trim();
        if (name.isEmpty()) {
            // Blank or whitespace-only input hides the status view and schedules nothing.
            view.setVisibility(View.GONE);
            return;
        }
        activity.pendingTask = new RegisterNameCheckTask(this, name);
        activity.handler.postDelayed(activity.pendingTask, 800);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
