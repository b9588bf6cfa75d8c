/*
 * Publishes itself in a static field when the application is created and builds a fixed pool of
 * four threads. onTerminate stops that pool and clears the field.
 */
package com.example.heartofindustry;

import android.util.Log;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HeartOfIndustryApp extends Application {

    public static HeartOfIndustryApp instance;
    public ExecutorService executor;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化全局线程池（4线程）
        executor = Executors.newFixedThreadPool(4);

        Log.d("HeartOfIndustryApp", "Application onCreate - 线程池已初始化");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 关闭线程池
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts running tasks and returns queued ones unrun; nulling the
            // field means later readers see null.
            executor.shutdownNow();
            executor = null;
        }
        Log.d("HeartOfIndustryApp", "Application onTerminate - 线程池已关闭");
    }
}
