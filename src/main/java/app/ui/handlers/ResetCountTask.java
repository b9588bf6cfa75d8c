/*
 * When run, sets the shelf screen's on-sale count text to 0, skipping it when the view is not
 * bound; only the displayed text changes.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.example.heartofindustry.MyShelfActivity;

public final class ResetCountTask implements Runnable {
    public final MyShelfActivity activity;

    @Override
    public final void run() {
        TextView countView = activity.onSaleCountView;
        if (countView != null) {
            countView.setText("0");
        }
    }

    public ResetCountTask(MyShelfActivity act) {
        this.activity = act;
    }
}
