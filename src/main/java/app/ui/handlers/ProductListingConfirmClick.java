/*
 * Confirm button of the publish dialog. It checks that a product row was picked and that both
 * fields hold integers. It then hands the listing and the dialog to TradePublishTask on the
 * background executor.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.ui.util.UiHelper;
import app.core.concurrent.AppExecutors;

/**
 * Publishes the inventory row picked in the publish dialog with the entered quantity and price.
 * The dialog stays open until the listing succeeds.
 */
public final class ProductListingConfirmClick implements View.OnClickListener {
    public final TradeFragment fragment;
    public final EditText quantityInput;
    public final EditText priceInput;
    public final Dialog dialog;

    public ProductListingConfirmClick(TradeFragment fragment, EditText quantityInput, EditText priceInput, Dialog dialog) {
        this.fragment = fragment;
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // pendingResponse holds the picked row; without it there is nothing to publish.
        if (fragment.pendingResponse == null) {
            UiHelper.showToast(fragment, "请选择产品", Toast.LENGTH_SHORT);
            return;
        }
        int quantity;
        int price;
        // An empty or non-numeric field, such as "12.5" or "", fails parseInt and shows one shared
        // toast. Zero and negative values pass this check.
        try {
            quantity = Integer.parseInt(UiHelper.readText(quantityInput));
            price = Integer.parseInt(UiHelper.readText(priceInput));
        } catch (NumberFormatException e) {
            UiHelper.showToast(fragment, "请输入有效的数量和价格", Toast.LENGTH_SHORT);
            return;
        }
        AppExecutors.backgroundExecutor().execute(new TradePublishTask(fragment, fragment.pendingResponse, quantity, price, dialog));
    }
}
