package com.li.feiyang.net;

import i.h0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

//响应体为空时返回null，其余交给下一个转换器处理
public class EmptyBodyConverterFactory extends Converter.Factory {
    @Override
    public Converter<h0, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<h0, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<h0, Object>() {
            @Override
            public Object convert(h0 body) throws IOException {
                if (body.contentLength() == 0) return null;
                return delegate.convert(body);
            }
        };
    }
}
