/*
 * On click, removes both the container and the second view from the container's current parent.
 * Once the container is detached, its parent is null, so a second click does nothing.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class RemoveViewsClickListener implements View.OnClickListener {
    public final LinearLayout container;
    public final View view;

    @Override
    public final void onClick(View v) {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
            parent.removeView(view);
        }
    }

    public RemoveViewsClickListener(LinearLayout container, View view) {
        this.container = container;
        this.view = view;
    }
}
