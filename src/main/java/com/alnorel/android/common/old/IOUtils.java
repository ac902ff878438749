/*
 * Closes resources while swallowing IOException. It also logs a Throwable only when neither it nor
 * any exception in its cause chain is one of the listed socket, DNS, TLS, HTTP/2 stream-reset or
 * Retrofit HTTP error types. reportIfNotNetworkException runs the private cause-chain check and
 * logs only when that check finds no match.
 */
package com.alnorel.android.common.old;

import com.symetec.PlottLogger;

import java.io.Closeable;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.internal.http2.StreamResetException;

import retrofit2.HttpException;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        try {
            // Only IOException is swallowed; a null closeable throws NullPointerException.
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @SuppressWarnings("PointlessBooleanExpression")
    private static boolean isNetworkException(Throwable throwable) {
        Throwable traverseThreadable = throwable;
        // Follows getCause() until null, so a RuntimeException wrapping a SocketTimeoutException
        // still counts as a network error.
        while (traverseThreadable != null) {
            // The leading false only lets every type sit on its own "||" line.
            if (false
                    || traverseThreadable instanceof UnknownHostException
                    || traverseThreadable instanceof SocketTimeoutException
                    || traverseThreadable instanceof ConnectException
                    || traverseThreadable instanceof SSLHandshakeException
                    || traverseThreadable instanceof SocketException
                    || traverseThreadable instanceof StreamResetException
                    || traverseThreadable instanceof HttpException
                    ) {
                return true;
            }
            traverseThreadable = traverseThreadable.getCause();
        }
        return false;
    }

    public static void reportIfNotNetworkException(Throwable t) {
        // Matching failures are dropped without any log entry.
        if (!isNetworkException(t)) {
            PlottLogger.errorWithThrowable("IOUtils", t,
                    "reportIfNotNetworkException");
        }
    }
}
