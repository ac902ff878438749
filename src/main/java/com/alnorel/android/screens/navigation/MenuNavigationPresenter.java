/*
 * Drives the main navigation screen: calls from the view start use cases or RxJava streams, and
 * their results go back through NavigationContract.View. start() must run after a view is set,
 * because it fails fast on a null view, then checks Google Play services and records an app
 * launch. Each repeatable request disposes its earlier use-case run before starting again. The two
 * raw Disposable fields are kept so destroy() can cancel them along with the use cases. The
 * fountain and new-events streams do their work on the io scheduler and deliver on the main
 * thread, and several callbacks check isAlive() before touching the view.
 */
package com.alnorel.android.screens.navigation;

import android.content.SharedPreferences;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.symetec.DeviceKind;
import dagger.Lazy;
import com.symetec.PlottLogger;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.analytics.MixpanelFlushUseCase;
import com.alnorel.android.analytics.MixpanelSendDataUseCase;
import com.alnorel.android.common.old.IOUtils;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.helpers.web.UrlHelper;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.profile.domain.usecase.GetCachedUserProfileUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.updater.AppUpdateUseCase;
import com.alnorel.android.superapp.SuperappManager;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;

final class MenuNavigationPresenter extends BasePresenter<NavigationContract.View>
        implements NavigationContract.Presenter {

    private static final String TAG = "MenuNavigationPresenter";

    @NonNull
    private final LoadUserWithCubeUseCase loadUserWithCubeUseCase;
    @NonNull
    private final Mapper<Cube, CubeModel> cubeMapper;
    @NonNull
    private final SharedPreferences sharedPreferences;

    @NonNull
    private final GetPetJournalNewEventsUseCase petJournalNewEventsUseCase;
    /**
     * Holds the subscription made by subscribeToNewEvents(); it stays null until that is called,
     * and destroy() disposes it when set.
     */
    private Disposable newEventsSubscription;
    @NonNull
    private final TokenRepository tokenRepository;
    @NonNull
    private final GetCachedUserProfileUseCase cachedUserProfileUseCase;
    @NonNull
    private final MixpanelSendDataUseCase mixpanelSendDataUseCase;
    @NonNull
    private final MixpanelFlushUseCase mixpanelFlushUseCase;
    @NonNull
    private final AppUpdateUseCase appUpdateUseCase;
    @NonNull
    private final NewFeaturesIndicatorRepository newFeaturesIndicatorRepository;
    /**
     * Dagger Lazy, so the SuperappManager is only obtained when initFountain() first calls get().
     */
    @NonNull
    private Lazy<SuperappManager> superappManagerProvider;
    /**
     * Latest fountain support check; initFountain() disposes the earlier one before starting
     * another, and destroy() disposes it too.
     */
    private Disposable fountainSubscription;

    MenuNavigationPresenter(
            @NonNull LoadUserWithCubeUseCase loadUserWithCubeUseCase,
            @NonNull Mapper<Cube, CubeModel> cubeMapper,
            @NonNull SharedPreferences sharedPreferences,
            @NonNull GetPetJournalNewEventsUseCase petJournalNewEventsUseCase,
            @NonNull TokenRepository tokenRepository,
            @NonNull GetCachedUserProfileUseCase cachedUserProfileUseCase,
            @NonNull MixpanelSendDataUseCase mixpanelSendDataUseCase,
            @NonNull MixpanelFlushUseCase mixpanelFlushUseCase,
            @NonNull AppUpdateUseCase appUpdateUseCase,
            @NonNull NewFeaturesIndicatorRepository newFeaturesIndicatorRepository,
            @NonNull Lazy<SuperappManager> superappManagerProvider) {
        this.loadUserWithCubeUseCase = loadUserWithCubeUseCase;
        this.cubeMapper = cubeMapper;
        this.sharedPreferences = sharedPreferences;
        this.petJournalNewEventsUseCase = petJournalNewEventsUseCase;
        this.tokenRepository = tokenRepository;
        this.cachedUserProfileUseCase = cachedUserProfileUseCase;
        this.mixpanelSendDataUseCase = mixpanelSendDataUseCase;
        this.mixpanelFlushUseCase = mixpanelFlushUseCase;
        this.appUpdateUseCase = appUpdateUseCase;
        this.newFeaturesIndicatorRepository = newFeaturesIndicatorRepository;
        this.superappManagerProvider = superappManagerProvider;
    }

    /**
     * getStoreUrl() marks this same indicator type as seen, so the flag read here depends on
     * whether the store URL has been requested.
     */
    @Override
    public boolean shouldShowStoreIndicator() {
        return newFeaturesIndicatorRepository.shouldShowIndicator(
                NewFeaturesIndicatorRepository.Type.HOME_TAB_STORE);
    }

    @Override
    public void refreshUserProfile() {
        NavigationContract.View view = getView();
        view.retry();
        view.hideProgress();
        // The earlier profile run is disposed before execute2, so a stale request is not left
        // running alongside the new one.
        cachedUserProfileUseCase.dispose();
        cachedUserProfileUseCase.execute2(new MenuNavigationPresenter.UserProfileSubscriber());
    }

    @Override
    public void start() {
        // The view must be set first: requireNonNull throws NullPointerException with this message
        // otherwise, and checkGooglePlayServices() reads the view's Context right after.
        Objects.requireNonNull(getView(), "setView() must be called with non-null View");
        checkGooglePlayServices();
        initAlnorelApplication();
    }

    @Override
    public void destroy() {
        // Releases the profile, cube-load and app-update use cases and both raw subscriptions
        // before the base class tears down; the null checks cover streams that were never started.
        cachedUserProfileUseCase.dispose();
        if (newEventsSubscription != null) {
            newEventsSubscription.dispose();
        }
        if (fountainSubscription != null) {
            fountainSubscription.dispose();
        }
        loadUserWithCubeUseCase.dispose();
        appUpdateUseCase.dispose();
        super.destroy();
    }

    /**
     * Inner (non-static) class so it can call isAlive() and getView() on the presenter; a result
     * arriving after the view is gone is dropped, while errors are logged either way.
     */
    private class UserProfileSubscriber implements SingleUseCase2.Subscriber<UserProfile> {

        @Override
        public void onSuccess(UserProfile userProfile) {
            if (isAlive()) {
                getView().showProfile(userProfile);
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error, "Fail to get profile info");
            if (isAlive()) {
                getView().showErrorMessage(error.getMessage());
            }
        }
    }

    /**
     * If the fountain device is already initialized, the view is shown at once; otherwise an
     * asynchronous support check for DeviceKind.FOUNTAIN runs and its answer goes to
     * handleFountainResult.
     */
    @Override
    public void initFountain() {
        SuperappManager fountainManager = superappManagerProvider.get();
        // Catches synchronous failures from the manager calls; errors emitted later by the stream
        // go to the error handler passed to subscribe instead.
        try {
            if (fountainManager.getFountainAlnorelDevice().isInitialized()) {
                getView().showFountain();
            } else {
                PlottLogger.info(TAG, "Initializing fountain...");
                // Disposing the earlier check leaves at most one support check pending across
                // repeated calls.
                if (fountainSubscription != null) {
                    fountainSubscription.dispose();
                }
                fountainSubscription = fountainManager.isDeviceSupported(DeviceKind.FOUNTAIN)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleFountainResult,
                                error -> PlottLogger.errorWithThrowable(TAG, error, "Fail to init fountain"));
            }
        } catch (Exception e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to init fountain");
        }
    }

    /**
     * A false answer is only logged, through the throwable-based error call with a new
     * IllegalStateException; the view is not touched.
     */
    private void handleFountainResult(@Nullable Boolean isInit) throws Exception {
        if (isInit) {
            getView().showFountain();
        } else {
            PlottLogger.errorWithThrowable(TAG, new IllegalStateException("Fountain not initialized!"), "Fountain not initialized!");
        }
    }

    @Override
    public void flushMixpanel() {
        // Disposes any earlier flush before starting a new one; completion needs no action and
        // only failures are logged.
        mixpanelFlushUseCase.dispose();
        mixpanelFlushUseCase.execute(new MixpanelCompletableSubscriber());
    }

    @Override
    public void subscribeToNewEvents() {
        // The boolean result goes to handleNewEventsResult, while errors go to
        // IOUtils.reportIfNotNetworkException rather than to the view.
        newEventsSubscription = petJournalNewEventsUseCase.hasNewPetJournalEventsRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNewEventsResult, IOUtils::reportIfNotNetworkException);
    }

    @Override
    public void sendUserProfileToMixpanel(UserProfile userProfile) {
        mixpanelSendDataUseCase.dispose();
        // The profile is set on the use case before execute, so the new run carries this profile.
        mixpanelSendDataUseCase.setUserProfile(userProfile);
        mixpanelSendDataUseCase.execute(new MixpanelCompletableSubscriber());
    }

    private void handleNewEventsResult(boolean hasNewEvents) throws Exception {
        if (isAlive()) {
            getView().showNewEventsIndicator(hasNewEvents);
        }
    }

    /**
     * Returns true only when the availability code is 0. For any other code it returns false and
     * asks the view to show an error only when the library reports the code as user-resolvable, so
     * other failures are not shown. start() ignores the result, while fetchFcmToken() uses it to
     * decide whether to request a token.
     */
    public boolean checkGooglePlayServices() {
        com.google.android.gms.common.GoogleApiAvailability googleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        final int result = googleApiAvailability.isGooglePlayServicesAvailable(getView().getContext());
        boolean isServicesAvailable;
        // 0 means the services are available
        if (result != 0) {
            isServicesAvailable = false;
            if (googleApiAvailability.isUserResolvableError(result)) {
                getView().showPlayServicesError(result);
            }
        } else {
            isServicesAvailable = true;
            PlottLogger.info(TAG, "Google Play Services Available");
        }
        return isServicesAvailable;
    }

    @Override
    public void checkAppUpdate() {
        appUpdateUseCase.dispose();
        // The current view is handed to a subscriber that holds it only weakly, so a pending
        // update check does not keep the view reachable.
        appUpdateUseCase.execute2(new MenuNavigationPresenter.AppUpdateInfoSubscriber(getView()));
    }

    /**
     * Static and holding only a WeakReference, so unlike the inner subscribers it has no presenter
     * reference; it checks the reference instead of isAlive().
     */
    private static class AppUpdateInfoSubscriber implements SingleUseCase2.Subscriber<Pair<AppUpdateInfo, Boolean>> {

        private final WeakReference<NavigationContract.View> viewReference;

        AppUpdateInfoSubscriber(@Nullable NavigationContract.View view) {
            viewReference = new WeakReference<>(view);
        }

        @NonNull
        private static String describeUpdateInfo(@NonNull AppUpdateInfo appUpdateInfo, int updateType) {
            return "AppUpdateInfo{ " +
                    "packageName=" + appUpdateInfo.packageName() +
                    ", isUpdateTypeAllowed=" + appUpdateInfo.isUpdateTypeAllowed(updateType) +
                    ", updateAvailability=" + appUpdateInfo.updateAvailability() +
                    ", availableVersionCode=" + appUpdateInfo.availableVersionCode() +
                    ", installStatus=" + appUpdateInfo.installStatus() +
                    " }";
        }

        private static void logUpdateInfo(
                @Nullable AppUpdateInfo appUpdateInfo,
                WeakReference<NavigationContract.View> viewReference,
                boolean shouldRequestAppUpdate
        ) {
            // A null appUpdateInfo is printed by %s as null; describeUpdateInfo is only reached
            // with a non-null value.
            final String appUpdateInfoString = appUpdateInfo == null ? null : describeUpdateInfo(appUpdateInfo, 1);
            PlottLogger.info(TAG, String.format(
                    Locale.getDefault(),
                    "shouldRequestAppUpdate=%s, is view alive=%s, \nappUpdateInfo=%s",
                    shouldRequestAppUpdate,
                    viewReference.get() != null,
                    appUpdateInfoString));
        }

        @Override
        public void onSuccess(Pair<AppUpdateInfo, Boolean> appUpdateInfoWithUpdateDecision) {
            final AppUpdateInfo appUpdateInfo = appUpdateInfoWithUpdateDecision.first;
            // requireNonNull rejects a null decision flag with NullPointerException before it is
            // unboxed into a boolean.
            boolean shouldRequestAppUpdate = Objects.requireNonNull(appUpdateInfoWithUpdateDecision.second);
            logUpdateInfo(appUpdateInfo, viewReference, shouldRequestAppUpdate);
            // The dialog needs all three: a true flag, non-null info and a view not yet collected;
            // for example, a true flag with null info is only logged.
            if (shouldRequestAppUpdate && appUpdateInfo != null) {
                final NavigationContract.View view = viewReference.get();
                if (view != null) {
                    view.showUpdateDialog(appUpdateInfo);
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error, "Failed to check app update");
        }
    }

    /**
     * Shared by the flush and send calls; success needs no action, so only errors are logged.
     */
    private static class MixpanelCompletableSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {}

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to send Mixpanel data");
        }
    }

    public void initAlnorelApplication(){
        AlnorelApplication.getInstance().trackAppLaunch();
    }

    /**
     * Has a side effect: asking for the URL marks the store-tab indicator as seen, which
     * shouldShowStoreIndicator() reads.
     */
    @Override
    public String getStoreUrl() {
        newFeaturesIndicatorRepository.markIndicatorSeen(
                NewFeaturesIndicatorRepository.Type.HOME_TAB_STORE);
        return UrlHelper.getStoreUrl();
    }

    @Override
    public void saveUserInfo(@Nullable String name,
                             @Nullable String username,
                             @Nullable String email) {
        // apply() commits without blocking the caller; by SharedPreferences rules a null value
        // removes that key instead of storing null.
        sharedPreferences.edit()
                .putString("prefs_user_name", name)
                .putString("prefs_user_username", username)
                .putString("prefs_user_email", email)
                .apply();
    }

    @Override
    public void playWithCube(@IntRange(from = 1) long cubeId,
                             @IntRange(from = 1) int userId) {
        // @IntRange is only a lint hint, so these checks enforce it at run time; for example,
        // cubeId 0 throws IllegalArgumentException before any use case is touched.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }

        // The earlier load is disposed and the ids are set before execute2, so the new run loads
        // this user and cube.
        loadUserWithCubeUseCase.dispose();
        loadUserWithCubeUseCase.setUserAndCube(userId, cubeId);
        loadUserWithCubeUseCase.execute2(new LoadCubeToPlayWithSubscriber());
    }

    private class LoadCubeToPlayWithSubscriber implements
            SingleUseCase2.Subscriber<Pair<Cube, UserProfile>> {

        @Override
        public void onSuccess(Pair<Cube, UserProfile> result) {
            if (isAlive()) {
                Cube cube = result.first;
                CubeModel cubeModel = cubeMapper.transform(result.first);
                getView().showCubePlay(cube, cubeModel, result.second);
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error, "Fail to load cube/user to start play");
            if (isAlive()) {
                getView().showErrorMessage(error.getMessage());
            }
        }
    }

    @Override
    public void fetchFcmToken() {
        // Two guards in order: without an access token it logs and returns, and then the Play
        // services check, which may show an error on the view, must pass before Firebase is asked
        // for a token.
        if (!tokenRepository.hasAccessToken()) {
            PlottLogger.info(TAG, "User is not authenticated");
            return;
        }
        if (checkGooglePlayServices()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onFcmTokenFetched(task));
        }
    }

    /**
     * Only logs the outcome: the token is not stored or sent here, and the debug line records only
     * whether it was null, masking the value itself.
     */
    private static void onFcmTokenFetched(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            PlottLogger.errorWithThrowable(TAG, task.getException(), "Fetching FCM registration token failed");
            return;
        }

        PlottLogger.info(TAG, "FCM token was successfully fetched");
        String token = task.getResult();
        PlottLogger.debug(TAG, "FCM token: " + (token == null ? "null" : "***"));
    }
}
