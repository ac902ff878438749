/*
 * Hosts the fix screen. It reads SetupInfo from saved state or from the launching intent, binds
 * the progress view, and hands SetupInfo, saved state and itself to the presenter. The presenter's
 * steps call back into updateProgress, showFixOperation, showError and showSuccess. Lifecycle
 * events are forwarded: onStart runs the presenter's current step, onStop triggers its disconnect,
 * and onDestroy releases it. Concrete subclasses supply dependency injection, the screen title and
 * openWifiSettings, which the View contract requires but this abstract class leaves unimplemented.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.setup.error.SetupErrorActivity;
import com.alnorel.android.screens.setup.fix4k.configuration.FixErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.setup_process.setup_progress.SetupProgressViewDelegate;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.Error;
import com.alnorel.logger.model.EventModel;

public abstract class FixActivity extends BaseActivity implements FixContract.View {

    /**
     * Set by FixActivity_MembersInjector from its provider; it must be non-null by the time
     * onCreate calls setSetupInfo.
     */
    @SuppressWarnings("WeakerAccess")
    FixContract.Presenter presenter;

    /**
     * Resolved in onCreate and written back in onSaveInstanceState under the same key. Every
     * analytics and log call on this screen reads it.
     */
    SetupInfo setupInfo;

    private View container;

    private SetupProgressViewDelegate progressViewDelegate;

    /**
     * Only CAMERA devices map to a fix screen, and any other device type throws. Callers therefore
     * need a camera SetupInfo.
     */
    public static Intent createIntent(Context context, SetupInfo setupInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }
        switch (setupInfo.getDeviceType()) {
            case CAMERA:
                final Intent intent = new Intent(context, CameraFix4kActivity.class);
                intent.putExtra("EXTRA_SETUP_INFO", setupInfo);
                return intent;
            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + setupInfo.getDeviceType());
        }
    }

    @Override
    protected abstract void injectDependencies();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // Saved state takes precedence over the intent, so a recreated screen uses the saved copy.
        // With neither source, the exception below stops creation.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable("EXTRA_SETUP_INFO");
        } else if (intent != null) {
            setupInfo = intent.getParcelableExtra("EXTRA_SETUP_INFO");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("FixInfo can't be null, use FixActivity#createIntent()");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        container = findViewById(R.id.setup_container);

        // The progress view's variant depends on the device type, and it is visible from the
        // start.
        progressViewDelegate = SetupProgressViewDelegate.create(setupInfo.getDeviceType());
        progressViewDelegate.bind(container);
        progressViewDelegate.setVisible(true);

        onContentViewSet();

        // Order matters here. setupInfo and the restored step reach the presenter before setView,
        // and onStart later runs that step against the attached view.
        presenter.setSetupInfo(setupInfo);
        presenter.restoreState(savedInstanceState);
        //noinspection unchecked
        presenter.setView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts or resumes the presenter's current step each time the activity becomes visible.
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The subclass's title is formatted into the fix_title string, and the screen is logged as
        // a debug event.
        setTitle(getString(R.string.fix_title, getScreenTitle()));

        EventModel.Builder eventBuilder = new EventModel.Builder();
        eventBuilder.level("dbg");
        EventModel.Builder messageBuilder = eventBuilder.message("Setup Fix: " + getScreenTitle());
        messageBuilder.data(setupInfo);
        Logger.log(LogScopes.SETUP, messageBuilder.build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before the presenter adds its own state to the same bundle, and read back first
        // in onCreate.
        outState.putParcelable("EXTRA_SETUP_INFO", setupInfo);
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // The presenter's disconnect starts before the base class stops.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        container = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void showFixOperation() {
        progressViewDelegate.setOperationText(R.string.fix_operation_for_all_steps);
    }

    @Override
    public final void updateProgress(int progress) {
        progressViewDelegate.setProgress(progress);
        progressViewDelegate.setVisible(true);
    }

    @Override
    public final void showError(FixErrorFullInfo fixErrorFullInfo) {
        if (fixErrorFullInfo == null) {
            throw new IllegalArgumentException("FixErrorFullInfo can't be null");
        }
        // The reported code is the failing step's prefix plus the error's own code, so the same
        // error type yields a different code at each step.
        final int errorCode = fixErrorFullInfo.getFix4kStep().getErrorCodePrefix()
                + fixErrorFullInfo.getFix4kError().getErrorCode();
        EventModel.Builder eventBuilder = new EventModel.Builder();
        eventBuilder.level("err");
        EventModel.Builder messageBuilder = eventBuilder.message("Setup Fix: " + getScreenTitle() + ": error");
        messageBuilder.error(new Error(errorCode, LogScopes.SETUP.getScopeName(), fixErrorFullInfo.getErrorMessage()));
        messageBuilder.data(fixErrorFullInfo);
        Logger.log(LogScopes.SETUP, messageBuilder.build());
        // Opens the shared setup error screen in FIX mode with the device details and the computed
        // code. This activity is not finished here.
        startActivity(SetupErrorActivity.createIntent(
                this,
                SetupMode.FIX,
                setupInfo.getDeviceType(),
                setupInfo.getArchType(),
                setupInfo.getAlnorelConnectionType(),
                fixErrorFullInfo.getErrorIcon(),
                fixErrorFullInfo.getErrorTitle(),
                fixErrorFullInfo.getErrorMessage(),
                errorCode
        ));
    }

    @Override
    public final void showSuccess() {
        AnalyticsManager.Builder builder = AnalyticsManager.getInstance()
                .newSetupEvent()
                .setActionRes(R.string.ga_actions_4k_success);
        builder.label = setupInfo.getLabel();
        builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                .putParam("arch", setupInfo.getArchType().getLabel())
                .send();
        EventModel.Builder eventBuilder = new EventModel.Builder();
        eventBuilder.level("dbg");
        EventModel.Builder messageBuilder = eventBuilder.message("Setup Fix: " + getScreenTitle() + ": finished");
        messageBuilder.data(setupInfo);
        Logger.log(LogScopes.SETUP, messageBuilder.build());
        // Dismissing the dialog, whether by OK or any other way, triggers onNavigateBack, which
        // also sends its own cancel analytics event.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FixActivity.this)
                .setMessage(R.string.fix_update_successfully)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // dismiss listener of the dialog
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onNavigateBack();
            }
        });
        dialogBuilder.show();

    }

    @Override
    protected final void onNavigateBack() {
        // Finishes this screen and then returns to the main navigation screen. CLEAR_TOP with
        // SINGLE_TOP reuses an existing main screen and drops the activities above it.
        super.onNavigateBack();
        finish();
        AnalyticsManager.Builder builder = AnalyticsManager.getInstance()
                .newSetupEvent()
                .setActionRes(R.string.ga_actions_4k_cancel);
        builder.label = setupInfo.getLabel();
        builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                .putParam("arch", setupInfo.getArchType().getLabel())
                .send();

        final Intent intent = MainNavigationActivity.createIntent(this);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NavUtils.navigateUpTo(this, intent);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same exit path as the success dialog, so it also returns to the main
        // screen and sends the cancel event.
        onNavigateBack();
    }

    /**
     * Used in the title and in every log message from this screen.
     */
    protected abstract String getScreenTitle();
}
