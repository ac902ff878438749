/*
 * Shows one URL in a web view, optionally loaded with request headers carried in the launching
 * Intent. When the loaded page opens a new window, the popup goes into a second web view, which
 * then covers the first. Back presses walk the second view's history, then hide it, then walk the
 * first view's history, and only then close the screen. Both views share a client that copies each
 * finished page's title into the toolbar and hands links whose scheme equals the
 * app_linking_scheme string to an ACTION_VIEW intent.
 */
package com.alnorel.android.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnorel.android.R;
import com.alnorel.android.helpers.Utils;

import java.util.Map;

public class WebviewActivity extends BaseActivity {

    WebView firstWebView;
    /**
     * Reassigned by replaceSecondWebView, so code must read the field each time rather than keep
     * an earlier reference.
     */
    WebView secondWebView;

    /**
     * The extra keys here must match the ones onCreate reads. The headers extra is added only when
     * headers is non-null, and onCreate checks for it to pick the loadUrl overload.
     */
    public static Intent newIntent(Context context, String url, Map<String, String> headers) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url shouldn't be empty");
        }

        final Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url_extra", url);

        if (headers != null) {
            intent.putExtra("headers_exrtra", Utils.mapToBundle(headers));
        }

        return intent;
    }

    @Override
    protected final void setupViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setupToolbar();
        String url = getIntent().getStringExtra("url_extra");
        firstWebView = (WebView) findViewById(R.id.webview_first);
        secondWebView = (WebView) findViewById(R.id.webview_second);
        // Pages opened as new windows are shown in the second web view
        firstWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
                // From here on the second view is the visible one, and back presses walk its
                // history first. A popup needs a view that has never navigated.
                if (secondWebView.copyBackForwardList().getSize() != 0) {
                    replaceSecondWebView();
                }
                firstWebView.setVisibility(View.GONE);
                secondWebView.setVisibility(View.VISIBLE);
                // The message's obj is the WebViewTransport the engine waits on. Handing it the
                // second view and sending the message attaches the popup there, and returning true
                // reports that a window was created.
                final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(secondWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        firstWebView.setWebViewClient(new CustomWebViewClient());
        final WebSettings webSettings = firstWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Multiple-window support is what makes the engine call onCreateWindow above, and script
        // may also open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        setTitle(url);
        // Third-party cookie acceptance is set per view and exists only from Lollipop, while
        // setAcceptCookie and file-scheme cookies are global settings of the shared CookieManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(firstWebView, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);

        if (getIntent().hasExtra("headers_exrtra")) {
            firstWebView.loadUrl(url, Utils.bundleToMap(getIntent().getBundleExtra("headers_exrtra")));
        } else {
            firstWebView.loadUrl(url);
        }

        // The second view gets the shared client and JavaScript, but no chrome client and no
        // multiple-window support.
        setupSecondWebView();
    }

    private void setupSecondWebView() {
        secondWebView.setWebViewClient(new CustomWebViewClient());
        secondWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(secondWebView, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
    }

    /**
     * Puts a new, history-free WebView at the same child index with the same id and layout params,
     * so layout order and id lookups stay as they were. The old view leaves the hierarchy before
     * destroy, and the field is repointed so onBackPressed and later popups use the new view.
     */
    private void replaceSecondWebView() {
        ViewGroup parent = (ViewGroup) secondWebView.getParent();
        int index = parent.indexOfChild(secondWebView);
        WebView fresh = new WebView(this);
        fresh.setId(secondWebView.getId());
        fresh.setLayoutParams(secondWebView.getLayoutParams());
        parent.removeView(secondWebView);
        secondWebView.destroy();
        parent.addView(fresh, index);
        secondWebView = fresh;
        // A new WebView starts with default settings, so the client and cookie setup must be
        // applied again.
        setupSecondWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Example: a popup that loaded pages A, B and C needs two presses to get back to A. A third
     * press hides it and shows the first view, further presses go back in the first view, and the
     * last closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (secondWebView.canGoBack()) {
            secondWebView.goBack();
        } else if (secondWebView.getVisibility() == View.VISIBLE) {
            secondWebView.setVisibility(View.GONE);
            firstWebView.setVisibility(View.VISIBLE);
        } else if (firstWebView.canGoBack()) {
            firstWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view, String url) {
            setTitle(view.getTitle());
        }

        /**
         * Returning true cancels the load in the web view and sends the link to whatever handles
         * the intent, while other schemes get the default behaviour. The request overload below
         * applies the same check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            final Uri uri = Uri.parse(url);
            if (uri.getScheme().equals(getString(R.string.app_linking_scheme))) {
                final Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                urlIntent.setData(uri);
                startActivity(urlIntent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // request.getUrl needs Lollipop, so older devices get the default behaviour here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Uri uri = request.getUrl();
                if (uri.getScheme().equals(getString(R.string.app_linking_scheme))) {
                    final Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                    urlIntent.setData(uri);
                    startActivity(urlIntent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }
}
