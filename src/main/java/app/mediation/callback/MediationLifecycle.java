/*
 * Declares a single lifecycle method, destroy, for implementers to provide.
 */
package app.mediation.callback;

/**
 * Mediation 生命周期接口。
 */
public interface MediationLifecycle {
    public void destroy();
}
