package app.mediation.callback;

/**
 * 广告事件监听接口
 */
public interface MediationEventListener {

}
