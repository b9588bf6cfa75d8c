/*
 * Click listener that closes the order activity by calling finish(), whichever view triggered it.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.OrderActivity;

public final class FinishOrderActivityListener implements View.OnClickListener {
    public final OrderActivity activity;

    public FinishOrderActivityListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
