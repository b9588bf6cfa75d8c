package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.heartofindustry.OrderActivity;

/**
 * Opens or closes one date group of the order screen and records it in the activity's expanded
 * keys, so a reload keeps the choice.
 */
public final class ToggleVisibilityListener implements View.OnClickListener {
    public final OrderActivity activity;
    public final String dateKey;
    public final LinearLayout ordersLayout;
    public final TextView arrow;

    public ToggleVisibilityListener(OrderActivity activity, String dateKey, LinearLayout ordersLayout, TextView arrow) {
        this.activity = activity;
        this.dateKey = dateKey;
        this.ordersLayout = ordersLayout;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        // remove() returns true only if the key was present, so one call both tests the state and
        // collapses the group.
        if (activity.expandedDates.remove(dateKey)) {
            ordersLayout.setVisibility(View.GONE);
            arrow.setText("▼");
        } else {
            // ▲ marks an open group and ▼ marks a closed one.
            activity.expandedDates.add(dateKey);
            ordersLayout.setVisibility(View.VISIBLE);
            arrow.setText("▲");
        }
    }
}
