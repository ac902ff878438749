/*
 * Hosts a WebView that loads the URI passed to newInstance, sending locale, token and platform
 * headers, and lets the page drive native behaviour through a JavaScript bridge registered as
 * "NativeApp". Each page message arrives as JSON on the WebView's JavaScript thread and is posted
 * to the handler. It is then parsed with Gson and dispatched by action only while the current page
 * shares the initial URI's scheme and host. Actions can finish the activity with a result, reload
 * the initial page, mark the history for clearing, open a browser, or register an FCM token with a
 * Twilio Conversations client. Back presses first consult the clearStackIndex mark left by
 * CLEAR_STACK and then fall back to WebView history, so instances must come from newInstance for
 * onCreate and getUri to find their arguments.
 */
package com.alnorel.android.helpers.web.interactivewebview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.messaging.FirebaseMessaging;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.symetec.PlottLogger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.alnorel.android.R;
import com.alnorel.android.common.old.BundleBuilder;
import com.alnorel.android.core.PetCore;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.helpers.web.FullscreenVideoEnabledWebChromeClient;
import com.alnorel.android.helpers.web.UrlActionDelegate;
import com.alnorel.android.screens.BaseFragment;
import com.twilio.conversations.CallbackListener;
import com.twilio.conversations.ConversationsClient;
import com.twilio.conversations.StatusListener;
import com.twilio.util.ErrorInfo;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.SetsKt;

public class InteractiveWebViewFragment extends BaseFragment {
    private static final String TAG = "WebViewFragment";

    /**
     * Request code passed to startActivityForResult by the file chooser; onActivityResult only
     * answers filePathCallback for this code.
     */
    private static final int REQUEST_SELECT_FILE_EMULATION = 2;
    /**
     * Argument keys written by newInstance and read back in onCreate, getUri and the
     * SUBSCRIPTION_SUCCESS branch.
     */
    private static final String URI_KEY = "uri_key";
    private static final String ALLOW_ACTION_BAR_CHANGES = "ALLOW_ACTION_BAR_CHANGES";
    private static final String IS_FULLSCREEN = "IS_FULLSCREEN";
    private static final String FINISH_ON_SUBSCRIPTION_SUCCESS = "FINISH_ON_SUBSCRIPTION_SUCCESS";

    /**
     * Created without a Looper, so it posts to the looper of the thread that constructs the
     * fragment; bridge calls are moved through it before touching the fragment or WebView.
     */
    private final Handler handler = new Handler();

    private WebView webView;
    private View progressView;

    private AlnorelHeadersProvider headersProvider;
    private boolean allowActionBarChanges;
    private boolean fullscreen;

    /**
     * Callback of the one outstanding file-chooser request, or null; it is answered and cleared
     * either by a newer request or by onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Subscription of the latest vet chat token registration; replaced by initVetChat and disposed
     * in onDestroy.
     */
    @Nullable
    private Disposable disposable;

    /**
     * History index recorded by CLEAR_STACK, or -1 when no mark is set; isBackStackCleared
     * compares it with the current index and reloadInitialPage resets it.
     */
    private int clearStackIndex = -1;
    /**
     * Set by reloadInitialPage and consumed in onPageFinished, so history is cleared only after
     * the reloaded page has become the current entry.
     */
    private boolean clearHistoryPending;

    private void initWebView(View fragmentView) {
        // A view created again after the fragment's view was torn down gets a fresh WebView; the
        // old one loses its bridge and is destroyed first.
        if (webView != null) {
            webView.removeJavascriptInterface("NativeApp");
            webView.destroy();
        }
        webView = (WebView) fragmentView.findViewById(R.id.webview);
        progressView = fragmentView.findViewById(R.id.progress_webview);

        WebSettings webSettings = webView.getSettings();
        //noinspection SetJavaScriptEnabled
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The bridge is added before the first load so scripts on the initial page can already
        // call it.
        webView.addJavascriptInterface(new WebAppInterface(), "NativeApp");
        loadInitialUrl();

        webView.setWebChromeClient(new FullscreenVideoEnabledWebChromeClient(this::requireActivity) {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Only one request is tracked, so the previous callback is answered with null (a
                // cancel) before being replaced.
                if (InteractiveWebViewFragment.this.filePathCallback != null) {
                    InteractiveWebViewFragment.this.filePathCallback.onReceiveValue(null);
                }
                InteractiveWebViewFragment.this.filePathCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE_EMULATION);
                } catch (ActivityNotFoundException e) {
                    // Clearing the callback keeps onActivityResult from answering it; returning
                    // false tells the WebView no chooser was shown.
                    InteractiveWebViewFragment.this.filePathCallback = null;
                    Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The page stays hidden behind the progress view from each load start until
                // onPageFinished swaps them back.
                view.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The cast assumes the host is an AppCompatActivity; the title is copied from the
                // page only when action bar changes were allowed.
                final ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                if (actionBar != null && allowActionBarChanges) {
                    actionBar.setTitle(view.getTitle());
                }

                view.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);

                // Example: history A, B, C; reloadInitialPage loads A again, giving A, B, C, A,
                // and after this finish the history holds only the current A.
                if (clearHistoryPending) {
                    webView.clearHistory();
                    clearHistoryPending = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri requestUrl = request.getUrl();
                // Schemes the delegate handles are consumed here so the WebView does not try to
                // load them; other URLs follow the default client behaviour.
                if (UrlActionDelegate.handleUrlScheme(view.getContext(), requestUrl)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Object exposed to page scripts as "NativeApp"; only the annotated method is callable from
     * JavaScript.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void handleJSONAction(final String jsonBody) {
            PlottLogger.debug(TAG, "handleJSONAction()");
            // The message is forwarded via the handler, so the lifecycle and origin checks run
            // there instead of on the JavaScript thread.
            handler.post(() -> forwardJsonAction(jsonBody));
        }

        private void forwardJsonAction(final String jsonBody) {
            handleJavascriptCallback(jsonBody);
        }
    }

    @NonNull
    private Map<String, String> getRequestHeaders() {
        return headersProvider.getHeaders(SetsKt.setOf(
            AlnorelHeadersProvider.HeaderType.LOCALE,
            AlnorelHeadersProvider.HeaderType.OLD_TOKEN,
            AlnorelHeadersProvider.HeaderType.PLATFORM
        ));
    }

    private Uri getUri() {
        return requireArguments().getParcelable(URI_KEY);
    }

    /**
     * Compares only scheme and host, case-insensitively; port, path and query are ignored, so any
     * page on the same host over the same scheme matches and the same host over another scheme
     * does not. A missing WebView or URL counts as a mismatch.
     */
    private boolean isCurrentPageFromInitialOrigin() {
        if (webView == null) {
            return false;
        }
        final String currentUrl = webView.getUrl();
        if (currentUrl == null) {
            return false;
        }
        final Uri current = Uri.parse(currentUrl);
        final Uri initial = getUri();
        final String scheme = initial.getScheme();
        final String host = initial.getHost();
        return scheme != null && scheme.equalsIgnoreCase(current.getScheme())
                && host != null && host.equalsIgnoreCase(current.getHost());
    }

    private void handleJavascriptCallback(final String jsonBody) {
        PlottLogger.debug(TAG, "handleJavascriptCallback()");
        // A posted message can run after the fragment is destroyed; below CREATED it is dropped
        // without logging.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (!isCurrentPageFromInitialOrigin()) {
                PlottLogger.debug(TAG, "handleJavascriptCallback() ignored for page outside the initial origin");
                return;
            }
            WebCallbackResponse data;
            try {
                // Malformed JSON is treated like a null body so both take the error log below.
                data = new Gson().fromJson(jsonBody, WebCallbackResponse.class);
            } catch (JsonParseException e) {
                data = null;
            }
            // A null or unparseable body and a body with no recognised action are logged and
            // ignored.
            if (data == null || data.getWebAction() == null) {
                PlottLogger.errorWithThrowable(TAG, new IllegalArgumentException("handleJavascriptCallback(" + jsonBody + ") data == null"), "handleJavascriptCallback failed");
                return;
            }

            switch (data.getWebAction()) {
                case FINISH:
                    PlottLogger.debug(TAG, "handleJavascriptCallback(FINISH) " + jsonBody);
                    // A full-screen host finishes with RESULT_OK; an embedded one returns to the
                    // start page and drops its history instead.
                    if (fullscreen) {
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    } else {
                        reloadInitialPage();
                    }
                    break;
                case SUBSCRIPTION_SUCCESS:
                    PlottLogger.debug(TAG, "handleJavascriptCallback(SUBSCRIPTION_SUCCESS) " + jsonBody);
                    // The result code is set whether or not the activity finishes; finishing
                    // depends on the flag given to newInstance.
                    requireActivity().setResult(Activity.RESULT_FIRST_USER);
                    if (requireArguments().getBoolean(FINISH_ON_SUBSCRIPTION_SUCCESS, false)) {
                        requireActivity().finish();
                    }
                    break;
                case SUCCESS:
                    PlottLogger.debug(TAG, "handleJavascriptCallback(SUCCESS) " + jsonBody);
                    if (fullscreen) {
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    }
                    break;
                case UNAUTHORIZED:
                    PlottLogger.debug(TAG, "handleJavascriptCallback(UNAUTHORIZED) " + jsonBody);
                    Toast.makeText(requireActivity(), R.string.error_401, Toast.LENGTH_SHORT).show();
                    requireActivity().finish();
                    break;
                case CLEAR_STACK:
                    PlottLogger.debug(TAG, "handleJavascriptCallback(CLEAR_STACK) " + jsonBody);
                    // Example: a mark at index 3 makes back presses at index 3 or lower count as
                    // cleared; index 0 sets no mark because the first page is already the bottom
                    // of the history.
                    final int currentIndex = webView.copyBackForwardList().getCurrentIndex();
                    if (currentIndex != 0) {
                        clearStackIndex = currentIndex;
                    }
                    break;
                case OPEN_FULLSCREEN:
                    PlottLogger.debug(TAG, "handleJavascriptCallback(OPEN_FULLSCREEN) " + jsonBody);
                    openInBrowser(data.getParameters());
                    break;
                case VET_CHAT_INIT:
                    PlottLogger.debug(TAG, "handleJavascriptCallback(VET_CHAT_INIT)");
                    initVetChat(data.getParameters());
                    break;
                default:
                    PlottLogger.errorWithThrowable(TAG, new IllegalArgumentException("Unknown webAction = " + data.getWebAction() + " jsonBody = " + jsonBody),
                        "handleJavascriptCallback failed");
            }
        }
    }

    /**
     * Adapts the Firebase token task to a Single: success emits the token, failure emits the
     * error.
     */
    private static SingleSource<String> createFcmTokenSingle() {
        return Single.create(emitter -> FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError));
    }

    /**
     * requireContext is evaluated when the Single is subscribed, not when it is built; client
     * errors become a RuntimeException carrying the reported reason.
     */
    private SingleSource<ConversationsClient> createConversationsClientSingle(String authToken) {
        return Single.create(emitter -> {
            ConversationsClient.Properties props = ConversationsClient.Properties.newBuilder().createProperties();

            ConversationsClient.create(requireContext(), authToken, props, new CallbackListener<ConversationsClient>() {

                @Override
                public void onSuccess(ConversationsClient conversationsClient) {
                    emitter.onSuccess(conversationsClient);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    String errorMsg = String.format("ConversationsClient init failed with reason: %s", errorInfo.getReason().getDescription());
                    emitter.onError(new RuntimeException(errorMsg));
                }
            });
        });
    }

    /**
     * The client Single is subscribed once per FCM token, and the token travels alongside the
     * resulting client as the pair's first element.
     */
    private static SingleSource<Pair<String, ConversationsClient>> createClientPairSingle(Single<ConversationsClient> clientSingle, String fcmToken) {
        return clientSingle.map(conversationsClient -> new Pair<>(fcmToken, conversationsClient));
    }

    /**
     * Registers the pair's token with its client and completes on success; doFinally shuts the
     * client down after success, error or disposal alike.
     */
    private CompletableSource registerFcmTokenCompletable(Pair<String, ConversationsClient> pair) {
        return Completable.create(emitter -> {
            ConversationsClient.FCMToken token = new ConversationsClient.FCMToken(pair.getFirst());
            pair.getSecond().registerFCMToken(token, new StatusListener() {

                @Override
                public void onError(ErrorInfo errorInfo) {
                    String errorMsg = String.format("ConversationsClient init failed with reason: %s", errorInfo.getReason().getDescription());
                    emitter.onError(new RuntimeException(errorMsg));
                }

                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }
            });
        }).doFinally(() -> pair.getSecond().shutdown());
    }

    private static void onTokenRegistrationComplete() {
        PlottLogger.debug(TAG, "Vet Chat token registration completed!");
    }

    private static void onTokenRegistrationError(Throwable error) {
        PlottLogger.errorWithThrowable(TAG, error, "Error on Vet Chat token registration!");
    }

    /**
     * Every load of the start page, initial or repeated, carries the same request headers.
     */
    private void loadInitialUrl() {
        final String uri = getUri().toString();
        PlottLogger.debug(TAG, "opening(" + uri + ")");
        webView.loadUrl(uri, getRequestHeaders());
    }

    /**
     * resetMenuOptions is stored as ALLOW_ACTION_BAR_CHANGES, which gates both page-title updates
     * and the reload menu.
     */
    public static InteractiveWebViewFragment newInstance(@NonNull Uri uri, boolean resetMenuOptions,
                                                         boolean fullscreen, boolean finishOnSubscriptionSuccess) {
        final InteractiveWebViewFragment interactiveWebViewFragment = new InteractiveWebViewFragment();
        final Bundle arguments = new BundleBuilder()
                .putParcelable(URI_KEY, uri)
                .putBoolean(ALLOW_ACTION_BAR_CHANGES, resetMenuOptions)
                .putBoolean(IS_FULLSCREEN, fullscreen)
                .putBoolean(FINISH_ON_SUBSCRIPTION_SUCCESS, finishOnSubscriptionSuccess)
                .build();
        interactiveWebViewFragment.setArguments(arguments);

        return interactiveWebViewFragment;
    }

    /**
     * A full-screen host ignores the request, and a missing parameter object or URL makes it a
     * no-op; otherwise the URL opens through BrowserHelper's intent.
     */
    private void openInBrowser(@Nullable WebCallbackParameters params) {
        if (fullscreen) {
            return;
        }
        if (params != null && params.getUrl() != null) {
            final Uri uri = Uri.parse(params.getUrl());
            final Intent intent = BrowserHelper.createBrowserIntent(requireContext(), uri, false);
            requireContext().startActivity(intent);
        }
    }

    /**
     * The mark is cleared before loading so back presses stop treating the stack as cleared; the
     * pending flag is set here and honoured when the reload finishes.
     */
    private void reloadInitialPage() {
        clearStackIndex = -1;
        loadInitialUrl();
        clearHistoryPending = true;
    }

    /**
     * Returns true when the press was consumed (reload, finish or WebView back) and false when the
     * caller should perform its default back handling.
     */
    public Boolean handleBackPressed() {
        if (isBackStackCleared()) {
            if (fullscreen) {
                PlottLogger.debug(TAG, "onBackPreses() finishing the full-screen activity...");
                requireActivity().finish();
            } else {
                PlottLogger.debug(TAG, "onBackPreses() opening initial page...");
                reloadInitialPage();
            }
            return true;
        } else if (webView.canGoBack()) {
            PlottLogger.debug(TAG, "onBackPreses() goBack()");
            webView.goBack();
            return true;
        } else {
            PlottLogger.debug(TAG, "onBackPreses() exit");
        }

        return false;
    }

    /**
     * True only when a mark exists and navigation has not moved past it; example: mark 3 with
     * current index 2 gives true, current index 4 gives false.
     */
    private boolean isBackStackCleared() {
        return clearStackIndex != -1 && clearStackIndex >= webView.copyBackForwardList().getCurrentIndex();
    }

    /**
     * Does nothing without parameters or a Twilio token; a previous registration still in flight
     * is disposed, so only the latest chain runs.
     */
    private void initVetChat(@Nullable WebCallbackParameters params) {
        if (params == null) {
            return;
        }
        String twillioToken = params.getTwillioToken();
        if (twillioToken != null) {
            Single<String> fcmTokenSingle = Single.defer(InteractiveWebViewFragment::createFcmTokenSingle);
            Single<ConversationsClient> onConversationsClientSingle = Single.defer(() -> createConversationsClientSingle(twillioToken));

            if (disposable != null) {
                disposable.dispose();
            }
            // The FCM token is fetched on the io scheduler; observeOn precedes the flatMaps, so
            // client creation and token registration start on the main thread.
            disposable =  fcmTokenSingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(fcmToken -> createClientPairSingle(onConversationsClientSingle, fcmToken))
                    .flatMapCompletable(this::registerFcmTokenCompletable)
                    .subscribe(
                            InteractiveWebViewFragment::onTokenRegistrationComplete,
                            InteractiveWebViewFragment::onTokenRegistrationError
                    );
        }
    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_SELECT_FILE_EMULATION) {
            if (filePathCallback == null) {
                return;
            }
            // parseResult turns the result into chosen URIs, or null on cancel; the callback is
            // then cleared so it is answered once.
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is fetched before the view exists, since loadInitialUrl needs it for
        // headers during initWebView.
        headersProvider = PetCore.getInstance().getCoreComponent().getAlnorelHeadersProvider();
        allowActionBarChanges = requireArguments().getBoolean(ALLOW_ACTION_BAR_CHANGES, false);
        fullscreen = requireArguments().getBoolean(IS_FULLSCREEN, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only inflated when onViewCreated enabled the options menu, which needs
        // allowActionBarChanges.
        inflater.inflate(R.menu.fragment_webview, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed here rather than with the view, and nulling it makes later
        // origin checks fail.
        if (webView != null) {
            webView.removeJavascriptInterface("NativeApp");
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        if (disposable != null) {
            // Disposing an in-flight registration also runs its doFinally, shutting the
            // Conversations client down.
            disposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reload) {
            // Reloads the current page, not the initial URI, and keeps the history and the
            // CLEAR_STACK mark.
            webView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWebView(view);

        if (allowActionBarChanges) {
            setHasOptionsMenu(true);
        }

        if (getActivity() != null) {
            // Tied to the view's lifecycle so the callback is removed with the view; when
            // handleBackPressed declines, the callback disables itself and re-dispatches the press
            // so the activity's default handling runs instead of this callback again.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                    new OnBackPressedCallback(true) {
                @Override
                    public void handleOnBackPressed() {
                        boolean needHandleBackPressed = handleBackPressed();
                        if (!needHandleBackPressed) {
                            setEnabled(false);
                            requireActivity().onBackPressed();
                        } else {
                            setEnabled(true);
                        }
                    }
                }
            );
        }
    }
}
