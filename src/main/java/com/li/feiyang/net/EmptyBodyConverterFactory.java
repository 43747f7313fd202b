/*
 * Wraps whichever Retrofit response converter comes after this factory, so that a body with
 * content length 0 turns into null instead of reaching that converter.
 */
package com.li.feiyang.net;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

//响应体为空时返回null，其余交给下一个转换器处理
public class EmptyBodyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and returns the next registered converter
        // for the type. This factory must therefore be added before the one that does the real
        // parsing.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // contentLength() is -1 when the length is unknown, so such bodies still go to the
                // delegate.
                if (body.contentLength() == 0) return null;
                return delegate.convert(body);
            }
        };
    }
}
