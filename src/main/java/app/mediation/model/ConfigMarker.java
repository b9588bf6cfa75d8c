package app.mediation.model;

/**
 * 配置标记接口
 */
public interface ConfigMarker {
}
