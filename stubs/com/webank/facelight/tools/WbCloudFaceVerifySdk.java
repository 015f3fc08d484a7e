// Stand-in for the WeBank face-verification SDK: face verification is not available here, so initSdk answers
// the login listener with a failure (and a started verification ends unsuccessful), and the app takes its own
// failure path.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    public static final String NOT_AVAILABLE_DOMAIN = "WBFaceErrorDomainNativeProcess";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public interface FaceVerifyResultListener {
        void onFinish(WbFaceVerifyResult result);
    }

    /** The inputs of one verification, passed in the init Bundle. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode mode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }

    private static WbFaceError notAvailable() {
        return new WbFaceError(NOT_AVAILABLE_DOMAIN, "-1", "face verification is not available",
                "the WeBank face SDK is not present");
    }

    /**
     * The Bundle is ignored and the listener hears of failure before initSdk returns; the real SDK
     * logs in with the Bundle's inputs and answers later.
     */
    public void initSdk(Context context, Bundle args, WbCloudFaceVeirfyLoginListner listener) {
        listener.onLoginFailed(notAvailable());
    }

    /**
     * onFinish runs at once, with no verification screen, unlike the real SDK.
     */
    public void startWbFaceVeirifySdk(Context context, FaceVerifyResultListener listener) {
        WbFaceVerifyResult result = new WbFaceVerifyResult();
        result.isSuccess = false;
        result.error = notAvailable();
        listener.onFinish(result);
    }
}
