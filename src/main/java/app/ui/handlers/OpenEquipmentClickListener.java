/*
 * Tap handler on the factory screen that opens the equipment screen with an explicit intent; no
 * extras are passed, so nothing from the factory screen is handed over.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.EquipmentActivity;
import com.example.heartofindustry.FactoryActivity;

public final class  OpenEquipmentClickListener implements View.OnClickListener {
  public final FactoryActivity activity;

  public OpenEquipmentClickListener(FactoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
        activity.startActivity(new Intent(activity, EquipmentActivity.class));
    }}
