/*
 * Adds one fixed query parameter, given at construction, to the URL of every request that passes
 * through. The request is then rebuilt with the same method and body and forwarded.
 */
package com.li.feiyang.net;

import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

public class QueryParameterInterceptor implements Interceptor {
    private final String paramName;

    private final String paramValue;

    public QueryParameterInterceptor(String paramName, String paramValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        // If the name or the value is null or empty, the request goes on untouched, so an instance
        // built with empty values does nothing.
        if (TextUtils.isEmpty(paramName) || TextUtils.isEmpty(paramValue)) {
            return chain.proceed(originRequest);
        }
        HttpUrl originalUrl = originRequest.url();
        HttpUrl.Builder originUrlBuilder = originalUrl.newBuilder();
        originUrlBuilder.scheme(originalUrl.scheme());
        originUrlBuilder.host(originalUrl.host());
        // addQueryParameter appends rather than replaces. A URL that already has ?page=1 becomes
        // ?page=1&name=value, and an existing parameter with the same name would appear twice.
        originUrlBuilder.addQueryParameter(paramName, paramValue);
        Request.Builder originBuilder = originRequest.newBuilder();
        originBuilder.method(originRequest.method(), originRequest.body());
        originBuilder.url(originUrlBuilder.build());
        return chain.proceed(originBuilder.build());
    }

}
