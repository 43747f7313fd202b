package com.li.feiyang.net;

import android.text.TextUtils;

import i.e0;
import i.g0;
import i.y;
import i.z;

import java.io.IOException;

public class HeaderInterceptor implements z {
    private final String headerName;

    private final String headerValue;

    public HeaderInterceptor(String headerName, String headerValue) {
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    @Override
    public g0 intercept(z.a chain) throws IOException {
        e0 originRequest = chain.request();
        if (TextUtils.isEmpty(headerName) || TextUtils.isEmpty(headerValue)) {
            return chain.a(originRequest);
        }
        y originalUrl = originRequest.k();
        y.a originUrlBuilder = originalUrl.k();
        originUrlBuilder.r(originalUrl.s());
        originUrlBuilder.h(originalUrl.i());
        originUrlBuilder.c(headerName, headerValue);
        e0.a originBuilder = originRequest.i();
        originBuilder.g(originRequest.h(), originRequest.a());
        originBuilder.m(originUrlBuilder.d());
        return chain.a(originBuilder.b());
    }

}
