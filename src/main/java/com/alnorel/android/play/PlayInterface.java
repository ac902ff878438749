/*
 * Callback contract for play screen events: start, wait and finish, errors, privacy and navigation
 * clicks, and the enabled state of video, audio and controls.
 */
package com.alnorel.android.play;

public interface PlayInterface {

    void onPlayStarted();

    void onPrivacyModeToggleClick();

    void onPrivacyModeIconClick();

    void onBackClicked();

    void onSecondaryActionClicked();

    void onError2(Throwable e);

    void onPlayFinished();

    void onPlayWaiting();

    void setControlsState(boolean videoEnabled, boolean audioEnabled, boolean controlsEnabled);
}
