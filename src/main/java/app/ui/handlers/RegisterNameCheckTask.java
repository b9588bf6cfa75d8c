package app.ui.handlers;

import app.core.concurrent.AppExecutors;

/**
 * Runs once typing has paused: starts the factory-name check off the main thread.
 */
public final class RegisterNameCheckTask implements Runnable {
    public final DebouncedTextWatcher watcher;
    public final String name;

    public RegisterNameCheckTask(DebouncedTextWatcher watcher, String name) {
        this.watcher = watcher;
        this.name = name;
    }

    @Override
    public void run() {
        // The name is captured when the task is built, so the check uses the text as it stood at
        // the pause.
        AppExecutors.backgroundExecutor().execute(new FactoryNameCheckTask(watcher.activity, name));
    }
}
