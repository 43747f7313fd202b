package com.li.feiyang.net;

import com.live.videos.prefs.CommonUtils2;

import i.e0;
import i.g0;
import i.z;

import java.io.IOException;

class OfflineCacheInterceptor implements z {
    @Override
    public g0 intercept(z.a chain) throws IOException {
        e0 request = chain.request();
        //设置请求头
        if (!CommonUtils2.INSTANCE.isNetworkConnected()) {
            e0.a requestBuilder = request.i();
            requestBuilder.j("Pragma");
            //移除Pragma后设置Cache-Control，无网络时只使用缓存
            requestBuilder.e("Cache-Control", "public, only-if-cached");
            request = requestBuilder.b();
        }
        return chain.a(request);
    }

}
