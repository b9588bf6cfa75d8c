package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ProductionLineConfirmListener 
        implements android.view.View.OnClickListener {

    public final ProductionLineDetailActivity activity;
    public final Dialog dialog;

    public ProductionLineConfirmListener(ProductionLineDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed first; the flag is set before loadAvailableEmployees so that the call sees the
        // confirmation.
        dialog.dismiss();
        activity.switchingEmployee = true;
        activity.loadAvailableEmployees();
    }
}
