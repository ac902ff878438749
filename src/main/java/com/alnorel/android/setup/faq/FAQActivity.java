/*
 * Shows an FAQ page in a WebView for a given error code and optional device type. createIntent
 * stores both as serializable extras. onCreate sets up the views, reads the extras back and hands
 * them to the presenter, which then drives the view through showProgress, hideProgress and
 * loadUrl.
 */
package com.alnorel.android.setup.faq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.helpers.web.FullscreenVideoEnabledWebChromeClient;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;

import java.util.Map;

public class FAQActivity extends BaseActivity implements FAQContract.View {

    protected FAQPresenter presenter;

    private WebView webView;
    private View loadingView;

    public static Intent createIntent(@NonNull Context context, @NonNull FAQConstants.ErrorCode errorCode, @Nullable DeviceType deviceType) {
        Intent intent = new Intent(context, FAQActivity.class);
        intent.putExtras(buildArguments(errorCode, deviceType));
        return intent;
    }

    private static Bundle buildArguments(FAQConstants.ErrorCode errorCode, DeviceType deviceType) {
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate; deviceType may be null and is stored as
        // such.
        args.putSerializable("EXTRAS_ERROR_CODE", errorCode);
        args.putSerializable("EXTRAS_DEVICE_TYPE", deviceType);
        return args;
    }

    private Activity getHostActivity() {
        return this;
    }

    @Override
    protected void injectDependencies() {
        // Builds a fresh FAQ component on each call and sets presenter through it.
        DaggerFaqComponent.create()
                .create(getCoreComponent())
                .inject(this);
    }

    @Override
    protected void onNavigateBack() {
        super.onBackPressed();
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        onContentViewSet();
        webView = (WebView) findViewById(R.id.wv_faq);
        // The chrome client receives this activity through the getHostActivity reference.
        webView.setWebChromeClient(new FullscreenVideoEnabledWebChromeClient(this::getHostActivity) {});
        loadingView = findViewById(R.id.pb_loading_view);

        Bundle args = getIntent().getExtras();
        FAQConstants.ErrorCode errorCode = (FAQConstants.ErrorCode) args.getSerializable("EXTRAS_ERROR_CODE");
        DeviceType deviceType = (DeviceType) args.getSerializable("EXTRAS_DEVICE_TYPE");

        // Runs after both views are found, because loadFaq calls showProgress right away and later
        // calls loadUrl on them.
        presenter.setView(this);
        presenter.loadFaq(errorCode, deviceType);
    }
}
