/*
 * Shows a setup failure with an icon, a message and two buttons: one closes the screen, the other
 * logs a help event and opens support. Callers build the launch intent with createIntent, which
 * validates the texts and stores every value as an extra. onCreate reads the same keys from the
 * saved state, or else from the intent, and onSaveInstanceState writes them back so the screen
 * survives recreation. Dependencies come from DaggerSetupErrorComponent through
 * injectDependencies. Back presses and the close button both end in closeScreen, but only back
 * logs a going_back event.
 */
package com.alnorel.android.setup.screens.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.setup.faq.FAQActivity;
import com.alnorel.android.setup.faq.FAQConstants;
import com.alnorel.android.setup.faq.SupportLauncher;
import com.alnorel.android.setup.helpers.ReportSupportIntentBuilder;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.support.SupportScreenType;

public class SetupErrorActivity extends BaseActivity {

    /**
     * These keys are shared by createIntent, onCreate and onSaveInstanceState; a key changed in
     * one place must change in all three or the value is lost.
     */
    private static final String EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO";
    private static final String EXTRA_ERROR_TITLE = "EXTRA_ERROR_TITLE";
    private static final String EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE";
    private static final String EXTRA_ERROR_ICON = "EXTRA_ERROR_ICON";
    private static final String EXTRA_SETUP_STEP = "EXTRA_SETUP_STEP";
    private static final String EXTRA_SETUP_ERROR_CODE = "EXTRA_SETUP_ERROR_CODE";
    private static final String EXTRA_SETUP_ERROR = "EXTRA_SETUP_ERROR";
    private static final String EXTRA_ERROR_DETAILS = "EXTRA_ERROR_DETAILS";

    /**
     * Package-private so SetupErrorActivity_MembersInjector can assign them; both stay null until
     * injectDependencies has run.
     */
    AccountManager accountManager;
    SetupMetricsFactory metricsFactory;

    private SetupInfo setupInfo;
    private String errorTitle;
    private String errorMessage;
    @DrawableRes
    private int errorIcon;
    private int setupStep;
    private int setupErrorCode;
    private String errorDetails;
    @Nullable
    private SetupError setupError;

    private ImageView iconView;
    private TextView messageView;
    private BottomButtonsView buttonsView;

    /**
     * Throws IllegalArgumentException when the title or message is null or empty; errorDetails and
     * setupError are stored unchecked, so setupError may be absent and then falls back to the
     * generic support path.
     */
    @NonNull
    public static Intent createIntent(@NonNull final Context context,
                                      @NonNull final SetupInfo setupInfo,
                                      @DrawableRes final int errorIcon,
                                      @NonNull final String errorTitle,
                                      @NonNull final String errorMessage,
                                      final int setupStep,
                                      final int setupErrorCode,
                                      @NonNull String errorDetails,
                                      @Nullable final SetupError setupError) {
        if (TextUtils.isEmpty(errorTitle)) {
            throw new IllegalArgumentException("Error title can't be null or empty");
        }

        if (TextUtils.isEmpty(errorMessage)) {
            throw new IllegalArgumentException("Error message can't be null or empty");
        }

        final Intent intent = new Intent(context, SetupErrorActivity.class);
        intent.putExtra(EXTRA_SETUP_INFO, setupInfo);
        intent.putExtra(EXTRA_ERROR_ICON, errorIcon);
        intent.putExtra(EXTRA_ERROR_TITLE, errorTitle);
        intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        intent.putExtra(EXTRA_SETUP_STEP, setupStep);
        intent.putExtra(EXTRA_SETUP_ERROR_CODE, setupErrorCode);
        intent.putExtra(EXTRA_SETUP_ERROR, setupError);
        intent.putExtra(EXTRA_ERROR_DETAILS, errorDetails);
        return intent;
    }

    /**
     * Joins the decimal digits of step and code rather than adding them: step 3 and code 12 give
     * "312", which parses to 312. A code left at its -1 default after step 3 gives "3-1", and too
     * many digits overflow int; parseInt throws NumberFormatException in both cases.
     */
    private int getFullErrorCode() {
        return Integer.parseInt(String.valueOf(setupStep) + String.valueOf(setupErrorCode));
    }

    private void onPositiveClick(final View view) {
        closeScreen();
    }

    /**
     * Logs get_help with the GET_HELP_WEB step and the device type before support opens, so the
     * event is recorded even if the user backs out of support.
     */
    private void onNegativeClick(final View view) {
        metricsFactory.logSetupEvent(MetricType.get_help,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo).withStep(
                        SetupMetricsFactory.MetricsSetupStep.GET_HELP_WEB
                ).withDeviceType(setupInfo.requireDeviceType()));
        launchSupport();
    }

    /**
     * Chooses the support destination from setupError: a DHCP error maps to
     * CANT_REGISTER_ON_NETWORK, DNS to NO_INTERNET_CONNECTION and signaling to
     * NO_CLOUD_CONNECTION, each opened with the FAQ intent. Any other value, null included, uses
     * NO_INTERNET_CONNECTION with a support report intent instead.
     */
    private void launchSupport() {
        final Intent launcherIntent =
                FAQActivity.createIntent(SetupErrorActivity.this,
                        FAQConstants.ErrorCode.DIDNT_FIND_YOUR_DEVICE,
                        setupInfo.getDeviceType());

        final SupportScreenType screenType = SupportScreenType.SETUP;
        final FAQConstants.ErrorCode faqScreenId;
        if (setupError == SetupError.ERROR_DHCP_CHECK_ERROR) {
            faqScreenId = FAQConstants.ErrorCode.CANT_REGISTER_ON_NETWORK;
        } else if (setupError == SetupError.ERROR_DNS_CHECK_ERROR) {
            faqScreenId = FAQConstants.ErrorCode.NO_INTERNET_CONNECTION;
        } else if (setupError == SetupError.ERROR_SIGNALING_CHECK_ERROR) {
            faqScreenId = FAQConstants.ErrorCode.NO_CLOUD_CONNECTION;
        } else {
            faqScreenId = FAQConstants.ErrorCode.NO_INTERNET_CONNECTION;
            // The report carries the user name, the device type, the combined code from
            // getFullErrorCode (for example 312) and the message shown on screen.
            final Intent supportIntent = ReportSupportIntentBuilder.buildSupportIntent(
                    SetupErrorActivity.this,
                    accountManager.getUserProfile().getUsername(),
                    setupInfo.requireDeviceType(),
                    getFullErrorCode(),
                    errorMessage);
            SupportLauncher.launchSupportOrChat(
                    SetupErrorActivity.this,
                    faqScreenId,
                    screenType,
                    setupInfo.requireDeviceType(),
                    supportIntent);
            // Returning here keeps the FAQ launch below from running as a second launch.
            return;
        }
        SupportLauncher.launchSupportOrChat(
                SetupErrorActivity.this,
                faqScreenId,
                screenType,
                setupInfo.requireDeviceType(),
                launcherIntent);
    }

    /**
     * Builds a fresh component from the application component; the injected fields must be set
     * before any click handler or onResume reads them.
     */
    @Override
    protected void injectDependencies() {
        final SetupErrorComponent component = DaggerSetupErrorComponent.factory().create(getApplicationComponent());
        component.inject(this);
    }

    /**
     * Records going_back before closing; onBackPressed routes here so system back is logged too.
     */
    @Override
    protected void onNavigateBack() {
        metricsFactory.logSetupEvent(MetricType.going_back, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));
        closeScreen();
    }

    /**
     * Needs bindViews to have run first, otherwise the view fields are null.
     */
    protected void bindData() {
        iconView.setImageResource(errorIcon);
        messageView.setText(errorMessage);
        buttonsView.setPositiveActionClickListener(this::onPositiveClick);
        buttonsView.setNegativeActionClickListener(this::onNegativeClick);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.screen_setup_error;
    }

    protected void closeScreen() {
        finish();
    }

    private void bindViews() {
        iconView = findViewById(R.id.screen_setup_error__icon_image_view);
        messageView = findViewById(R.id.screen_setup_error__message_text_view);
        buttonsView = findViewById(R.id.screen_setup_error__buttons_view);
    }

    /**
     * Routes system back through onNavigateBack so it is logged.
     */
    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    /**
     * Saved state wins over intent extras because onSaveInstanceState writes the same keys. Step
     * and code default to -1 when absent. If neither bundle exists, every field keeps its Java
     * default and the icon resource is 0.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        onContentViewSet();

        final Intent intent = getIntent();
        final Bundle data;
        if (savedInstanceState != null) {
            data = savedInstanceState;
        } else {
            data = intent.getExtras();
        }
        if (data != null) {
            setupInfo = data.getParcelable(EXTRA_SETUP_INFO);
            errorTitle = data.getString(EXTRA_ERROR_TITLE);
            errorMessage = data.getString(EXTRA_ERROR_MESSAGE);
            errorIcon = data.getInt(EXTRA_ERROR_ICON);
            setupStep = data.getInt(EXTRA_SETUP_STEP, -1);
            setupErrorCode = data.getInt(EXTRA_SETUP_ERROR_CODE, -1);
            errorDetails = data.getString(EXTRA_ERROR_DETAILS);
            setupError = (SetupError) data.getSerializable(EXTRA_SETUP_ERROR);
        }

        // Views must be found before bindData pushes the icon, message and listeners into them.
        bindViews();
        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is applied on every resume rather than only in onCreate.
        setTitle(errorTitle);
        accountManager.getUserProfile();
    }

    /**
     * Writes every field under its extra key, title and details included, so onCreate can rebuild
     * the screen from savedInstanceState alone.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        outState.putInt(EXTRA_ERROR_ICON, errorIcon);
        outState.putString(EXTRA_ERROR_TITLE, errorTitle);
        outState.putString(EXTRA_ERROR_MESSAGE, errorMessage);
        outState.putInt(EXTRA_SETUP_STEP, setupStep);
        outState.putInt(EXTRA_SETUP_ERROR_CODE, setupErrorCode);
        outState.putString(EXTRA_ERROR_DETAILS, errorDetails);
        outState.putSerializable(EXTRA_SETUP_ERROR, setupError);
        super.onSaveInstanceState(outState);
    }
}
