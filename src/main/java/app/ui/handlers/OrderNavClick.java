/*
 * Click listener that starts OrderActivity from the given OrderFragment, using the fragment's host
 * activity as the intent context and launching through the fragment itself.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.OrderActivity;

public final class OrderNavClick implements View.OnClickListener {
    public final OrderFragment fragment;

    @Override
    public final void onClick(View v) {
        OrderFragment orderFragment = fragment;
        Intent intent = new Intent(orderFragment.getActivity(), OrderActivity.class);
        orderFragment.startActivity(intent);
    }

    public OrderNavClick(OrderFragment fragment) {
        this.fragment = fragment;
    }
}
