/*
 * Static setters that each write one dependency straight into a field of a DevSettingsFragment.
 * The dev-settings component calls all six in turn from its inject method.
 */
package com.alnorel.android.screens.settings;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.screens.settings.config.CallTestSequenceConfigFlag;

public final class DevSettingsFragment_MembersInjector {
    public static void injectGson(final DevSettingsFragment instance, final Gson gson) {
        instance.gson = gson;
    }

    /**
     * The value goes into the field named appSharedPreferences. The component passes in the
     * instance returned by CoreComponent.getSharedPreferences.
     */
    public static void injectSharedPreferences(final DevSettingsFragment instance, final SharedPreferences sharedPreferences) {
        instance.appSharedPreferences = sharedPreferences;
    }

    public static void injectAccountManager(final DevSettingsFragment instance, final AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectRemoteConfig(final DevSettingsFragment instance, final FirebaseRemoteConfig firebaseRemoteConfig) {
        instance.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    public static void injectCallTestSequenceConfigFlag(final DevSettingsFragment instance, final CallTestSequenceConfigFlag callTestSequenceConfigFlag) {
        instance.callTestSequenceConfigFlag = callTestSequenceConfigFlag;
    }

    /**
     * AudioEffectsHelper comes from this package. The component passes the one helper that its
     * DoubleCheck provider caches per component.
     */
    public static void injectAudioEffectsHelper(final DevSettingsFragment instance, final AudioEffectsHelper audioEffectsHelper) {
        instance.audioEffectsHelper = audioEffectsHelper;
    }
}
