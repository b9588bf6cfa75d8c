package app.mediation.model;

import com.adsdk.annotation.ModuleInfo;

/**
 * 基础配置类
 * 实现ConfigMarker标记接口
 */
@ModuleInfo(value = {0, 66, 67, 68, 69, 70, 1878})
public abstract class BaseConfig implements ConfigMarker {

}
