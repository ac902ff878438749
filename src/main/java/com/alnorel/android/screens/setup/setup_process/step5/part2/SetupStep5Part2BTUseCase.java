/*
 * Builds the Bluetooth self-test stream. For protocol 3.0 and later it asks the device which
 * network checks it supports, keeps the matching basic checks, and runs them one after another.
 * Each check emits its step, starts on the device after the check's minimum duration, then polls
 * status at the poll interval until complete or timed out. It ends in success or a
 * NetworkCheckFailedException. protocolVersion must be set before building; older protocols yield
 * an empty stream.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part2;

import android.text.TextUtils;

import com.alnorel.android.helpers.SoftwareProtocolHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.CheckRunId;
import com.alnorel.android.model.cube.data.CheckStatusResponse;
import com.alnorel.android.model.cube.data.GetCapabilitiesResponse;
import com.alnorel.android.repositories.NetworkCheckType;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SetupStep5Part2BTUseCase extends SetupStep5Part2UseCase {

    /**
     * Each entry matches the checkType already held by its SelfTestStep, so a lookup returns the
     * same value as step.checkType.
     */
    private final Map<SelfTestStep, NetworkCheckType> checkTypes = new HashMap<SelfTestStep, NetworkCheckType>() {{
        put(SelfTestStep.ROUTER_CONNECTION, NetworkCheckType.RouterConnection);
        put(SelfTestStep.DHCP, NetworkCheckType.Dhcp);
        put(SelfTestStep.WIFI_AUTH, NetworkCheckType.WifiAuth);
        put(SelfTestStep.DNS, NetworkCheckType.Dns);
        put(SelfTestStep.SIGNALING, NetworkCheckType.Signaling);
        put(SelfTestStep.SPEED_TESTS, NetworkCheckType.SpeedTest);
    }};

    public SetupStep5Part2BTUseCase(final AlnorelRepository repository) {
        super(AlnorelConnectionType.BT, repository);
    }

    @Override
    protected Observable<SelfTestStep> buildUseCaseObservable() {
        // Null or empty both fail fast here, before parsing.
        if (TextUtils.isEmpty(protocolVersion)) {
            throw new IllegalStateException("mSoftwareVersion == null");
        }

        final Observable.Transformer transformer = createTransformer();

        final SoftwareProtocolHelper.ProtocolVersion version =
                SoftwareProtocolHelper.parseProtocolVersion(protocolVersion);
        final boolean isGetCapabilitiesNeeded =
                version.versionCode >= SoftwareProtocolHelper.ProtocolVersion.VER3_0.versionCode;
        if (isGetCapabilitiesNeeded) {
            return repository
                    .getCapabilities()
                    .map(GetCapabilitiesResponse::getSupportedNetworkChecks)
                    .map(supportedNetworkChecks -> {
                        // The basic checks form the outer loop, so their fixed order wins: if the
                        // device lists the signaling key before the DHCP key, the result is still
                        // DHCP, SIGNALING. A key listed twice adds its step twice, and unknown
                        // keys are ignored.
                        final List<SelfTestStep> supportedChecks = new ArrayList<>();
                        for (final SelfTestStep step : SelfTestStep.getBasicChecks()) {
                            for (final String key : supportedNetworkChecks) {
                                if (step.checkType.key.equals(key)) {
                                    supportedChecks.add(step);
                                }
                            }
                        }
                        return supportedChecks;
                    })
                    .toObservable()
                    .concatMap(Observable::from)
                    .concatMap(step -> {
                        final Observable<SelfTestStep> stepObservable = Observable.just(step);
                        // A fresh runner per step only wraps the shared repository; its other
                        // helpers are static.
                        final CheckRunner checkRunner = new CheckRunner(repository);
                        final NetworkCheckType type = checkTypes.get(step);
                        Logger.log(LogScopes.SETUP, "CheckRunner", "runCheck(" + type + ")");
                        final Single<CheckRunId> runCheckSingle = checkRunner.repository.startNetworkCheck(type);
                        // Starts the check after its delay, then polls its status until it completes or times out
                        final Single<CheckRunId> delayedRunCheck = runCheckSingle.delay(
                                type.minDuration, TimeUnit.MILLISECONDS, Schedulers.computation());
                        // Polling begins only once the start call returns a run id, and every
                        // status request uses that id.
                        final Completable checkOperation = delayedRunCheck.flatMapCompletable(runId -> {
                            final Observable<CheckStatusResponse> runCheckOperation =
                                    checkRunner.repository
                                            .getNetworkCheckStatus(runId.getRunId())
                                            .toObservable()
                                            .flatMap(res -> CheckRunner.responseOrNotScheduled(type, res))
                                    .repeatWhen(CheckRunner::applyTimeout);
                            final Func1<CheckStatusResponse, Boolean> isComplete =
                                    res -> CheckRunner.isCheckComplete(type, res);
                            // takeUntil passes the first complete response and stops polling, and
                            // filter drops every incomplete one, so at most one response reaches
                            // the timeout. The timeout therefore bounds the whole wait from the
                            // start of polling, which begins after the minimum-duration delay.
                            return runCheckOperation
                                    .takeUntil(isComplete)
                                    .filter(res -> CheckRunner.isRunComplete(type, res))
                                    .timeout(type.timeout,
                                            TimeUnit.MILLISECONDS,
                                            Observable.error(new CheckRunner.NetworkCheckFailedByTimeoutException(type)),
                                            Schedulers.computation()
                                    )
                                    .toSingle()
                                    .flatMapCompletable(res -> {
                                        // A completed check reporting neither success nor failure
                                        // ends with IllegalStateException, which the error handler
                                        // leaves to its base mapping.
                                        if (res.hasSucceeded(type.key)) {
                                            return Completable.complete();
                                        } else if (res.hasFailed(type.key)) {
                                            return Completable.error(new CheckRunner.NetworkCheckFailedException(type));
                                        } else {
                                            return Completable.error(new IllegalStateException());
                                        }
                                    });
                        });

                        // Wraps the check on the computation scheduler after checking its arguments
                        final TimeUnit unit = TimeUnit.MILLISECONDS;
                        final Scheduler scheduler = Schedulers.computation();
                        // The step is emitted before the check is subscribed, so a listener sees
                        // which step is running; a successful check's completion is then held 1000
                        // ms before the next step starts.
                        final Observable<SelfTestStep> checkRunObservable = Observable.concat(
                                stepObservable,
                                checkOperation.delay(1000, unit, scheduler).toObservable()
                        );

                        return checkRunObservable;
                    })
                    .compose(transformer);
        }

        // Protocols before 3.0 run no checks: the stream completes at once, without emitting a
        // step and without the transformer.
        return Observable.empty();
    }

}
