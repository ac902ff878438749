/*
 * Decides which screen follows the splash screen and emits it as NavigationData built from the
 * launch intent. An intent forwarded in the launch intent's extras wins if it resolves to an
 * activity in this app. Otherwise the intent's URI is checked as a deep link, and its path picks a
 * pet, user, post or cube target by numeric id. Most failed checks fall back to the main
 * navigation screen. For cubes, a repository lookup and an ownership check against the current
 * user choose the screen asynchronously.
 */
package com.alnorel.android.screens.splash.usecase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

public class ChooseNavigationEndpointUseCase extends UseCase<NavigationData> {

    // Set before each execution; both are reset once the observable is built.
    public Intent intent;
    public String endpointIntentExtraKey;
    private final Context context;
    private final AccountManager accountManager;
    private final CubeRepository cubeRepository;

    public ChooseNavigationEndpointUseCase(Context context,
                                           AccountManager accountManager,
                                           CubeRepository cubeRepository) {
        super();
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }

        // Only the application context is stored, so an activity passed in is not kept by this
        // object.
        this.context = context.getApplicationContext();
        this.accountManager = accountManager;
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected Observable<NavigationData> buildUseCaseObservable() {
        try {
            // Checked first, so a missing key fails fast. The throw still runs the finally block,
            // which clears both inputs.
            if (TextUtils.isEmpty(endpointIntentExtraKey)) {
                throw new IllegalArgumentException("providedEndpointIntentExtraKey can't be null or empty");
            }
            // Fallback used by every unmatched case below, built with the single-argument
            // createIntent.
            final NavigationData defaultNavigationData =
                    NavigationData.create(MainNavigationActivity.createIntent(context));
            if (intent == null) {
                return Observable.just(defaultNavigationData);
            }
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                // A forwarded intent found under the given key takes priority over the URI.
                final Intent prevIntent = extras.getParcelable(endpointIntentExtraKey);
                if (prevIntent != null) {
                    // Only a handler in this app's own package is accepted. If there is none, or
                    // it belongs to another package, URI parsing continues below.
                    final ComponentName component = prevIntent.resolveActivity(context.getPackageManager());
                    if (component != null && context.getPackageName().equals(component.getPackageName())) {
                        // Setting the resolved component makes the intent explicit, so it opens
                        // exactly that activity.
                        prevIntent.setComponent(component);
                        // Clears the read, write, persistable and prefix URI grant flags, so the
                        // forwarded intent opens its screen without carrying any URI permission
                        // grants.
                        prevIntent.setFlags(prevIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        return Observable.just(NavigationData.create(prevIntent));
                    }
                    Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "endpoint intent does not target this application");
                }
            }

            // The URI must match the scheme and host from string resources and have at least four
            // path segments; any beyond the fourth are ignored. Example: a matching URI with path
            // /a/b/users/7 gives segments [a, b, users, 7], so targetEntity is users and entityId
            // is 7.
            final Uri uri = intent.getData();
            if (uri == null) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "uri is null");
                return Observable.just(defaultNavigationData);
            }
            final String scheme = uri.getScheme();
            final String host = uri.getHost();
            final List<String> pathSegments = uri.getPathSegments();
            if (!context.getString(R.string.deep_link_scheme).equals(scheme)) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "scheme is missed: " + scheme);
                return Observable.just(defaultNavigationData);
            }
            if (!context.getString(R.string.deep_link_host).equals(host)) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "host is missed: " + host);
                return Observable.just(defaultNavigationData);
            }
            final int pathSegmentsSize = pathSegments.size();
            // Every segment read is guarded by the list size, so a short path yields null and
            // falls to the default instead of throwing.
            final String apiPrefix = pathSegmentsSize > 0 ? pathSegments.get(0) : null;
            if (TextUtils.isEmpty(apiPrefix)) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "apiPrefix is missed: " + apiPrefix);
                return Observable.just(defaultNavigationData);
            }
            final String apiVersionPrefix = pathSegmentsSize >= 2 ? pathSegments.get(1) : null;
            if (TextUtils.isEmpty(apiVersionPrefix)) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "apiVersionPrefix is missed: " + apiVersionPrefix);
                return Observable.just(defaultNavigationData);
            }
            final String targetEntity = pathSegmentsSize >= 3 ? pathSegments.get(2) : null;
            if (TextUtils.isEmpty(targetEntity)) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "targetEntity is missed: " + targetEntity);
                return Observable.just(defaultNavigationData);
            }
            final String targetEntityId = pathSegmentsSize >= 4 ? pathSegments.get(3) : null;
            if (TextUtils.isEmpty(targetEntityId)) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "targetEntityId is missed: " + targetEntityId);
                return Observable.just(defaultNavigationData);
            }
            final long entityId;
            // An id such as abc, or one above Long.MAX_VALUE, makes parseLong throw, which leads
            // to the default target.
            try {
                entityId = Long.parseLong(targetEntityId);
            } catch (Throwable throwable) {
                Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "Failed to convert targetEntityId to long: " + targetEntityId);
                return Observable.just(defaultNavigationData);
            }

            // Exact, case-sensitive match on the third segment. pets, users and posts each pair a
            // parent main-navigation intent (home page, or explore for posts) with a child screen
            // for the id.
            switch (targetEntity) {
                case "pets":
                    final Intent parentIntentForPetProfile = MainNavigationActivity
                            .createIntent(context, MainNavigationActivity.NavigationPage.HOME);
                    final Intent childIntentForPetProfile = PetProfileActivity.createIntent(context, entityId, 2);
                    final NavigationData navigationDataForPetProfile = NavigationData.create(
                            parentIntentForPetProfile, childIntentForPetProfile);
                    return Observable.just(navigationDataForPetProfile);
                case "users":
                    final Intent parentIntentForUserProfile = MainNavigationActivity
                            .createIntent(context, MainNavigationActivity.NavigationPage.HOME);
                    final Intent childIntentForUserProfile = UserProfileActivity.createIntent(context, entityId, parentIntentForUserProfile);
                    final NavigationData navigationDataForUserProfile = NavigationData.create(
                            parentIntentForUserProfile, childIntentForUserProfile);
                    return Observable.just(navigationDataForUserProfile);
                case "posts":
                    final Intent parentIntentForPostProfile = MainNavigationActivity
                            .createIntent(context, MainNavigationActivity.NavigationPage.EXPLORE);
                    final Intent childIntentForPostProfile = SinglePostActivity.createIntent(context, entityId);
                    final NavigationData navigationDataForPostProfile = NavigationData.create(
                            parentIntentForPostProfile, childIntentForPostProfile);
                    return Observable.just(navigationDataForPostProfile);
                case "petcubes":
                    // Only this branch is asynchronous. The cube is loaded, its owner is compared
                    // with the current user, and any error in the lookup or the mapping resumes
                    // with the default target.
                    return cubeRepository.getCube(entityId)
                            .map(new CheckCubeOwnerAndReturnNavigationDataFunc1(entityId))
                            .onErrorResumeNext(new Func1<Throwable, Observable<NavigationData>>() {
                                @Override
                                public Observable<NavigationData> call(Throwable throwable) {
                                    Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "Error happens on checkCubeOwnerAndOpenScreen()", throwable);
                                    return Observable.just(defaultNavigationData);
                                }
                            });
                default:
                    Logger.d(LogScopes.SPLASH, "ChooseNavigationEndpointUseCase", "Do not match with any targetEntity: " + targetEntity);
                    return Observable.just(defaultNavigationData);
            }
        } finally {
            // Runs on every return and throw, including the petcubes branch whose observable has
            // not run yet. That branch uses only the captured locals entityId and
            // defaultNavigationData, not the cleared fields.
            intent = null;
            endpointIntentExtraKey = null;
        }
    }

    /**
     * Maps a loaded cube to a target. The owner gets a main navigation intent built with the cube
     * id and the home page; anyone else gets the owner's user profile.
     */
    private class CheckCubeOwnerAndReturnNavigationDataFunc1 implements Func1<Cube, NavigationData> {

        private final long entityId;

        private CheckCubeOwnerAndReturnNavigationDataFunc1(long entityId) {
            this.entityId = entityId;
        }

        @Override
        public NavigationData call(Cube cube) {
            final long ownerId = cube.getOwner().getId();
            final NavigationData navigationData;
            // Compares ids as long values. A null owner or current user throws
            // NullPointerException, which onErrorResumeNext turns into the default target.
            final boolean isCurrentUserIsCubeOwner = ownerId == accountManager.getCurrentUser().getId();
            if (isCurrentUserIsCubeOwner) {
                final Intent navigationIntent = MainNavigationActivity.createIntent(context, entityId, MainNavigationActivity.NavigationPage.HOME);
                navigationData = NavigationData.create(navigationIntent);
            } else {
                final Intent parentIntentForUserProfile = MainNavigationActivity
                        .createIntent(context, MainNavigationActivity.NavigationPage.HOME);
                final Intent childIntentForUserProfile = UserProfileActivity
                        .createIntent(context, ownerId, parentIntentForUserProfile);
                // Only the profile intent is given to NavigationData here. Its parent is passed
                // into the profile intent, not to NavigationData as it is in the users case.
                navigationData = NavigationData.create(childIntentForUserProfile);
            }
            return navigationData;
        }
    }
}
