/*
 * Shows a short load-failed toast for the order fragment through UiHelper. As a Runnable, it can
 * be posted to a handler from a failure path.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.common.ui.util.UiHelper;

public final class LoadFailedToast implements Runnable {
    public final OrderFragment fragment;

    public LoadFailedToast(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void run() {
        UiHelper.showToast(this.fragment, "加载失败", Toast.LENGTH_SHORT);
    }
}
