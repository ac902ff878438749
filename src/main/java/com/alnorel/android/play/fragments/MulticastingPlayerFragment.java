/*
 * Shows a waiting screen while another player's stream plays: a countdown of the seconds to wait,
 * that player's profile, and the video on a SurfaceView. Dependencies are injected in onCreate,
 * and views and arguments are set up in onCreateView. onStart starts the countdown, loads the
 * profile and waits for the surface; surfaceCreated then starts playback with the settings given
 * by setAudioSettings and setVideoSettings. onResume polls the controller on the main thread until
 * a screenshot exists and then hides the progress bar; onPause cancels that polling, and onStop
 * stops streaming and releases the controller.
 */
package com.alnorel.android.play.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.symetec.PlottLogger;
import io.reactivex.schedulers.Schedulers;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.LifeCycleHelper;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.play.views.CircularAvatarImageView;
import com.alnorel.android.repositories.UserProfileRepository;

public class MulticastingPlayerFragment extends PlayScreenFragment {

    private static final String TAG = "MulticastingPlayerFragment";

    private static final String ARGUMENT_TIME_TO_WAIT = "ARGUMENT_TIME_TO_WAIT";
    private static final String ARGUMENT_PLAYER_USER_ID = "ARGUMENT_PLAYER_USER_ID";

    private CircularAvatarImageView avatarView;
    private View profileContainer;
    private TextView countdownView;
    private TextView waitingText;
    private ProgressBar progressBar;
    private SurfaceView surfaceView;

    /**
     * Seconds to wait; the countdown multiplies it by 1000 to get milliseconds.
     */
    private long timeToWait;
    /**
     * Id of the player whose profile is shown; 0 or less hides the profile block.
     */
    private long playerUserId;

    private CountDownTimer countDownTimer;
    private Handler handler;
    /**
     * Passed to startPlayback as they stand, so they are null there if never set before the
     * surface is created.
     */
    private AudioStreamSettings audioSettings;
    private VideoStreamSettings videoSettings;
    /**
     * The surface callback now registered, kept so onStart can remove a stale one before adding a
     * new one.
     */
    private HolderCallback surfaceCallback;

    private Disposable profileRequest;

    PlayController playController;
    UserProfileRepository userProfileRepository;

    public static MulticastingPlayerFragment newInstance(@IntRange(from = 0) long timeToWait,
                                                         @IntRange(from = 1) long playerUserId) {
        MulticastingPlayerFragment playerWaitingFragment = new MulticastingPlayerFragment();
        playerWaitingFragment.setArguments(createArguments(timeToWait, playerUserId));
        return playerWaitingFragment;
    }

    private static Bundle createArguments(@IntRange(from = 0) long timeToWait,
                                          @IntRange(from = 1) long playerUserId) {
        // Only negative times are rejected; playerUserId is not checked here, and 0 or less later
        // just hides the profile.
        if (timeToWait < 0) {
            throw new IllegalArgumentException("secondsToWait shouldn't be less than 0L: " + timeToWait);
        }

        Bundle args = new Bundle();
        args.putLong(ARGUMENT_TIME_TO_WAIT, timeToWait);
        args.putLong(ARGUMENT_PLAYER_USER_ID, playerUserId);
        return args;
    }

    private void bindViews(View root) {
        surfaceView = root.findViewById(R.id.sv__surface_view);
        progressBar = root.findViewById(R.id.pb__loading_progress);
        countdownView = root.findViewById(R.id.stopwatch);
        profileContainer = root.findViewById(R.id.profile_container);
        avatarView = root.findViewById(R.id.avatar);
        waitingText = root.findViewById(R.id.player_name);
        root.findViewById(R.id.cancel_button).setOnClickListener(this::onCancelClicked);
    }

    /**
     * The hosting activity must be a PlayActivity or the cast throws; its game component supplies
     * the play controller.
     */
    private void injectDependencies() {
        DaggerMulticastingPlayerComponent
                .factory()
                .create(
                        AlnorelApplication.getInstance().getApplicationComponent(),
                        ((PlayActivity) requireActivity()).getGameComponent()
                )
                .inject(this);
    }

    private void onCancelClicked(View view) {
        playInterface.onPlayFinished();
    }

    private void startStreaming() {
        PlottLogger.info(TAG, "ANDROID-2630: calling PlayController#startStreaming from MulticastingPlayerFragment#startVideo");
        playController.startPlayback(surfaceView, videoSettings, audioSettings);
    }

    private void startCountdown() {
        stopCountdown();
        // Example: timeToWait 10 gives a 10000 ms timer ticking every second; onTick shows the
        // remaining milliseconds divided by 1000 and truncated, so 9500 ms left reads as 9.
        countDownTimer = new CountDownTimer(timeToWait * 1000L, 1000L) {
            @Override
            public void onTick(long l) {
                countdownView.setText(getString(R.string.player_ready, l / 1000L));
            }

            @Override
            public void onFinish() {
                stopCountdown();
            }
        }.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Called from onStop; streaming is stopped before controller resources are released.
     */
    private void stopPlayback() {
        playController.stopStreaming2();
        playController.releaseResources();
        stopCountdown();
    }

    /**
     * Null is rejected right away, so the failure shows here and not when streaming starts.
     */
    public void setAudioSettings(AudioStreamSettings audioSettings) {
        if (audioSettings == null) {
            throw new IllegalArgumentException("audioSettings == null");
        }
        this.audioSettings = audioSettings;
    }

    public void setVideoSettings(VideoStreamSettings videoSettings) {
        if (videoSettings == null) {
            throw new IllegalArgumentException("videoSettings == null");
        }
        this.videoSettings = videoSettings;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlottLogger.debug(TAG, "onCreateView: " + savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_multicasting_player, container, false);

        this.handler = new Handler(Looper.getMainLooper());
        // Sets the controller's audio flags each time the view is created, before the surface
        // callback can start playback.
        playController.setAudioSettings2(
                false,
                false,
                true,
                true);

        bindViews(root);
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("argument can't be null. Create fragment via #createInstance()");
        }
        // Missing values fall back to -1, and a playerUserId of -1 hides the profile in
        // loadUserProfile. When the view is recreated, these reads overwrite values set earlier
        // through setWaitingParams.
        this.timeToWait = args.getLong(ARGUMENT_TIME_TO_WAIT, -1L);
        this.playerUserId = args.getLong(ARGUMENT_PLAYER_USER_ID, -1L);
        return root;
    }

    @Override
    public void onDestroy() {
        PlottLogger.debug(TAG, "onDestroy()");
        // Disposes a pending profile request so its result never reaches a destroyed fragment.
        if (profileRequest != null && !profileRequest.isDisposed()) {
            profileRequest.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlottLogger.debug(TAG, "onResume()");
        // progressBar is null until onCreateView binds it; the first readiness check runs one
        // second after resume.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            scheduleCheck(1000);
        }
    }

    @Override
    public void onPause() {
        PlottLogger.debug(TAG, "onPause()");
        // onResume posts the readiness check again.
        if (handler != null) {
            // Passing null removes every callback and message on this handler; in this class only
            // the readiness checks are posted to it.
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        PlottLogger.debug(TAG, "onStart()");
        // The countdown and profile load restart on each start, since onStop cancelled the earlier
        // countdown.
        startCountdown();
        loadUserProfile();
        if (surfaceView != null) {
            // Removing the earlier callback keeps one surface from reaching two callbacks, which
            // would start streaming twice.
            if (surfaceCallback != null) {
                surfaceView.getHolder().removeCallback(surfaceCallback);
            }
            surfaceCallback = new HolderCallback();
            surfaceView.getHolder().addCallback(surfaceCallback);
        }
    }

    // Polls the controller until a stream is available, then hides the progress bar.
    private void scheduleCheck(int delay) {
        // Each retry reuses the same delay, so polling runs every delay ms until getScreenshot2
        // returns non-null or onPause clears the handler.
        handler.postDelayed(() -> checkPlaybackReady(delay), delay);
    }

    private void checkPlaybackReady(int delay) {
        if (playController.getScreenshot2() == null) {
            scheduleCheck(delay);
        } else {
            hideProgress();
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStop() {
        PlottLogger.debug(TAG, "onStop()");
        stopPlayback();
        super.onStop();
    }

    private void loadUserProfile() {
        // Ids of 0 or less, including the -1 default, hide the profile area and skip the request.
        if (playerUserId <= 0) {
            profileContainer.setVisibility(View.GONE);
            return;
        }
        if (profileRequest != null && !profileRequest.isDisposed()) {
            profileRequest.dispose();
        }
        // Fetched on the io scheduler and delivered on the main thread, where the views can be
        // changed.
        profileRequest = userProfileRepository
                .getUserProfileById(playerUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProfile, MulticastingPlayerFragment::logProfileError);
    }

    private static void logProfileError(Throwable throwable) throws Exception {
        String errMsg = "getProfile failed";
        // Wraps the cause so the log keeps the original error; the failure is only logged, and the
        // profile area stays as it was.
        Throwable wrappedThrowable = new IllegalStateException("Fail to load user profile", throwable);
        PlottLogger.errorWithThrowable(TAG, wrappedThrowable, errMsg);
    }

    private void showProfile(UserProfile userProfile) throws Exception {
        // Skips the view updates if the fragment is no longer alive when the profile arrives.
        if (LifeCycleHelper.isFragmentAlive(this)) {
            profileContainer.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).load(userProfile.getProfilePicture()).into(avatarView);
            waitingText.setText(String.format(getString(R.string.play_multicasting_player_waiting_format), userProfile.getUsername()));
        }
    }

    /**
     * Lets the host change the waiting parameters on a live fragment: it reloads the profile and
     * restarts the countdown with the new time. Both steps can touch views, so onCreateView must
     * have bound them.
     */
    public void setWaitingParams(@IntRange(from = 0) long timeToWait, long playerUserId) {
        if (timeToWait < 0) {
            throw new IllegalArgumentException("timeToWait shouldn't be less than 0L: " + timeToWait);
        }
        this.timeToWait = timeToWait;
        this.playerUserId = playerUserId;
        loadUserProfile();
        startCountdown();
    }

    private class HolderCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Unregisters itself on the first surface so later surface events do not restart
            // streaming; the null field tells onStart there is nothing left to remove.
            surfaceCallback = null;
            surfaceHolder.removeCallback(this);
            startStreaming();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }
    }
}
