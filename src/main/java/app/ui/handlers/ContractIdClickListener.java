/*
 * Checks the contract ID on click, then either warns with an invalid-ID toast or starts the
 * confirmation work on the shared background executor, away from the UI thread.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import app.common.ui.util.UiHelper;
import app.core.concurrent.AppExecutors;

public final class ContractIdClickListener implements View.OnClickListener {
    public final TradeFragment fragment;
    public final String contractId;

    public ContractIdClickListener(TradeFragment tradeFragment, String contractId) {
        this.fragment = tradeFragment;
        this.contractId = contractId;
    }

    @Override
    public final void onClick(View view) {
        // Null and empty IDs are both rejected, so ContractConfirmTask only ever receives a
        // non-empty ID.
        if (contractId == null || contractId.isEmpty()) {
            UiHelper.showToast(fragment, "合同ID无效", Toast.LENGTH_SHORT);
        } else {
            AppExecutors.backgroundExecutor().execute(new ContractConfirmTask(fragment, contractId));
        }
    }
}
