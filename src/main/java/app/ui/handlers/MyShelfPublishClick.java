/*
 * Click listener that opens ProductPublishActivity from the given MyShelfActivity; no flags are
 * set and the shelf is not finished, so the shelf stays on the back stack under it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.MyShelfActivity;
import com.example.heartofindustry.ProductPublishActivity;

public final class MyShelfPublishClick implements View.OnClickListener {
    public final MyShelfActivity activity;

    @Override
    public final void onClick(View v) {
        MyShelfActivity myShelfActivity = activity;
        Intent intent = new Intent(myShelfActivity, ProductPublishActivity.class);
        myShelfActivity.startActivity(intent);
    }

    public MyShelfPublishClick(MyShelfActivity activity) {
        this.activity = activity;
    }
}
