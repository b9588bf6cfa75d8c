package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.OrderDetailActivity;

/**
 * Closes the order dialog, then submits result 0 for the stored item index.
 */
public final
class OrderDialogDismissListener implements View.OnClickListener {
    public final com.example.heartofindustry.OrderDetailActivity activity;
    public final int itemIndex;

    public OrderDialogDismissListener(com.example.heartofindustry.OrderDetailActivity activity, int itemIndex) {
        this.activity = activity;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first so the dialog is gone before the submission runs.
        activity.dialog.dismiss();
        activity.submitResult(itemIndex, 0);
    }
}
