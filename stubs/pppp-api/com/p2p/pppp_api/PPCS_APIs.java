// Stand-in for the Java side of the CS2 PPCS P2P SDK (com.p2p.pppp_api, a proprietary JNI
// library), written for this project; it is not the real library. The native methods are served
// by a C stand-in built as libPPCS_API.so (loaded below). The error codes are the SDK's documented
// values; the app's code also compares with -2 and -12 directly.
package com.p2p.pppp_api;

public class PPCS_APIs {

    public static final int ERROR_PPCS_SUCCESSFUL = 0;
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
    public static final int ERROR_PPCS_ALREADY_INITIALIZED = -2;
    public static final int ERROR_PPCS_TIME_OUT = -3;
    public static final int ERROR_PPCS_INVALID_ID = -4;
    public static final int ERROR_PPCS_INVALID_PARAMETER = -5;
    public static final int ERROR_PPCS_DEVICE_NOT_ONLINE = -6;
    public static final int ERROR_PPCS_FAIL_TO_RESOLVE_NAME = -7;
    public static final int ERROR_PPCS_INVALID_PREFIX = -8;
    public static final int ERROR_PPCS_ID_OUT_OF_DATE = -9;
    public static final int ERROR_PPCS_NO_RELAY_SERVER_AVAILABLE = -10;
    public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;
    public static final int ERROR_PPCS_SESSION_CLOSED_REMOTE = -12;
    public static final int ERROR_PPCS_SESSION_CLOSED_TIMEOUT = -13;
    public static final int ERROR_PPCS_SESSION_CLOSED_CALLED = -14;
    public static final int ERROR_PPCS_REMOTE_SITE_BUFFER_FULL = -15;
    public static final int ERROR_PPCS_USER_LISTEN_BREAK = -16;
    public static final int ERROR_PPCS_MAX_SESSION = -17;
    public static final int ERROR_PPCS_UDP_PORT_BIND_FAILED = -18;
    public static final int ERROR_PPCS_USER_CONNECT_BREAK = -19;
    public static final int ERROR_PPCS_SESSION_CLOSED_INSUFFICIENT_MEMORY = -20;
    public static final int ERROR_PPCS_INVALID_APILICENSE = -21;
    public static final int ERROR_PPCS_FAIL_TO_CREATE_THREAD = -22;

    static {
        System.loadLibrary("PPCS_API");
    }

    /** Parameter: the server string, as bytes. */
    public static native int PPCS_Initialize(byte[] Parameter);

    public static native int PPCS_DeInitialize();

    /** Returns a session handle (>= 0) or an ERROR_PPCS_* code. */
    public static native int PPCS_Connect(String TargetID, byte bEnableLanSearch, int UDP_Port);

    public static native int PPCS_ConnectByServer(String TargetID, byte bEnableLanSearch, int UDP_Port, String ServerString);

    public static native int PPCS_Connect_Break();

    public static native int PPCS_ForceClose(int SessionHandle);

    /** Fills SInfo with the session's details. */
    public static native int PPCS_Check(int SessionHandle, st_PPCS_Session SInfo);

    /** WriteSize[0] / ReadSize[0] (either may be null) get the bytes waiting on the channel. */
    public static native int PPCS_Check_Buffer(int SessionHandle, byte Channel, int[] WriteSize, int[] ReadSize);

    /** DataSize[0] holds the size wanted and gets the size read. */
    public static native int PPCS_Read(int SessionHandle, byte Channel, byte[] DataBuf, int[] DataSize, int TimeOut_ms);

    /** Returns the number of bytes written or an ERROR_PPCS_* code. */
    public static native int PPCS_Write(int SessionHandle, byte Channel, byte[] DataBuf, int DataSizeToWrite);
}
