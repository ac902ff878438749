/*
 * Builds a hex HMAC-SHA256 signature for an OkHttp request. signRequest gathers the URL path, a
 * query string rebuilt from the parsed parameters and, for plain signable bodies, the body as
 * UTF-8 text. computeHmac joins these three parts with percent signs and hashes them with a fixed
 * key. bytesToHex turns the 32-byte digest into 64 lowercase hex characters. Failures inside
 * computeHmac are logged and reported, and it then returns null instead of a signature.
 */
package com.alnorel.android.model.util;

import android.net.Uri;
import android.text.TextUtils;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.helpers.ProgressRequestBody;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import okio.Buffer;

import java.io.IOException;
import java.security.Key;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtils {

    /**
     * Throws on a null request; otherwise returns whatever computeHmac gives, which can be null.
     */
    public static String signRequest(Request request) {
        if (request == null) {
            throw new IllegalArgumentException("request shouldn't be null");
        }
        String path;
        String params;
        // Stays empty when there is no body, when the body is skipped, or when writing it fails.
        String body = "";

        HttpUrl url = request.url();

        StringBuilder paramBuilder = new StringBuilder();
        // Names follow url.queryParameterNames() order. A name with an empty value is written bare, e.g. "a&b=2".
        for (String name : url.queryParameterNames()) {
            if (paramBuilder.length() > 0) {
                paramBuilder.append('&');
            }
            paramBuilder.append(name);
            // queryParameterNames is a set, so a repeated name appears once, paired with the first
            // value that queryParameter returns.
            String qValue = url.queryParameter(name);
            if (!TextUtils.isEmpty(qValue)) {
                paramBuilder.append('=');
                paramBuilder.append(qValue);
            }
        }
        params = paramBuilder.toString();
        path = Uri.parse(url.toString()).getPath();

        final RequestBody requestBody = request.body();
        final boolean hasBody = requestBody != null;
        final MediaType contentType = hasBody ? requestBody.contentType() : null;
        // True when the body has no content type; false only when ContentType rejects the type's
        // string form.
        final boolean isSignable = !(contentType != null && !ContentType.isSignableContentType(contentType.toString()));
        // Progress-tracked and multipart bodies are left out of the signature
        final boolean isPlainContent = !(requestBody instanceof ProgressRequestBody) && !(requestBody instanceof MultipartBody);
        final boolean isNeedSign = hasBody && isSignable && isPlainContent;
        if (isNeedSign) {
            try {
                Buffer sourceBuffer = new Buffer();
                // Copies the body into a memory buffer; readByteString then consumes it.
                requestBody.writeTo(sourceBuffer);
                if (sourceBuffer.size() > 0) {
                    body = sourceBuffer.readByteString().utf8();
                }
                sourceBuffer.clear();
            } catch (IOException e) {
                // Only logged: signing goes on with an empty body.
                Logger.debug(LogScopes.API, "SignatureUtils", "Fail to sign request", e);
            }
        }

        return computeHmac(path, params, body);
    }

    private static String computeHmac(String path, String params, String body) {
        if (path == null) {
            throw new IllegalArgumentException("path shouldn't be null");
        }
        if (params == null) {
            throw new IllegalArgumentException("params shouldn't be null");
        }
        if (body == null) {
            throw new IllegalArgumentException("body shouldn't be null");
        }

        Logger.debug(LogScopes.API, "SignatureUtils", "path: " + path
                + "\nparams: " + params);

        // Any exception below, such as a missing HmacSHA256 provider, falls into the catch.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Removes every question mark from the parameter string before joining.
            final String preparedParams = params.replace("?", "");
            final String separator = "%";
            // For example, path "/feed", params "a=1" and no body give the message "/feed%a=1%".
            stringBuilder.append(path).append(separator).append(preparedParams).append(separator).append(body);
            String pcSecretKey = "YOUR_SIGNATURE_SECRET_KEY";
            final Key key = new SecretKeySpec(pcSecretKey.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(key.getAlgorithm());
            mac.init(key);
            byte[] result = mac.doFinal(stringBuilder.toString().getBytes());
            return bytesToHex(result);
        } catch (Exception e) {
            Logger.error(LogScopes.API, "SignatureUtils", "Fail to get signature", e);
            ErrorReporter.report(new ChainedException(e));
        }
        // Reached only after an exception, so callers must handle a null signature.
        return null;
    }

    private static String bytesToHex(byte[] bytes) {
        // Each byte becomes exactly two characters, so the capacity is twice the length; for
        // example, byte -1 formats as "ff" and byte 10 as "0a".
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        Formatter formatter = new Formatter(sb);
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        return sb.toString();
    }
}
