/*
 * Click handler that always asks ProductPublishActivity to select grade "C". The grade is fixed in
 * code and the clicked view is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.ProductPublishActivity;

public final class GradeClickListener implements View.OnClickListener {

        public final ProductPublishActivity activity;

        public GradeClickListener(ProductPublishActivity productPublishActivity) {
            this.activity = productPublishActivity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.selectGrade("C");
        }
    }
