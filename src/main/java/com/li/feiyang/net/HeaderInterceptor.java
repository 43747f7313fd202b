package com.li.feiyang.net;

import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {
    private final String headerName;

    private final String headerValue;

    public HeaderInterceptor(String headerName, String headerValue) {
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        if (TextUtils.isEmpty(headerName) || TextUtils.isEmpty(headerValue)) {
            return chain.proceed(originRequest);
        }
        HttpUrl originalUrl = originRequest.url();
        HttpUrl.Builder originUrlBuilder = originalUrl.newBuilder();
        originUrlBuilder.scheme(originalUrl.scheme());
        originUrlBuilder.host(originalUrl.host());
        originUrlBuilder.addQueryParameter(headerName, headerValue);
        Request.Builder originBuilder = originRequest.newBuilder();
        originBuilder.method(originRequest.method(), originRequest.body());
        originBuilder.url(originUrlBuilder.build());
        return chain.proceed(originBuilder.build());
    }

}
