package app.mediation.model;

import com.lorradex.fp.b;

/**
 * 基础配置类
 * 实现ConfigMarker标记接口
 */
@b(b = {0, 66, 67, 68, 69, 70, 1878})
public abstract class BaseConfig implements ConfigMarker {

}
