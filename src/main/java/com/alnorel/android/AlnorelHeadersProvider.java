/*
 * Supplies HTTP request headers, either one name-value Pair picked by HeaderType or all of them as
 * a map.
 */
package com.alnorel.android;

import android.util.Pair;

import java.util.Map;

public interface AlnorelHeadersProvider {

    enum HeaderType {
        TOKEN, LOCALE
    }

    Pair<String, String> getHeader(HeaderType headerType);

    Map<String, String> getHeaders();
}
