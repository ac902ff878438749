// Stand-in for Google Analytics v4 (Logger, com.google.android.gms:play-services-analytics), written
// for this project; it is not the real library. Nothing is sent anywhere.
package com.google.android.gms.analytics;

@Deprecated
public interface Logger {

    void setLogLevel(int level);

    @Deprecated
    class LogLevel {
        public static final int VERBOSE = 0;
        public static final int INFO = 1;
        public static final int WARNING = 2;
        public static final int ERROR = 3;
    }
}
