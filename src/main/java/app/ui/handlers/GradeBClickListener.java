/*
 * A click handler for the product publish screen that sets the selected grade to "B" through
 * selectGrade on each click.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductPublishActivity;

/**
     * 产品等级选择回调：B
     */
    public final class GradeBClickListener implements View.OnClickListener {
        public final ProductPublishActivity activity;
        public GradeBClickListener(ProductPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            activity.selectGrade("B");
        }
    }
