// Stand-in for WeBank wehttp2's WeOkHttp: holds the configuration the app sets; it sends nothing (face
// verification is not available here).
package com.webank.mbank.wehttp2;

public class WeOkHttp {
    private final Config config = new Config();

    public Config config() {
        return config;
    }

    public static class Config {
        private long connectTimeout;
        private long readTimeout;
        private long writeTimeout;
        private WeLog.Level level;

        /**
         * Unlike wehttp2, these values are only stored, and nothing uses them.
         */
        public Config timeout(long connect, long read, long write) {
            connectTimeout = connect;
            readTimeout = read;
            writeTimeout = write;
            return this;
        }

        public Config log(WeLog.Level level) {
            this.level = level;
            return this;
        }
    }
}
