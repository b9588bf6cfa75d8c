package com.example.heartofindustry;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.handlers.CategoryClickListener;
import app.ui.handlers.GradeAClickListener;
import app.ui.handlers.GradeBClickListener;
import app.ui.handlers.GradeClickListener;
import app.ui.handlers.ProductPublishCloseListener;
import app.ui.handlers.PublishProductClickListener;

/**
 * The product publish form: category, grade A/B/C, name, price and quantity.
 */
public class ProductPublishActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_publish);
        findViewById(R.id.iv_back).setOnClickListener(new ProductPublishCloseListener(this));
        findViewById(R.id.tv_category).setOnClickListener(new CategoryClickListener(this));
        findViewById(R.id.tv_grade_a).setOnClickListener(new GradeAClickListener(this));
        findViewById(R.id.tv_grade_b).setOnClickListener(new GradeBClickListener(this));
        findViewById(R.id.tv_grade_c).setOnClickListener(new GradeClickListener(this));
        findViewById(R.id.btn_publish).setOnClickListener(new PublishProductClickListener(this));
    }

    /** Highlights the chosen grade's option. */
    public final void selectGrade(String grade) {
        int[] ids = {R.id.tv_grade_a, R.id.tv_grade_b, R.id.tv_grade_c};
        String[] grades = {"A", "B", "C"};
        for (int i = 0; i < ids.length; i++) {
            TextView option = findViewById(ids[i]);
            boolean selected = grades[i].equals(grade);
            option.setBackgroundResource(selected ? R.drawable.bg_chip_selected : R.drawable.bg_chip_unselected);
            option.setTextColor(ContextCompat.getColor(this, selected ? R.color.orange_primary : R.color.text_gray));
        }
    }
}
