/*
 * Tap handler that sets the equipment activity's category filter to the fixed logistics label,
 * whatever view was tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.EquipmentActivity;

public final class  LogisticsClickListener implements View.OnClickListener {
  public final EquipmentActivity activity;

  public LogisticsClickListener(EquipmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) { activity.setCategoryFilter("物流"); }}
