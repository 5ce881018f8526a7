package com.elsavia.sdk.callback;

/**
 * 设备ID获取回调
 * 
 */
public interface OaidListener {

    /**
     * 设备ID获取完成时触发，参数可能为null
     * 
     */
    void onOaidGet(String oaid);

}
