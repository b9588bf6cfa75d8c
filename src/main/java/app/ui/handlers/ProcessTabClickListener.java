/*
 * Click handler that calls setCategoryFilter on its EquipmentActivity with a fixed category label
 * on every click; the view is ignored.
 */
package app.ui.handlers;

public final class ProcessTabClickListener implements android.view.View.OnClickListener {
    public final com.example.heartofindustry.EquipmentActivity activity;

    public ProcessTabClickListener(com.example.heartofindustry.EquipmentActivity equipmentActivity) {
        this.activity = equipmentActivity;
    }

    @Override
    public void onClick(android.view.View v) {
        this.activity.setCategoryFilter("加工");
    }
}
