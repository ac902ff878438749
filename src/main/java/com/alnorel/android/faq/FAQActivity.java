/*
 * Shows a support page for a setup error in a WebView. createIntent packs the error code and
 * device type into the extras. onCreate reads the error code back, creates a presenter bound to
 * this activity and asks it for the help URL; the presenter later delivers that URL through
 * showUrl and toggles the progress view.
 */
package com.alnorel.android.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;

import java.net.URL;

public class FAQActivity extends BaseActivity implements FAQContract.View {

    private static final String EXTRAS_ERROR_CODE = "EXTRAS_ERROR_CODE";
    private static final String EXTRAS_DEVICE_TYPE = "EXTRAS_DEVICE_TYPE";

    private FAQPresenter presenter;

    private WebView webView;
    private View progressBar;

    /**
     * Both extras are Serializable enums; deviceType may be null and is stored as null.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull FAQConstants.ErrorCode code,
                                      @Nullable DeviceType deviceType) {
        // onCreate reads the code without a null check, so a null code is rejected here instead.
        if (context == null) throw new IllegalArgumentException("context == null");
        if (code == null) throw new IllegalArgumentException("code == null");

        Intent intent = new Intent(context, FAQActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRAS_ERROR_CODE, code);
        bundle.putSerializable(EXTRAS_DEVICE_TYPE, deviceType);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        this.webView = (WebView) findViewById(R.id.webview);
        this.progressBar = findViewById(R.id.progressBar);

        // getExtras returns null for an intent built without extras, so this activity should be
        // started through createIntent.
        Bundle bundle = getIntent().getExtras();
        FAQConstants.ErrorCode errorCode =  (FAQConstants.ErrorCode) bundle.getSerializable(EXTRAS_ERROR_CODE);
        bundle.getSerializable(EXTRAS_DEVICE_TYPE);

        // The presenter keeps this activity's application context. setView must come before the
        // request, because getHelpUrlForError calls getView at once.
        presenter = new FAQPresenter(this);
        presenter.setView(this);
        presenter.getHelpUrlForError(errorCode);
    }

    @Override
    protected final void injectDependencies() {

    }

    @Override
    public final void showErrorMessage(String message) {

    }

    @Override
    public final void showUrl(URL url) {
        // Loads the URL's string form, which is either the fetched help URL or the default support
        // URL.
        webView.loadUrl(url.toString());
    }

    @Override
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
