/*
 * Clears ApiClient.tokenExpired; because it holds no state, one shared INSTANCE serves every
 * caller.
 */
package app.ui.handlers;

public final class ResetFlagTask implements Runnable {
    public static final ResetFlagTask INSTANCE = new ResetFlagTask();

    @Override
    public final void run() {
        ApiClient.tokenExpired = false;
    }
}
