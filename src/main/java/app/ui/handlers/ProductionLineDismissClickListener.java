/*
 * Close handler for an overlay on the production line detail screen. It clears the activity's
 * switchingEmployee flag, then removes both the panel container and its mask view from the
 * container's parent.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 重置 switchingEmployee 标志并移除容器和遮罩。
 */
public final class ProductionLineDismissClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final LinearLayout container;
    public final View view;

    public ProductionLineDismissClickListener(ProductionLineDetailActivity activity, LinearLayout container, View view) {
        this.activity = activity;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // 重置 switchingEmployee 标志
        activity.switchingEmployee = false;
        // 移除容器和遮罩
        ViewGroup parent = (ViewGroup) container.getParent();
        // A container that is already detached has no parent, so a repeated click skips removal;
        // the mask is removed from that same parent.
        if (parent != null) {
            parent.removeView(container);
            parent.removeView(view);
        }
    }
}
