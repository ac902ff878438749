/*
 * Shows a waiting-queue countdown on a progress wheel. onCreateView loads the signed-in user's
 * avatar when a profile exists, then starts a one-second CountDownTimer with the wait from the
 * arguments; each tick fills the wheel and writes the remaining seconds. setSecondsToWait restarts
 * the countdown with a new duration. The timer is cancelled before every restart and when the view
 * is destroyed, and the first duration started stays the reference for progress.
 */
package com.alnorel.android.play.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.play.views.ProgressWheel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A progress wheel for the waiting queue screen that features a countdown timer.
 */
public class QueueFragment
        extends PlayScreenFragment {

    private static final String SECONDS_TO_WAIT = "ARGUMENT_SECONDS_TO_WAIT";
    /**
     * Minutes are fixed at 00 and only the seconds are filled in, zero-padded to two digits, so 9
     * seconds shows as 00:09.
     */
    private static final String MM_SS_FORMAT = "00:%02d";

    private CountDownTimer countDownTimer;
    private TextView timerText;
    private ProgressWheel progressWheel;
    /**
     * Duration of the first countdown, used as the base for progress; 0 means no countdown has set
     * it yet.
     */
    private long secondsToWait;

    public static QueueFragment newInstance(long secondsToWait) {
        QueueFragment fragment = new QueueFragment();
        fragment.setArguments(createArguments(secondsToWait));
        return fragment;
    }

    public static Bundle createArguments(long secondsToWait) {
        Bundle args = new Bundle();
        args.putLong(SECONDS_TO_WAIT, secondsToWait);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_play_queue, container, false);
        timerText = (TextView) rootView.findViewById(R.id.timer_text);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progressWheel);
        ImageView imageView = rootView.findViewById(R.id.logo_view);
        progressWheel.setProgress(0);

        // Without a profile no avatar is loaded, and the logo view keeps its layout content.
        UserProfile userProfile = AlnorelApplication.getInstance().getCoreComponent().getAccountManager()
                .getUserProfile();

        if (userProfile != null) {
            Context context = requireContext();
            AlnorelGlide.loadAvatarDrawable(context, userProfile.getProfilePicture())
                    .into(imageView);
        }

        Bundle arguments = requireArguments();
        startCountdown(arguments.getLong(SECONDS_TO_WAIT));
        return rootView;
    }

    private void startCountdown(long numOfSeconds) {
        // Cancelling first keeps a single timer running when setSecondsToWait restarts the
        // countdown.
        cancelCountdown();

        // Only the first start sets the base. If the first wait was 60 s and setSecondsToWait(20)
        // follows, the wheel resumes at (60 - 20) / 60 * 360 = 240.
        if (secondsToWait == 0) {
            secondsToWait = numOfSeconds;
            progressWheel.setMaxProgress((int) numOfSeconds);
        }

        long millisInFuture = TimeUnit.SECONDS.toMillis(numOfSeconds);
        countDownTimer =
                new CountDownTimer(millisInFuture, 1000L) {
                    @Override
                    public void onTick(long millisecondsUntilFinished) {
                        // Whole seconds remaining, floored, so 59,400 ms gives 59.
                        long seconds = millisecondsUntilFinished / 1000L;
                        // Elapsed share of the wait, mapped onto a full circle
                        int currentProgress = (int) ((secondsToWait - seconds)
                                / (float) secondsToWait
                                * 360.0F);
                        progressWheel.setProgress(currentProgress);
                        timerText.setText(String.format(Locale.getDefault(), MM_SS_FORMAT, seconds));
                    }

                    @Override
                    public void onFinish() {
                        cancelCountdown();
                    }
                }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes away, since each tick writes to timerText and
        // progressWheel.
        cancelCountdown();
        super.onDestroyView();
    }

    /**
     * Needs the views from onCreateView, because the restarted timer writes to them.
     */
    public void setSecondsToWait(long secondsToWait) {
        startCountdown(secondsToWait);
    }
}
