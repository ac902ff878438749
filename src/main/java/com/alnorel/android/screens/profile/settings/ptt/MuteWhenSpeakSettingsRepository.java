/*
 * Contract for reading and writing the mute-when-speak flag, a speaker flag kept per cube id, and
 * whether the mute-when-speak hint should be shown.
 */
package com.alnorel.android.screens.profile.settings.ptt;

public interface MuteWhenSpeakSettingsRepository {
    boolean hideMuteWhenSpeakHint();

    boolean isMuteWhenSpeak();

    boolean isSpeakerEnabled(long cubeId);

    boolean setMuteWhenSpeak(boolean muteWhenSpeak);

    boolean setSpeakerEnabled(long cubeId, boolean enabled);

    boolean shouldShowMuteWhenSpeakHint();
}
