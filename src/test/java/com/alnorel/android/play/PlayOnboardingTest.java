/*
 * Goes from the preview's play button into PlayActivity, waits for the onboarding fragment and
 * steps through its pages with the next button. It checks the last page before that page's button
 * hands over to the player. shown looks the onboarding up by its tag and falls back to the
 * fragments container, so a single check follows both the onboarding and the player that replaces
 * it.
 */
package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.fragments.PlayOnboardingFragment;
import com.alnorel.android.screens.play.VideoPlayerFragment;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The owner's first live play of a camera type shows the safety onboarding over the player: its
 * pages end on the camera-settings page, whose "Got it" opens the player.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class PlayOnboardingTest extends StartJob {

    @Test
    public void firstPlayShowsTheOnboardingPages() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(main, Cameras.cameraId("Kitchen cam"));
        PlayActivity play = play(preview);
        waitUntil("the onboarding", () -> shown(play) instanceof PlayOnboardingFragment && shown(play).isResumed());
        Fragment onboarding = shown(play);
        // Three clicks take page 1 to page 4. idle is called after each click so the page change
        // is processed before the next click.
        for (int page = 1; page < 4; page++) {   // an Alnorel Cam has four pages
            onboarding.requireView().findViewById(R.id.next_button).performClick();
            idle();
        }
        assertEquals(play.getString(R.string.camera_settings_title),
                ((TextView) onboarding.requireView().findViewById(R.id.title)).getText().toString());
        // On the last page the next button carries the Got it label, so this is the same view that
        // was clicked above.
        TextView gotIt = onboarding.requireView().findViewById(R.id.next_button);
        assertEquals(play.getString(R.string.got_it_), gotIt.getText().toString());

        gotIt.performClick();
        // This passes only once the tag lookup finds no onboarding and the container holds a
        // resumed VideoPlayerFragment.
        waitUntil("the player", () -> shown(play) instanceof VideoPlayerFragment && shown(play).isResumed());
    }

    private static PlayActivity play(FragmentActivity preview) {
        waitUntil("the play button", () -> preview.findViewById(R.id.resume_live_stream_icon).isShown());
        click(preview, R.id.resume_live_stream_icon);
        return (PlayActivity) follow(preview, PlayActivity.class);
    }

    private static Fragment shown(PlayActivity play) {
        Fragment onboarding = play.getSupportFragmentManager().findFragmentByTag("PlayOnboardingFragment");
        return onboarding != null ? onboarding : play.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
    }
}
