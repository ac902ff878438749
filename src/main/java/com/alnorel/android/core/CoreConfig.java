package com.alnorel.android.core;

/**
 * Fixed settings the application hands to PetCore at start: the backend addresses, the app
 * version and the petc signalling server.
 */
public class CoreConfig {

    /** Host name that the cube network check resolves over DNS. */
    public final String cubeNetworkCheckHostname;
    /** Default API address; ServerAddressManager falls back to it when no address is stored. */
    public final String apiAddress;
    /** Base URL of the metrics API. */
    public final String baseUrl;
    public final String versionName;
    public final long versionCode;
    public final boolean isHttpLoggingEnabled;
    /** Passed to SuperController.init as its isDev flag. */
    public final boolean signalOption;
    /** Passed to SuperController.init as its build number. */
    public final int signalPort;
    public final String petcServerAddress;
    public final String petcServerDefaultIp4;
    public final String petcServerDefaultIp6;

    public CoreConfig(String cubeNetworkCheckHostname,
                      String apiAddress,
                      String baseUrl,
                      String versionName,
                      long versionCode,
                      boolean isHttpLoggingEnabled,
                      boolean signalOption,
                      int signalPort,
                      String petcServerAddress,
                      String petcServerDefaultIp4,
                      String petcServerDefaultIp6) {
        this.cubeNetworkCheckHostname = cubeNetworkCheckHostname;
        this.apiAddress = apiAddress;
        this.baseUrl = baseUrl;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.isHttpLoggingEnabled = isHttpLoggingEnabled;
        this.signalOption = signalOption;
        this.signalPort = signalPort;
        this.petcServerAddress = petcServerAddress;
        this.petcServerDefaultIp4 = petcServerDefaultIp4;
        this.petcServerDefaultIp6 = petcServerDefaultIp6;
    }
}
