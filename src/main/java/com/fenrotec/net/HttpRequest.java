/*
 * Describes one request by method, URL and form, and leaves the outcome to the subclass's two
 * callbacks. The setters return this so calls can be chained, as in
 * post().setUrl(...).addParameter(...).
 */
package com.fenrotec.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 一次账号服务器请求；服务器返回 {"status":bool,"code":int,"message":"...","data":{...}}，
 * data 解析为 T 后回调 onSuccess，否则回调 onFailed(code, message)。由 DataManager.requestHttp 执行。
 */
public abstract class HttpRequest<T> {

    private String method = "GET";
    private String url;
    /**
     * Empty by default, so a GET without parameters gets no query string.
     */
    private String parameter = "";

    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String message);

    public HttpRequest<T> post() {
        method = "POST";
        return this;
    }

    public HttpRequest<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * @param parameter 表单参数，见 {@link QGParameter#create()}
     */
    public HttpRequest<T> addParameter(String parameter) {
        // Replaces rather than appends, so the whole form must be passed in one call.
        this.parameter = parameter;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getParameter() {
        return parameter;
    }

    /** data 的类型，即子类声明的 T */
    public Type getDataType() {
        // Reads the type argument of the direct superclass: for new HttpRequest<QGUserInfo>(){...}
        // that is QGUserInfo, while a raw subclass falls back to Object.class.
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

}
