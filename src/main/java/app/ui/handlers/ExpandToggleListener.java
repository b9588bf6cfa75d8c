/*
 * Toggles one date group in the order list open or closed. The fragment's shared set of expanded
 * keys is the record of which groups are currently open.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;

public final class ExpandToggleListener implements View.OnClickListener {
    public final LinearLayout content;
    public final String key;
    public final TextView arrow;
    public final OrderFragment state;

    public ExpandToggleListener(OrderFragment orderFragment, String str, LinearLayout linearLayout, TextView textView) {
        this.state = orderFragment;
        this.key = str;
        this.content = linearLayout;
        this.arrow = textView;
    }

    @Override
    public final void onClick(View view) {
        String str = this.key;
        LinearLayout linearLayout = this.content;
        TextView textView = this.arrow;
        // Membership in the set, not the view's current visibility, decides the direction of the
        // toggle. An absent key is added and its content is shown.
        boolean contains = state.expandedDates.contains(str);
        Set<String> set = state.expandedDates;
        if (contains) {
            set.remove(str);
            // The arrow text must stay in step with the set.
            linearLayout.setVisibility(View.GONE);
            textView.setText("▼");
            return;
        }
        set.add(str);
        linearLayout.setVisibility(View.VISIBLE);
        textView.setText("▲");
    }
}
