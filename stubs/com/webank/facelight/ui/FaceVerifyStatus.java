// Stand-in for the WeBank face SDK's FaceVerifyStatus: the app only names its Mode type.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    /**
     * Unlike the SDK's Mode, this one has no constants, so a Mode here is only ever null.
     */
    public enum Mode {}
}
