/*
 * Click listener that removes a container and its button row from the container's current parent.
 * The row is removed from that same parent, and nothing happens once the container is detached.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final LinearLayout container;
    public final View btnRow;

    @Override
    public final void onClick(View v) {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
            parent.removeView(btnRow);
        }
    }

    public RemoveViewClickListener(LinearLayout container, View btnRow) {
        this.container = container;
        this.btnRow = btnRow;
    }
}
