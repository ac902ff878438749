/*
 * Runs a three-stage start-up sync as one Completable. First it resolves a host name and stores
 * one address through AccountManager. Then it loads the user profile and passes it to the account
 * and logging services. Finally it runs the cube repository check. The stages run in sequence. A
 * lookup failure becomes a fixed fallback address, and errors in the profile and cube stages are
 * logged and swallowed, so neither of them ends the chain.
 */
package com.alnorel.android.screens.splash.di;

import android.text.TextUtils;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.CompletableUseCase;
import com.alnorel.android.screens.profile.UserProfileRepository;
import com.alnorel.logger.LogService;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogUser;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

import rx.Completable;
import rx.Single;
import rx.functions.Actions;

class SyncDataUseCase extends CompletableUseCase {

    private final UserProfileRepository userProfileRepository;
    final CubeRepository cubeRepository;
    final AccountManager accountManager;
    final Mapper<UserProfile, LogUser> userMapper;
    final LogService logger;

    public SyncDataUseCase(AccountManager accountManager,
                           UserProfileRepository userProfileRepository,
                           CubeRepository cubeRepository,
                           LogService logger,
                           Mapper<UserProfile, LogUser> userMapper) {
        // Each dependency is checked in turn. The first null throws IllegalArgumentException
        // naming that parameter, before any field is assigned.
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager == null");
        }
        if (userProfileRepository == null) {
            throw new IllegalArgumentException("userProfileRepository == null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository == null");
        }
        if(logger == null){
            throw new IllegalArgumentException("logger shouldn't be null");
        }
        if(userMapper == null){
            throw new IllegalArgumentException("userMapper shouldn't be null");
        }

        this.accountManager = accountManager;
        this.userProfileRepository = userProfileRepository;
        this.cubeRepository = cubeRepository;
        this.logger = logger;
        this.userMapper = userMapper;
    }

    /**
     * The stages are chained with andThen, but getProfile and getCube are called while this method
     * builds the chain; only subscribing to their results waits for the earlier stage. The cube
     * stage calls isAvailable with whether each emitted cube result is non-null, and ignores the
     * values it emits. The profile and cube stages each end in onErrorComplete, so their failures
     * are logged and never fail the sync. The third doOnLifecycle argument is the onComplete hook,
     * so "Sync is finished" is logged only on completion.
     */
    @Override
    protected final Completable buildCompletable() {
        // getAllByName throws when the host cannot be resolved; that case is mapped to an empty
        // result so the fallback branch below runs.
        return Single.fromCallable(() -> InetAddress.getAllByName("signalling.example"))
                .onErrorReturn(t -> new InetAddress[0])
                .flatMapCompletable(inetAddresses -> Completable.fromAction(() -> {
                    // the last address of each family wins
                    String ipV4 = null, ipV6 = null;
                    for (InetAddress inetAddress : inetAddresses) {
                        if (inetAddress instanceof Inet4Address) {
                            ipV4 = inetAddress.getHostAddress();
                        } else if (inetAddress instanceof Inet6Address) {
                            ipV6 = inetAddress.getHostAddress();
                        }
                    }

                    // IPv4 is preferred, and IPv6 is used only when no IPv4 address came back.
                    // Example: results [IPv6 a, IPv4 b, IPv4 c] store c.
                    if (!TextUtils.isEmpty(ipV4)) {
                        accountManager.setPetcServerIp(ipV4);

                        Logger.debug(LogScopes.SPLASH, "SyncDataUseCase", "Connect via ipV4: " + ipV4);
                    } else if (!TextUtils.isEmpty(ipV6)) {
                        accountManager.setPetcServerIp(ipV6);
                        Logger.debug(
                                LogScopes.SPLASH,
                                "SyncDataUseCase",
                                "Connect via ipV6: " + ipV6
                        );
                    } else {
                        // Reached when the lookup failed or returned addresses of neither family.
                        String fallbackIp = "203.0.113.10";
                        // Every branch calls setPetcServerIp, so each run of this stage stores
                        // exactly one address.
                        accountManager.setPetcServerIp(fallbackIp);
                        Logger.warning(
                                LogScopes.SPLASH,
                                "SyncDataUseCase",
                                "Connect via fallback: " + fallbackIp
                        );
                    }
                }))
                .andThen(userProfileRepository.getProfile()
                        .flatMapCompletable(userProfile -> Completable.fromAction(() -> {
                            // Stores the profile as returned, then writes back the token
                            // AccountManager already holds.
                            accountManager.saveProfile(userProfile);
                            accountManager.saveToken(accountManager.getToken());

                            // A null profile clears the logging user instead of passing null to
                            // the mapper.
                            if(userProfile != null) {
                                logger.setUser(userMapper.transform(userProfile));
                            } else {
                                logger.setUser((LogUser) null);
                            }
                        }))
                        .doOnError((Throwable t) -> Logger.error(
                                LogScopes.SPLASH,
                                "SyncDataUseCase",
                                "Process empty profile error",
                                t
                        ))
                        .onErrorComplete())
                .andThen(Completable.fromObservable(cubeRepository.getCube().concatMap(
                        result -> cubeRepository.isAvailable(result !=  null)
                ))
                        .doOnError((Throwable t) -> Logger.error(
                                LogScopes.SPLASH,
                                "SyncDataUseCase",
                                "Process cube sync error",
                                t
                        ))
                        .onErrorComplete())

                .doOnLifecycle(Actions.empty(),
                Actions.empty(),
                () -> Logger.info(LogScopes.SPLASH, "SyncDataUseCase", "Sync is finished"),
                        Actions.empty(), Actions.empty());
    }
}
