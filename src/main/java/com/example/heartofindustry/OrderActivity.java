package com.example.heartofindustry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.GuideManager;
import app.core.concurrent.AppExecutors;
import app.ui.handlers.FinishOrderActivityListener;
import app.ui.handlers.LoadMyOrdersTask;

import java.util.HashSet;
import java.util.Set;

/**
 * 我的订单: the accepted orders grouped by the day they were accepted, today first.
 */
public class OrderActivity extends AppCompatActivity {
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public TextView titleView;
    public LinearLayout orderListLayout;
    public TextView emptyView;
    /** The date keys of the expanded groups. */
    public final Set<String> expandedDates = new HashSet<>();
    /** True while the next card built should get a generated id (recorded in firstCardId). */
    public boolean firstCardPending;
    /** The view id of the first order card, or -1. */
    public int firstCardId = -1;
    /** The view id of the first date header, or -1. */
    public int firstHeaderId = -1;
    /** Whether the guide has been built. */
    public boolean guideShown;
    public GuideManager guideManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        titleView = findViewById(R.id.tv_title);
        orderListLayout = findViewById(R.id.layout_my_orders);
        emptyView = findViewById(R.id.tv_empty);
        findViewById(R.id.iv_back).setOnClickListener(new FinishOrderActivityListener(this));
    }

    /** Reloads on every return, so a settle made on the detail screen shows here. */
    @Override
    public void onResume() {
        super.onResume();
        AppExecutors.backgroundExecutor().execute(new LoadMyOrdersTask(this));
    }

    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void showEmptyState() {
        orderListLayout.removeAllViews();
        emptyView.setVisibility(View.VISIBLE);
    }
}
