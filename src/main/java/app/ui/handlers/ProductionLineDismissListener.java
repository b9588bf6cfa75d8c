package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Click listener that dismisses the production line dialog.
 */
public final class ProductionLineDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ProductionLineDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = ProductionLineDetailActivity.NO_FLAG;
        dialog.dismiss();
    }
}
