/*
 * Runs one camera call. It reads the cube, profile and player type from its launch intent, builds
 * a Dagger component around them, and swaps fragments in one container as the presenter drives the
 * view methods: calling, playing, queued, watching, privacy, offline and ended. Game info from
 * ListenGameInfoUseCase decides whether playback starts now or after a queue wait, and player
 * errors retry through onPlayStarted a limited number of times. A single Timer drives a stats text
 * once per second and, for test sequences, a task that stops and restarts the call a configured
 * number of times. onStart subscribes to game info and network changes, and onStop undoes both,
 * finishing the activity unless onPlayFinished already ran.
 */
package com.alnorel.android.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.symetec.PlottLogger;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.LifeCycleHelper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.extensions.WindowExtKt;
import com.alnorel.android.metrics.CallEndValue;
import com.alnorel.android.metrics.CallInitiate;
import com.alnorel.android.metrics.CallInitiateValue;
import com.alnorel.android.metrics.CallMetricsFactory;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.DaggerPetcMappersComponent;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.model.PetcMappersComponent;
import com.alnorel.android.petc.DaggerPetcComponent;
import com.alnorel.android.petc.PetcComponent;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.di.DaggerPetcUtilityComponent;
import com.alnorel.android.petc.usecases.ListenGameInfoUseCase;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.controllers.PlayControllerStatus;
import com.alnorel.android.play.controllers.PlayHandler;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.play.fragments.CallingFragment;
import com.alnorel.android.play.fragments.CameraOfflineFragment;
import com.alnorel.android.play.fragments.MulticastingPlayerFragment;
import com.alnorel.android.play.fragments.PlayEndedFragment;
import com.alnorel.android.play.fragments.PlayOnboardingFragment;
import com.alnorel.android.play.fragments.PlayPrivacyModeFragment;
import com.alnorel.android.play.fragments.QueueFragment;
import com.alnorel.android.play.fragments.calibration.CalibrationPlayerFragment;
import com.alnorel.android.play.fragments.motionzone.MotionZoneConfigurationFragment;
import com.alnorel.android.play.model.PlayAction;
import com.alnorel.android.play.model.Point;
import com.alnorel.android.play.model.StreamingMode;
import com.alnorel.android.play.shangyung.ShangYungPlayer;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.camera.settings.nightvision.CameraSettingsNightVisionFragment;
import com.alnorel.android.screens.camera.settings.video.CameraVideoSettingsFragment;
import com.alnorel.android.screens.navigation.NavigationOrigin;
import com.alnorel.android.screens.play.DaggerGameComponent;
import com.alnorel.android.screens.play.GameComponent;
import com.alnorel.android.screens.play.GameContract;
import com.alnorel.android.screens.play.VideoPlayerFragment;
import com.alnorel.android.screens.play.states.GameMode;
import com.alnorel.android.screens.play.states.GameModeHolder;
import com.alnorel.android.screens.settings.GameEffectsHelper;
import com.alnorel.android.screens.settings.config.CallTestingConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import kotlin.Unit;

public class PlayActivity extends BaseActivity implements PlayInterface, GameContract.View,
        VideoStatsProvider {

    private static final String TAG = "PlayActivity";
    /**
     * Intent extra keys written by createArguments and read back by readIntentExtras; both sides
     * must use the same constants.
     */
    private static final String EXTRA_CUBE = "EXTRA_CUBE";
    private static final String EXTRA_SUBSCRIBER = "EXTRA_SUBSCRIBER";
    private static final String EXTRA_GAME_TYPE = "EXTRA_GAME_TYPE";
    private static final String EXTRA_GAME_ACTION = "EXTRA_GAME_ACTION";
    private static final String EXTRA_NAVIGATION_ORIGIN = "EXTRA_NAVIGATION_ORIGIN";
    /**
     * Public so the launching screen can read the cube id that onPlayFinished puts into the result
     * intent.
     */
    public static final String RESULT_EXTRA_CUBE_ID = "RESULT_EXTRA_CUBE_ID";
    /**
     * Prefix only; maybeShowSafetyOnboarding appends the cube's device type, so each device type
     * keeps its own shown flag.
     */
    private static final String KEY_IS_PLAY_PET_SAFETY_SHOWN = "KEY_IS_PLAY_PET_SAFETY_SHOWN";

    private Cube cube;
    private UserProfile userProfile;
    private PlayerType playerType;
    private PlayAction playAction;
    private NavigationOrigin navigationOrigin;

    /**
     * Counts onError2 calls over the activity's life. Nothing shown resets it, so the retry limit
     * covers all errors in one call screen, not each attempt.
     */
    private int errorCount = 0;
    /**
     * Built during construction, which runs on the main thread, so runnables posted here run on
     * the UI thread; GamePlayHandler and finishOnMainThread rely on this.
     */
    private final Handler mainHandler = new Handler();
    private ImageView coverImageView;
    private GameInfoModel gameInfo;
    @Inject SuperController superController;
    @Inject GameContract.Presenter presenter;
    @Inject GameModeHolder gameModeHolder;
    @Inject ListenGameInfoUseCase listenGameInfoUseCase;
    @Inject GameEffectsHelper gameEffectsHelper;
    @Inject PlayController playController;
    @Inject MetricsConsumer metricsConsumer;
    @Inject CallMetricsFactory callMetricsFactory;

    private VideoPlayerFragment videoPlayerFragment;
    private View rootView;
    /**
     * Filled and read on the UI thread: listeners are added by fragments, and dispatchVideoStats
     * reaches them only through runOnUiThread.
     */
    private final List<OnVideoStatsUpdateListener> statsListeners = new ArrayList<>();
    private final NetworkCallbacks networkCallbacks = new NetworkCallbacks();
    @Nullable
    private ReportingTimerTask reportingTask;
    @Nullable
    private Timer taskTimer = null;
    @Nullable
    private TestSequenceTimerTask testSequenceTask;

    @NonNull
    private GameComponent gameComponent;
    /**
     * -1 means no test sequence has been loaded yet. These three fields are filled together, in
     * milliseconds and games, from CallTestingConfig when a sequence exists.
     */
    private long sequenceDurationMs = -1;
    private long gameCount = -1;
    private long sequenceDelayMs = -1;
    /**
     * Starts true so that leaving the screen (onStop) ends the call. onPlayFinished sets it false
     * so the finish it triggers does not run onPlayFinished a second time.
     */
    private boolean shouldFinishOnStop = true;

    /**
     * Finds the ended fragment under its class-name tag, so a committed instance is reused;
     * otherwise it builds a new one that is not yet added. showAudioControls commits it under the
     * same tag.
     */
    private synchronized PlayEndedFragment getPlayEndedFragment() {
        final String tag = PlayEndedFragment.class.getSimpleName();
        PlayEndedFragment playEndedFragment = (PlayEndedFragment)
                getSupportFragmentManager().findFragmentByTag(tag);
        if (playEndedFragment == null) {
            playEndedFragment = PlayEndedFragment.newInstance(userProfile);
        }
        return playEndedFragment;
    }

    /**
     * Lazily creates one player fragment and keeps it in the field, so retries and applyGameInfo
     * reuse the same instance. Callers that must not create it check the field for null instead.
     */
    private synchronized VideoPlayerFragment getVideoPlayerFragment() {
        if (videoPlayerFragment == null) {
            videoPlayerFragment = VideoPlayerFragment.newInstance(cube.getId(), playAction);
        }
        return videoPlayerFragment;
    }

    /**
     * Cube, profile and player type are required, and a missing one throws
     * IllegalArgumentException, which stops onCreate. playAction and navigationOrigin may be null;
     * a null playAction later enables the safety onboarding.
     */
    private void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();

        cube = extras.getParcelable(EXTRA_CUBE);
        if (cube == null) {
            throw new IllegalArgumentException("mCube shouldn't be null");
        }

        userProfile = extras.getParcelable(EXTRA_SUBSCRIBER);
        if (userProfile == null) {
            throw new IllegalArgumentException("mSubscriber shouldn't be null");
        }

        playerType = (PlayerType) extras.getSerializable(EXTRA_GAME_TYPE);
        if (playerType == null) {
            throw new IllegalArgumentException("mPlayerType shouldn't be null");
        }

        playAction = (PlayAction) extras.getSerializable(EXTRA_GAME_ACTION);

        navigationOrigin = (NavigationOrigin) extras.getSerializable(EXTRA_NAVIGATION_ORIGIN);
    }

    /**
     * Asks the presenter to start the player, then subscribes to game info. The callback may land
     * in applyGameInfo once or many times until unsubscribe.
     */
    private void requestGameInfo() {
        presenter.startPlayer(cube, playerType);
        listenGameInfoUseCase.execute(cube.getId(), new ListenGameInfoUseCaseCallbackImpl());
    }

    /**
     * Tags the metrics with the cube's device data, then records the call start and the end
     * action. A CALIBRATION call uses Calibration and EndCalibration; every other player type uses
     * UserFromPreview and PreviewWillDisappear.
     */
    private void reportCallStart(Cube cube, PlayerType playerType) {
        metricsConsumer.updateDeviceResource(
                cube.getSoftVer(),
                cube.getOwner().getId(),
                cube.getId(),
                cube.getProdVer(),
                cube.getDeviceIdentifier()
        );
        CallInitiate callEvent = playerType == PlayerType.CALIBRATION
                ? new CallInitiate(callMetricsFactory.getCallInitiateValue(
                        CallInitiateValue.Action.Calibration)
                )
                : new CallInitiate(callMetricsFactory.getCallInitiateValue(
                        CallInitiateValue.Action.UserFromPreview)
                );
        metricsConsumer.putEvent(callEvent);

        if (playerType == PlayerType.CALIBRATION) {
            metricsConsumer.setCallEndAction(CallEndValue.Action.EndCalibration);
        } else {
            metricsConsumer.setCallEndAction(CallEndValue.Action.PreviewWillDisappear);
        }
    }

    /**
     * True when the call's profile id equals the id of the signed-in account's profile. This
     * decides the privacy screen's owner flag and whether onboarding can show.
     */
    private boolean isOwner() {
        return userProfile.getId() == (AlnorelApplication.getInstance().getCoreComponent()
                .getAccountManager()
                .getUserProfile()
                .getId());
    }

    /**
     * Both player listeners ignore their argument and end the call through finishOnMainThread. The
     * Unit return fits the listeners' function type.
     */
    private Unit onPlayerException(ShangYungPlayer.PlayerException ex) {
        return finishOnMainThread();
    }

    private Unit onPlayerUnit(Unit unit) {
        return finishOnMainThread();
    }

    private class ListenGameInfoUseCaseCallbackImpl implements ListenGameInfoUseCase.Callback {
        @Override
        public void onNewGameInfo(@NonNull GameInfoModel gameInfo) {
            PlottLogger.debug(TAG, "ListenGameInfoUseCaseCallbackImpl#onNewGameInfo()");
            // Each update replaces the stored model and may restart the disconnect timer or
            // streaming.
            applyGameInfo(gameInfo);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            // Errors are only logged, and the call state is left as it is.
            PlottLogger.errorWithThrowable(TAG, new IllegalStateException("ListenGameInfoUseCaseCallbackImpl#onError()", error),
                    "ListenGameInfoUseCaseCallbackImpl failed");
        }
    }

    /**
     * With more than one entry in the queue, streaming is deferred by the reported wait time.
     * Otherwise it starts at once on a player already shown. The model is kept because the MULTICASTING branch of
     * handleQueueEvent reads it.
     */
    private void applyGameInfo(@NonNull GameInfoModel gameInfo) {
        this.gameInfo = gameInfo;
        if (gameInfo.getQueueLength() > 1) {
            // This branch creates the player fragment if needed, while the else branch only starts
            // streaming on a fragment that already exists; a queue length of 0 or 1 with no
            // fragment does nothing.
            getVideoPlayerFragment().startDisconnectTimer(
                    gameInfo.getTimeToWaitUtilMyTurn()
            );
        } else if (videoPlayerFragment != null) {
            videoPlayerFragment.startStreaming();
        }
    }

    /**
     * On API 28 and up it listens to the default network; older versions use the connectivity
     * broadcast. unregisterNetworkCallbacks takes the same branch, so both always act on the same
     * object.
     */
    private void registerNetworkCallbacks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            connectivityManager.registerDefaultNetworkCallback(networkCallbacks.networkCallback);
        } else {
            registerReceiver(
                    networkCallbacks.networkBroadcast,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            );
        }
    }

    private void unregisterNetworkCallbacks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            connectivityManager.unregisterNetworkCallback(networkCallbacks.networkCallback);
        } else {
            unregisterReceiver(networkCallbacks.networkBroadcast);
        }
    }

    /**
     * Hides the settings container and removes every settings fragment in its own transaction.
     * State loss is allowed because this can run after the state is saved.
     */
    private void hideSettingsFragments() {
        View settingsContainer = findViewById(R.id.settings_container);
        if (settingsContainer != null) {
            settingsContainer.setVisibility(View.GONE);
        }
        List<Fragment> settingsFragments = findSettingsFragments();
        for (Fragment fragment: settingsFragments) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Precondition: the list is non-empty, because get(size - 1) throws on an empty list.
     * onBackPressed checks this before the call. The last fragment found decides the follow-up:
     * night vision restores its title, and video settings hides the container before the back
     * stack is popped.
     */
    private void popSettingsFragment(List<Fragment> settingsFragments) {
        Fragment fragment = settingsFragments.get(settingsFragments.size() - 1);
        if (fragment instanceof CameraSettingsNightVisionFragment) {
            setTitle(getString(R.string.camera_settings_night_vision_title));
        }

        if (fragment instanceof CameraVideoSettingsFragment) {
            findViewById(R.id.settings_container).setVisibility(View.GONE);
        }
        getSupportFragmentManager().popBackStack();
    }

    private static Bundle createArguments(final Cube cube,
                                          final UserProfile subscriber,
                                          @NonNull PlayerType playerType,
                                          @Nullable PlayAction action,
                                          @Nullable NavigationOrigin navigationOrigin) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_CUBE, cube);
        bundle.putParcelable(EXTRA_SUBSCRIBER, subscriber);
        bundle.putSerializable(EXTRA_GAME_TYPE, playerType);
        bundle.putSerializable(EXTRA_GAME_ACTION, action);
        bundle.putSerializable(EXTRA_NAVIGATION_ORIGIN, navigationOrigin);

        return bundle;
    }

    private AudioStreamSettings getAudioStreamSettings() {
        return presenter.getAudioStreamSettings();
    }
    
    /**
     * The only way shown to build the launch intent; the extras it writes are the ones
     * readIntentExtras requires.
     */
    public static Intent createIntent2(@NonNull final Context context,
                                      @NonNull final Cube cube,
                                      @NonNull final UserProfile subscriber,
                                      @NonNull final PlayerType playerType,
                                      @Nullable final PlayAction action,
                                      @Nullable final NavigationOrigin navigationOrigin) {
        final Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtras(createArguments(cube, subscriber, playerType, action, navigationOrigin));
        PlottLogger.debug(TAG, "createIntent()");
        return intent;
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Keeps the display awake for the whole call and hides the system bars for a full-screen
        // view.
        WindowExtKt.hideSystemBars(getWindow());
    }

    /**
     * Runs on the Timer thread once per second. It builds the text in a reused builder, clears the
     * builder, and hands the result to the UI thread through the volatile statsText.
     */
    private ReportingTimerTask createReportingTask() {
        return new ReportingTimerTask() {
            // Volatile because it is written on the Timer thread and read in updateRunnable on the
            // UI thread.
            private volatile String statsText;
            // Seconds since the last reset. On the first tick it shows 0, and scheduleReporting
            // resets it when a player is placed again.
            private int count = 0;
            private final Runnable updateRunnable = new Runnable() {
                @Override
                public void run() {
                    dispatchVideoStats(statsText);
                }
            };
            private final StringBuilder statsBuilder = new StringBuilder();

            @Override
            public void reset() {
                count = 0;
            }

            @Override
            public void run() {
                // In a test sequence the header shows the game number, for example "TEST GAME #2
                // of 3", and the count line then reads "12 of 30 seconds" for a 30000 ms duration.
                if (testSequenceTask != null) {
                    statsBuilder.append("TEST GAME #")
                            .append(testSequenceTask.getCurrentGame())
                            .append(" of ").append(gameCount)
                            .append("\n");
                }
                statsBuilder.append(count);
                if (testSequenceTask != null) {
                    statsBuilder
                            .append(" of ")
                            .append(sequenceDurationMs / 1000)
                            .append(" seconds");
                }
                statsBuilder.append("\n\n");
                count++;

                statsBuilder.append("7.10.0").append("\n");
                statsBuilder.append("com.alnorel.android").append("\n\n");

                PlayControllerStatus status = playController.getStatus();
                final String audioRoute;
                // These two streaming modes report no media route, so a fixed label is used
                // instead of calling getMediaRoute.
                if (status.getStreamingMode() == StreamingMode.SHANG_YUN
                        || status.getStreamingMode() == StreamingMode.NG_STREAMING) {
                    audioRoute = "Undefined";
                } else {
                    audioRoute = status.getMediaRoute().toString();
                }
                statsBuilder.append(audioRoute).append(" route\n");
                final String mode = status.getStreamingMode().toString();
                statsBuilder.append(mode).append("\n");

                final String videoSize = status.getVideoState();
                if (videoSize != null) {
                    statsBuilder.append(videoSize).append("\n");
                }

                statsBuilder.append(playController.getWindowTransform().getDegrees()).append("°").append(" rotation\n");

                final int framesPerSecond = status.getFrameRate();
                // Frame rate and bitrate lines appear only when the value is positive, and bitrate
                // also needs to be non-null, so an idle stream leaves them out.
                if (framesPerSecond > 0) {
                    statsBuilder.append("FPS: ")
                            .append(framesPerSecond)
                            .append("\n");
                }
                final Float bandwidth = playController.getBitrateMbps();
                if (bandwidth != null && bandwidth > 0) {
                    statsBuilder.append(bandwidth)
                            .append(" MBit/s").append("\n");
                }

                final String streamingStats = playController.getAudioPlayerName();
                if (streamingStats != null) {
                    statsBuilder.append("\n").append(streamingStats);
                }

                statsText = statsBuilder.toString();
                // Clears the builder for the next tick, after the text has already been copied
                // into statsText.
                statsBuilder.delete(0, statsBuilder.length());
                runOnUiThread(updateRunnable);
            }
        };
    }

    /**
     * Runs on the Timer thread once the sequence duration has passed. If games remain, it posts a
     * stop and then a restart after delayMs to the UI thread. Otherwise it leaves through
     * onBackPressed. With gameCount 3, the tasks run with currentGame 1, 2 and 3, and only the
     * third one exits.
     */
    private TestSequenceTimerTask createTestSequenceTask(final long delayMs, final long currentGame) {
        return new TestSequenceTimerTask(delayMs, currentGame) {
            // Ends the current call and stops listening, so the restart begins with a fresh
            // subscription.
            private void stopGame() {
                presenter.onStopPlayback();
                presenter.setPaused(false);
                listenGameInfoUseCase.unsubscribe();
            }

            private void restartPlay() {
                onPlayStarted();
            }

            @Override
            public void run() {
                if (currentGame >= gameCount) {
                    onBackPressed();
                } else {
                    rootView.post(this::stopGame);
                    rootView.postDelayed(this::restartPlay, delayMs);
                }
                // The next task built in replaceWithPlayerFragment reads this value, so the count
                // moves on across tasks.
                currentGame++;
            }
        };
    }

    private VideoStreamSettings getVideoStreamSettings() {
        return presenter.getVideoStreamSettings();
    }

    /**
     * Collects the night vision and video settings fragments in the fragment manager's order.
     * popSettingsFragment treats the last one as the top.
     */
    private List<Fragment> findSettingsFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        List<Fragment> settingsFragments = new LinkedList<>();
        for (Fragment fragment: fragments) {
            if (fragment instanceof CameraSettingsNightVisionFragment) {
                settingsFragments.add(fragment);
            }
            if (fragment instanceof CameraVideoSettingsFragment) {
                settingsFragments.add(fragment);
            }
        }
        return settingsFragments;
    }

    /**
     * While settings are shown, back closes the top one; only with no settings open does it end
     * the call.
     */
    @Override
    public void onBackPressed() {
        PlottLogger.debug(TAG, "onBackPressed()");
        List<Fragment> settingsFragments = findSettingsFragments();
        if (!settingsFragments.isEmpty()) {
            popSettingsFragment(settingsFragments);
        } else {
            onPlayFinished();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {

        PlottLogger.debug(TAG, "onCreate == null: " + (savedInstanceState == null) + " | " + this);
        // Must run before the component is built, because the factory takes the cube.
        readIntentExtras();
        PetcMappersComponent mappersComponent = DaggerPetcMappersComponent.factory()
                .create(getApplicationContext());
        PetcComponent petcComponent = DaggerPetcComponent.factory().create(
                AlnorelApplication.getInstance().getApplicationComponent(),
                mappersComponent,
                DaggerPetcUtilityComponent.create()
        );
        // The component is built per activity from this call's cube and a GamePlayHandler, so all
        // injected members belong to this call.
        gameComponent = DaggerGameComponent
                .factory()
                .create(AlnorelApplication.getInstance().getApplicationComponent(),
                        AlnorelApplication.getInstance().getMappersComponent(),
                        petcComponent,
                        mappersComponent,
                        new GamePlayHandler(),
                        cube);

        // Injection runs before super.onCreate, so members are set before any fragment restored
        // there is attached.
        gameComponent.inject(this);

        // Only a fresh start records the call start; recreation after a configuration change does
        // not report it again.
        if (savedInstanceState == null) {
            reportCallStart(cube, playerType);
        }

        super.onCreate(savedInstanceState);
        keepScreenOn();

        setContentView(R.layout.activity_play);
        rootView = findViewById(android.R.id.content);
        // One Timer serves both the reporting task and the test-sequence tasks.
        taskTimer = new Timer();

        coverImageView = findViewById(R.id.coverPhoto);

        presenter.setView(this);
        // Shows the calling screen first; the fragments for later states replace it.
        showError();

        loadCoverPhoto();
        playController.setPlayerExceptionListener(ex -> onPlayerException(ex));
        playController.setFrameHealthListener(unit -> onPlayerUnit(unit));
    }

    private void loadCoverPhoto() {
        Glide.with(this).load(userProfile.getCoverPhoto()).into(coverImageView);
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled here rather than in onStop, so reporting keeps running while the
        // activity is stopped but not destroyed.
        cancelTimers();
        PlottLogger.debug(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        PlottLogger.debug(TAG, this + ": onPause");
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestGameInfo();
        registerNetworkCallbacks();
    }

    /**
     * Undoes onStart in reverse: unsubscribe, stop the test sequence, unregister network
     * listening. Ending the call comes before presenter.destroy, so onPlayFinished can still reach
     * the presenter.
     */
    @Override
    protected void onStop() {
        PlottLogger.debug(TAG, "onStop()");
        listenGameInfoUseCase.unsubscribe();
        cancelTestSequence();
        unregisterNetworkCallbacks();

        if (shouldFinishOnStop) {
            onPlayFinished();
        }
        presenter.destroy();
        super.onStop();
    }

    private void cancelTimers() {
        if (reportingTask != null) {
            reportingTask.cancel();
            reportingTask = null;
        }

        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer = null;
        }
    }

    /**
     * Only the task is cancelled; the Timer stays usable, so a later replaceWithPlayerFragment can
     * schedule a new task.
     */
    private void cancelTestSequence() {
        if (testSequenceTask != null) {
            testSequenceTask.cancel();
        }
    }

    /**
     * Shows the privacy screen over a blurred background. It uses the player's last frame when one
     * exists and otherwise the profile cover photo. The screen uses the ENTERING_PRIVACY_MODE
     * state, while showStreamStopped uses PRIVACY_MODE.
     */
    @Override
    public void hideAudioControls() {
        final Bitmap bitmap = playController.getScreenshot2();
        RequestBuilder<?> builder;
        if (bitmap == null) {
            builder = Glide
                    .with(coverImageView)
                    .load(userProfile.getCoverPhoto());
        } else {
            builder = Glide
                    .with(coverImageView)
                    .load(bitmap);
        }
        builder
                .transform(new BlurTransformation(7, 7))
                .into(coverImageView);
        showPrivacyModeFragment(new PlayPrivacyModeFragment.Config(
                                        PlayPrivacyModeFragment.Config.State.ENTERING_PRIVACY_MODE,
                                        cube.getCoverPhoto(),
                                        cube.getName(),
                                        isOwner()));
    }

    @Override
    public void showAudioControls() {
        // Skipped once the activity is finishing or gone. Otherwise settings are cleared and the
        // ended screen takes the container, tagged so getPlayEndedFragment reuses it.
        if (LifeCycleHelper.isActivityAlive(this)) {
            hideSettingsFragments();
            final PlayEndedFragment playEndedFragment = getPlayEndedFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragments_container,
                            playEndedFragment,
                            PlayEndedFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showStreamStarted() {

    }

    @Override
    public void showStreamStopped() {
        // Same privacy screen as hideAudioControls but in its settled state, without changing the
        // background image.
        showPrivacyModeFragment(new PlayPrivacyModeFragment.Config(
                                        PlayPrivacyModeFragment.Config.State.PRIVACY_MODE,
                                        cube.getCoverPhoto(),
                                        cube.getName(),
                                        isOwner()));
    }

    @Override
    public void showConnecting() {
    }

    private void showPrivacyModeFragment(PlayPrivacyModeFragment.Config config) {
        final PlayPrivacyModeFragment playPrivacyModeFragment =
                                                    PlayPrivacyModeFragment.create(config);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragments_container,
                        playPrivacyModeFragment,
                        "PlayPrivacyModeFragment").commitAllowingStateLoss();
    }

    @Override
    public void hideConnecting() {
        // Shows the camera offline screen, whose back and secondary actions call onBackClicked and
        // onSecondaryActionClicked.
        if (userProfile == null) return;
        CameraOfflineFragment cameraOfflineFragment = CameraOfflineFragment.newInstance(userProfile);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragments_container, cameraOfflineFragment, "CameraOfflineFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void showVideoControls() {
        // Presenter callbacks may arrive off the UI thread, and fragment changes need the UI
        // thread.
        runOnUiThread(this::dispatchPlayingState);
    }

    @Override
    public void setControlsState(boolean isMicEnabled, boolean isLaserEnabled, boolean enableAudioPlayButton) {
        if (videoPlayerFragment != null) {
            videoPlayerFragment.setControlsState(isMicEnabled, isLaserEnabled, enableAudioPlayButton);
        }
    }

    @Override
    public void showLoading() {
        if (videoPlayerFragment != null) videoPlayerFragment.showLoading();
    }

    @Override
    public void showError() {
        // Puts the calling screen in the container. onCreate and onPlayStarted use it as the
        // waiting state, and replaceWithPlayerFragment removes it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragments_container,
                        CallingFragment.newInstance(userProfile, false),
                        "CallingFragment")
                .commitAllowingStateLoss();
    }

    /**
     * The privacy screen's icon closes the call, as the back arrow does.
     */
    @Override
    public void onPrivacyModeIconClick() {
        onPlayFinished();
    }

    /**
     * The camera offline screen's back arrow closes the call.
     */
    @Override
    public void onBackClicked() {
        onPlayFinished();
    }

    /**
     * The camera offline screen's action calls the camera again, as the ended screen's retry does.
     */
    @Override
    public void onSecondaryActionClicked() {
        onPlayStarted();
    }

    @Override
    public void onPrivacyModeToggleClick() {
        // Turns sound off through the presenter and records a new call initiation from preview.
        presenter.setSoundEnabled(false);
        metricsConsumer.putEvent(new CallInitiate(callMetricsFactory.getCallInitiateValue(
                        CallInitiateValue.Action.UserFromPreview)));
    }

    /**
     * The flag is cleared before finish() so that the resulting onStop skips this method. The call
     * is closed with setPaused(false), while the player-error path uses true.
     */
    @Override
    public void onPlayFinished() {
        shouldFinishOnStop = false;
        Intent data = new Intent();
        // The result always carries the cube id, so the caller knows which camera's call ended.
        data.putExtra(RESULT_EXTRA_CUBE_ID, cube.getId());
        setResult(RESULT_OK, data);
        finish();
        presenter.setPaused(false);
    }

    @Override
    protected void onNavigateBack() {
        // Sends the toolbar back through onBackPressed, so it follows the same
        // close-settings-or-end-call path.
        super.onNavigateBack();
        onBackPressed();
    }

    @Override
    public void onError2(Throwable error) {
        PlottLogger.errorWithThrowable(TAG, error, "PlayActivity#error()");
        // Closes the failed attempt fully before retrying, so onPlayStarted subscribes again from
        // scratch.
        presenter.onStopPlayback();
        presenter.setPaused(true);
        listenGameInfoUseCase.unsubscribe();

        // retry up to three times before showing the ended screen
        if (errorCount++ < 3) {
            onPlayStarted();
        } else {
            showAudioControls();
        }
    }

    @Override
    public void showPlayButton() {
        if (videoPlayerFragment != null) {
            videoPlayerFragment.setPlayButtonVisible(true);
        }
    }

    @Override
    public void hidePlayButton() {
        if (videoPlayerFragment != null) {
            videoPlayerFragment.setPlayButtonVisible(false);
        }
    }

    @Override
    public void onPlayWaiting() {
        // Removes the onboarding overlay if present. The player reset is posted to run after the
        // pending fragment transactions.
        final Fragment onboardingFragment = getSupportFragmentManager()
                .findFragmentByTag("PlayOnboardingFragment");
        if (onboardingFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(onboardingFragment)
                    .commitAllowingStateLoss();
        }
        rootView.post(this::resumeVideoPlayer);
    }

    @Override
    public void onPlayStarted() {
        // Records a retry, shows the calling screen and requests game info again. onError2, the
        // test sequence and the offline screen all use it as the restart path.
        PlottLogger.debug(TAG, "recall()");
        metricsConsumer.putEvent(new CallInitiate(callMetricsFactory.getCallInitiateValue(
                        CallInitiateValue.Action.UserRetryFromGame)));
        showError();
        requestGameInfo();
    }

    /**
     * Does nothing until the player fragment has been created.
     */
    private void resumeVideoPlayer() {
        if (videoPlayerFragment != null) {
            videoPlayerFragment.resetGameSettings();
        }
    }

    /**
     * PLAYING places the player for the current type. WAITING shows the queue screen or updates
     * its remaining seconds. MULTICASTING shows or updates the watch-only player from gameInfo,
     * which applyGameInfo must have set first.
     */
    private void handleQueueEvent(final QueueEvent event) {
        PlottLogger.debug(TAG, "onEventMainThread: " + event);
        switch (event.getState()) {
            case PLAYING:
                replaceWithPlayerFragment(event);
                break;
            case WAITING:
                final String tagQueueFragment = QueueFragment.class.getSimpleName();
                QueueFragment queueFragment = (QueueFragment) getSupportFragmentManager()
                        .findFragmentByTag(tagQueueFragment);
                if (queueFragment == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragments_container,
                                    QueueFragment.newInstance(event.getTimeLeft()),
                                    tagQueueFragment)
                            .commitAllowingStateLoss();
                } else {
                    queueFragment.setSecondsToWait(event.getTimeLeft());
                }
                break;
            case MULTICASTING:
                final String tagMulticastingPlayerFragment = MulticastingPlayerFragment.class
                        .getSimpleName();
                MulticastingPlayerFragment multicastingPlayerFragment =
                        (MulticastingPlayerFragment) getSupportFragmentManager()
                        .findFragmentByTag(tagMulticastingPlayerFragment);

                // An existing instance only gets new wait values; a new one also receives the
                // current stream settings before it is placed.
                if (multicastingPlayerFragment != null) {
                    multicastingPlayerFragment.setWaitingParams(
                            gameInfo.getTimeToWaitUtilMyTurn(),
                            gameInfo.getPlayerUserId());
                } else {
                    multicastingPlayerFragment = MulticastingPlayerFragment.newInstance(
                            gameInfo.getTimeToWaitUtilMyTurn(),
                            gameInfo.getPlayerUserId());
                    multicastingPlayerFragment.setVideoSettings(getVideoStreamSettings());
                    multicastingPlayerFragment.setAudioSettings(getAudioStreamSettings());
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragments_container,
                                    multicastingPlayerFragment)
                            .commitAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * WATCHING mode shows the multicast view, and any other mode shows this user's player with
     * zero time left. Any exception goes to onError2, so it counts toward the retry limit.
     */
    private void dispatchPlayingState() {
        try {
            if (gameModeHolder.getGameMode().equals(GameMode.WATCHING)) {
                handleQueueEvent(new QueueEvent(QueueEvent.State.MULTICASTING, 0L));
            } else {
                replaceWithPlayerFragment(new QueueEvent(QueueEvent.State.PLAYING, 0L));
            }
        } catch (Exception e) {
            onError2(e);
        }
    }

    private void replaceWithPlayerFragment(QueueEvent event) {
        PlottLogger.debug(TAG, "replaceWithPlayerTypeFragment: " + this);
        PlottLogger.debug(TAG, "replaceWithPlayerTypeFragment mPlayerType: " + playerType);
        PlottLogger.debug(TAG, "replaceWithPlayerTypeFragment: " + event);

        // Fragment transactions after the activity is gone are skipped.
        if (!LifeCycleHelper.isActivityAlive(this)) {
            PlottLogger.debug(TAG, "replaceWithPlayerTypeFragment: activity is dead");
            return;
        }

        // CALIBRATION and MOTION_ZONE place their own fragment and return. GAME and TEST_SEQUENCE
        // continue to the shared video player below, and TEST_SEQUENCE first schedules its stop
        // task.
        switch (playerType) {
            case GAME:
                break;
            case CALIBRATION:
                final String tag = CalibrationPlayerFragment.class.getSimpleName();
                CalibrationPlayerFragment calibrationPlayerFragment = (CalibrationPlayerFragment)
                        getSupportFragmentManager().findFragmentByTag(tag);
                // An existing fragment is kept as it is, so repeated playing events only restart
                // reporting.
                if (calibrationPlayerFragment == null) {
                    calibrationPlayerFragment = CalibrationPlayerFragment.newInstance(cube);
                    calibrationPlayerFragment.setVideoSettings(getVideoStreamSettings());
                    calibrationPlayerFragment.setAudioSettings(getAudioStreamSettings());
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragments_container,
                                    calibrationPlayerFragment,
                                    tag)
                            .commitAllowingStateLoss();
                }
                scheduleReporting();
                return;
            case TEST_SEQUENCE:
                if (taskTimer != null) {
                    // The config is read once. The sequence gives delay and duration in seconds,
                    // for example duration 30 becomes 30000 ms. With no sequence the values stay
                    // -1 and no task is scheduled.
                    if (sequenceDurationMs == -1) {
                        final CallTestingConfig.Sequence sequence = gameEffectsHelper.getCallTestSequence();
                        if (sequence != null) {
                            sequenceDelayMs = 1000L * sequence.getDelay();
                            gameCount = sequence.getCount();
                            sequenceDurationMs = 1000L * sequence.getDuration();
                        }
                    }

                    if (sequenceDurationMs != -1) {
                        if (testSequenceTask != null) {
                            testSequenceTask.cancel();
                        }

                        long delayMs = sequenceDelayMs;
                        // The first task starts at game 1; later tasks continue from the cancelled
                        // task's count.
                        long currentGame = testSequenceTask == null
                                ? 1
                                : testSequenceTask.getCurrentGame();
                        testSequenceTask = createTestSequenceTask(delayMs, currentGame);
                        // Runs once, after the sequence duration.
                        taskTimer.schedule(testSequenceTask, sequenceDurationMs);
                    }
                }
                break;
            case MOTION_ZONE:
                final String motionZoneTag = MotionZoneConfigurationFragment.class.getSimpleName();
                MotionZoneConfigurationFragment motionZoneFragment = (MotionZoneConfigurationFragment)
                        getSupportFragmentManager().findFragmentByTag(motionZoneTag);
                if (motionZoneFragment == null) {
                    motionZoneFragment = MotionZoneConfigurationFragment.createFragment(cube.getId(),
                            navigationOrigin);
                    motionZoneFragment.setVideoStreamSettings(getVideoStreamSettings());
                    motionZoneFragment.setAudioStreamSettings(getAudioStreamSettings());
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(
                                    R.id.fragments_container,
                                    motionZoneFragment,
                                    motionZoneTag
                            )
                            .commitAllowingStateLoss();
                }
                scheduleReporting();
                return;
            default:
                throw new IllegalArgumentException("Wrong player type argument");
        }
        final VideoPlayerFragment fragment = getVideoPlayerFragment();
        fragment.setCapabilities(cube.getCapabilities());
        fragment.setVideoSettings(getVideoStreamSettings());
        fragment.setAudioSettings(getAudioStreamSettings());
        // The disconnect timer starts from the event's time left, which is 0 when called from
        // dispatchPlayingState.
        fragment.startDisconnectTimer(event.getTimeLeft());

        final String videoPlayerTag = VideoPlayerFragment.class.getSimpleName();
        final Fragment callingFragment = getSupportFragmentManager().
                findFragmentByTag("CallingFragment");
        if (callingFragment != null) {
            // Committed synchronously, so the calling screen is gone before the player replace is
            // queued.
            getSupportFragmentManager().beginTransaction().remove(callingFragment)
                    .commitNowAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(
                        R.id.fragments_container,
                        fragment,
                        videoPlayerTag
                )
                .commitAllowingStateLoss();

        maybeShowSafetyOnboarding();
        scheduleReporting();
    }

    private void maybeShowSafetyOnboarding() {
        // Only the owner gets onboarding, and only for a plain call with no playAction.
        if (!isOwner() || playAction != null) {
            return;
        }
        final SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        final String isSafetyShownKey = KEY_IS_PLAY_PET_SAFETY_SHOWN.concat(cube.getDeviceType());
        // Once the flag exists for this device type, the player is resumed right away.
        if (preferences.contains(isSafetyShownKey)) {
            onPlayWaiting();
        } else {
            showOnboarding(preferences, isSafetyShownKey);
        }
    }

    private void showOnboarding(SharedPreferences preferences, String isSafetyShownKey) {
        if (!LifeCycleHelper.isActivityAlive(this)) {
            return;
        }
        // The flag is stored before the overlay is added, so it shows once per device type even if
        // the call ends early. getPreferences keeps the flag private to this activity.
        preferences.edit().putBoolean(isSafetyShownKey, true).apply();
        // Added rather than replaced, so the video player stays underneath; onPlayWaiting removes
        // it by this tag.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragments_container,
                        PlayOnboardingFragment.newInstance(cube.getId(), cube.getDeviceType()),
                        "PlayOnboardingFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Starts the one-second stats task at most once, with no initial delay; later calls only
     * restart its count at 0.
     */
    private void scheduleReporting() {
        if (taskTimer != null) {
            if (reportingTask == null) {
                reportingTask = createReportingTask();
                taskTimer.scheduleAtFixedRate(reportingTask, 0L, 1000L);
            } else {
                reportingTask.reset();
            }
        }
    }

    @Override
    public void addOnVideoStatsUpdateListener(@NonNull OnVideoStatsUpdateListener listener) {
        statsListeners.add(listener);
    }

    @Override
    public void removeOnVideoStatsUpdateListener(@NonNull OnVideoStatsUpdateListener listener) {
        statsListeners.remove(listener);
    }

    /**
     * Called on the UI thread; a null stats value is passed through to each listener.
     */
    private void dispatchVideoStats(@Nullable String stats) {
        for (OnVideoStatsUpdateListener listener: statsListeners) {
            listener.onVideoStatsUpdated(stats);
        }
    }

    private class NetworkCallbacks {
        NetworkCallback networkCallback = new NetworkCallback();
        NetworkBroadcast networkBroadcast = new NetworkBroadcast();

        /**
         * Maps the active network to 1 for Wi-Fi, 2 for mobile and 0 for none or any other type;
         * getNetworkName turns these into labels.
         */
        int getNetworkType(Context context) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.
                            getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 1;
                }

                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return 2;
                }
            }

            return 0;
        }

        String getNetworkName(Context context) {
            final int networkType = getNetworkType(context);
            final String networkName;
            switch (networkType) {
                case 1:
                    networkName = "wifi";
                    break;
                case 2:
                    networkName = "data";
                    break;
                default:
                    networkName = "none";
                    break;
            }

            return networkName;
        }

        /**
         * Sends the current network label to the presenter to show as a message. After a broadcast
         * for a lost connection, the label is "none".
         */
        void reportNetworkState() {
            String networkName = getNetworkName(PlayActivity.this);
            presenter.showMessage(networkName);
        }

        /**
         * Used on API 28 and up, and only reports when a network becomes available.
         */
        class NetworkCallback extends ConnectivityManager.NetworkCallback {
            @Override
            public void onAvailable(final @NonNull Network network) {
                reportNetworkState();
            }
        }

        /**
         * Used below API 28. It fires on any connectivity change, so it also reports losses.
         */
        class NetworkBroadcast extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                reportNetworkState();
            }
        }
    }

    /**
     * delayMs is the pause before the restart, and currentGame is the 1-based game this task ends.
     */
    abstract static class TestSequenceTimerTask extends TimerTask {
        public long delayMs;
        public long currentGame;

        public TestSequenceTimerTask(long delayMs, long currentGame) {
            this.delayMs = delayMs;
            this.currentGame = currentGame;
        }

        public long getCurrentGame() {
            return currentGame;
        }
    }

    /**
     * Lets scheduleReporting restart the second count without rescheduling the task.
     */
    abstract static class ReportingTimerTask extends TimerTask {
        public abstract void reset();
    }

    /**
     * Set in onCreate, so it is non-null only from onCreate onward.
     */
    @NonNull
    public GameComponent getGameComponent() {
        return gameComponent;
    }

    /**
     * Chosen at launch and fixed for the activity. It selects the player fragment, the call
     * metrics and the test-sequence behaviour.
     */
    public enum PlayerType {
        GAME, CALIBRATION, TEST_SEQUENCE, MOTION_ZONE
    }

    /**
     * Handed to the component in onCreate and used as its PlayHandler. Calls to superController
     * are posted to mainHandler, while presenter calls run on the caller's thread.
     */
    private class GamePlayHandler implements PlayHandler {

        @Override
        public void setVideoEnabled(final boolean enabled) {
            PlottLogger.debug(TAG, String.format(Locale.US,
                    "SEND PlayHandler.updatePrivacyModeState(%b)",
                    enabled));
            // The flag is passed to the presenter's sound switch unchanged.
            presenter.setSoundEnabled(enabled);
        }

        private void enableLaserOnMain(final boolean enabled) {
            superController.enableLaser(enabled);
        }

        @Override
        public void setAudioEnabled(final boolean enabled) {
            PlottLogger.debug(TAG, String.format(Locale.US,
                    "SEND PlayHandler.enableLaser(%b)",
                    enabled));
            // Toggles the laser through superController on the main thread.
            mainHandler.post(() -> enableLaserOnMain(enabled));
        }

        private void moveLaserOnMain(final Point point) {
            // Coordinates are truncated to ints before they reach the controller, so 12.7 becomes
            // 12.
            superController.moveLaserTo((int) point.getX(), (int) point.getY());
        }

        @Override
        public void moveLaserTo(@NonNull final Point point) {
            PlottLogger.debug(TAG, String.format(Locale.US,
                    "SEND PlayHandler.moveLaser(%s)",
                    point));
            mainHandler.post(() -> moveLaserOnMain(point));
        }

        @Override
        public void setControlsEnabled(final boolean enableAudioControls,
                                        final boolean enableVideoControls) {
            PlottLogger.debug(TAG, String.format(Locale.US,
                    "SEND PlayHandler.enableAudio(%b, %b)",
                    enableAudioControls,
                    enableVideoControls));
            presenter.setStreamingEnabled(enableAudioControls, enableVideoControls);
        }

        private void sendRtcpOnMain(final long delay) {
            superController.sendVideoRTCP(delay);
        }

        @Override
        public void setTimeLeft(final long timeLeft) {
            PlottLogger.debug(TAG, String.format(Locale.US,
                    "SEND PlayHandler.sendVideoRTCP(%d)",
                    timeLeft));
            // The time left is sent as the RTCP value on the main thread.
            mainHandler.post(() -> sendRtcpOnMain(timeLeft));
        }
    }

    /**
     * Posts to the main thread because player listeners may call from other threads, and returns
     * Unit for their Kotlin function type.
     */
    private Unit finishOnMainThread() {
        mainHandler.post(this::onPlayFinished2);
        return Unit.INSTANCE;
    }

    /**
     * Unlike onPlayFinished, this does not finish the activity. It closes the call with
     * setPaused(true) and shows the ended screen.
     */
    private void onPlayFinished2() {
        presenter.onStopPlayback();
        presenter.setPaused(true);
        listenGameInfoUseCase.unsubscribe();
        // showAudioControls replaces the container with the ended screen unless the activity is
        // already gone.
        showAudioControls();
    }
}
