/*
 * Click listener on the main screen that launches FactoryActivity through an explicit intent, with
 * no extras or flags, using the main activity as the context.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.FactoryActivity;
import com.example.heartofindustry.MainActivity;

/**
 * 打开工厂点击回调
 */
public final class OpenFactoryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenFactoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FactoryActivity.class));
    }
}
