/*
 * Forwards a click to the publish activity as a choice of grade "A" through selectGrade; the
 * activity does the rest.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductPublishActivity;

public final class GradeAClickListener implements View.OnClickListener {
    public final ProductPublishActivity activity;

    public GradeAClickListener(ProductPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectGrade("A");
    }
}
