package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductPublishActivity;

/**
     * 产品等级选择回调：B
     */
    public final class ProductPublishClickListener implements View.OnClickListener {
        /**
         * Bound to the grade B option; there is one listener instance per grade.
         */
        public final ProductPublishActivity activity;
        public ProductPublishClickListener(ProductPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            // The grade is passed as the literal string "B".
            activity.selectGrade("B");
        }
    }
