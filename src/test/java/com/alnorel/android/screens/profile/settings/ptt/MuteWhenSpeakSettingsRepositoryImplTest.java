/*
 * Tests the push-to-talk settings repository over a real SharedPreferences file named "ptt". The
 * setup builds a fresh repository on that file before each test. One test covers the per-cube
 * speaker flag: its stored key, its false default, and its refusal of cube ids below one. The
 * other covers the mute-when-speak flag and its hint, both true until changed. It also reads the
 * flag through a second instance to show the value lives in the preferences.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MuteWhenSpeakSettingsRepositoryImplTest {

    /**
     * The preferences field is kept so the test can read the stored keys directly and open a
     * second repository on the same file.
     */
    private SharedPreferences preferences;
    private MuteWhenSpeakSettingsRepositoryImpl repository;

    @Before
    public void setUp() {
        preferences = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("ptt", Context.MODE_PRIVATE);
        repository = new MuteWhenSpeakSettingsRepositoryImpl(preferences);
    }

    @Test
    public void speakerSettingIsKeptPerCubeAndRefusesIdsBelowOne() {
        // An id that was never set reads as false.
        assertFalse(repository.isSpeakerEnabled(42));
        // Here and at the mute setter, the setter returns the value it was given: true here, false
        // there.
        assertTrue(repository.setSpeakerEnabled(42, true));
        assertTrue(repository.isSpeakerEnabled(42));
        // Setting cube 42 leaves cube 43 untouched, so the flag is stored per id.
        assertFalse(repository.isSpeakerEnabled(43));
        assertTrue(preferences.getBoolean("key:speaker_enabled:42", false));

        // Id 0 and -1 both throw, for reads as well as writes.
        assertThrows(IllegalArgumentException.class, () -> repository.isSpeakerEnabled(0));
        assertThrows(IllegalArgumentException.class, () -> repository.setSpeakerEnabled(-1, true));
    }

    @Test
    public void muteWhenSpeakAndItsHintDefaultOnUntilChanged() {
        assertTrue(repository.isMuteWhenSpeak());
        assertFalse(repository.setMuteWhenSpeak(false));
        // A new instance reads false, so the setting was written to the preferences rather than
        // kept in memory.
        assertFalse(new MuteWhenSpeakSettingsRepositoryImpl(preferences).isMuteWhenSpeak());

        assertTrue(repository.shouldShowMuteWhenSpeakHint());
        repository.hideMuteWhenSpeakHint();
        assertFalse(repository.shouldShowMuteWhenSpeakHint());
    }
}
