/*
 * Click handler that closes the dialog given to it and keeps no other state.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class ReputationRuleCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ReputationRuleCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
