// Stand-in for the WeBank face SDK's WbFaceError: why a face verification did not go through.
package com.webank.facelight.contants;

import java.io.Serializable;

public class WbFaceError implements Serializable {
    public String domain;
    public String code;
    public String desc;
    public String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }
}
