/*
 * Click listener bound to one index at construction; a click asks the TradeFragment to select the
 * contract chip at that index.
 */
package app.ui.handlers;

import android.view.View;

public final
class FragmentIndexClickListener implements View.OnClickListener {
    public final TradeFragment fragment;
    public final int index;

    public FragmentIndexClickListener(TradeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.selectContractChip(index);
    }
}
