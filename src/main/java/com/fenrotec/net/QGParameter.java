/*
 * Builds a URL-encoded form string in which the product, channel, device id and SDK version always
 * come first, followed by the caller's fields in the order added.
 */
package com.fenrotec.net;

import android.content.Context;

import com.fenrotec.constant.Constant;
import com.fenrotec.utils.QGSdkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 账号服务器请求的表单参数，附带产品、渠道、设备和SDK版本
 */
public class QGParameter {

    private final StringBuilder form = new StringBuilder();

    public QGParameter(Context context) {
        addParameter("productCode", Constant.PRODUCT_ID);
        addParameter("channelCode", Constant.CHANNEL_ID);
        addParameter("deviceId", QGSdkUtils.deviceUniqueId(context));
        addParameter("sdkVersion", Constant.MY_SDK_VERSION);
    }

    public QGParameter addParameter(String key, String value) {
        try {
            // The separator goes only between pairs, so the form never starts with &.
            if (form.length() > 0) {
                form.append('&');
            }
            // Both parts are UTF-8 encoded and null becomes empty; e.g. key activeCode with value
            // "a b" appends activeCode=a+b.
            form.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
        return this;
    }

    public String create() {
        return form.toString();
    }

}
