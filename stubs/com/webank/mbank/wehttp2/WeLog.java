// Stand-in for WeBank wehttp2's WeLog: the log levels the app names.
package com.webank.mbank.wehttp2;

public class WeLog {
    public enum Level {
        BODY
    }
}
