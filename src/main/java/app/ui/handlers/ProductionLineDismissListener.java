/*
 * Click handler that dismisses the dialog passed to its constructor.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class ProductionLineDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ProductionLineDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
