/*
 * Shows a setup failure screen with an icon, title, message and optional numeric error code, and
 * lets the user close it or email support. Callers build the launch Intent with createIntent,
 * which validates the arguments and stores them as extras. onCreate reads the same keys back from
 * saved state or the extras, checks the four setup enums and fills the views. onStart sends an
 * analytics event, onResume writes a debug log entry using the injected accountManager, and
 * onSaveInstanceState writes every field under the extra keys so a recreated activity shows the
 * same screen.
 */
package com.alnorel.android.screens.setup.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.ReportSupportIntentBuilder;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.error.configuration.ErrorModel;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.Error;
import com.alnorel.logger.model.EventModel;
import dagger.internal.Preconditions;

public class SetupErrorActivity extends BaseActivity {

    /**
     * The extra keys double as saved-state keys, so onCreate can read either bundle with the same
     * code.
     */
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_ARCH_TYPE = "EXTRA_ARCH_TYPE";
    private static final String EXTRA_CONNECTION_TYPE = "EXTRA_CONNECTION_TYPE";
    private static final String EXTRA_SETUP_MODE = "EXTRA_SETUP_MODE";
    private static final String EXTRA_ERROR_ICON = "EXTRA_ERROR_ICON";
    private static final String EXTRA_ERROR_TITLE = "EXTRA_ERROR_TITLE";
    private static final String EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE";
    private static final String EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE";

    private DeviceType deviceType;
    private ArchType archType;
    private AlnorelConnectionType connectionType;
    private SetupMode setupMode;

    private int errorIcon;
    private String errorTitle;
    private String errorMessage;
    /**
     * Zero means no code: onCreate then leaves the code view as the layout defines it, and the
     * support email still receives 0.
     */
    private int errorCode;

    private ImageView imageView;
    private TextView headerView;
    private TextView descriptionView;
    private Button actionButton;
    private TextView contactSupportView;
    private TextView errorCodeView;

    /**
     * Package-visible so the members injector can assign it; onResume and the support click
     * dereference it, so injection has to happen before the activity resumes.
     */
    AccountManager accountManager;

    /**
     * Validates the inputs before building the Intent, so a bad call fails in the caller rather
     * than later inside onCreate. Title and message must be non-empty, but icon and error are not
     * checked; pass 0 for error to show no code line.
     */
    public static Intent createIntent(
            Context context,
            SetupMode setupMode,
            DeviceType deviceType,
            ArchType archType,
            AlnorelConnectionType connectionType,
            int icon,
            String title,
            String message,
            int error
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }
        if (archType == null) {
            throw new IllegalArgumentException("archType shouldn't be null");
        }
        if (setupMode == null) {
            throw new IllegalArgumentException("setupMode shouldn't be null");
        }
        if (connectionType == null) {
            throw new IllegalArgumentException("connectionType shouldn't be null");
        }
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Error title can't be null or empty");
        }
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("Error message can't be null or empty");
        }
        // The four enums go in as Serializable extras, matching the getSerializable casts in
        // onCreate.
        final Intent intent = new Intent(context, SetupErrorActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_ARCH_TYPE, archType);
        intent.putExtra(EXTRA_CONNECTION_TYPE, connectionType);
        intent.putExtra(EXTRA_SETUP_MODE, setupMode);
        intent.putExtra(EXTRA_ERROR_ICON, icon);
        intent.putExtra(EXTRA_ERROR_TITLE, title);
        intent.putExtra(EXTRA_ERROR_MESSAGE, message);
        intent.putExtra(EXTRA_ERROR_CODE, error);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_error);
        this.setupToolbar();
        final Intent intent = getIntent();
        // Saved state wins over the launch extras, so after recreation the screen shows what was
        // saved rather than re-reading the Intent.
        Bundle setupErrorBundle = savedInstanceState;
        if (setupErrorBundle == null) {
            setupErrorBundle = intent.getExtras();
        }
        if (setupErrorBundle != null) {
            deviceType = (DeviceType) setupErrorBundle.getSerializable(EXTRA_DEVICE_TYPE);
            archType = (ArchType) setupErrorBundle.getSerializable(EXTRA_ARCH_TYPE);
            connectionType = (AlnorelConnectionType) setupErrorBundle.getSerializable(EXTRA_CONNECTION_TYPE);
            setupMode = (SetupMode) setupErrorBundle.getSerializable(EXTRA_SETUP_MODE);
            errorTitle = setupErrorBundle.getString(EXTRA_ERROR_TITLE);
            errorMessage = setupErrorBundle.getString(EXTRA_ERROR_MESSAGE);
            errorIcon = setupErrorBundle.getInt(EXTRA_ERROR_ICON);
            // A missing code reads as 0, the no-code value.
            errorCode = setupErrorBundle.getInt(EXTRA_ERROR_CODE, 0);
        }
        // Only the enums are rechecked here; they are dereferenced in onStart and the click
        // handler, so failing now gives a clearer error than a later NullPointerException. Title
        // and message are not rechecked.
        if (deviceType == null) {
            throw new IllegalArgumentException("mDeviceType can't be null");
        }
        if (archType == null) {
            throw new IllegalArgumentException("mArchType shouldn't be null");
        }
        if (connectionType == null) {
            throw new IllegalArgumentException("mConnectionType shouldn't be null");
        }
        if (setupMode == null) {
            throw new IllegalArgumentException("mSetupMode can't be null");
        }

        imageView = (ImageView) findViewById(R.id.setup_error_image_iv);
        headerView = (TextView) findViewById(R.id.setup_error_header_tv);
        descriptionView = (TextView) findViewById(R.id.setup_error_description_tv);
        actionButton = (Button) findViewById(R.id.setup_error_action_btn);
        contactSupportView = (TextView) findViewById(R.id.setup_error_contact_support_tv);
        errorCodeView = (TextView) findViewById(R.id.setup_error_error_code_tv);

        imageView.setImageResource(errorIcon);
        headerView.setText(errorTitle);
        descriptionView.setText(errorMessage);
        // One listener instance serves both views and dispatches on the view id.
        final OnClickListenerImpl onClickListener = new OnClickListenerImpl();
        actionButton.setOnClickListener(onClickListener);
        contactSupportView.setOnClickListener(onClickListener);
        // Example: errorCode 42 makes the view visible with the setup_error_error_code string
        // formatted with 42; with 0 the view keeps whatever visibility the layout gives it.
        if (errorCode != 0) {
            errorCodeView.setVisibility(View.VISIBLE);
            errorCodeView.setText(getString(R.string.setup_error_error_code, errorCode));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back after the support email intent sends this event a
        // second time.
        AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                .setActionRes(R.string.ga_actions_setup_alnorel_online);
        builder.label = SetupInfo.getAnalyticsLabel(setupMode, connectionType);
        builder.putParam("platform", deviceType.getLabel())
                .putParam("arch", archType.getLabel())
                .send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(errorTitle);
        // Requires accountManager to be injected already; the profile goes into ErrorModel
        // together with deviceType and setupMode, with the fourth argument left null.
        final UserProfile user = accountManager.getUserProfile();
        EventModel.Builder event = new EventModel.Builder();
        event.level("dbg");
        event = event.message("Setup Error: " + errorTitle);
        // The logged Error carries the numeric code, the SETUP scope name and the message, so each
        // resume writes one such entry.
        event.error(new Error(errorCode, LogScopes.SETUP.getScopeName(), errorMessage));
        event.data(new ErrorModel(user, deviceType, setupMode, null));
        Logger.log(LogScopes.SETUP, event.build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every field that onCreate restores is written here under the same key; leaving one out
        // would make it read back as null or 0 after recreation, and the enum checks in onCreate
        // would then throw.
        outState.putSerializable(EXTRA_SETUP_MODE, setupMode);
        outState.putSerializable(EXTRA_CONNECTION_TYPE, connectionType);
        outState.putSerializable(EXTRA_DEVICE_TYPE, deviceType);
        outState.putSerializable(EXTRA_ARCH_TYPE, archType);
        outState.putInt(EXTRA_ERROR_ICON, errorIcon);
        outState.putString(EXTRA_ERROR_TITLE, errorTitle);
        outState.putString(EXTRA_ERROR_MESSAGE, errorMessage);
        outState.putInt(EXTRA_ERROR_CODE, errorCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back is routed through onNavigateBack instead of the default handling, so toolbar
        // back and system back end the same way.
        onNavigateBack();
    }

    @Override
    protected final void injectDependencies() {
        // Builds a fresh component on each call and injects accountManager;
        // Preconditions.checkNotNull throws a NullPointerException if the application has no
        // component.
        DaggerSetupErrorComponent.Builder builder = DaggerSetupErrorComponent.newBuilder();
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerSetupErrorComponent(builder, (byte) 0).inject(this);
    }

    private final class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Ids not listed fall through to default and are ignored.
            switch (view.getId()) {
                case R.id.setup_error_action_btn:
                    finish();
                    break;
                case R.id.setup_error_contact_support_tv:
                    AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_troubleshooting_email);
                    builder.label = SetupInfo.getAnalyticsLabel(setupMode, connectionType);
                    builder.putParam("platform", deviceType.getLabel())
                            .putParam("arch", archType.getLabel())
                            .send();
                    // The profile must be non-null here because its username is read for the email
                    // below.
                    final UserProfile user = accountManager.getUserProfile();

                    EventModel.Builder event = new EventModel.Builder();
                    event.level("dbg");
                    event = event.message("Setup WiFI setup: send email");
                    event.error(new Error(errorCode, LogScopes.SETUP.getScopeName(), errorMessage));
                    event.data(new ErrorModel(user, deviceType, setupMode, null));
                    Logger.log(LogScopes.SETUP, event.build());

                    // Unlike the after-setup screen, this email includes both the error code and
                    // the message.
                    final Intent emailIntent = ReportSupportIntentBuilder.createFailedSetupEmailIntentWithErrorCode(
                            SetupErrorActivity.this,
                            user.getUsername(),
                            deviceType,
                            errorCode,
                            errorMessage);
                    startActivity(emailIntent);
                    break;
                default:
                    break;
            }
        }
    }
}
