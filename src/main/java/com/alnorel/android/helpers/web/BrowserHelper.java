/*
 * Builds and launches intents that open URLs in the app's own web screens. createBrowserIntent
 * sends URLs whose host is the app's domain to InteractiveWebViewActivity, along with the vet-chat
 * flag, and sends every other URL to WebviewActivity without extra headers.
 */
package com.alnorel.android.helpers.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;

public class BrowserHelper {
    /**
     * Intent extra key; startVetChatWebView sets it to true on the intent it launches.
     */
    public static String vetChatUrlKey = "IS_VET_CHAT_URL_KEY";

    public static Intent createInteractiveIntent(Context context, Uri url) {
        return InteractiveWebViewActivity.buildIntent(context, url, false);
    }

    public static Intent createInteractiveIntent(Context context, Uri url, boolean isVetChatUrl) {
        return InteractiveWebViewActivity.buildIntent(context, url, isVetChatUrl);
    }

    public static Intent createBrowserIntent(Context context, Uri url) {
        return createBrowserIntent(context, url, false);
    }

    public static Intent createBrowserIntent(Context context, Uri url, boolean isVetChatUrl) {
        if (isAppDomainUrl(url)) {
            return createInteractiveIntent(context, url, isVetChatUrl);
        } else {
            return WebviewActivity.createIntent(context, url.toString(), null);
        }
    }

    public static boolean isAppDomainUrl(Uri url) {
        // URIs without a host (e.g. mailto:) are never treated as own domain
        String host = url.getHost();
        // The dot in the suffix test admits subdomains: host shop.app-vendor.example passes, while
        // evilapp-vendor.example fails both tests and is rejected.
        return host != null
                && (host.equals("app-vendor.example") || host.endsWith(".app-vendor.example"));
    }

    public static boolean isAppDomainUrl(String url) {
        // Parses the string first, so a string that yields no host, such as a bare path, returns
        // false.
        return isAppDomainUrl(Uri.parse(url));
    }

    public static void startInteractiveWebView(Context context, Uri url) {
        context.startActivity(createInteractiveIntent(context, url));
    }

    public static void startInteractiveWebView(Context context, Uri url, boolean isVetChatUrl) {
        context.startActivity(createInteractiveIntent(context, url, isVetChatUrl));
    }

    public static void startVetChatWebView(Context context, Uri url) {
        Intent intent = InteractiveWebViewActivity.buildIntent(context, url, false);
        intent.putExtra(vetChatUrlKey, true);
        context.startActivity(intent);
    }
}
