/*
 * Supplies a CubeWifiNetworkQualitySignalMapper from HomeModule.INSTANCE with no inputs. Because
 * the factory holds no state, create() always returns one shared instance, while get() still calls
 * the module anew each time.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.CubeWifiNetworkQualitySignalMapper;

public final class HomeModule_ProvideCubeWifiNetworkQualitySignalMapperFactory implements Factory<CubeWifiNetworkQualitySignalMapper> {

    /**
     * The holder is initialized only when it is first used, which happens on the first create().
     * JVM class initialization ensures INSTANCE is constructed exactly once, even across threads.
     */
    private static final class InstanceHolder {
        private static final HomeModule_ProvideCubeWifiNetworkQualitySignalMapperFactory INSTANCE = new HomeModule_ProvideCubeWifiNetworkQualitySignalMapperFactory();

        static HomeModule_ProvideCubeWifiNetworkQualitySignalMapperFactory instance() {
            return INSTANCE;
        }
    }

    public static HomeModule_ProvideCubeWifiNetworkQualitySignalMapperFactory create() {
        return InstanceHolder.instance();
    }

    @Override
    public CubeWifiNetworkQualitySignalMapper get() {
        return provideSignalMapper();
    }

    public static CubeWifiNetworkQualitySignalMapper provideSignalMapper() {
        CubeWifiNetworkQualitySignalMapper returnedSignalMapper = HomeModule.INSTANCE.provideCubeWifiNetworkQualitySignalMapper();
        // A null mapper returned by the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(returnedSignalMapper);
    }
}
