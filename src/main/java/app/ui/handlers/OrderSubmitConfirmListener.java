package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.OrderDetailActivity;

/**
 * Closes the submit dialog, then submits the stored quantity without the ad flag.
 */
public final class OrderSubmitConfirmListener implements View.OnClickListener {
    public final OrderDetailActivity activity;
    public final int quantityDone;

    public OrderSubmitConfirmListener(OrderDetailActivity activity, int quantityDone) {
        this.activity = activity;
        this.quantityDone = quantityDone;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first so the dialog is gone before the submission runs.
        activity.dialog.dismiss();
        // The second argument 0 is the no-ad value. quantityDone was fixed when the listener was
        // built, not read at click time.
        activity.submitResult(quantityDone, 0);
    }
}
