/*
 * Keeps each setting as one boolean key in the SharedPreferences given at construction, and the
 * speaker flag key ends in the cube id. Writes use commit(), which writes synchronously and
 * reports success. A failed write throws RuntimeException, and a successful one returns the value
 * just stored.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import android.content.SharedPreferences;

class MuteWhenSpeakSettingsRepositoryImpl implements MuteWhenSpeakSettingsRepository {
    private final SharedPreferences settings;

    MuteWhenSpeakSettingsRepositoryImpl(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("settings shouldn't be null");
        }
        this.settings = sharedPreferences;
    }

    @Override
    public final boolean isSpeakerEnabled(long cubeId) {
        // Ids below 1 are rejected. For id 42 the key is key:speaker_enabled:42, and an unset key
        // reads as false.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId shouldn't be positive: ".concat(String.valueOf(cubeId)));
        }
        return this.settings.getBoolean("key:speaker_enabled:" + cubeId, false);
    }

    @Override
    public final boolean setSpeakerEnabled(long cubeId, boolean enabled) {
        // The same bound applies as in the getter, so reads and writes always use the same key
        // format.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId shouldn't be positive: ".concat(String.valueOf(cubeId)));
        } else if (this.settings.edit().putBoolean("key:speaker_enabled:" + cubeId, enabled).commit()) {
            return enabled;
        } else {
            throw new RuntimeException("Failed to write setting");
        }
    }

    @Override
    public final boolean isMuteWhenSpeak() {
        // An unset key reads as true, so muting stays on until false is written.
        return this.settings.getBoolean("key:mute_when_speak", true);
    }

    @Override
    public final boolean setMuteWhenSpeak(boolean muteWhenSpeak) {
        if (this.settings.edit().putBoolean("key:mute_when_speak", muteWhenSpeak).commit()) {
            return muteWhenSpeak;
        }
        throw new RuntimeException("Failed to write setting");
    }

    @Override
    public final boolean shouldShowMuteWhenSpeakHint() {
        // Defaults to true, so the hint shows until hideMuteWhenSpeakHint succeeds.
        return this.settings.getBoolean("key:show_mute_when_speak_hint", true);
    }

    @Override
    public final boolean hideMuteWhenSpeakHint() {
        // Always stores false, and no method in this class writes true back, so once the hint is
        // hidden it stays hidden.
        if (this.settings.edit().putBoolean("key:show_mute_when_speak_hint", false).commit()) {
            return false;
        }
        throw new RuntimeException("Failed to write setting");
    }
}
