/*
 * Static provider methods that build a registration repository and two disconnect use cases for
 * the setup flow. Each one rejects a null dependency with IllegalArgumentException before
 * constructing anything. The SetupModule_* factories call these methods statically, so no
 * SetupModule instance state takes part.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.repositories.CubeRegistrationRepositoryImpl;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.common.SetupOffAndDisconnectUseCase;

class SetupModule {

    /**
     * The PrivateApi goes straight into CubeRegistrationRepositoryImpl, and callers see only the
     * CubeRegistrationRepository interface.
     */
    @PerActivity static CubeRegistrationRepository provideCubeRegistrationRepository(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new CubeRegistrationRepositoryImpl(api);
    }

    /**
     * Both use cases take the same AlnorelRepository and apply the same null rule to it.
     */
    @PerActivity static DisconnectFromAlnorelUseCase provideDisconnectFromAlnorelUseCase(AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new DisconnectFromAlnorelUseCase(alnorelRepository);
    }

    /**
     * A null repository throws here, so the factory's checkNotNull is never reached in that case.
     */
    @PerActivity static SetupOffAndDisconnectUseCase provideSetupOffAndDisconnectUseCase(AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new SetupOffAndDisconnectUseCase(alnorelRepository);
    }
}
