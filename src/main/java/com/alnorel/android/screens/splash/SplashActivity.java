/*
 * Shows the splash screen: an animated sprite logo, error snackbars and a terms dialog, while an
 * injected presenter decides where the app goes next. onCreate builds the sprite drawable, passes
 * the launch intent to the presenter and then attaches this activity as its view. The presenter
 * calls back through the View methods to animate, reset the logo, show errors or open another
 * screen. Each navigation method finishes the activity so the splash does not stay in the back
 * stack.
 */
package com.alnorel.android.screens.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import com.google.android.material.snackbar.Snackbar;
import android.view.View;
import android.widget.ImageView;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsModule;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.logging.LoggerComponent;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.NavigationData;
import com.alnorel.android.screens.login.LoginActivity;
import com.alnorel.android.screens.login.terms.TermsModule;
import com.alnorel.android.screens.login.terms.TermsRequestDialogFragment;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.splash.animations.SpritesDrawable;
import com.alnorel.android.screens.splash.animations.internal.SpritesLoadingQueue;
import com.alnorel.android.screens.splash.di.DaggerSplashScreenComponent;
import com.alnorel.android.screens.splash.di.SplashScreenModule;
import com.alnorel.logger.Logger;

public class SplashActivity extends BaseActivity
        implements TermsRequestDialogFragment.OnTermsRequestListener,
                   SplashScreenContract.View {

    /**
     * Assigned only by the members injector through injectDependencies; onCreate dereferences it,
     * so injection must have happened by then.
     */
    @SuppressWarnings("WeakerAccess")
    SplashScreenContract.Presenter presenter;

    private ImageView logoView;

    private SpritesDrawable spritesDrawable;

    private View rootView;

    /**
     * Holds the most recent snackbar so it can be dismissed on resume or replaced by the next
     * error; null when none is pending.
     */
    private Snackbar snackbar;

    /**
     * A non-null endpointIntent rides along as a Parcelable extra under "endpoint_key"; a null one
     * simply adds no extra. A null context throws IllegalArgumentException.
     */
    public static Intent newIntent(final Context context, final Intent endpointIntent) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }

        final Intent intent = new Intent(context, SplashActivity.class);

        if (endpointIntent != null) {
            intent.putExtra("endpoint_key", endpointIntent);
        }

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        rootView = findViewById(R.id.splash_root);
        logoView = (ImageView) findViewById(R.id.splash_logo);

        SpritesDrawable.Builder spritesDrawableBuilder =
                new SpritesDrawable.Builder(getResources());
        spritesDrawableBuilder.bitmapConfig = Bitmap.Config.ARGB_8888;

        spritesDrawable = new SpritesDrawable(spritesDrawableBuilder);
        logoView.setImageDrawable(spritesDrawable);

        // handleIntent runs before attachView, so the presenter has seen the launch intent by the
        // time it holds a view to call.
        presenter.handleIntent(getIntent());
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A snackbar still showing from before the pause is cleared first, because loading is
        // retried below and a new failure shows its own snackbar.
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
            snackbar = null;
        }

        // Reapplied on every resume: hides the status bar and lets layout extend under the
        // navigation bar, with the solid splash colour behind the window.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        getWindow().setBackgroundDrawableResource(R.drawable.bg_splash_solid_color);
        presenter.resume();
        presenter.retryLoading();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Logger.debug(LogScopes.SPLASH, "SplashActivity", "onDestroy");
        presenter.destroy();

        // Release the loaded sprite frames and pooled bitmaps.
        final SpritesLoadingQueue loadingQueue = spritesDrawable.loadingQueue;
        // The queue is stopped before the sprite list and both pools are cleared, so clearing
        // happens after loading has been told to halt.
        loadingQueue.stop();
        loadingQueue.sprites.clear();
        loadingQueue.spritePool.clear();
        loadingQueue.bitmapPool.clear();
        super.onDestroy();
    }

    /**
     * Builds the screen's component by hand and injects the presenter. Both components must be
     * available from AlnorelApplication or checkNotNull throws. Modules are created only when not
     * already set.
     */
    @Override
    protected final void injectDependencies() {
        DaggerSplashScreenComponent.Builder builder = DaggerSplashScreenComponent.builder();
        builder.applicationComponent =
                Preconditions.checkNotNull(AlnorelApplication.getInstance().getSuperController());
        builder.loggerComponent =
                Preconditions.checkNotNull(AlnorelApplication.getInstance().getLoggerComponent());
        if (builder.splashScreenModule == null) {
            builder.splashScreenModule = new SplashScreenModule();
        }
        if (builder.analyticsModule == null) {
            builder.analyticsModule = new AnalyticsModule();
        }
        if (builder.termsModule == null) {
            builder.termsModule = new TermsModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.loggerComponent == null) {
            throw new IllegalStateException(LoggerComponent.class.getCanonicalName() + " must be set");
        }
        // Builds the component from the filled builder and injects this activity, which is how the
        // presenter field gets its value.
        new DaggerSplashScreenComponent(builder, (byte) 0).inject(this);
    }

    @Override
    public final void openNavigation(final NavigationData navigationData) {
        if (navigationData == null) {
            throw new IllegalArgumentException("navigationData shouldn't be null");
        }

        // All intents in navigationData are started together as one stack, then the splash
        // finishes so back does not return to it. A null navigationData throws.
        startActivities(navigationData.intents);
        finish();
    }

    @Override
    public final void openMainScreen() {
        startActivity(MainNavigationActivity.newIntent(SplashActivity.this));
        finish();
    }

    @Override
    public final void openLoginScreen() {
        startActivity(LoginActivity.newIntent(SplashActivity.this));
        finish();
    }

    @Override
    public final void startAnimation() {
        // Starts only when not already running: the loop counter resets, the loading queue starts,
        // and the first frame is scheduled at the current uptime so it runs at once; a second call
        // while running does nothing.
        final SpritesDrawable drawable = spritesDrawable;
        if (!drawable.running) {
            drawable.loopCount = 0;
            drawable.running = true;
            drawable.loadingQueue.start();
            drawable.scheduleSelf(drawable.frameHandler, SystemClock.uptimeMillis());
        }
    }

    @Override
    public final void resetLogo() {
        // Stops frames and loading, then swaps the view's drawable for the first sprite as a
        // static image, so the view no longer shows spritesDrawable.
        spritesDrawable.stop();
        logoView.setImageResource(R.drawable.ic_splash_sprite_01);
    }

    @Override
    public final void showSyncErrorSnackbar() {
        // The earlier snackbar is dismissed so only one indefinite snackbar is on screen; the
        // field then points at the new one.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar
                .make(rootView, R.string.sync_data_failed, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // This variant retries the login step, whereas showRetrySnackbar shows the
                        // same message but retries loading.
                        presenter.retryLogin();
                    }
                });
        snackbar.show();
    }

    @Override
    public final void showTermsDialog() {
        // The activity implements the dialog's listener; onTermsAccepted and onTermsDeclined below
        // forward the answer to the presenter.
        new TermsRequestDialogFragment()
                .show(getSupportFragmentManager(), "tag:terms");
    }

    @Override
    public final void showRetrySnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar
                .make(rootView, R.string.sync_data_failed, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        presenter.retryLoading();
                    }
                });
        snackbar.show();
    }

    @Override
    public final void onTermsAccepted() {
        presenter.acceptTerms();
    }

    @Override
    public final void onTermsDeclined() {
        presenter.declineTerms();
    }
}
