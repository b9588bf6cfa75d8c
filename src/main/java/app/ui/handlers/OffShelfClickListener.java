/*
 * Click handler for taking one trade product off the shelf: it shows a confirmation dialog naming
 * the product and routes its two buttons to DismissClickListener and OffShelfConfirmListener. The
 * product id and name are fixed when the listener is built, so each listed product needs its own
 * instance.
 */
package app.ui.handlers;

import com.example.heartofindustry.R;

public final class OffShelfClickListener implements android.view.View.OnClickListener {
    public final TradeFragment fragment;
    public final long productId;
    public final String productName;

    public OffShelfClickListener(TradeFragment tradeFragment, long j, String str) {
        this.fragment = tradeFragment;
        this.productId = j;
        this.productName = str;
    }

    @Override
    public void onClick(android.view.View view) {
        TradeFragment tradeFragment = this.fragment;
        long j = this.productId;
        String str = this.productName;

        // Without an attached activity no dialog is built, so a click on a detached fragment does
        // nothing.
        if (tradeFragment.getActivity() != null) {
            android.app.Dialog dialog = new android.app.Dialog(tradeFragment.getActivity());
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            android.view.View inflate = tradeFragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_off_shelf_confirm, null);
            dialog.setContentView(inflate);

            if (dialog.getWindow() != null) {
                android.view.WindowManager wm = tradeFragment.getActivity().getWindowManager();
                android.view.Display display = wm.getDefaultDisplay();
                android.graphics.Point size = new android.graphics.Point();
                display.getSize(size);
                // Dialog width is 85 percent of the display width, truncated to int; a 1080 px
                // display gives 918.
                int width = (int) (size.x * 0.85d);

                dialog.getWindow().setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
                // A transparent window background leaves only the inflated layout visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            android.widget.TextView textView = inflate.findViewById(R.id.tv_off_shelf_message);
            if (textView != null) {
                textView.setText("确定要下架商品 \"" + str + "\" 吗？");
            }

            android.widget.Button btnCancel = inflate.findViewById(R.id.btn_off_shelf_cancel);
            btnCancel.setBackgroundResource(R.drawable.bg_button_gray);
            // A null tint list drops any theme tint so the button keeps the drawable's own colour;
            // the confirm button below gets the same treatment.
            btnCancel.setBackgroundTintList(null);
            btnCancel.setOnClickListener(new DismissClickListener(dialog));

            android.widget.Button btnConfirm = inflate.findViewById(R.id.btn_off_shelf_confirm);
            btnConfirm.setBackgroundResource(R.drawable.bg_button_orange);
            btnConfirm.setBackgroundTintList(null);
            // Only the id goes to the confirm handler; the name is used solely for the message
            // text.
            btnConfirm.setOnClickListener(new OffShelfConfirmListener(tradeFragment, dialog, j));

            dialog.show();
        }
    }
}
