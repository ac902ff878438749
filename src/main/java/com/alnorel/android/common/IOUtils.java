/*
 * Logs a runtime exception through CommonLogger unless it, or any cause in its chain, is a
 * network-level failure.
 */
package com.alnorel.android.common;

import com.hl.symetec.NetworkException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class IOUtils {

    public static void reportIfNotNetworkException(RuntimeException e) {
        Throwable current = e;
        // Walks outward from the exception itself through getCause; the first network-type match
        // returns without logging, so a network error wrapped in a ChainedException is still not
        // logged.
        while (current != null) {
            if (current instanceof UnknownHostException
                    || current instanceof SocketTimeoutException
                    || current instanceof ConnectException
                    || current instanceof SSLHandshakeException
                    || current instanceof SocketException
                    || current instanceof NetworkException
                    || current instanceof HttpException) {
                return;
            }
            current = current.getCause();
        }
        CommonLogger.error("IOUtils", "reportIfNotNetworkException", e);
    }
}
