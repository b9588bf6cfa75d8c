/*
 * Click listener that opens ProductionLineActivity from the production home fragment. It uses the
 * fragment's activity as the intent context and starts the activity through the fragment.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.ProductionLineActivity;

public final class OpenProductionLineClickListener implements View.OnClickListener {
    public final ProductionHomeFragment fragment;

    public OpenProductionLineClickListener(ProductionHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ProductionLineActivity.class));
    }
}
