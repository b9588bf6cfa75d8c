/*
 * Builds and shows the publish-product dialog for the trade fragment. The dialog is sized to 90%
 * of the screen width. Its quantity and price fields start disabled, with a prompt to choose a
 * product. InventoryLoadTask fills the inventory list on the background executor and receives the
 * same field views. Close dismisses the dialog through its own listener, and confirm hands both
 * fields and the dialog to ProductListingConfirmClick.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.concurrent.AppExecutors;

import com.example.heartofindustry.R;

public final class PublishDialogClickListener implements View.OnClickListener {

    public final TradeFragment fragment;

    public PublishDialogClickListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A fragment that is no longer attached to an activity has no context to build the dialog
        // from, so the click is ignored.
        if (fragment.getActivity() == null) return;
        // Resets the fragment's pendingResponse to null before the new dialog and its inventory
        // load start.
        fragment.pendingResponse = null;

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_publish_product, null);
        dialog.setContentView(dialogView);

        if (dialog.getWindow() != null) {
            Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // For example, on a 1080-pixel-wide display the dialog is 972 pixels wide, and its
            // height follows its content.
            dialog.getWindow().setLayout((int)(size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        LinearLayout inventoryList = dialogView.findViewById(R.id.layout_inventory_list);
        EditText etQty = dialogView.findViewById(R.id.et_publish_quantity);
        EditText etPrice = dialogView.findViewById(R.id.et_publish_price);
        TextView tvPriceSuggest = dialogView.findViewById(R.id.tv_price_suggest);
        Button btnClose = dialogView.findViewById(R.id.btn_dialog_close);
        Button btnConfirm = dialogView.findViewById(R.id.btn_dialog_confirm);

        etQty.setEnabled(false);
        etPrice.setEnabled(false);
        tvPriceSuggest.setText("请选择产品");

        AppExecutors.backgroundExecutor().execute(new InventoryLoadTask(fragment, inventoryList, etQty, etPrice, tvPriceSuggest));

        btnClose.setBackgroundResource(R.drawable.bg_button_gray);
        // Clearing the tint lets the drawable's own colors show instead of a theme tint laid over
        // the background.
        btnClose.setBackgroundTintList(null);
        btnClose.setOnClickListener(new PublishDialogCloseClickListener(dialog));

        btnConfirm.setBackgroundResource(R.drawable.bg_button_orange);
        btnConfirm.setBackgroundTintList(null);
        btnConfirm.setOnClickListener(new ProductListingConfirmClick(fragment, etQty, etPrice, dialog));

        dialog.show();
    }
}
