// Stand-in for chucker's ChuckerInterceptor: an OkHttp interceptor that passes every request on unchanged
// (the real one also records the traffic for a debug screen, which is left out here).
package com.chuckerteam.chucker.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ChuckerInterceptor implements Interceptor {
    private ChuckerInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    /**
     * Every setting is ignored; build() always gives the same pass-through interceptor.
     */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder collector(ChuckerCollector collector) {
            return this;
        }

        public Builder maxContentLength(long length) {
            return this;
        }

        public Builder alwaysReadResponseBody(boolean enable) {
            return this;
        }

        public ChuckerInterceptor build() {
            return new ChuckerInterceptor();
        }
    }
}
