/*
 * Click handler that dismisses the given dialog and does nothing else.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class InventoryDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public InventoryDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
