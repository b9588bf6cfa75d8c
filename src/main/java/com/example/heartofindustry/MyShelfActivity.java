/*
 * Shows the count of products on sale and two buttons. onCreate binds the views and starts
 * PendingOrdersLoader on the background executor. That loader receives the activity, which exposes
 * onSaleCountView and a main-looper handler.
 */
package com.example.heartofindustry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.concurrent.AppExecutors;
import app.ui.handlers.MyShelfCloseListener;
import app.ui.handlers.MyShelfPublishClick;
import app.ui.handlers.PendingOrdersLoader;

/**
 * My shelf: the number of the player's products on sale, and the way to the publish screen.
 */
public class MyShelfActivity extends AppCompatActivity {

    public TextView onSaleCountView;
    /**
     * Bound to the main looper, so posts from background work run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shelf);
        onSaleCountView = findViewById(R.id.tv_on_sale_count);
        findViewById(R.id.iv_back).setOnClickListener(new MyShelfCloseListener(this));
        findViewById(R.id.btn_publish).setOnClickListener(new MyShelfPublishClick(this));
        // The load starts only in onCreate, so coming back to this screen does not refresh the
        // count.
        AppExecutors.backgroundExecutor().execute(new PendingOrdersLoader(this));
    }
}
