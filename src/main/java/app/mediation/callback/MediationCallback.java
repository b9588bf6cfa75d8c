package app.mediation.callback;

/**
 * 聚合层对外的回调接口
 */
public interface MediationCallback {
}
