package app.core.concurrent;

import com.example.heartofindustry.HeartOfIndustryApp;

import java.util.concurrent.ExecutorService;

/**
 * The app's background executor: the 4-thread pool made in HeartOfIndustryApp.onCreate.
 */
public final class AppExecutors {

    /**
     * The app instance must exist, meaning onCreate has run, before this is called.
     */
    public static ExecutorService backgroundExecutor() {
        return HeartOfIndustryApp.instance.executor;
    }
}
