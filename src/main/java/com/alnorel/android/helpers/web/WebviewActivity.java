/*
 * Hosts a web page in a pair of WebViews inside an activity screen. createIntent packs the URL,
 * optional request headers and a finish-listening flag into extras, which onCreate and
 * setupPrimaryWebView read back. Pages that the primary view opens as new windows are shown in the
 * secondary view, which hides the primary until back navigation returns to it. When the flag is
 * set, page JavaScript can call NativeApp.handleJSONAction; its JSON is posted to the main thread,
 * and a FINISH action closes the screen.
 */
package com.alnorel.android.helpers.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.Utils;
import com.alnorel.android.helpers.web.interactivewebview.WebAction;
import com.alnorel.android.helpers.web.interactivewebview.WebCallbackResponse;
import com.alnorel.android.screens.BaseActivity;

import java.util.Map;

public class WebviewActivity extends BaseActivity {
    private WebView primaryWebView;
    private WebView secondaryWebView;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper; the
     * JavaScript bridge posts through it to get back onto that thread.
     */
    private Handler handler = new Handler();


    public static Intent createIntent(@NonNull Context context, @NonNull String url,
                                      @Nullable Map<String, String> headers) {
        return createIntent(context, url, headers, false);
    }

    /**
     * Rejects a null context and a null or empty URL, so the activity never starts without a page
     * to load. Headers become a Bundle only when given; a null map leaves the extra absent.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String url,
                                      @Nullable Map<String, String> headers, boolean listenFinishEvent) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url shouldn't be empty");
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url_extra", url);
        intent.putExtra("LISTEN_FINISH_EVENT", listenFinishEvent);
        if (headers != null) {
            // This key spelling must match the one checked in setupPrimaryWebView, or the headers
            // are silently dropped.
            intent.putExtra("headers_exrtra", Utils.mapToBundle(headers));
        }
        return intent;
    }

    private void handleJavascriptCallback(String dataJSON) {
        PlottLogger.debug("WebviewActivity", "handleJavascriptCallback(" + dataJSON + ")");
        // Callbacks that run after destruction are ignored, because the state has then dropped
        // below CREATED.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            WebCallbackResponse data;
            // Malformed JSON becomes null and takes the same logged early return as a missing
            // action.
            try {
                data = new Gson().fromJson(dataJSON, WebCallbackResponse.class);
            } catch (JsonParseException e) {
                data = null;
            }

            if (data == null || data.getWebAction() == null) {
                PlottLogger.error("WebviewActivity", "handleJavascriptCallback(" + dataJSON + ") data == " + data);
                return;
            }
            // Only FINISH has an effect; any other parsed action is accepted and ignored.
            if (data.getWebAction() == WebAction.FINISH) {
                PlottLogger.debug("WebviewActivity", "handleJavascriptCallback(FINISH) " + dataJSON);
                finish();
            }
        }
    }

    private Activity getPrimaryActivity() {
        return WebviewActivity.this;
    }

    private Activity getSecondaryActivity() {
        return WebviewActivity.this;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupPrimaryWebView(String url) {
        primaryWebView.setWebChromeClient(new FullscreenVideoEnabledWebChromeClient(this::getPrimaryActivity) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // Handing the secondary view to the transport and sending the message makes the
                // new window load there; returning true tells WebView that a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

                // New windows are shown in the secondary web view
                if (secondaryWebView.copyBackForwardList().getSize() != 0) {
                    // A secondary view that already holds history is swapped for a fresh one, so
                    // each popup starts with empty history and back cannot walk into an earlier
                    // popup's pages.
                    replaceSecondaryWebView();
                }
                primaryWebView.setVisibility(View.GONE);
                secondaryWebView.setVisibility(View.VISIBLE);
                transport.setWebView(secondaryWebView);
                resultMsg.sendToTarget();

                return true;
            }
        });

        primaryWebView.setWebViewClient(new CustomWebViewClient());

        // The NativeApp bridge is exposed only when the caller asked for finish events; onDestroy
        // removes it under the same condition.
        if (getIntent().getBooleanExtra("LISTEN_FINISH_EVENT", false)) {
            primaryWebView.addJavascriptInterface(new WebAppInterface(), "NativeApp");
        }

        final WebSettings webSettings = primaryWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Multiple-window support must be on for onCreateWindow above to be called.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        // The URL serves as the title until onPageFinished replaces it with the page title.
        setTitle(url);
        CookieManager.getInstance().setAcceptThirdPartyCookies(primaryWebView, true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // The stored headers go with this initial load only; later navigations made by the page do
        // not carry them.
        if (getIntent().hasExtra("headers_exrtra")) {
            primaryWebView.loadUrl(url, Utils.bundleToMap(getIntent().getBundleExtra("headers_exrtra")));
        } else {
            primaryWebView.loadUrl(url);
        }
    }

    /**
     * Leaves multiple-window support off. It runs again on each fresh view that
     * replaceSecondaryWebView creates.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupSecondaryWebView() {
        secondaryWebView.setWebChromeClient(new FullscreenVideoEnabledWebChromeClient(this::getSecondaryActivity) {
        });

        secondaryWebView.setWebViewClient(new CustomWebViewClient());

        secondaryWebView.getSettings().setJavaScriptEnabled(true);

        CookieManager.getInstance().setAcceptThirdPartyCookies(secondaryWebView, true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
    }

    /**
     * Gives the new WebView the old one's id, layout params and child index, so layout and
     * findViewById treat it as the same view; it then destroys the old view to free its resources.
     */
    private void replaceSecondaryWebView() {
        ViewGroup parent = (ViewGroup) secondaryWebView.getParent();
        int index = parent.indexOfChild(secondaryWebView);
        WebView fresh = new WebView(this);
        fresh.setId(secondaryWebView.getId());
        fresh.setLayoutParams(secondaryWebView.getLayoutParams());
        parent.removeView(secondaryWebView);
        secondaryWebView.destroy();
        parent.addView(fresh, index);
        secondaryWebView = fresh;
        setupSecondaryWebView();
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onBackPressed() {
        // While a popup hides the primary, back walks the secondary view's history first, then
        // returns to the primary; then it walks the primary's history, and only then closes the
        // screen.
        if (primaryWebView.getVisibility() != View.VISIBLE) {
            if (secondaryWebView.canGoBack()) {
                secondaryWebView.goBack();
            } else {
                secondaryWebView.setVisibility(View.GONE);
                primaryWebView.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (primaryWebView.canGoBack()) {
            primaryWebView.goBack();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the two WebViews are looked up from it.
        setContentView(R.layout.activity_web);
        setupToolbar();

        String url = getIntent().getStringExtra("url_extra");

        this.primaryWebView = (WebView) findViewById(R.id.webview);
        this.secondaryWebView = (WebView) findViewById(R.id.webview2);

        setupPrimaryWebView(url);
        setupSecondaryWebView();
    }

    @Override
    protected void onDestroy() {
        // Removal mirrors the conditional registration in setupPrimaryWebView.
        if (getIntent().getBooleanExtra("LISTEN_FINISH_EVENT", false)) {
            primaryWebView.removeJavascriptInterface("NativeApp");
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen at once and skips the web history walk that
            // onBackPressed does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both views share this client type, so a page finishing in either view sets the
            // screen title.
            WebviewActivity.this.setTitle(view.getTitle());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
            // URLs the delegate claims are kept out of the WebView; all others get the default
            // handling.
            if (UrlActionDelegate.handleUrlScheme(view.getContext(), request.getUrl())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public class WebAppInterface {

        @JavascriptInterface
        public void handleJSONAction(String dataJSON) {
            PlottLogger.debug("WebviewActivity", "handleJSONAction(" + dataJSON + ")");
            // JavaScript calls arrive on a background thread; hand over to the main thread
            handler.post(() -> dispatchCallback(dataJSON));
        }

        /**
         * Runs on the main thread through the posted runnable, where the lifecycle check and
         * finish are made.
         */
        private void dispatchCallback(String dataJSON) {
            handleJavascriptCallback(dataJSON);
        }
    }
}
