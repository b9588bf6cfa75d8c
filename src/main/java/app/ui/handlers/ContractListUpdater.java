/*
 * Filters a contract list reply by status and shows the result in the TradeFragment. A failed
 * reply, a reply without data, or a parse error shows an empty-state message instead. The selected
 * chip decides which status is kept, and forBuyer is passed unchanged to showContracts.
 */
package app.ui.handlers;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContractListUpdater implements Runnable {
    public final TradeFragment fragment;
    public final ApiResponse response;
    public final boolean forBuyer;

    @Override
    public final void run() {
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray data = new JSONArray(response.data);
                // Chips 0 and 2 keep PENDING contracts; any other chip value, such as 1, keeps
                // CONFIRMED ones.
                String target = (fragment.selectedChip == 0 || fragment.selectedChip == 2) ? "PENDING" : "CONFIRMED";
                JSONArray filtered = new JSONArray();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    // Items without a status read as an empty string and so never match either
                    // target.
                    if (target.equals(item.optString("status", ""))) {
                        filtered.put(item);
                    }
                }
                fragment.showContracts(filtered, forBuyer);
            } catch (Exception e) {
                Log.e("TradeFragment", "parse contract data error", e);
                fragment.showContractEmpty("\u6570\u636E\u89E3\u6790\u5931\u8D25");
            }
        } else {
            fragment.showContractEmpty("\u6682\u65E0\u5408\u540C\u6570\u636E");
        }
    }

    public ContractListUpdater(TradeFragment fragment, ApiResponse response, boolean forBuyer) {
        this.fragment = fragment;
        this.response = response;
        this.forBuyer = forBuyer;
    }
}
