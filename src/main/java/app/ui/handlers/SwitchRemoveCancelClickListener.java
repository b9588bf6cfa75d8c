/*
 * Click listener that dismisses the dialog it was built with and leaves any other state as it was.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final
class SwitchRemoveCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public SwitchRemoveCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
