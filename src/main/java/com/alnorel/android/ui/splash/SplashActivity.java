/*
 * Runs the splash screen as the View half of a presenter contract. onCreate installs the system
 * splash, builds the sprite animation and binds the presenter, and onStart begins the presenter's
 * flow. The presenter then calls back to show terms, progress or errors, to request notification
 * permission, to open login, or to route onward through handleDeeplink. Routing tries an Intent
 * forwarded in the launch extras first, then the launch URI resolved by the deeplink handler, and
 * otherwise opens the main screen. The snackbar, drawable and deeplink subscription are kept as
 * fields so lifecycle callbacks can dismiss, stop or dispose them.
 */
package com.alnorel.android.ui.splash;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.IntentCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.snackbar.Snackbar;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.login.ui.LoginActivity;
import com.alnorel.android.screens.login.ui.terms.TermsRequestDialogFragment;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.ui.splash.animations.SpritesDrawable;
import com.alnorel.android.ui.splash.di.DaggerSplashScreenComponent;

/**
 * A {@link Activity} representing a splash screen.
 * <p/>
 * Use the {@link #createIntent(Context, Intent)} factory method to
 * create an intent for this activity.
 */
public class SplashActivity extends BaseActivity implements SplashScreenContract.View,
        TermsRequestDialogFragment.OnTermsRequestListener {

    private static final String LOG_TAG = "SplashActivity";
    private static final String INTENT_KEY = "endpoint_key";

    private View rootView;
    private ImageView logoView;

    private Snackbar snackbar;

    SplashScreenContract.Presenter presenter;
    AlnorelDeeplinkHandler deeplinkHandler;

    private Disposable deeplinkSubscription;

    private SpritesDrawable spritesDrawable;

    /**
     * Launchers must be registered before the activity reaches STARTED, so this is done at
     * construction; the boolean result is passed on to the presenter.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    this::onPermissionResult);

    /**
     * A null intent leaves the extra absent, so handleDeeplink falls back to the launch URI or the
     * main screen.
     */
    public static Intent createIntent(@NonNull final Context context, @Nullable final Intent intent) {
        Intent result = new Intent(context, SplashActivity.class);
        if (intent != null) {
            result.putExtra(INTENT_KEY, intent);
        }
        return result;
    }

    @Nullable
    private Intent getEndpointIntent() {
        // The extra is removed once it is read, so a later call on the same launch Intent returns
        // null and the endpoint is not started a second time.
        Intent result = IntentCompat.getParcelableExtra(getIntent(), INTENT_KEY, Intent.class);
        if (result != null) {
            getIntent().removeExtra(INTENT_KEY);
            // resolveActivity gives the activity the system would launch; if there is no target,
            // or the target is in another package, this method returns null.
            ComponentName component = result.resolveActivity(getPackageManager());
            if (component == null || !getPackageName().equals(component.getPackageName())) {
                PlottLogger.info(LOG_TAG, "Ignoring endpoint intent outside of the application");
                return null;
            }
            // Pinning the resolved component makes startActivity open exactly the activity that
            // was checked, and clearing the grant flags keeps the forwarded Intent from passing on
            // URI permissions.
            result.setComponent(component);
            result.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    private final void applyWindowStyle() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(R.drawable.splash_background);
    }

    /**
     * startActivities places the deeplink target on top of the main screen, so Back from the
     * target lands on main. If the unwrapped Intent is null, the error is logged and only the main
     * screen opens.
     */
    private void openMainThenDeeplink(@NonNull final Uri uri, @NonNull final Optional optional) throws Exception {
        Intent mainScreenIntent = MainNavigationActivity.createIntent(this);
        Intent intent = (Intent) optional.unwrap();

        if (intent == null) {
            String errorMessage =
                    String.format("An error occurred during %s deeplink handling. Intent is null", uri);
            PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException(errorMessage), errorMessage);
            startActivity(mainScreenIntent);
            finish();
            return;
        }

        startActivities(new Intent[]{mainScreenIntent, intent});
        finish();
    }

    /**
     * Any failure in the deeplink handler is logged with its URI, and the user still ends up on
     * the main screen.
     */
    private void handleDeeplinkError(@NonNull final Uri uri, @NonNull final Throwable t) throws Exception {
        PlottLogger.errorWithThrowable(LOG_TAG, t,
                "An error occurred during a deeplink handling, uri" + uri);
        Intent mainScreenIntent = MainNavigationActivity.createIntent(this);
        startActivity(mainScreenIntent);
        finish();
    }

    private void onPermissionResult(boolean isGranted) {
        presenter.onNotificationPermissionResult(isGranted);
    }

    /**
     * Retry from the generic error snackbar restarts the whole presenter flow. onConnectionRetry
     * below only asks the presenter to retry the connection.
     */
    private void onErrorRetry(@NonNull final View v) {
        presenter.startFlow();
    }

    private void onConnectionRetry(@NonNull final View v) {
        presenter.retryConnection();
    }

    @Override
    public void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // versions the presenter is told straight away that it was granted, so its flow goes on
        // the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            presenter.onNotificationPermissionResult(true);
        }
    }

    @Override
    protected void injectDependencies() {
        DaggerSplashScreenComponent
                .factory()
                .create(getApplicationComponent())
                .inject(this);
    }

    @Override
    public final void showErrorSnackbar() {
        // Only one snackbar is kept. The old one is dismissed before the field is replaced, so
        // indefinite snackbars don't pile up.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar.make(rootView, R.string.Something_went_wrong, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.Try_again, this::onErrorRetry);
        snackbar.show();
    }

    @Override
    public void handleDeeplink() {
        // A forwarded endpoint Intent takes priority over the launch URI; with neither one
        // present, the main screen opens.
        Intent endpointIntent = getEndpointIntent();
        if (endpointIntent != null) {
            startActivity(endpointIntent);
            finish();
            return;
        }

        Uri deeplinkUri = getIntent().getData();

        if (deeplinkUri == null) {
            Intent mainScreenIntent = MainNavigationActivity.createIntent(this);
            startActivity(mainScreenIntent);
            finish();
            return;
        }

        PlottLogger.info(LOG_TAG, "Handling a deeplink. Uri - " + deeplinkUri);

        // The subscription is kept so onDestroy can dispose it if the activity goes away before
        // the handler answers. Both outcomes finish this activity.
        deeplinkSubscription = SplashActivityKt
                .handleDeeplink(deeplinkHandler, this, deeplinkUri)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        unwrappedIntent -> openMainThenDeeplink(deeplinkUri, unwrappedIntent),
                        t -> handleDeeplinkError(deeplinkUri, t)
                );
    }

    @Override
    public void showTermsUpdate() {
        // The dialog is shown only while the activity is RESUMED, because committing a fragment
        // after the state is saved throws. A call made in any other state is dropped and not
        // retried.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            TermsRequestDialogFragment
                    .newInstance(TermsRequestDialogFragment.Type.UPDATE)
                    .show(getSupportFragmentManager(), "tag:terms");
        }
    }

    @Override
    public void showProgress() {
        // Showing progress stops the animation and puts a fixed image in its place. hideProgress
        // puts the drawable back and restarts it.
        spritesDrawable.stop();
        logoView.setImageResource(2131231518);
    }

    @Override
    public void hideProgress() {
        logoView.setImageDrawable(spritesDrawable);
        spritesDrawable.start();
    }

    @Override
    public void onTermsAccepted() {
        presenter.showSplashContent();
    }

    @Override
    public void openLogin() {
        Intent intent = LoginActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate so the system splash theme is
        // replaced before the content view is set.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash);
        rootView = findViewById(R.id.rootContainer);
        logoView = findViewById(R.id.logo);

        // Frames come from R.array.frames and are decoded as ARGB_8888. The drawable stays stopped
        // until start(), which this class calls only from hideProgress.
        spritesDrawable = new SpritesDrawable.Builder(getResources(), R.array.frames)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        logoView.setImageDrawable(spritesDrawable);
        // setView runs in onCreate, before onStart calls startFlow, so the presenter already has
        // its view when the flow begins.
        presenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        PlottLogger.debug(LOG_TAG, "onDestroy()");
        // Disposing the deeplink subscription stops late results from starting activities or
        // calling finish() on a destroyed screen.
        presenter.destroy();
        spritesDrawable.release();
        if (deeplinkSubscription != null) {
            deeplinkSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            snackbar = null;
        }
        applyWindowStyle();
        presenter.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.startFlow();
    }

    @Override
    public void onTermsDeclined() {
        presenter.proceedToMain();
    }

    @Override
    public void showConnectionError() {
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar.make(rootView, R.string.Something_went_wrong, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.Try_again, this::onConnectionRetry);
        snackbar.show();
    }
}
