/*
 * Starts the app process and connects its app-wide services. onCreate runs in a fixed order:
 * Firebase and the crash handler, then the player, PetCore, logging, shortcuts and analytics, then
 * the dependency graph. The graph's inject call fills the @Inject fields that remote config,
 * metrics and install tracking use after it. A lifecycle observer for the whole process schedules
 * a SuperController deinit five minutes after the app goes to the background, and cancels it when
 * the app returns, reconnecting if needed. deinitTimer is shared between those paths and the timer
 * thread under this object's monitor.
 */
package com.alnorel.android;

import android.app.Application;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.ui.splash.SplashActivity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import coil.memory.MemoryCache;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import io.reactivex.functions.Action;
import coil.request.CachePolicy;
import coil.ImageLoaderFactory;
import coil.util.DebugLogger;
import com.symetec.DeviceDependenciesProvider;
import com.symetec.DeviceParentDependencies;
import coil.disk.DiskCache;
import com.symetec.FountainDeviceParentDependencies;
import coil.ImageLoader;
import com.symetec.PlayerLogRegistry;
import com.symetec.PlottLogger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import io.reactivex.schedulers.Schedulers;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.symetec.TrackerDeviceParentDependencies;
import com.alnorel.android.app.PlottHost;
import com.alnorel.android.common.old.ChainedException;
import com.alnorel.android.common.old.Functions;
import com.alnorel.android.common.old.IOUtils;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.CoreConfig;
import com.alnorel.android.core.PetCore;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.tracking.TrackingEvent;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.helpers.CrashlyticsHelper;
import com.alnorel.android.metrics.CallEndValue;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.DaggerMappersComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.binding.ISignalAPIClient;
import com.alnorel.android.petc.binding.SignalMetricsSender;
import com.alnorel.android.play.controllers.VideoPlayerLogger;
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Android application instance.
 * should keep logic related to whole Android application initialisation here
 */
public class AlnorelApplication extends Application implements LifecycleObserver, DeviceDependenciesProvider,
        ImageLoaderFactory {

    /**
     * Set in onCreate, so getInstance returns null before that point.
     */
    private static AlnorelApplication instance;

    /**
     * Built when the object is constructed, before onCreate runs; initPlayer calls init on it
     * before super.onCreate, and initPlottHost starts its logging once PetCore exists.
     */
    @NonNull
    private final PlottHost plottHost = new PlottHost(false);

    /**
     * Null until onCreate builds it from the core component and mappersComponent.
     */
    private AlnorelApplicationComponent applicationComponent;

    private MappersComponent mappersComponent;

    @Inject
    FirebaseRemoteConfig remoteConfig;

    @Inject
    SuperappDeviceParentDependencies superappDependencies;

    @Inject
    MetricsConsumer metricsConsumer;

    @Inject
    SignalMetricsSender signalMetricsSender;

    /**
     * The pending deinit timer, or null when none is scheduled. scheduleDeinit and
     * restoreSuperControllerSession are synchronized and the timer task locks the same object, so
     * the field is only touched under this object's monitor.
     */
    @Nullable
    private Timer deinitTimer;

    /**
     * Each tracking request gets its own error handler; all three wrap the error in
     * ChainedException and pass it to IOUtils.reportIfNotNetworkException.
     */
    private static void onInstallError(Throwable err) throws Exception {
        IOUtils.reportIfNotNetworkException(new ChainedException(err));
    }

    private static void onUpdateError(Throwable err) throws Exception {
        IOUtils.reportIfNotNetworkException(new ChainedException(err));
    }

    private static void onLaunchError(Throwable err) throws Exception {
        IOUtils.reportIfNotNetworkException(new ChainedException(err));
    }

    public static AlnorelApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Firebase is initialised first, before super.onCreate, so the crash handler is in place
        // for every step that follows.
        initFirebase();
        initPlayer();

        instance = this;

        super.onCreate();
        // ProcessLifecycleOwner reports start and stop for the whole app rather than for one
        // activity; these events drive onMoveToForeground and onMoveToBackground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        PlottLogger.info("AlnorelApplication", "onCreate()");

        // PetCore must exist before initPlottHost, CrashlyticsHelper.setUser and getCoreComponent,
        // because all of them read its core component.
        initPetCore();
        initPlottHost();
        initShortcuts();
        AnalyticsManager.init2(this);
        CrashlyticsHelper.setUser(PetCore.getInstance().getCoreComponent().getAccountManager().getUserProfile());

        CoreComponent coreComponent = getCoreComponent();
        mappersComponent = DaggerMappersComponent.factory().create();
        // The application graph depends on the core component and the mappers, so both are built
        // first.
        applicationComponent = DaggerAlnorelApplicationComponent.factory().create(coreComponent,
                mappersComponent);
        // Fills the @Inject fields that initRemoteConfigSettings, fetchRemoteConfig and
        // startMetricsSession use below.
        applicationComponent.inject(this);
        // The old-API use cases (PrivateNetworkUseCase) read their clients from NetworkClient.
        new com.alnorel.android.domain.NetworkClient(applicationComponent.getPublicApi(), applicationComponent.getPrivateApi());

        initRemoteConfigSettings();
        fetchRemoteConfig();

        startMetricsSession();
        // Returns early when there is no access token, so a signed-out first launch records
        // nothing until a later launch that has a token.
        trackAppInstallOrUpdate();
        VideoPlayerLogger.resetCounter();
    }

    /**
     * initFirebase installs this as the default handler. It logs the crash, tries to attach the
     * current user, and then forwards the crash to the handler that was in place before, if there
     * was one.
     */
    private void handleUncaughtException(Thread.UncaughtExceptionHandler defaultHandler, Thread t, Throwable e) {
        PlottLogger.errorWithThrowable("AlnorelApplication", e, "Catch in uncaughtException(" + t + ", " + e + ")");
        try {
            CrashlyticsHelper.setUser(getCoreComponent().getAccountManager().getUserProfile());
        } catch (RuntimeException ignored) {
            // PetCore may not be initialised yet; the user is then not attached.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void fetchRemoteConfig() {
        // Runs asynchronously; onCreate does not wait for it, and the outcome is only logged.
        remoteConfig.fetchAndActivate().addOnCompleteListener(AlnorelApplication::logRemoteConfigResult);
    }

    /**
     * Cancels the timer and clears the field, so a task already waiting on the lock sees a
     * different value and returns. Callers hold this object's monitor.
     */
    private void cancelDeinitTimer() {
        if (deinitTimer != null) {
            deinitTimer.cancel();
            deinitTimer = null;
        }
    }

    /**
     * Each call replaces deinitTimer with a new Timer, and its task fires after
     * TimeUnit.MINUTES.toMillis(5) = 300000 ms.
     */
    private synchronized void scheduleDeinit() {
        PlottLogger.info("AlnorelApplication", "SuperController deinit scheduled from the application");
        final Timer timer = new Timer();
        deinitTimer = timer;
        deinitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (AlnorelApplication.this) {
                    // If the timer was cancelled or replaced, the field no longer points to this
                    // timer and the task returns without a deinit. Example: with a stop at 0 s and
                    // another stop at 60 s, the first task runs at 300 s, finds the second timer
                    // in the field and does nothing, so the deinit happens at 360 s.
                    if (deinitTimer != timer) {
                        return;
                    }
                    PlottLogger.info("AlnorelApplication", "Deinit SuperController from the application scheduler");
                    getCoreComponent().getSuperController().deinit(ISignalAPIClient.PetcDisconnectReason.APP_STOP);
                    cancelDeinitTimer();
                }
            }
        }, TimeUnit.MINUTES.toMillis(5));
    }

    private void initPlottHost() {
        plottHost.startLogging(this, getCoreComponent().getAccountManager());
    }

    private void initFirebase() {
        FirebaseApp.initializeApp(AlnorelApplication.this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // The previous handler is captured before it is replaced, so handleUncaughtException can
        // pass crashes on to it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handleUncaughtException(defaultHandler, t, e));
    }

    private void initPetCore() {
        PetCore.initialize(new PetCore.Builder(getApplicationContext())
                .config(new CoreConfig(
                        "app.example",
                        "https://api.app.example/",
                        "https://metrics.app.example/m-api/v1/",
                        "7.10.0",
                        70100000L,
                        false,
                        false,
                        7860,
                        "signal.app.example",
                        "203.0.113.22",
                        "2001:db8::22"
                ))
                .gsonConfigurator(new AppGsonConfigurator())
                .build()
        );

        // The debug settings shortcut is only added when BuildConfig.SHORTCUTS_ENABLED is true.
        if (BuildConfig.SHORTCUTS_ENABLED) {
            ShortcutUtils.addDebugSettingsShortcut(this);
        }
    }

    /**
     * Runs before super.onCreate and before PetCore exists, so nothing it does can rely on the
     * core component.
     */
    private void initPlayer() {
        plottHost.init();

        PlayerLogRegistry.setLogger(new PlayerLogger());
    }

    private void startMetricsSession() {
        metricsConsumer.startSession();
        getCoreComponent().getSuperController().setMetricsSender(signalMetricsSender);
        // The observer keeps the metrics user id in step with account changes; a missing profile
        // sets the id to null.
        getCoreComponent().getAccountManager().addObserver(this::updateMetricsUserId);
    }

    /**
     * Cancels any pending deinit first. It then reconnects only when the controller is
     * disconnected, a user profile exists and the old token is non-empty; otherwise the current
     * state is left alone.
     */
    private synchronized void restoreSuperControllerSession() {
        cancelDeinitTimer();
        UserProfile user = getCoreComponent().getAccountManager().getUserProfile();
        SuperController superController = getCoreComponent().getSuperController();
        String tokenValue = getCoreComponent().getTokenRepository().getToken(TokenRepository.Type.OLD_TOKEN);
        if (!superController.isConnected() && user != null && !TextUtils.isEmpty(tokenValue)) {
            CoreConfig coreConfig = PetCore.getCoreConfig2();

            // The user id and token are set on the controller before init, and init receives them
            // again together with the port and option from the core config.
            superController.setUserId(user.getId());
            superController.setToken(tokenValue);
            superController.init(
                    user.getId(),
                    tokenValue,
                    coreConfig.signalPort,
                    coreConfig.signalOption,
                    null
            );
        }
    }

    private void initShortcuts() {
        SalesforceSDKManager.initNative(this, SplashActivity.class);
    }

    private void updateMetricsUserId(UserProfile user) {
        metricsConsumer.setUserId(user == null ? null : user.getId());
    }

    /**
     * getResult is only read on success, where it holds the Boolean from fetchAndActivate.
     */
    private static void logRemoteConfigResult(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            PlottLogger.debug("AlnorelApplication", "Config params updated: " + task.getResult());
        } else {
            PlottLogger.debug("AlnorelApplication", "Config params sync failed ");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onMoveToBackground() {
        PlottLogger.info("AlnorelApplication", "Lifecycle.Event.ON_STOP received");
        // Marks the call end as ApplicationDeactivate before the deinit is scheduled.
        metricsConsumer.setCallEndAction(CallEndValue.Action.ApplicationDeactivate);
        scheduleDeinit();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onMoveToForeground() {
        PlottLogger.info("AlnorelApplication", "Lifecycle.Event.ON_START received");
        // clear streaming quality params on foreground moving
        PreferenceManager.getDefaultSharedPreferences(AlnorelApplication.this)
                .edit()
                .putBoolean("PREFS_KEY_STREAMING_QUALITY_FEEDBACK_SHOWN", false)
                .apply();

        // Cancels a pending deinit. If the five minutes have already passed and the controller is
        // disconnected, this reconnects it.
        restoreSuperControllerSession();
    }

    // Remembers the version code that install/update tracking was last done for
    private static void saveLastAppVersion(@NonNull SharedPreferences sharedPreferences) throws Exception {
        // Stores the same literal that trackAppInstallOrUpdate compares against, so after one
        // successful send neither branch fires again; apply writes the value asynchronously.
        sharedPreferences.edit()
                .putLong("KEY_LAST_APP_VERSION", 70100000L)
                .apply();
    }

    /**
     * Sends at most one event, chosen from the stored value. With nothing stored, getLong returns
     * the default -1 and install_app is sent. A stored value below the literal sends update_app,
     * and an equal or larger value sends nothing.
     */
    public void trackAppInstallOrUpdate() {
        if (!getCoreComponent().getTokenRepository().hasAccessToken()) {
            return;
        }
        final PrivateApi privateApi = getCoreComponent().getPrivateApi();
        final SharedPreferences prefs = getCoreComponent().getSharedPreferences();
        final long lastVersion = prefs.getLong("KEY_LAST_APP_VERSION", -1);

        // The stored value is only updated when the send completes. On an error it is left
        // unchanged, so the same event is tried again on the next process start.
        final Action actionUpdateDone = () -> saveLastAppVersion(prefs);

        if (lastVersion == -1) {
            //need track new user installed Application
            privateApi.sendEvent(new TrackingEvent("install_app", TrackingEvent.Category.USER, null))
                    .subscribeOn(Schedulers.io()).subscribe(actionUpdateDone, AlnorelApplication::onInstallError);
        } else if (lastVersion < 70100000L) {
            //need track user updated Application to latest version
            privateApi.sendEvent(new TrackingEvent("update_app", TrackingEvent.Category.USER, null))
                    .subscribeOn(Schedulers.io()).subscribe(actionUpdateDone, AlnorelApplication::onUpdateError);
        }
    }

    /**
     * Sends one launch_app event per call when an access token exists; success is ignored and
     * failures go to onLaunchError.
     */
    public void trackAppLaunch() {
        if (!getCoreComponent().getTokenRepository().hasAccessToken()) {
            return;
        }
        getCoreComponent().getPrivateApi()
                .sendEvent(new TrackingEvent("launch_app", TrackingEvent.Category.USER, null))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions::noOp, AlnorelApplication::onLaunchError);
    }

    @NonNull
    @Override
    public ImageLoader newImageLoader() {
        // Coil calls this to build its app-wide loader. The values 0.1 and 0.03 are fractions,
        // that is 10% and 3%, and the memory cache keeps strong references.
        MemoryCache memoryCache = new MemoryCache.Builder(this)
                .maxSizePercent(0.1)
                .strongReferencesEnabled(true)
                .build();

        // The disk cache lives in the app cache directory, which the system may clear.
        DiskCache diskCache = new DiskCache.Builder()
                .maxSizePercent(0.03)
                .directory(getCacheDir())
                .build();

        return new ImageLoader.Builder(this)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCache(memoryCache)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCache(diskCache)
                .logger(new DebugLogger())
                .build();
    }

    /**
     * All three dependency getters return the same injected object, which is null until inject
     * runs in onCreate.
     */
    @NonNull
    @Override
    public DeviceParentDependencies getDeviceDependencies() {
        return superappDependencies;
    }

    @NonNull
    @Override
    public TrackerDeviceParentDependencies getSignalDependencies() {
        return superappDependencies;
    }

    @NonNull
    @Override
    public FountainDeviceParentDependencies getDataDependencies() {
        return superappDependencies;
    }

    /**
     * Reads PetCore on every call instead of caching the result; onCreate calls initPetCore before
     * the first use.
     */
    public synchronized CoreComponent getCoreComponent() {
        return PetCore.getInstance().getCoreComponent();
    }

    public synchronized AlnorelApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public synchronized MappersComponent getMappersComponent() {
        return mappersComponent;
    }

    /**
     * The configuration the app stored (KEY_APP_CONFIG in default preferences) in the old graph's
     * model, or the default one when none is stored.
     */
    public com.alnorel.android.appconfig.ApplicationConfig getApplicationConfig() {
        // With nothing stored, the default config is returned. Otherwise the JSON is parsed with a
        // new default Gson, so the adapters and underscore naming from AppGsonConfigurator do not
        // apply here.
        String config = PreferenceManager.getDefaultSharedPreferences(this).getString("KEY_APP_CONFIG", null);
        return config == null ? com.alnorel.android.appconfig.ApplicationConfig.createDefault()
                : new com.google.gson.Gson().fromJson(config, com.alnorel.android.appconfig.ApplicationConfig.class);
    }

    /**
     * Applies the settings built from the builder's defaults and the defaults from the
     * remote_config_defaults XML resource; both calls are asynchronous.
     */
    void initRemoteConfigSettings() {
        FirebaseRemoteConfigSettings.Builder firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder();
        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }
}
