package app.mediation.model;

import com.adsdk.annotation.ModuleInfo;

import java.io.Serializable;

/**
 * 配置数据类
 * 实现Serializable接口，支持序列化
 */
@ModuleInfo(value = {0, 66, 67, 68, 69, 70, 71})
public class ConfigData implements Serializable {

}
