/*
 * Decides which screen the splash should open, producing NavigationData with one or two intents.
 * The intent and endpointExtraKey fields are set beforehand; buildUseCaseObservable reads them and
 * clears both on every exit, so each setting serves one build. A parcelable intent stored under
 * the extra key wins if it resolves to an activity in this app; otherwise the data URI is parsed
 * as apiPrefix/version/entity/id under the app's scheme and host and mapped to pet, user, post or
 * cube screens. Any missing or malformed part logs and falls back to the main screen.
 */
package com.alnorel.android.screens.splash.di;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.NavigationData;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.pets.profile.PetProfileActivity;
import com.alnorel.android.screens.post.SinglePostActivity;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ChooseNavigationEndpointUseCase extends UseCase<NavigationData> {

    @NonNull
    private final AccountManager accountManager;
    @NonNull
    private final CubeRepository cubeRepository;
    @NonNull
    private final Context appContext;
    /**
     * Launch intent to inspect; null means the app was opened normally.
     */
    @Nullable
    Intent intent;
    /**
     * Extras key under which a ready-made target intent may be stored; it must be non-empty when
     * building, or the build throws.
     */
    @Nullable
    String endpointExtraKey;

    public ChooseNavigationEndpointUseCase(@NonNull Context context, @NonNull AccountManager accountManager,
                                           @NonNull CubeRepository cubeRepository) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        // The application context is kept so the use case does not hold on to an activity.
        appContext = context.getApplicationContext();
        this.accountManager = accountManager;
        this.cubeRepository = cubeRepository;
    }

    @NonNull
    @Override
    protected Observable<NavigationData> buildUseCaseObservable() {
        try {
            // The key is checked before the intent, so even a normal launch fails without it; the
            // finally block still clears both fields.
            if (TextUtils.isEmpty(endpointExtraKey)) {
                throw new IllegalArgumentException("providedEndpointIntentExtraKey can't be null or empty");
            }
            final Intent mainActivityIntent = MainNavigationActivity.createIntent(appContext);
            // Built up front so every fallback branch returns the same default main-screen data.
            final NavigationData defaultNavigationData = NavigationData.create(mainActivityIntent);
            if (intent == null) {
                // App opened normally
                return Observable.just(defaultNavigationData);
            }
            // Extras are optional; without them, or without an intent under the key, the URI is
            // tried next.
            final Bundle intentExtras = intent.getExtras();
            if (intentExtras != null) {
                final Intent providedEndpointIntent = intentExtras.getParcelable(endpointExtraKey);
                if (providedEndpointIntent != null) {
                    // Only intents that resolve to an activity in this package are forwarded; a
                    // foreign or unresolvable one falls back to the main screen.
                    if (!isOwnComponent(providedEndpointIntent)) {
                        Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                                "provided endpoint intent does not target this application");
                        return Observable.just(defaultNavigationData);
                    }
                    // Clearing the URI grant flags stops the forwarded intent from passing read or
                    // write access to content URIs onward.
                    providedEndpointIntent.setFlags(providedEndpointIntent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    // screen intent detected
                    return Observable.just(NavigationData.create(providedEndpointIntent));
                }
            }
            final Uri uri = intent.getData();
            if (uri == null) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(), "uri is null");
                return Observable.just(defaultNavigationData);
            }
            final String scheme = uri.getScheme();
            final String host = uri.getHost();
            final List<String> pathSegments = uri.getPathSegments();
            if (!appContext.getString(R.string.deep_link_scheme).equals(scheme)) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                        "scheme is missed: " + scheme);
                return Observable.just(defaultNavigationData);
            }
            if (!appContext.getString(R.string.deep_link_host).equals(host)) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                        "host is missed: " + host);
                return Observable.just(defaultNavigationData);
            }
            // Only the scheme and host are compared with fixed strings; the first two path
            // segments just need to be non-empty.
            final int pathSegmentsCount = pathSegments.size();
            // With path /api/v1/pets/42, segments 0 to 3 give api, v1, pets and 42; a shorter path
            // stops at the first missing segment.
            final String apiPrefix = pathSegmentsCount > 0 ? pathSegments.get(0) : null;
            if (TextUtils.isEmpty(apiPrefix)) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                        "apiPrefix is missed: " + apiPrefix);
                return Observable.just(defaultNavigationData);
            }
            final String apiVersionPrefix = pathSegmentsCount >= 2 ? pathSegments.get(1) : null;
            if (TextUtils.isEmpty(apiVersionPrefix)) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                        "apiVersionPrefix is missed: " + apiVersionPrefix);
                return Observable.just(defaultNavigationData);
            }
            final String targetEntity = pathSegmentsCount >= 3 ? pathSegments.get(2) : null;
            if (TextUtils.isEmpty(targetEntity)) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                        "targetEntity is missed: " + targetEntity);
                return Observable.just(defaultNavigationData);
            }
            final String targetEntityId = pathSegmentsCount >= 4 ? pathSegments.get(3) : null;
            if (TextUtils.isEmpty(targetEntityId)) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                        "targetEntityId is missed: " + targetEntityId);
                return Observable.just(defaultNavigationData);
            }
            // A non-numeric or out-of-range id, such as 42a or 99999999999999999999, fails parsing
            // and falls back.
            final long targetEntityIdLong;
            try {
                targetEntityIdLong = Long.parseLong(targetEntityId);
            } catch (Throwable e) {
                Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                        "Failed to convert targetEntityId to long: " + targetEntityId);
                return Observable.just(defaultNavigationData);
            }
            // Pets, users and posts each pair a main-screen intent on a set page with the target
            // screen's intent; cubes need an asynchronous owner lookup first.
            switch (targetEntity) {
                case "pets":
                    return Observable.just(
                        NavigationData.create(
                            MainNavigationActivity.createIntent(appContext,
                                MainNavigationActivity.NavigationPage.HOME),
                            PetProfileActivity.createIntent(appContext, targetEntityIdLong, 2)
                        )
                    );
                case "users": {
                    // The same main intent is also passed into the profile intent, not only used
                    // as the first navigation entry.
                    final Intent mainActivityIntent2 = MainNavigationActivity.createIntent(appContext,
                            MainNavigationActivity.NavigationPage.HOME);
                    return Observable.just(
                            NavigationData.create(
                                    mainActivityIntent2,
                                    UserProfileActivity.createIntent(appContext, targetEntityIdLong,
                                            mainActivityIntent2))
                    );
                }
                case "posts":
                    return Observable.just(
                            NavigationData.create(
                                    MainNavigationActivity.createIntent(appContext,
                                            MainNavigationActivity.NavigationPage.EXPLORE),
                                    SinglePostActivity.createIntent(appContext, targetEntityIdLong))
                    );
                case "petcubes":
                    // The cube is fetched and its owner compared with the signed-in user; any
                    // error from the fetch or the mapping falls back to the main screen.
                    return cubeRepository.getCube(targetEntityIdLong)
                            .map(new CheckCubeOwnerAndReturnNavigationDataFunc1(targetEntityIdLong))
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends NavigationData>>() {
                                @Override
                                public Observable<? extends NavigationData> call(Throwable e) {
                                    Logger.d(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                                            "Error happens on checkCubeOwnerAndOpenScreen()", e);
                                    return Observable.just(defaultNavigationData);
                                }
                            });
                default:
                    Logger.e(LogScopes.SPLASH, ChooseNavigationEndpointUseCase.class.getSimpleName(),
                            "Do not match with any targetEntity: " + targetEntity);
                    return Observable.just(defaultNavigationData);
            }
        } finally {
            // release link to the intent
            intent = null;
            // Clearing happens on every return and on the thrown key error; the returned
            // observables use only captured locals, so they are unaffected.
            endpointExtraKey = null;
        }
    }

    private boolean isOwnComponent(@NonNull Intent endpointIntent) {
        // resolveActivity picks the activity the system would launch, so an implicit intent is
        // judged by its resolved target, and null means nothing handles it.
        final ComponentName component = endpointIntent.resolveActivity(appContext.getPackageManager());
        return component != null && appContext.getPackageName().equals(component.getPackageName());
    }

    /**
     * Maps the fetched cube to a destination: the user's own cube opens the main screen focused on
     * that cube, and anyone else's cube opens the owner's profile.
     */
    private class CheckCubeOwnerAndReturnNavigationDataFunc1 implements Func1<Cube, NavigationData> {
        private final long cubeId;

        CheckCubeOwnerAndReturnNavigationDataFunc1(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public NavigationData call(Cube cube) {
            // An exception thrown here propagates to onErrorResumeNext in the caller and becomes
            // the default screen.
            final long ownerId = cube.getOwnerOrUser().getId();
            final boolean isUserCube = ownerId == accountManager.getUserProfile().getId();
            if (isUserCube) {
                return NavigationData.create(MainNavigationActivity.createIntent(appContext, cubeId,
                        MainNavigationActivity.NavigationPage.HOME));
            } else {
                final Intent mainActivityIntent = MainNavigationActivity.createIntent(appContext,
                        MainNavigationActivity.NavigationPage.HOME);
                // Unlike the users deep link, only the profile intent is returned; the main intent
                // travels inside it.
                return NavigationData.create(UserProfileActivity.createIntent(appContext, ownerId,
                        mainActivityIntent));
            }
        }
    }
}
