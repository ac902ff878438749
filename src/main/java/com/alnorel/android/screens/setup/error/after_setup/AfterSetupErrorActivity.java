/*
 * Shows a fixed troubleshooting screen after setup, driven by one SetupInfo parcelable rather than
 * separate extras. onCreate takes the SetupInfo from saved state or the launch Intent, fills the
 * shared error layout with fixed strings, hides the error code, shows the advanced troubleshooting
 * block and re-anchors the support link above it. One listener handles three views: restarting
 * setup in Wi-Fi change mode, opening a troubleshooting web page, or emailing support. Each first
 * sends an analytics event and a debug log entry with the SetupInfo, and the injected
 * accountManager is used only for the support email's username.
 */
package com.alnorel.android.screens.setup.error.after_setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.ReportSupportIntentBuilder;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStage;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.EventModel;

public class AfterSetupErrorActivity extends BaseActivity {

    /**
     * Holds all setup context; it is written back under EXTRA_SETUP_INFO on save and is changed in
     * place by the restart action.
     */
    private SetupInfo setupInfo;

    private ImageView imageView;
    private TextView headerView;
    private TextView descriptionView;
    private Button actionButton;
    private TextView contactSupportView;
    private TextView errorCodeView;
    private View advancedTroubleshootingBlock;

    /**
     * Package-visible so the members injector can assign it; it is read only in the support-email
     * click.
     */
    AccountManager accountManager;

    @Override
    protected final void injectDependencies() {
        // A new component is built on each call; Preconditions.checkNotNull throws a
        // NullPointerException if the application has not set its component.
        DaggerAfterSetupErrorComponent.Builder builder = DaggerAfterSetupErrorComponent.newBuilder();
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerAfterSetupErrorComponent(builder, (byte) 0).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_error);
        final Intent intent = getIntent();
        // Saved state is preferred; the launch Intent is read only on a fresh start, and both use
        // the same key.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable("EXTRA_SETUP_INFO");
        } else if (intent != null) {
            setupInfo = intent.getParcelableExtra("EXTRA_SETUP_INFO");
        }

        // Every later step reads setupInfo, so a missing value fails here instead of inside a
        // click handler.
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        // Runs only after the SetupInfo check, so the toolbar is not set up for a screen that is
        // about to throw.
        this.setupToolbar();

        imageView = (ImageView) findViewById(R.id.setup_error_image_iv);
        headerView = (TextView) findViewById(R.id.setup_error_header_tv);
        descriptionView = (TextView) findViewById(R.id.setup_error_description_tv);
        actionButton = (Button) findViewById(R.id.setup_error_action_btn);
        contactSupportView = (TextView) findViewById(R.id.setup_error_contact_support_tv);
        errorCodeView = (TextView) findViewById(R.id.setup_error_error_code_tv);
        advancedTroubleshootingBlock = findViewById(R.id.setup_error_advanced_troubleshooting_block);

        // The layout is shared with the other setup error screen, so every text and the image are
        // overwritten with fixed resources and the error code line is hidden.
        imageView.setImageResource(R.drawable.ic_oh_bummer_loading);
        headerView.setText(R.string.after_setup_error_header);
        descriptionView.setText(R.string.after_setup_error_message);
        actionButton.setText(R.string.after_setup_error_change_wifi);
        errorCodeView.setVisibility(View.GONE);

        advancedTroubleshootingBlock.setVisibility(View.VISIBLE);
        // Move the support link above the troubleshooting block
        final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) contactSupportView.getLayoutParams();
        // Dropping the old ABOVE anchor first leaves a single ABOVE rule that points at the block;
        // setLayoutParams then applies the change.
        layoutParams.removeRule(RelativeLayout.ABOVE);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.setup_error_advanced_troubleshooting_block);
        contactSupportView.setLayoutParams(layoutParams);

        // One listener serves all three views and dispatches on the view id.
        final View.OnClickListener onClickListener = new OnClickListenerImpl();
        contactSupportView.setOnClickListener(onClickListener);
        advancedTroubleshootingBlock.setOnClickListener(onClickListener);
        actionButton.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.after_setup_error_title);
        // Logs on every resume, including each return from the tutorial, the browser or the email
        // app.
        EventModel.Builder event = new EventModel.Builder();
        event.level("dbg");
        event = event.message("After Setup Troubleshooting");
        event.data(setupInfo);
        Logger.log(LogScopes.SETUP, event.build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the SetupInfo as it is now, so a recreated screen keeps any mode or stage set by
        // the restart action.
        outState.putParcelable("EXTRA_SETUP_INFO", setupInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        finish();
    }

    private final class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.setup_error_action_btn: {
                    // All three actions share a pattern: an analytics event labelled from
                    // setupInfo with platform and arch parameters, then a debug log entry with the
                    // SetupInfo as its data.
                    AnalyticsManager.Builder builder = AnalyticsManager
                            .getInstance()
                            .newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_troubleshooting_change_password);
                    builder.label = setupInfo.getLabel();
                    builder.putParam(
                                    "platform",
                                    setupInfo.getDeviceType().getLabel())
                            .putParam(
                                    "arch",
                                    setupInfo.getArchType().getLabel())
                            .send();

                    EventModel.Builder event = new EventModel.Builder();
                    event.level("dbg");
                    event = event.message("After Setup Troubleshooting: from beginning");
                    event.data(setupInfo);
                    Logger.log(LogScopes.SETUP, event.build());

                    // The shared SetupInfo is changed in place before the tutorial starts, so this
                    // activity's field also now holds CHANGE_WIFI and FROM_BEGIN.
                    setupInfo.setSetupMode(SetupMode.CHANGE_WIFI);
                    setupInfo.setSetupStage(SetupStage.FROM_BEGIN);

                    startActivity(SetupTutorialActivity.createIntent(AfterSetupErrorActivity.this, setupInfo));
                    break;
                }
                case R.id.setup_error_advanced_troubleshooting_block: {
                    AnalyticsManager.Builder builder = AnalyticsManager
                            .getInstance()
                            .newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_troubleshooting_guide);
                    builder.label = setupInfo.getLabel();
                    builder.putParam(
                                    "platform",
                                    setupInfo.getDeviceType().getLabel())
                            .putParam(
                                    "arch",
                                    setupInfo.getArchType().getLabel())
                            .send();

                    EventModel.Builder event = new EventModel.Builder();
                    event.level("dbg");
                    event = event.message("After Setup Troubleshooting: guide");
                    event.data(setupInfo);
                    Logger.log(LogScopes.SETUP, event.build());

                    String url = getString(R.string.after_setup_error_advanced_troubleshooting_link);
                    if (!url.startsWith("https://") && !url.startsWith("http://")){
                        url = "http://" + url;
                    }
                    // ACTION_VIEW lets the system choose an app, such as a browser, to open the
                    // page.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    break;
                }
                case R.id.setup_error_contact_support_tv: {
                    AnalyticsManager.Builder builder = AnalyticsManager
                            .getInstance()
                            .newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_troubleshooting_email);
                    builder.label = setupInfo.getLabel();
                    builder.putParam(
                                    "platform",
                                    setupInfo.getDeviceType().getLabel())
                            .putParam(
                                    "arch",
                                    setupInfo.getArchType().getLabel())
                            .send();

                    EventModel.Builder event = new EventModel.Builder();
                    event.level("dbg");
                    event = event.message("After Setup Troubleshooting: send email");
                    event.data(setupInfo);
                    Logger.log(LogScopes.SETUP, event.build());

                    // Needs a non-null user profile; unlike the other error screen, no error code
                    // or message goes into this email.
                    final Intent emailIntent = ReportSupportIntentBuilder.createFailedSetupEmailIntent(
                            AfterSetupErrorActivity.this,
                            accountManager.getUserProfile().getUsername(),
                            setupInfo.getDeviceType());
                    startActivity(emailIntent);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
