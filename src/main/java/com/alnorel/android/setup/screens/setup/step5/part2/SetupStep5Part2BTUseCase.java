/*
 * Bluetooth flavour of step 5 part 2, running the device's network self-checks one after another.
 * On API V1_2 or later it reads the device's capabilities and keeps the default steps whose check
 * names the device supports. For each kept step it emits the step, then runs its check through
 * CheckRunner. The whole sequence passes through the retry transformer.
 */
package com.alnorel.android.setup.screens.setup.step5.part2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.common.old.cubeapi.CubeApiVersions;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.GetCapabilitiesResponse;
import com.alnorel.android.core.device.entity.NetworkCheckType;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SetupStep5Part2BTUseCase extends SetupStep5Part2UseCase {

    /**
     * Maps every step to its check type; only default steps reach runStep, and each of them has an
     * entry.
     */
    private final Map<SelfTestStep, NetworkCheckType> stepToCheckType = new HashMap<SelfTestStep, NetworkCheckType>() {
        {
            put(SelfTestStep.ROUTER_CONNECTION, NetworkCheckType.RouterConnection);
            put(SelfTestStep.DHCP, NetworkCheckType.Dhcp);
            put(SelfTestStep.WIFI_AUTH, NetworkCheckType.WifiAuth);
            put(SelfTestStep.DNS, NetworkCheckType.Dns);
            put(SelfTestStep.SIGNALING, NetworkCheckType.Signaling);
            put(SelfTestStep.SPEED_TESTS, NetworkCheckType.SpeedTest);
        }
    };

    public SetupStep5Part2BTUseCase(@NonNull AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.BT, alnorelRepository);
    }

    @Override
    protected Observable<SelfTestStep> buildUseCaseObservable() {
        // An empty or null token stops the build with an exception before any device call.
        if (TextUtils.isEmpty(token)) {
            throw new IllegalStateException("mSoftwareVersion == null");
        }

        Observable.Transformer<SelfTestStep, SelfTestStep> stubTransformer = createRetryTransformer();

        // Below API V1_2 this returns Observable.empty() without running any check.
        if (repository.getApiVersion().isAtLeast(CubeApiVersions.V1_2.getVersion())) {
            return repository
                    .getCapabilities3()
                    .map(GetCapabilitiesResponse::getSupportedNetworkChecks)
                    .map(createCheckFilter())
                    .toObservable()
                    .concatMap(Observable::from)
                    .concatMap(createStepRunner())
                    .compose(stubTransformer);
        }

        return Observable.empty();
    }

    private Func1<SelfTestStep, Observable<SelfTestStep>> createStepRunner() {
        return step -> runStep(step);
    }

    private Func1<List<String>, List<SelfTestStep>> createCheckFilter() {
        return supportedChecks -> filterSupportedSteps(supportedChecks);
    }

    /**
     * Emits the step before its check starts, then waits 1 s after the check completes. A failed
     * check errors the stream, and concatMap keeps later steps from starting.
     */
    private Observable runStep(SelfTestStep step) {
        return Observable.just(step).concatWith(new CheckRunner(repository)
                .runCheck2(stepToCheckType.get(step))
                .delay(1000, TimeUnit.MILLISECONDS)
                .toObservable());
    }

    private static List filterSupportedSteps(List supportedChecks) {
        final List<SelfTestStep> result = new ArrayList<>();
        // Looping over the defaults first keeps their order whatever order the device reports. A
        // check name listed twice adds its step twice, and an empty list leaves no steps, so the
        // stream completes without items.
        for (SelfTestStep step : SelfTestStep.getDefaultSteps()) {
            for (String url : ((List<String>) supportedChecks)) {
                if (step.getCheckName().equals(url)) {
                    result.add(step);
                }
            }
        }
        return result;
    }
}
