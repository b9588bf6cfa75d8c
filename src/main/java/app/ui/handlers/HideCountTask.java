/*
 * When run, hides the production home fragment's completed-count view. It skips the call if the
 * view is null, as it is before onCreateView binds it.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

public final class HideCountTask implements Runnable {
    public final ProductionHomeFragment fragment;

    @Override
    public final void run() {
        TextView countView = fragment.completedCountView;
        if (countView != null) {
            countView.setVisibility(View.GONE);
        }
    }

    public HideCountTask(ProductionHomeFragment fragment) {
        this.fragment = fragment;
    }
}
