/*
 * Click handler for rejecting a contract. It refuses a null or empty ID, then shows a dialog
 * warning of the reputation loss. Only the confirm button hands off to
 * ConfirmDismissClickListener.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.common.ui.util.UiHelper;

/**
 * Asks before rejecting a contract, since a rejection costs the seller reputation; empty IDs are
 * refused with a toast.
 */
public final class RejectContractClickListener implements View.OnClickListener {
    public final TradeFragment fragment;
    public final String contractId;

    public RejectContractClickListener(TradeFragment fragment, String contractId) {
        this.fragment = fragment;
        this.contractId = contractId;
    }

    @Override
    public final void onClick(View view) {
        if (contractId == null || contractId.isEmpty()) {
            UiHelper.showToast(fragment, "合同ID无效", Toast.LENGTH_SHORT);
            return;
        }
        // With no activity the fragment is detached, so no dialog can be built.
        if (fragment.getActivity() == null) return;
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("拒绝合同")
                .setMessage("拒绝后信誉分将-10，确定拒绝该合同吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认拒绝", null)
                .show();
        // The listener is set on the button after show(). A press therefore runs
        // ConfirmDismissClickListener instead of the builder's default handling, which closes the
        // dialog on every press.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConfirmDismissClickListener(fragment, dialog, contractId));
    }
}
