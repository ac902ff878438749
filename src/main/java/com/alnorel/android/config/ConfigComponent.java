/*
 * Exposes the deep link scheme and host strings to callers.
 */
package com.alnorel.android.config;

public interface ConfigComponent {
    String getDeepLinkScheme();
    String getDeepLinkHost();
}
