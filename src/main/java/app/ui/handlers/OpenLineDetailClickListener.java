/*
 * Click handler that opens ProductionLineDetailActivity for one production line, passing the line
 * id as a long extra named lineId.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class OpenLineDetailClickListener implements View.OnClickListener {
    public final ProductionHomeFragment fragment;
    public final String lineId;

    public OpenLineDetailClickListener(ProductionHomeFragment productionHomeFragment, String str) {
        this.fragment = productionHomeFragment;
        this.lineId = str;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ProductionLineDetailActivity.class);
        // An empty id is sent as 0; any other string goes through Long.parseLong, which throws
        // NumberFormatException for non-numeric text.
        intent.putExtra("lineId", lineId.isEmpty() ? 0L : Long.parseLong(lineId));
        fragment.startActivity(intent);
    }
}
