/*
 * On click, removes both the container and the second view from the container's current parent.
 * The second view is only removed from that same parent.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 移除View的点击回调（同时移除两个View）
 */
public final class BonusCancelClickListener implements View.OnClickListener {
    public final LinearLayout container;
    public final View view;

    public BonusCancelClickListener(LinearLayout container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) container.getParent();
        // An already detached container has no parent, so a repeated click does nothing instead of
        // throwing.
        if (parent != null) {
            parent.removeView(container);
            parent.removeView(view);
        }
    }
}
