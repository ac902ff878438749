/*
 * Shows the screen that ends device setup and forwards its lifecycle to an injected presenter,
 * which reports back through showFinishedState and showError. createIntent picks the concrete
 * subclass from the device type and packs the SetupInfo into the intent; onCreate reads it back,
 * preferring saved state, and hands it to the presenter before any view exists. Subclasses supply
 * injection, the device name and the device image. Leaving by the done button, back press or up
 * navigation all finish this screen and open the main navigation for the set-up cube.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogEntry;

/*
* INFO. Do not instantiate this class directly, use subclasses such as PlaySetupFinishedActivity
* */
public abstract class SetupFinishedActivity extends BaseActivity implements SetupFinishedContract.View {

    private static final String EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO";

    /**
     * Package-private so the members injectors in this package can assign it; it must be set
     * before onCreate reaches presenter.initialize, or that call throws NullPointerException.
     */
    SetupFinishedContract.Presenter presenter;

    private SetupInfo setupInfo;
    private View container;
    private View laserView;
    private ProgressBar progressBar;
    private Button doneButton;

    /**
     * Maps the device type to its subclass, for example PLAY to PlaySetupFinishedActivity; a null
     * context, a null SetupInfo or any other device type throws IllegalArgumentException.
     */
    public static Intent createIntent(Context context, SetupInfo setupInfo) {
        Intent setupFinishedIntent;
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        switch (setupInfo.getDeviceType()) {
            case PLAY:
                setupFinishedIntent = new Intent(context, PlaySetupFinishedActivity.class);
                break;
            case BITES:
                setupFinishedIntent = new Intent(context, BitesSetupFinishedActivity.class);
                break;
            case CAMERA:
                setupFinishedIntent = new Intent(context, CameraSetupFinishedActivity.class);
                break;
            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + setupInfo.getDeviceType());
        }
        setupFinishedIntent.putExtra(EXTRA_SETUP_INFO, setupInfo);
        return setupFinishedIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Saved state takes priority over the intent, so a recreated activity keeps the SetupInfo
        // it stored in onSaveInstanceState.
        if (savedInstanceState != null) {
            setupInfo = savedInstanceState.getParcelable(EXTRA_SETUP_INFO);
        } else if (intent != null) {
            setupInfo = intent.getParcelableExtra(EXTRA_SETUP_INFO);
        }

        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        // The presenter receives the SetupInfo before the layout is set, so initialize must not
        // touch the view.
        presenter.initialize(setupInfo);

        setContentView(R.layout.activity_setup_finished);

        setupToolbar();

        container = findViewById(R.id.setup_finished_container);
        ImageView deviceImageView = (ImageView) findViewById(R.id.setup_finished_device_image_iv);
        laserView = findViewById(R.id.setup_finished_laser);
        progressBar = (ProgressBar) findViewById(R.id.setup_finished_play_progress_bar);
        doneButton = (Button) findViewById(R.id.setup_finished_done_btn);

        deviceImageView.setImageResource(getDeviceImageRes());
        doneButton.setOnClickListener(new OnClickListenerImpl());

        // Views are bound first, so showFinishedState and showError have non-null targets once the
        // presenter starts calling back.
        presenter.setView(this);
        presenter.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title and a debug log entry carrying the SetupInfo are issued on every resume, not
        // only on creation.
        setTitle(R.string.setup_finished_title);
        LogEntry.Builder logBuilder = new LogEntry.Builder();
        logBuilder.level = "dbg";
        LogEntry.Builder messageBuilder = logBuilder.message("Setup finished: " + getDeviceName());
        messageBuilder.data = setupInfo;
        Logger.log(LogScopes.SETUP, messageBuilder.build());
    }

    @Override
    protected void onStop() {
        // The presenter stops before the superclass, the reverse of onStart, where it starts
        // after.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Without this, a recreated activity would read null from the saved bundle and onCreate
        // would throw, because it does not fall back to the intent in that case.
        outState.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected final void onNavigateBack() {
        navigateHome();
    }

    @Override
    public final void showFinishedState() {
        // Reveals the laser view, hides the progress bar and enables the done button with its
        // final label.
        laserView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        doneButton.setText(R.string.setup_finished_play_button);
        doneButton.setEnabled(true);
    }

    @Override
    public final void showError(String errorText) {
        // Shown as an error snackbar anchored on the root container.
        SnackbarHelper.showErrorSnackbar(container, errorText);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Logs with the device name, then finishes this screen before starting MainNavigationActivity
     * for the SetupInfo's cube id, so going back from there does not return here.
     */
    private void navigateHome() {
        LogEntry.Builder logBuilder = new LogEntry.Builder();
        logBuilder.level = "dbg";
        LogEntry.Builder messageBuilder = logBuilder.message("Setup finished: " + getDeviceName() + ": home");
        messageBuilder.data = setupInfo;
        Logger.log(LogScopes.SETUP, messageBuilder.build());

        finish();
        startActivity(MainNavigationActivity.createIntent(this, setupInfo.getCubeId()));
    }

    /**
     * Intercept BACK press
     */
    @Override
    public void onBackPressed() {
        // Back press never simply pops this screen; it always takes the same route home as the
        // done button.
        navigateHome();
    }

    /**
     * Subclass hooks: the name appears in the log messages and the drawable resource fills the
     * device image view.
     */
    protected abstract String getDeviceName();
    protected abstract int getDeviceImageRes();

    private final class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Only the done button is handled; clicks with any other id are ignored.
            switch (v.getId()) {
                case R.id.setup_finished_done_btn:
                    navigateHome();
                    break;
                default:
                    break;
            }
        }
    }
}
