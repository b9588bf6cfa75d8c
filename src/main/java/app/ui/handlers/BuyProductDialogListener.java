/*
 * Opens a purchase confirmation dialog for one product JSON object when its view is clicked. The
 * dialog is sized against the display and filled with the product's name, price and stock. Cancel
 * closes it through CloseDialogListener, and confirm hands the fragment, the dialog and the same
 * product to BuyProductConfirmListener. Nothing happens if the fragment has no activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.heartofindustry.R;

import org.json.JSONObject;

/**
 * 购买商品对话框按钮监听器
 */
public final  class BuyProductDialogListener implements View.OnClickListener {
    /**
     * Opens a purchase confirmation dialog for one product; confirming goes to
     * BuyProductConfirmListener.
     */
    public final TradeFragment fragment;
    public final JSONObject product;

    @Override
    public final void onClick(View view) {
        // The activity supplies the dialog context, the layout inflater and the window manager, so
        // a detached fragment gets no dialog at all.
        if (fragment.getActivity() == null) return;
        Dialog confirmDialog = new Dialog(fragment.getActivity());
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View confirmView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_buy_product, null);
        confirmDialog.setContentView(confirmView);
        Window w = confirmDialog.getWindow();
        if (w != null) {
            Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Dialog width is 85% of the display width, e.g. 1080 px gives 918 px; the height wraps
            // the content.
            int width = (int) (size.x * 0.85);
            w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With a transparent window background, only the inflated layout's own background is
            // drawn.
            w.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Missing keys fall back to a placeholder name, a price of 0 and a stock of 0, so a
        // partial product still opens the dialog.
        String name = product.optString("productName", "未知商品");
        double price = product.optDouble("unitPrice", 0);
        int quantity = product.optInt("quantity", 0);
        TextView nameText = confirmView.findViewById(R.id.tv_buy_product_name);
        TextView priceText = confirmView.findViewById(R.id.tv_buy_product_price);
        TextView quantityText = confirmView.findViewById(R.id.tv_buy_product_quantity);
        if (nameText != null) nameText.setText(name);
        if (priceText != null) {
            // The cast truncates the price and "%,d" adds grouping separators for the default
            // locale, e.g. 12345.9 becomes "12,345".
            String priceStr = String.format("%,d", (int) price);
            priceText.setText("＄ " + priceStr);
        }
        if (quantityText != null) quantityText.setText("库存: " + quantity + "件");
        // Unlike the TextViews, the buttons are not null-checked, so the layout must contain both
        // button ids.
        Button cancelBtn = confirmView.findViewById(R.id.btn_buy_cancel);

        cancelBtn.setBackgroundResource(R.drawable.bg_button_gray);
        // Clearing the tint list lets the drawable set just above show its own colours.
        cancelBtn.setBackgroundTintList(null);
        cancelBtn.setOnClickListener(new CloseDialogListener(confirmDialog));
        Button confirmBtn = confirmView.findViewById(R.id.btn_buy_confirm);

        confirmBtn.setBackgroundResource(R.drawable.bg_button_orange);
        confirmBtn.setBackgroundTintList(null);
        // The confirm listener receives the same dialog and product objects that this dialog
        // displays.
        confirmBtn.setOnClickListener(new BuyProductConfirmListener(fragment, confirmDialog, product));
        confirmDialog.show();
    }

    public BuyProductDialogListener(final TradeFragment tradeFragment, final JSONObject product) {
        this.fragment = tradeFragment;
        this.product = product;
    }
}
