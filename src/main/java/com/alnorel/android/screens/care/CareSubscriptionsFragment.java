/*
 * Shows the care subscription pages in a WebView and exchanges messages with them in both
 * directions. onCreate reads the account token, the user id and the subscription id. onCreateView
 * builds the start URL from them, installs a client that hands non-mobile links to another app and
 * toggles the progress bar, and exposes WebAppInterface to the page as "NativeApp". JSON actions
 * from the page can close the screen through successListener, finish the screen on failed
 * authorization, or set clearStackRequested, which makes the home arrow leave the screen instead
 * of stepping back in history.
 */
package com.alnorel.android.screens.care;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.care.utils.Md5Helper;
import com.alnorel.logger.Logger;

import java.util.Locale;

public class CareSubscriptionsFragment extends BaseFragment {
    /**
     * Marks pages that stay inside the WebView; onPageStarted sends any network URL that lacks
     * this path to an external viewer.
     */
    static final CharSequence MOBILE_PATH = "/mobile/";
    /**
     * The hosting activity sets this after adding or restoring the fragment. While it is null, a
     * success action from the page is ignored.
     */
    SuccessSubscriptionListener successListener;

    private String token;
    private int userId;
    private long subscriptionId;
    private WebView webView;
    View progressBar;

    public static CareSubscriptionsFragment newInstance(Long subscriptionId) {
        Bundle args = new Bundle();
        // The id is unboxed here, so a null argument cannot be passed; the activity passes 0 when
        // no subscription is chosen.
        args.putLong("subscription_id", subscriptionId);
        CareSubscriptionsFragment fragment = new CareSubscriptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlnorelApplication provider = AlnorelApplication.getInstance();
        token = provider.getApplicationComponent().getAccountManager().getToken();
        userId = provider.getApplicationComponent().getAccountManager().getUserProfile().getUserId();
        // Defaults to 0 when the argument is absent; onCreateView treats any value below 1 as no
        // specific subscription.
        subscriptionId = getArguments().getLong("subscription_id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.care_fragment_settings_layout, container, false);
        webView = (WebView) view.findViewById(R.id.subscription_web_view);
        progressBar = view.findViewById(R.id.subscription_progress_bar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(), "NativeApp");
        String url;

        // With an id of 0 the general subscription page is loaded. With an id such as 42, the 42
        // is inserted as a path segment before the query. Both URLs carry the uid and the token
        // passed through Md5Helper.md5, and Locale.US keeps the numbers in ASCII digits.
        if (subscriptionId < 1) {
            url = String.format(Locale.US, "https://service.example/home/care/mobile/subscription?uid=%d&token=%s",
                    userId,
                    Md5Helper.md5(token));
        } else {
            url = String.format(Locale.US, "https://service.example/home/care/mobile/subscription/%d/?uid=%d&token=%s",
                    subscriptionId,
                    userId,
                    Md5Helper.md5(token));
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    view.loadUrl(url.toString());
                }
                // Returning false lets the WebView load the request itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(view.getTitle());
                // Reverses what onPageStarted did: the page is shown and the spinner hidden once
                // loading ends, and the toolbar title is taken from the page.
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Pages outside the mobile section are opened in an external browser
                if (!TextUtils.isEmpty(url) && !url.contains(MOBILE_PATH) && URLUtil.isNetworkUrl(url)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    // Going back returns the WebView to the page that contained the link, so the
                    // external page is not left open inside the app.
                    view.goBack();
                } else {
                    view.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // A new mobile page clears any earlier CLEAR_STACK request, so the home arrow
                    // steps back through history again until the page asks otherwise.
                    clearStackRequested = false;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                int sdkVersion = Build.VERSION.SDK_INT;
            }
        });
        // Requires an AppCompatActivity host that has a support action bar. The home arrow enabled
        // here is handled in onOptionsItemSelected.
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        setHasOptionsMenu(true);
        return view;
    }

    protected final void onInitViews() {
    }

    /**
     * Set by the page through CLEAR_STACK and reset when a mobile page starts loading. While it is
     * true, the home arrow finishes the activity.
     */
    boolean clearStackRequested;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_subscriptions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // For example, with two pages in history and no CLEAR_STACK request, the arrow
                // steps back one page. After a CLEAR_STACK request, the same press closes the
                // screen.
                if (webView.canGoBack() && !clearStackRequested) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
                break;
            }
            case R.id.subscriptions_refresh_page: {
                // Runs the reload as script inside the current page, so the page the user
                // navigated to is reloaded, not the starting URL.
                webView.loadUrl("javascript:window.location.reload(true)");
                break;
            }
        }
        // Every item is reported as handled, including ids matched by neither case.
        return true;
    }

    @Override
    public void onDestroy() {
        // Skipped when the view was never created. Setting the field to null afterwards keeps a
        // second call from touching a destroyed WebView.
        if (webView != null) {
            webView.removeJavascriptInterface("NativeApp");
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    public interface SuccessSubscriptionListener {
        void onSubscriptionSuccess();
    }

    /**
     * Receives JSON actions posted by the web page through the "NativeApp" bridge.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void handleJSONAction(String action) {
            // Gson returns null for null or empty input, and an action name it cannot map leaves
            // action null; the check below treats both as nothing to do.
            final WebCallbackResponse response = new Gson().fromJson(action, WebCallbackResponse.class);
            Logger.d(LogScopes.CARE, "CareSubscriptionsFragment", action);
            if (response == null || response.action == null) {
                return;
            }
            switch (response.action) {
                case SUCCESS_SUBSCRIPTION: {
                    final WebCallbackParameters params = response.parameters;
                    // Both a listener and a parameters object are required; a success message
                    // without parameters is dropped.
                    if (successListener != null && params != null) {
                        successListener.onSubscriptionSuccess();
                    }
                    break;
                }
                case UNAUTHORIZED: {
                    Toast.makeText(getActivity(), R.string.cant_authorize_try_latter, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                }
                case CLEAR_STACK: {
                    // Only sets the flag; the WebView history is kept, and the flag takes effect
                    // on the next press of the home arrow.
                    clearStackRequested = true;
                }
            }
        }
    }
}
