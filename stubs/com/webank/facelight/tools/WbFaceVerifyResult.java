// Stand-in for the WeBank face SDK's verification result, as the app reads it.
package com.webank.facelight.tools;

import com.webank.facelight.contants.WbFaceError;

public class WbFaceVerifyResult {
    public boolean isSuccess;
    public WbFaceError error;
    public String simpleModeResult;
    public String orderNo;
    public String liveRate;
    public String similarity;
    public String sign;
    public String userImageString;
}
