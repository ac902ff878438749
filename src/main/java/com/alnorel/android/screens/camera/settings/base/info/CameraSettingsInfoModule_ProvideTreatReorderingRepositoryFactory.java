package com.alnorel.android.screens.camera.settings.base.info;

import android.content.SharedPreferences;

import b.a.b_2;
import b.a.d_2;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.a.a_2;

public final class CameraSettingsInfoModule_ProvideTreatReorderingRepositoryFactory implements b_2 {
    private static final boolean $assertionsOff;
    private final CameraSettingsInfoModule module;
    private final a_2<SharedPreferences> sharedPreferencesProvider;
    private final a_2<PrivateApi> privateApiProvider;

    static {
        // This flag is always true, so the null checks in the constructor never run and null
        // arguments are stored as given.
        $assertionsOff = true;
    }

    private CameraSettingsInfoModule_ProvideTreatReorderingRepositoryFactory(CameraSettingsInfoModule cameraSettingsInfoModule, a_2<SharedPreferences> sharedPreferencesProvider, a_2<PrivateApi> privateApiProvider) {
        if ($assertionsOff || cameraSettingsInfoModule != null) {
            this.module = cameraSettingsInfoModule;
            if ($assertionsOff || sharedPreferencesProvider != null) {
                this.sharedPreferencesProvider = sharedPreferencesProvider;
                if ($assertionsOff || privateApiProvider != null) {
                    this.privateApiProvider = privateApiProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * This is the only way to build this factory, since the constructor is private.
     */
    public static b_2<TreatReorderingRepository> create(CameraSettingsInfoModule cameraSettingsInfoModule, a_2<SharedPreferences> sharedPreferencesProvider, a_2<PrivateApi> privateApiProvider) {
        return new CameraSettingsInfoModule_ProvideTreatReorderingRepositoryFactory(cameraSettingsInfoModule, sharedPreferencesProvider, privateApiProvider);
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, shared preferences first and then the private
        // API. Their results go to the static module method.
        return (TreatReorderingRepository) d_2.a(CameraSettingsInfoModule.provideTreatReorderingRepository(this.sharedPreferencesProvider.get(), this.privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
