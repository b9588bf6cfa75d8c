package app.mediation.callback;

/**
 * 广告状态监听接口
 */
public interface MediationStatusListener {

}
