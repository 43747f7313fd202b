/*
 * Checks connectivity before each request goes out. When offline, it rewrites the request's cache
 * headers so OkHttp answers only from its cache; online requests pass through unchanged.
 */
package com.li.feiyang.net;

import com.live.videos.prefs.CommonUtils2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

class OfflineCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        //设置请求头
        if (!CommonUtils2.INSTANCE.isNetworkConnected()) {
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.removeHeader("Pragma");
            //移除Pragma后设置Cache-Control，无网络时只使用缓存
            requestBuilder.header("Cache-Control", "public, only-if-cached");
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }

}
