package com.symetec;

/**
 * Listener for the results of get and set commands sent to a camera. CmdResultCallBack only
 * reports to a listener that is present; the results themselves are logged.
 */
public interface CommandResultListener {
}
