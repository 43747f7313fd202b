/*
 * Makes network responses cacheable by OkHttp. After the request has gone through the rest of the
 * chain, the last path segment of its URL picks a cache lifetime, in minutes, from AppSettings. If
 * the server's Cache-Control header is missing or blocks caching, it is replaced with that
 * lifetime. Responses that already carry a usable header pass through unchanged.
 */
package com.li.feiyang.net;

import android.text.TextUtils;

import com.li.feiyang.billing.AppSettings;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

class CacheInterceptor implements Interceptor {
    /**
     * 缓存时长：秒（配置值以分钟为单位）
     */
    private static int getCacheSeconds(Response originalResponse) {
        // Each early return of 1 means one second, not one minute, because these returns skip the
        // minutes * 60 step at the end.
        String urlPath = originalResponse.request().url().url().getPath();
        if (TextUtils.isEmpty(urlPath)) {
            return 1;
        }
        // "/api/search3" splits into ["", "api", "search3"], so the last element is "search3". A
        // bare "/" splits into an empty array, since split drops trailing empty strings; that is
        // why the length check exists.
        String[] arrays = urlPath.split("/");
        if (arrays == null || arrays.length == 0) {
            return 1;
        }
        String requestLast = arrays[arrays.length - 1];
        if (TextUtils.isEmpty(requestLast)) {
            return 1;
        }
//        单位：分钟
        int minutes = 1;
        if ("search3".equals(requestLast)) {
            minutes = AppSettings.Companion.getInstance().getSearchInterval();
        } else if ("fetchData3".equals(requestLast)) {
            minutes = AppSettings.Companion.getInstance().getHomeInterval();
        } else if ("fetchDataList3".equals(requestLast)) {
            minutes = AppSettings.Companion.getInstance().getCategoryInterval();
        }
        // Endpoints not listed keep the 1-minute default and get max-age=60. A setting of 5
        // becomes 300 seconds.
        return minutes * 60;
    }

    /**
     * response拦截器，将Response的值设置缓存到本地
     *
     * @param chain chain
     * @return Response
     * @throws IOException e
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        int seconds = getCacheSeconds(originalResponse);
        String cacheControl = originalResponse.header("Cache-Control");

        // These are substring tests on the raw header value. A missing header also triggers the
        // rewrite.
        if (cacheControl == null
                || cacheControl.contains("no-store") || cacheControl.contains("no-cache")
                || cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0")) {
            Response.Builder responseBuilder = originalResponse.newBuilder();
            responseBuilder.removeHeader("Pragma");
            responseBuilder.header("Cache-Control", "public, max-age=" + seconds);
            return responseBuilder.build();
        } else {
            return originalResponse;
        }
    }
}
