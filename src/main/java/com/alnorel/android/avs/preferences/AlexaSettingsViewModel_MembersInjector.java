/*
 * Sets the repository field of a settings view model by direct assignment, outside its
 * constructor.
 */
package com.alnorel.android.avs.preferences;

import com.alnorel.android.core.avs.AlexaRepository;

public final class AlexaSettingsViewModel_MembersInjector {
    public static void injectAlexaRepository(AlexaSettingsViewModel instance, AlexaRepository alexaRepository) {
        instance.alexaRepository = alexaRepository;
    }
}
