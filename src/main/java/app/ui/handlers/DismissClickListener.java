/*
 * Click handler that dismisses the dialog passed to its constructor and does nothing else.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
