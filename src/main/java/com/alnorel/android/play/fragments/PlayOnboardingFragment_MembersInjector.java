/*
 * Assigns a PlayOnboardingFragment's presenter, reaching the package-private field from the same
 * package.
 */
package com.alnorel.android.play.fragments;

import com.alnorel.android.screens.play.VideoPlayerContract;

public final class PlayOnboardingFragment_MembersInjector {
    public static void injectPresenter(PlayOnboardingFragment instance, VideoPlayerContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
