/*
 * Runs one sync pass when subscribed: it resolves the signalling host and stores the chosen
 * address in the account manager, then joins that step with a zip of a profile branch and a cube
 * branch. The profile branch stores the fetched profile in the account manager and sets or clears
 * the logger's user. The cube branch asks the cube repository to sync state depending on whether a
 * cube came back. Errors from either branch are logged and replaced by a null item so the zip
 * still emits, while an error from address resolution fails the whole observable; success ends in
 * a single null Void.
 */
package com.alnorel.android.screens.splash.usecase;

import android.text.TextUtils;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.profile.UserProfileRepository;
import com.alnorel.logger.Logger;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogUser;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class SyncDataUseCase extends UseCase<Void> {

    private static final String TAG = "SyncDataUseCase";

    private final AccountManager accountManager;
    private final UserProfileRepository userProfileRepository;
    private final CubeRepository cubeRepository;
    private final Logger logger;
    private final Mapper<UserProfile, LogUser> userMapper;

    /**
     * The Rx functions are built once per use case and shared by every observable that
     * buildUseCaseObservable returns; the inner-class ones read this instance's fields.
     */
    private final ProfileEmptyErrorResumeFunc1 profileEmptyErrorResumeFunc =
            new ProfileEmptyErrorResumeFunc1();
    private final ZipFunc2 zipFunc = new ZipFunc2();
    private final CubeErrorEmptyFunc1 cubeErrorEmptyFunc = new CubeErrorEmptyFunc1();
    private final UserProfileObservableFunc1 userProfileObservableFunc =
            new UserProfileObservableFunc1();
    private final CubeObservableFunc1 cubeObservableFunc =
            new CubeObservableFunc1();

    /**
     * Every dependency is checked before any field is set, so a single null makes construction
     * fail with IllegalArgumentException.
     */
    public SyncDataUseCase(AccountManager accountManager,
                           UserProfileRepository userProfileRepository,
                           CubeRepository cubeRepository,
                           Logger logger,
                           Mapper<UserProfile, LogUser> userMapper) {
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager == null");
        }
        if (userProfileRepository == null) {
            throw new IllegalArgumentException("userProfileRepository == null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository == null");
        }
        if (logger == null) {
            throw new IllegalArgumentException("logger shouldn't be null");
        }
        if (userMapper == null) {
            throw new IllegalArgumentException("userMapper shouldn't be null");
        }
        this.accountManager = accountManager;
        this.userProfileRepository = userProfileRepository;
        this.cubeRepository = cubeRepository;
        this.logger = logger;
        this.userMapper = userMapper;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Resolve the signalling server, preferring IPv4 over IPv6 and falling back to a fixed address.
                String ipV4Address = null;
                String ipV6Address = null;
                // getAllByName blocks for the DNS lookup and throws UnknownHostException when the
                // name can't be resolved; nothing here catches it, so it reaches subscribers as
                // onError.
                InetAddress[] inetAddresses = InetAddress.getAllByName("signalling.example");
                // Later addresses of a family overwrite earlier ones, so with two IPv4 results the
                // second one is used.
                for (InetAddress inetAddress : inetAddresses) {
                    if (inetAddress instanceof Inet4Address) {
                        ipV4Address = inetAddress.getHostAddress();
                    } else if (inetAddress instanceof Inet6Address) {
                        ipV6Address = inetAddress.getHostAddress();
                    }
                }
                // TextUtils.isEmpty is true for null as well as for an empty string, so a family
                // with no result falls through to the next branch.
                if (!TextUtils.isEmpty(ipV4Address)) {
                    accountManager.setSignallingServerAddress(ipV4Address);
                    Logger.info(LogScopes.SYNC, TAG, "Connect via ipV4: " + ipV4Address);
                } else if (!TextUtils.isEmpty(ipV6Address)) {
                    accountManager.setSignallingServerAddress(ipV6Address);
                    Logger.info(LogScopes.SYNC, TAG, "Connect via ipV6: " + ipV6Address);
                } else {
                    accountManager.setSignallingServerAddress("203.0.113.10");
                    Logger.warning(LogScopes.SYNC, TAG, "Connect via fallback: " + "203.0.113.10");
                }

                return null;
            }
        }).zipWith(Observable.zip(
                userProfileRepository.getUserProfile()
                        .flatMap(userProfileObservableFunc)
                        .onErrorResumeNext(profileEmptyErrorResumeFunc),
                cubeRepository.getCube()
                        .flatMap(cubeObservableFunc)
                        .onErrorResumeNext(cubeErrorEmptyFunc),
                zipFunc),
                new Func2<Void, Void, Void>() {
                    // zipWith calls this only after the address step and the inner zip have each
                    // emitted an item, so the log line marks that both sides finished.
                    @Override
                    public Void call(Void aVoid, Void aVoid2) {
                        Logger.debug(LogScopes.SYNC, TAG, "Sync is finished");
                        return null;
                    }
                });
    }

    /**
     * Turns a profile-branch error into a single null profile so the inner zip isn't cut short;
     * when the fetch itself fails, the account manager and logger user are left untouched.
     */
    private static class ProfileEmptyErrorResumeFunc1 implements Func1<Throwable, Observable<UserProfile>> {
        @Override
        public Observable<UserProfile> call(Throwable throwable) {
            Logger.info(LogScopes.SYNC, TAG, "Process empty profile error", throwable);
            return Observable.just((UserProfile) null);
        }
    }

    /**
     * Same recovery for the cube branch: an error from getCube or syncCubeState becomes one null
     * item.
     */
    private static class CubeErrorEmptyFunc1 implements Func1<Throwable, Observable<Void>> {
        @Override
        public Observable<Void> call(Throwable throwable) {
            Logger.info(LogScopes.SYNC, TAG, "Process cube sync error", throwable);
            return Observable.just((Void) null);
        }
    }

    private class UserProfileObservableFunc1 implements Func1<UserProfile, Observable<UserProfile>> {
        @Override
        public Observable<UserProfile> call(UserProfile userProfile) {
            return storeProfile(userProfile);
        }

        /**
         * Runs for each profile the repository emits; a null profile is still stored in the
         * account manager and clears the logger's user rather than being skipped.
         */
        private Observable<UserProfile> storeProfile(UserProfile userProfile) {

            accountManager.setUserProfile(userProfile);
            accountManager.setAccount(accountManager.getAccount());

            if (userProfile != null) {
                logger.setUser(userMapper.transform(userProfile));
            } else {
                logger.setUser(null);
            }
            // The emitted value is always null because the zip function ignores the profile; only
            // the arrival of an item matters.
            return Observable.just((UserProfile) null);
        }
    }

    private class CubeObservableFunc1 implements Func1<Cube, Observable<Void>> {
        @Override
        public Observable<Void> call(Cube cube) {
            // Passes true when the repository returned a cube and false for a null one; the
            // returned observable's items feed the zip in place of the cube.
            return cubeRepository.syncCubeState(cube != null);
        }
    }

    /**
     * Ignores both values so that zip emits one null once each branch has produced an item.
     */
    private static class ZipFunc2 implements Func2<UserProfile, Void, Void> {
        @Override
        public Void call(UserProfile userProfile, Void aVoid) {
            return null;
        }
    }
}
