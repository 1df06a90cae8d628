package com.pelvolin.xlcg.constant;

/**
 * 定位配置
 */
@Deprecated
public class LocationSetting {
}
