// Stand-in for WeBank wehttp2's WeReq: a request, and the callback the app implements for one.
package com.webank.mbank.wehttp2;

import java.io.IOException;

public interface WeReq {
    enum ErrType {
        NETWORK
    }

    interface Callback<T> {
        void onStart(WeReq request);

        void onSuccess(WeReq request, T response);

        void onFailed(WeReq request, ErrType type, int code, String msg, IOException e);

        void onFinish();
    }
}
