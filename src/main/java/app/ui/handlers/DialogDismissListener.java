/*
 * Click listener that dismisses the AlertDialog passed to its constructor each time the bound view
 * is clicked.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener 
        implements View.OnClickListener {

public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
this.dialog = dialog;
}

    @Override
    public final void onClick(View v) {
 
            dialog.dismiss();
}
}
