/*
 * Marks the factory-name check on the registration screen as failed. It makes the check TextView
 * visible with a network-error text in gray.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.example.heartofindustry.R;
import com.example.heartofindustry.RegisterActivity;

public final class RegisterFactoryCheckFailedTask implements Runnable {
    public final RegisterActivity activity;

    public RegisterFactoryCheckFailedTask(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void run() {
        RegisterActivity registerActivity = this.activity;
        // The lookup result is used without a null check, so the current layout must contain
        // tv_factory_check.
        TextView tv = (TextView) registerActivity.findViewById(R.id.tv_factory_check);
        tv.setVisibility(View.VISIBLE);
        tv.setText("网络异常，无法检查");
        tv.setTextColor(registerActivity.getColor(R.color.text_gray));
    }
}
