/*
 * Shows a live camera stream from a cube on a SurfaceView inside a ZoomLayout and wraps it with
 * laser, treat, pan-tilt, zoom, screenshot, recording and disconnect-countdown controls. onCreate
 * injects the presenter, play controller and other collaborators, then reads the cube id.
 * onViewCreated builds the laser and treat delegates, binds views, wires the listeners and then
 * calls presenter.load(), whose callbacks (showCube, setStatusText and the like) drive the UI.
 * Streaming starts only once the surface exists, through a callback registered in each onStart;
 * onStop stops recording and streaming. The zoom level is shared between the ZoomLayout and the
 * seek bar, where progress = (zoom - 1) * 10.
 */
package com.alnorel.android.screens.play;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.symetec.PlottLogger;
import dev.chrisbanes.insetter.Insetter;
import com.otaliastudios.zoom.ZoomLayout;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.common.old.FileUtils;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.helpers.LifeCycleHelper;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.extensions.MathExtKt;
import com.alnorel.android.helpers.ConstraintLayoutExtKt;
import com.alnorel.android.helpers.MediaFileUtils;
import com.alnorel.android.helpers.permission.PermissionsResultUtils;
import com.alnorel.android.libstyle.view.AlnorelSnackbarFactory;
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.petc.api.di.DaggerPetcUtilityComponent;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.VideoStatsProvider;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.play.controllers.WrongLaserUsageBehaviorDetector;
import com.alnorel.android.play.dialogs.DisabledPlayFeaturesDialog;
import com.alnorel.android.play.dialogs.KeepMotionZoneConfirmationDialog;
import com.alnorel.android.play.dialogs.WrongLaserUsageDialogFragment;
import com.alnorel.android.play.fragments.PlayScreenFragment;
import com.alnorel.android.play.helpers.bitmap.BitmapUtil;
import com.alnorel.android.play.model.PlayAction;
import com.alnorel.android.play.usecase.GetCameraCalibrationDataUseCase;
import com.alnorel.android.play.views.RecordingLayoutView;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.camera.settings.video.CameraVideoSettingsFragment;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.navigation.action.NavigationAction;
import com.alnorel.android.screens.play.pantilt.PtControlsHandler;
import com.alnorel.android.screens.play.pantilt.PtControlsView;
import com.alnorel.android.screens.play.pantilt.PtLimitReachedController;
import com.alnorel.android.screens.play.settings.DaggerGameSettingsComponent;
import com.alnorel.android.screens.play.settings.GameSettings;
import com.alnorel.android.screens.play.settings.GameSettingsListener;
import com.alnorel.android.screens.play.settings.GameSettingsView;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

public class VideoPlayerFragment extends PlayScreenFragment implements VideoPlayerContract.View,
        GameSettingsListener {

    /**
     * Used only by formatZoom for zoom values that are not whole numbers, keeping at most two
     * decimals; 1.5 prints as "1.5" and 2.25 as "2.25".
     */
    private static final DecimalFormat zoomFormat = new DecimalFormat("#.##");
    private static final String TAG = "VideoPlayerFragment";
    /**
     * Argument keys written by newInstance and read back by readArguments; the game action may be
     * stored as null.
     */
    private static final String ARG_CUBE_ID = "arg:cube_id";
    private static final String ARG_GAME_ACTION = "arg:game_action";
    /**
     * Request key under which showKeepMotionZoneDialog registers its result listener; the result
     * key holds a boolean that onRemoveMotionZoneResult reads with a default of false.
     */
    private static final String REMOVE_MOTION_ZONE_REQUEST_KEY = "REMOVE_MOTION_ZONE_REQUEST_KEY";
    private static final String REMOVE_MOTION_ZONE_RESULT_KEY = "REMOVE_MOTION_ZONE_RESULT_KEY";
    /**
     * Fragment tags; the disabled-features tag is also looked up to avoid showing that dialog
     * twice and to dismiss it in onStop.
     */
    private static final String DIALOG_TAG_KEEP_MOTION_ZONE = "KeepMotionZoneConfirmationDialog";
    private static final String DIALOG_TAG_DISABLED_FEATURES = "DisabledPlayFeaturesDialog";
    private static final String DIALOG_TAG_WRONG_LASER_USAGE = "WRONG_LASER_USAGE_DIALOG_FRAGMENT_TAG";
    /**
     * Distinct request codes let onRequestPermissionsResult tell screenshot, recording and
     * audio-settings permission results apart.
     */
    private static final int PERMISSIONS_RECORD_SETTINGS_AUDIO_REQUEST_CODE = 43268;
    private static final int RECORDING_PERMISSION_REQUEST_CODE = 43269;
    private static final int PERMISSIONS_REQUEST_CODE = 43270;

    /**
     * Filled only by readArguments, which throws unless the value is at least 1, so every later
     * use sees a valid id.
     */
    @IntRange(from = 1L) private long cubeId;
    private View cameraOverlay;

    /**
     * Built once by buildGameSettings and then updated in place, so the same instance stays bound
     * to gameSettingsView.
     */
    private GameSettings gameSettings;

    /**
     * Injected in injectDependencies (before the view exists) and bound to the layout in
     * bindViews.
     */
    private final GameSettingsView gameSettingsView = new GameSettingsView();
    /**
     * One dispatcher shared by the laser and treat delegates; onDetach sets their reference back
     * to null.
     */
    private final TouchDispatcher touchDispatcher = new TouchDispatcherImpl();
    private TextView hintView;
    /**
     * Holds the surface callback between onStart and surface creation, so onStop can remove it if
     * the surface never appeared.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Set when a recording starts and cleared after stopVideoRecording2 hands it to the presenter
     * for playback, so one recording is replayed at most once.
     */
    private Uri recordingUri;
    /**
     * Assigned only through setters that reject null, and read when startStreaming passes them to
     * the play controller.
     */
    private VideoStreamSettings videoSettings;
    private AudioStreamSettings audioSettings;
    /**
     * One-shot action from the arguments, consumed and cleared by restoreGameAction.
     */
    private PlayAction pendingGameAction;

    private ConstraintLayout rootLayout;
    private View loadingContainer;
    private ProgressBar progressBar;
    private View settingsButton;
    private TextView countdownView;
    private SurfaceView surfaceView;
    private View buttonsContainer;
    private TextView cubeNameView;
    private TextView messageView;
    private TextView zoomLabel;

    private SeekBar zoomSeekBar;
    private ZoomLayout zoomLayout;
    private View zoomControlsContainer;

    private View countdownContainer;
    private PtControlsView ptControlsView;

    private LaserViewDelegate laserDelegate;
    private ThrowTreatViewDelegate treatDelegate;

    private View modeButton;
    private View screenshotButton;
    private RecordingLayoutView recordingLayout;

    /**
     * Read by bindViews to choose the maximum zoom, so a list set after the view is created does
     * not change the zoom range.
     */
    private List<String> capabilities = Collections.emptyList();
    /**
     * Kept so a running fade can be cancelled before a new one starts and when the fragment stops.
     */
    private AnimatorSet immediateNameAnimator;
    private AnimatorSet delayedNameAnimator;

    /**
     * Package-visible because dependency injection assigns these fields directly in
     * injectDependencies.
     */
    VideoPlayerContract.Presenter presenter;
    PtControlsHandler ptControlsHandler;
    QMediaSaverRepository mediaSaverRepository;
    PlayController playController;
    private WrongLaserBehaviorRepository wrongLaserRepository;
    private WrongLaserUsageBehaviorDetector wrongLaserDetector;
    private CountDownTimer disconnectTimer;

    MetricsConsumer metricsConsumer;
    GetCameraCalibrationDataUseCase calibrationUseCase;
    PtLimitReachedController ptLimitController;
    /**
     * Stored so syncZoomSeekBar can detach and reattach the same listener around a programmatic
     * progress change.
     */
    private SeekBar.OnSeekBarChangeListener zoomSeekBarListener;

    /**
     * Set in onAttach only when the host context implements the stats interface; otherwise stats
     * listeners are never registered.
     */
    private VideoStatsProvider statsProvider;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held as fields so cancelScheduledCallbacks can remove exactly the instances posted by
     * scheduleDeferredAction; a fresh method reference would not match.
     */
    private final Runnable keepZoneRunnable = this::showKeepMotionZoneDialog;
    private final Runnable snackbarRunnable = this::showRecordingSavedSnackbar;

    /**
     * Nulls the field after cancelling, so repeated calls are harmless.
     */
    private void cancelImmediateNameAnimator() {
        if (immediateNameAnimator != null) {
            immediateNameAnimator.cancel();
            immediateNameAnimator = null;
        }
    }

    private void cancelDelayedNameAnimator() {
        if (delayedNameAnimator != null) {
            delayedNameAnimator.cancel();
            delayedNameAnimator = null;
        }
    }

    /**
     * From API 29 the screenshot is taken at once without storage permissions. Below that,
     * hasStoragePermissions returns true only when both storage permissions are missing; then both
     * are requested and the screenshot waits for onRequestPermissionsResult. Otherwise the
     * screenshot is taken immediately.
     */
    private void requestScreenshotPermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            takeScreenshot2();
            return;
        }
        if (hasStoragePermissions()) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        } else {
            takeScreenshot2();
        }
    }

    /**
     * Rejects ids below 1 before building the fragment, so readArguments can rely on a valid id;
     * gameAction may be null and is stored through putSerializable.
     */
    public static VideoPlayerFragment newInstance(@IntRange(from = 1L) long cubeId, @Nullable PlayAction gameAction) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId shouldn't be less than 1L: " + cubeId);
        }
        final Bundle arguments = new Bundle(2);
        arguments.putLong(ARG_CUBE_ID, cubeId);
        arguments.putSerializable(ARG_GAME_ACTION, gameAction);
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns a set that fades and moves the view vertically together; the caller sets the
     * duration and delay. When fading in from zero, the view is made visible at alpha 0 first, so
     * a hidden view can appear and does not show at its old alpha during a start delay.
     */
    private Animator createFadeAnimator(View view, float fadeFrom,
                                        float fadeTo, float moveFrom, float moveTo) {
        if (fadeFrom <= 0) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, View.ALPHA, fadeFrom, fadeTo);
        ObjectAnimator verticalMove = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, moveFrom, moveTo);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fade, verticalMove);
        return animatorSet;
    }

    /**
     * Runs once after the first layout pass: the listener removes itself, copies the ZoomLayout's
     * measured width and height into the root layout's params and asks for a new layout. If the
     * observer is no longer alive, nothing is registered.
     */
    private void observeZoomLayoutSize() {
        ViewTreeObserver observer = zoomLayout.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    zoomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                    params.height = zoomLayout.getHeight();
                    params.width = zoomLayout.getWidth();
                    zoomLayout.requestLayout();
                }
            });
        }
    }

    /**
     * The pan-tilt controls and the limit controller are shown and attached only while playback is
     * active; the controller is detached again in onDestroyView.
     */
    private void updatePtControlsVisibility() {
        if (presenter.isPlaybackActive()) {
            ptControlsView.setVisibility(View.VISIBLE);
            ptLimitController.attach(ptControlsView);
        } else {
            ptControlsView.setVisibility(View.GONE);
        }
    }

    /**
     * Recording is stopped before streaming, so stopVideoRecording2 can still query the
     * controller's status and window transform. Any throwable is only logged, with an empty
     * message when it has none, and the disconnect timer is cancelled outside the try, so it is
     * cancelled even when stopping fails.
     */
    private void stopStreamingAndRecording() {
        try {
            stopVideoRecording2();
            playController.stopStreaming2();
            playController.releaseResources();
        } catch (Throwable tr) {
            PlottLogger.debug(TAG, tr.getMessage() != null ? tr.getMessage() : "");
        }
        cancelDisconnectTimer();
    }

    /**
     * Throws when the presenter has no cube yet. The first call fixes laserEnabled and connected
     * in the built settings; later calls refresh only the cube model and alarming data, so those
     * two flags keep their first values.
     */
    private GameSettings buildGameSettings() {
        final CubeModel cubeModel = presenter.getCube();
        if (cubeModel == null) {
            throw new IllegalArgumentException("cubeModel shouldn't be null");
        }
        final AlarmingData alarmingData = presenter.getAlarmingData();

        if (gameSettings == null) {
            gameSettings = new GameSettings.Builder()
                    .laserEnabled(cubeModel.isInitiallyLaserEnabled())
                    .alarmingData(alarmingData)
                    .cubeModel(cubeModel)
                    .connected(presenter.isConnected())
                    .build();
        } else {
            gameSettings.updateCubeModel(cubeModel);
            gameSettings.updateAlarmingData(alarmingData);
        }

        return gameSettings;
    }

    /**
     * A whole number prints without decimals: 2.0 becomes "2x", while 2.333 becomes "2.33x"
     * through zoomFormat.
     */
    private String formatZoom(float zoom) {
        if ((int) zoom == zoom) {
            return ((int) zoom) + "x";
        } else {
            return zoomFormat.format(zoom) + "x";
        }
    }

    /**
     * One listener instance serves all four views and picks its action from the clicked view's id.
     */
    private void setupClickListeners() {
        final OnManipulationControlsClickListener onManipulationControlsClickListener =
                new OnManipulationControlsClickListener();
        screenshotButton.setOnClickListener(onManipulationControlsClickListener);
        modeButton.setOnClickListener(onManipulationControlsClickListener);
        settingsButton.setOnClickListener(onManipulationControlsClickListener);
        hintView.setOnClickListener(onManipulationControlsClickListener);
    }

    /**
     * The activity is cast to PlayActivity to reach its game component, which onAttach has already
     * checked. Fragment fields are injected first, then a game-settings component built on top of
     * this component injects gameSettingsView.
     */
    private void injectDependencies() {
        VideoPlayerComponent component = DaggerVideoPlayerComponent
                .factory()
                .create(
                        AlnorelApplication.getInstance().getApplicationComponent(),
                        ((PlayActivity) requireActivity()).getGameComponent(),
                        AlnorelApplication.getInstance().getMappersComponent(),
                        DaggerPetcUtilityComponent.create()
                );
        component.injectVideoPlayerFragment(this);
        DaggerGameSettingsComponent.factory().create(component).inject(gameSettingsView);
    }

    private void showDisabledFeaturesDialog() {
        // Nothing is shown when no feature is disabled or when a dialog with this tag already
        // exists.
        final Set<Capability> disabledFeatures = presenter.getCapabilities();
        final Fragment existingDialog = getParentFragmentManager().findFragmentByTag(DIALOG_TAG_DISABLED_FEATURES);
        if (disabledFeatures.isEmpty() || existingDialog != null) return;

        DisabledPlayFeaturesDialog.Type type = null;
        boolean hasPanTiltCapabilityChecked = disabledFeatures.contains(Capability.PTZ);
        boolean hasTreatsCapabilityChecked = disabledFeatures.contains(Capability.TREATS);
        boolean hasLaserCapabilityChecked = disabledFeatures.contains(Capability.LASER);
        boolean hasSoundCapabilityChecked = disabledFeatures.contains(Capability.SOUND);

        // Pairs with sound win over single features, in the order pan-tilt, treats, laser. For
        // example, {PTZ, LASER, SOUND} yields PAN_TILT_AND_SOUND and {TREATS, LASER} yields TREAT.
        // A set holding none of the four capabilities leaves type null, and no dialog is shown.
        if (hasPanTiltCapabilityChecked && hasSoundCapabilityChecked) {
            type = DisabledPlayFeaturesDialog.Type.PAN_TILT_AND_SOUND;
        } else if (hasTreatsCapabilityChecked && hasSoundCapabilityChecked) {
            type = DisabledPlayFeaturesDialog.Type.TREATS_AND_SOUND;
        } else if (hasLaserCapabilityChecked && hasSoundCapabilityChecked) {
            type = DisabledPlayFeaturesDialog.Type.LASER_AND_SOUND;
        } else if (hasPanTiltCapabilityChecked) {
            type = DisabledPlayFeaturesDialog.Type.PAN_TILT;
        } else if (hasTreatsCapabilityChecked) {
            type = DisabledPlayFeaturesDialog.Type.TREAT;
        } else if (hasLaserCapabilityChecked) {
            type = DisabledPlayFeaturesDialog.Type.LASER;
        } else if (hasSoundCapabilityChecked) {
            type = DisabledPlayFeaturesDialog.Type.SOUND;
        }

        if (type != null) {
            DialogFragment dialog = DisabledPlayFeaturesDialog.newInstance(type);
            dialog.show(getParentFragmentManager(), DIALOG_TAG_DISABLED_FEATURES);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PlottLogger.debug(TAG, "onAttach()");
        if (context instanceof VideoStatsProvider) {
            statsProvider = (VideoStatsProvider) context;
        }
        if (getActivity() instanceof PlayActivity) {
            if (laserDelegate != null) {
                laserDelegate.setTouchDispatcher(touchDispatcher);
            }
            if (treatDelegate != null) {
                treatDelegate.setTouchDispatcher(touchDispatcher);
            }
        } else {
            throw new IllegalArgumentException("VideoPlayerFragment should be used only inside PlayActivity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * Both callbacks end in applyVideoSize: the first-frame callback reads the size from the
     * controller, and the size-change callback passes the new values.
     */
    private void setupPlayControllerCallbacks() {
        playController.setFirstFrameCallback(this::onPlayerFrameSizeChanged);
        playController.setSizeChangedCallback(this::onPlayerFrameSizeChangedValues);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_video_player, container, false);
    }

    private void setupRecordingListener() {
        // Stopping first returns the presenter to fullscreen and then finishes the recording.
        recordingLayout.setRecordingUIListener(new RecordingLayoutView.RecordingUiListener() {
            @Override
            public void onRecordingStopped() {
                presenter.setFullscreen(true);
                stopVideoRecording2();
            }

            @Override
            public void onRecordingStarted() {
                // From API 29 recording starts at once. Below it, when both storage permissions
                // are missing, storage and audio permissions are requested and the UI is reset to
                // not recording; the recording branch of onRequestPermissionsResult starts it and
                // sets the UI to recording if the first permission is granted.
                if (Build.VERSION.SDK_INT >= 29) {
                    startVideoRecording2();
                    return;
                }
                if (hasStoragePermissions()) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, RECORDING_PERMISSION_REQUEST_CODE);
                    recordingLayout.setRecording(false);
                } else {
                    startVideoRecording2();
                }
            }
        });
    }

    /**
     * Seek-bar progress maps to zoom as 1 + progress / 10, so progress 15 gives 2.5x; zoomTo is
     * called without animation. This runs after bindViews has created the delegates, so the touch
     * dispatcher can now be set on both.
     */
    private void setupZoomControls() {
        zoomSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                zoomLayout.zoomTo(1f + progress / 10f, false);
                updateZoomUi(zoomLayout.getZoom());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        zoomSeekBar.setOnSeekBarChangeListener(zoomSeekBarListener);
        laserDelegate.setTouchDispatcher(touchDispatcher);
        treatDelegate.setTouchDispatcher(touchDispatcher);
    }

    /**
     * Returns true only when both write and read storage permissions are not granted; when just
     * one is missing, callers go ahead without a request.
     */
    private boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns Unit because these methods are passed to the controller as Kotlin function
     * callbacks.
     */
    private Unit onPlayerFrameSizeChanged() {
        applyVideoSize(playController.getVideoWidth(), playController.getVideoHeight());
        return Unit.INSTANCE;
    }

    private Unit onPlayerFrameSizeChangedValues(Integer integer, Integer integer2) {
        applyVideoSize(integer, integer2);
        return Unit.INSTANCE;
    }

    /**
     * Laser touch events reach this through the laser delegate's observer; the detector calls
     * onWrongLaserUsage when it flags a pattern.
     */
    private void forwardMotionEvent(MotionEvent event) {
        wrongLaserDetector.onTouchEvent(event);
    }

    private void onRemoveMotionZoneResult(String requestKey, Bundle result) {
        // A missing result key counts as false, so only an explicit confirmation opens the
        // motion-zone screen.
        final boolean confirmed = result.getBoolean(REMOVE_MOTION_ZONE_RESULT_KEY, false);
        if (confirmed) openMotionZoneScreen();
    }

    /**
     * Loads calibration asynchronously for cubeId. A null result is ignored and an error is only
     * logged, so the laser delegate keeps whatever calibration it had.
     */
    private void loadCalibrationData() {
        calibrationUseCase.setCubeId(cubeId);
        calibrationUseCase.execute2(new SingleUseCase2.Subscriber<CalibrationSettings>() {
            @Override
            public void onSuccess(@Nullable CalibrationSettings calibrationSettings) {
                if (calibrationSettings != null) {
                    laserDelegate.setCalibrationSettings(calibrationSettings);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                PlottLogger.errorWithThrowable(TAG, throwable, "Fail to load calibration data");
            }
        });
    }

    /**
     * Without arguments, or without the id key, cubeId stays 0 and the check below throws.
     */
    private void readArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            cubeId = arguments.getLong(ARG_CUBE_ID);

            pendingGameAction = (PlayAction) arguments
                    .getSerializable(ARG_GAME_ACTION);
        }
        if (cubeId < 1L) {
            throw new IllegalArgumentException("mCubeId shouldn't be less than 1L: " + cubeId);
        }
    }

    private void bindViews(View view) {
        // The delegates bind their own views first; they are created just before this call in
        // onViewCreated.
        laserDelegate.bindViews(view);
        treatDelegate.bindViews(view);
        hintView = view.findViewById(R.id.hint_name);

        rootLayout = view.findViewById(R.id.main_layout);

        surfaceView = view.findViewById(R.id.container_surface);
        progressBar = view.findViewById(R.id.buffering_progress);
        modeButton = view.findViewById(R.id.view_mode_toggle);
        buttonsContainer = view.findViewById(R.id.video_buttons_container);
        settingsButton = view.findViewById(R.id.settings_button);
        countdownView = view.findViewById(R.id.countdown);
        cubeNameView = view.findViewById(R.id.cube_name);
        messageView = view.findViewById(R.id.message);
        zoomLabel = view.findViewById(R.id.buttonZoomView);
        zoomSeekBar = view.findViewById(R.id.seekbar_zoom);
        screenshotButton = view.findViewById(R.id.snapshot_button);
        recordingLayout = view.findViewById(R.id.recording_view);
        cameraOverlay = view.findViewById(R.id.camera_overlay);
        countdownContainer = view.findViewById(R.id.countdown_container);
        zoomControlsContainer = view.findViewById(R.id.seekbar_zoom_container);
        zoomLayout = view.findViewById(R.id.zoom_layout);
        // Max zoom is 8x when the extra-zoom capability name is in capabilities and 4x otherwise,
        // so the seek-bar maximum becomes (8 - 1) * 10 = 70 or (4 - 1) * 10 = 30 steps.
        float maxZoom = 4F;
        if (capabilities.contains(Capability.EXTRA_ZOOM_X8.getCapabilityName())) {
            maxZoom = 8F;
        }
        zoomLayout.setMaxZoom(maxZoom);
        zoomLayout.setMinZoom(1F);
        zoomLayout.setOverPinchable(false);
        zoomLayout.setOverScrollHorizontal(false);
        zoomLayout.setOverScrollVertical(false);
        zoomSeekBar.setMax((int) ((zoomLayout.getMaxZoom() - 1f) * 10f));
        // Sets the label to "1x" and shows the cube name when the presenter already has a cube.
        updateZoomUi(1f);
        loadingContainer = view.findViewById(R.id.loading_container);
        gameSettingsView.setItemView(view);
        gameSettingsView.setListener(this);
        setupPtControls(view);
    }

    /**
     * Does nothing when the presenter has no cube; otherwise it opens the navigation activity with
     * a live-stream action in motion-zone mode for this cube and its owner.
     */
    private void openMotionZoneScreen() {
        CubeModel cube = presenter.getCube();
        if (cube == null) return;
        Intent activity = MainNavigationActivity.createNavigationActionIntentForCube(
                requireContext(),
                cubeId,
                new NavigationAction.StartLiveStreamNavigationAction(
                        cube.getOwner().getId(),
                        PlayActivity.PlayerType.MOTION_ZONE,
                        null
                )
        );
        startActivity(activity);
    }

    /**
     * commitAllowingStateLoss lets the replacement happen even after state has been saved, at the
     * cost of losing it if that state is later restored.
     */
    private void replaceFragment(@NonNull FragmentActivity activity, @NonNull Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Removes both deferred runnables from the main handler; it runs when the view is destroyed
     * and when the pan-tilt stop ends the stream.
     */
    private void cancelScheduledCallbacks() {
        mainHandler.removeCallbacks(keepZoneRunnable);
        mainHandler.removeCallbacks(snackbarRunnable);
    }

    /**
     * Used below Android Q: it writes a PNG into the public external pictures location and asks
     * the media scanner to index it. On failure it rethrows with the context state and both
     * storage permission results (0 for granted, -1 for denied), so the log shows why the write
     * failed.
     */
    private File saveScreenshotToGallery(Bitmap bitmap) throws BitmapUtil.CanNotSaveBitmapException {
        try {
            File file = BitmapUtil.saveAsPng(bitmap, MediaFileUtils.resolveFile(requireContext(), MediaFileUtils.createFileName(MediaFileUtils.Extension.PNG), MediaFileUtils.Scope.EXTERNAL_PUBLIC, MediaFileUtils.ContentType.PICTURE));
            scanMediaFile(requireContext(), file);
            return file;
        } catch (BitmapUtil.CanNotSaveBitmapException ex) {
            String stateDetails;
            if (getContext() == null) {
                stateDetails = "context == null";
            } else {
                stateDetails = "Write permissions = " +
                        ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                        " | Read permissions = " +
                        ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            throw new BitmapUtil.CanNotSaveBitmapException(stateDetails, ex);
        }
    }

    /**
     * Broadcasts the media-scanner intent with the file's URI so the gallery picks up the new
     * image.
     */
    private void scanMediaFile(Context context, File image) {
        Uri contentUri = Uri.fromFile(image);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    private void showCubeName(@NonNull String name) {
        cubeNameView.setText(name);
    }

    /**
     * Each direction is passed straight to the pan-tilt handler.
     */
    private void setupPtControls(View view) {
        ptControlsView = view.findViewById(R.id.pt_controls_view);
        ptControlsView.setControlClickListener(new PtControlsView.OnControlEventListener() {
            @Override
            public void onLeftDirection() {
                ptControlsHandler.onLeftDirection();
            }

            @Override
            public void onRightDirection() {
                ptControlsHandler.onRightDirection();
            }

            @Override
            public void onUpDirection() {
                ptControlsHandler.onUpDirection();
            }

            @Override
            public void onDownDirection() {
                ptControlsHandler.onDownDirection();
            }

            @Override
            public void onStop() {
                ptControlsHandler.onStop();
                if (presenter.isStreaming()) {
                    cancelScheduledCallbacks();
                    presenter.stopStream();
                }
            }
        });
    }

    /**
     * Toggles the camera overlay and the recording layout together; onResume calls it with true.
     */
    private void setControlsVisible2(boolean visible) {
        cameraOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        recordingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns early when the fragment is not added, because the call can arrive through a delayed
     * post after detachment. In landscape with zoom above 1, the cube name is replaced by a zoom
     * alert, written only when it differs from the current text; otherwise the cube name is
     * restored if a cube is known.
     */
    private void updateZoomUi(float zoom) {
        if (!isAdded()) {
            return;
        }
        if (zoom > 1f && presenter.isLandscape()) {
            final String currentName = cubeNameView.getText().toString();
            final String zoomAlert = getString(R.string.play_view_zoom_alert);
            if (currentName.isEmpty() || !currentName.equals(zoomAlert)) {
                cubeNameView.setText(zoomAlert);
            }
        } else {
            final CubeModel cube = presenter.getCube();
            if (cube != null) {
                cubeNameView.setText(cube.getName());
            }
        }
        zoomLabel.setText(formatZoom(zoom));
    }

    @Override
    public void onStart() {
        super.onStart();
        PlottLogger.debug(TAG, this + ": onStart");
        if (surfaceView != null) {
            surfaceCallback = new HolderCallback();
            surfaceView.getHolder().addCallback(surfaceCallback);
        }

        if (statsProvider != null) statsProvider.addOnVideoStatsUpdateListener(this);
        applyInsets();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlottLogger.debug(TAG, this + ": onResume");
        setControlsVisible2(true);
    }
    /**
     * Waits 3000 ms on the main thread, then shows the recording snackbar when fullscreen is on or
     * the keep-motion-zone dialog when it is off; each call posts one more runnable.
     */
    private void scheduleDeferredAction(boolean fullscreenOn) {
        if (fullscreenOn) {
            mainHandler.postDelayed(snackbarRunnable, 3000L);
        } else {
            mainHandler.postDelayed(keepZoneRunnable, 3000L);
        }
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        gameSettingsView.destroyPresenter();
        super.onDestroy();
        PlottLogger.debug(TAG, this + ": onDestroy");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        PlottLogger.debug(TAG, "onViewCreated: " + savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        laserDelegate = new LaserViewDelegate(playController);
        treatDelegate = new ThrowTreatViewDelegate(new ThrowThreatViewDelegateListenerImpl());
        bindViews(view);
        wrongLaserRepository = new DefaultWrongLaserBehaviorRepository(requireContext());
        wrongLaserDetector = new WrongLaserUsageBehaviorDetector(this::onWrongLaserUsage);
        laserDelegate.addMotionEventObserver(this::forwardMotionEvent);
        setupRecordingListener();
        setupZoomControls();
        setupPlayControllerCallbacks();
        setupClickListeners();
        observeZoomLayoutSize();
        presenter.setView(this);
        presenter.setBufferDuration(cubeId);
        presenter.load();
    }

    /**
     * Called from the surface callback once the surface exists; a failure is logged and reported
     * through playInterface instead of being thrown.
     */
    public void startStreaming() {
        try {
            PlottLogger.info(TAG, "ANDROID-2630: calling PlayController#startStreaming from VideoPlayerFragment#startVideo");
            playController.startPlayback(surfaceView, videoSettings, audioSettings);
        } catch (Exception e) {
            PlottLogger.errorWithThrowable(TAG, e, "Streaming not started due to the error!");
            playInterface.onError2(e);
        }
    }
    @Override
    public void onStop() {
        PlottLogger.debug(TAG, this + ": onStop");

        if (surfaceView != null && surfaceView.getHolder() != null && surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }

        stopStreamingAndRecording();

        cancelDelayedNameAnimator();
        cancelImmediateNameAnimator();

        // Dismissing with state loss lets this run after state saving; with no dialog left under
        // the tag, showDisabledFeaturesDialog can show it again later.
        final Fragment dialog = getParentFragmentManager().findFragmentByTag(DIALOG_TAG_DISABLED_FEATURES);
        if (dialog != null) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }

        // Clearing progressBar makes showLoading() and hideLoading() do nothing, since both need
        // it to be non-null.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }

        if (statsProvider != null) {
            statsProvider.removeOnVideoStatsUpdateListener(this);
        }

        super.onStop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ptLimitController.detach();
        cancelScheduledCallbacks();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (laserDelegate != null) {
            laserDelegate.setTouchDispatcher(null);
        } else {
            PlottLogger.errorWithThrowable(TAG, new IllegalStateException("onDetach: mLaserViewDelegate is null"), "onDetach: mLaserViewDelegate is null");
        }

        if (treatDelegate != null) {
            treatDelegate.setTouchDispatcher(null);
        } else {
            PlottLogger.errorWithThrowable(TAG, new IllegalStateException("onDetach: mThrowTreatViewDelegate is null"), "onDetach: mThrowTreatViewDelegate is null");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result decides: for the recording request that is the write-storage
        // permission, for the screenshot request too. Request codes not listed below are ignored.
        boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        PermissionsResultUtils.Companion.logPermissionResults(TAG, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                if (permissionGranted) {
                    takeScreenshot2();
                } else {
                    Toast.makeText(getActivity(),
                            R.string.permission_fail_to_make_photo,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case RECORDING_PERMISSION_REQUEST_CODE:
                if (permissionGranted) {
                    startVideoRecording2();
                    recordingLayout.setRecording(true);
                } else {
                    Toast.makeText(getActivity(),
                            R.string.permission_fail_to_make_photo,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case PERMISSIONS_RECORD_SETTINGS_AUDIO_REQUEST_CODE:
                // From Android S the record-audio result is looked up by name; before S the first
                // result is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    final boolean isRecordAudioPermissionGranted = PermissionsResultUtils.Companion.isPermissionGranted(permissions, grantResults, Manifest.permission.RECORD_AUDIO);
                    PlottLogger.debug(TAG, "PERMISSIONS_RECORD_SETTINGS_AUDIO_REQUEST_CODE: isRecordAudioPermissionGranted="
                        + isRecordAudioPermissionGranted);
                    gameSettingsView.onAudioPermissionResult(isRecordAudioPermissionGranted);
                } else {
                    gameSettingsView.onAudioPermissionResult(permissionGranted);
                }
                break;
        }
    }

    /**
     * Needs at least 20 MB free and a file in the internal cache with an MP4 name; either failure
     * shows a toast and returns before the presenter leaves fullscreen.
     */
    private void startVideoRecording2() {
        PlottLogger.info(TAG, "startVideoRecording()");
        if (!FileUtils.hasFreeSpaceMb(20)) {
            PlottLogger.warn(TAG, "startVideoRecording(): not enough free space");
            Toast.makeText(
                    getActivity(),
                    R.string.error_message_not_enough_space_on_sd_card,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        File recordingFile = MediaFileUtils.resolveFile(requireContext(), MediaFileUtils.createFileName(MediaFileUtils.Extension.MP4), MediaFileUtils.Scope.INTERNAL_CACHE, MediaFileUtils.ContentType.MOVIE);
        if (recordingFile == null) {
            PlottLogger.warn(TAG, "startVideoRecording(): recording file is not created");
            Toast.makeText(
                    getActivity(),
                    R.string.recording_video_error,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        presenter.setFullscreen(false);
        recordingUri = Uri.fromFile(recordingFile);
        playController.startRecording(recordingUri.getPath());
    }

    /**
     * Acts only while the controller reports recording. The finished file is then handed to the
     * presenter together with the current window transform so it can be played back, and the URI
     * is cleared so a second stop does nothing more.
     */
    private void stopVideoRecording2() {
        if (playController.getStatus().isRecording()) {
            PlottLogger.info(TAG, "stopVideoRecording()");
            playController.stopRecording();
            if (recordingUri != null) {
                presenter.startPlayback(recordingUri, playController.getWindowTransform());
                recordingUri = null;
            }
        }
    }

    /**
     * A null bitmap returns silently, and a fragment no longer alive returns with a warning. Below
     * Q the file goes through saveScreenshotToGallery; from Q the presenter saves it, and a null
     * result or any exception becomes CanNotSaveBitmapException, so a single catch shows the
     * failure toast and logs it.
     */
    private void takeScreenshot2() {
        Bitmap bitmap = playController.getScreenshot2();
        if (bitmap == null) {
            return;
        }
        if (!LifeCycleHelper.isFragmentAlive(this)) {
            PlottLogger.warn(TAG, "Can't update gallery after screenshot saving");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                saveScreenshotToGallery(bitmap);
            } else {
                try {
                    if (presenter.saveSnapshot(bitmap) == null) {
                        throw new BitmapUtil.CanNotSaveBitmapException("Cannot save bitmap.", new IllegalStateException());
                    }
                } catch (Exception e) {
                    throw new BitmapUtil.CanNotSaveBitmapException("Cannot save bitmap.", e);
                }
            }
            Toast.makeText(getActivity(),
                    R.string.screenshot_saved_to_gallery,
                    Toast.LENGTH_LONG
            ).show();
        } catch (BitmapUtil.CanNotSaveBitmapException ex) {
            Toast.makeText(getActivity(),
                    R.string.can_not_save_photo_to_gallery,
                    Toast.LENGTH_LONG
            ).show();
            PlottLogger.errorWithThrowable(TAG, ex, "takeScreenshot() done, CanNotSaveBitmapException");
        }
    }

    @Override
    public void setStatusText(@Nullable String text) {
        messageView.setText(text);
        fadeNameOutAndMessageIn();
        fadeMessageOutAndNameIn();
    }

    /**
     * Zoom 2.57 gives progress (1.57 * 10) = 15 after truncation. The listener is detached while
     * setting it, because onProgressChanged would otherwise call zoomTo(2.5) and snap the pinch
     * zoom to the seek-bar step.
     */
    private void syncZoomSeekBar() {
        int progress = (int) ((zoomLayout.getZoom() - 1f) * 10f);

        zoomSeekBar.setOnSeekBarChangeListener(null);
        zoomSeekBar.setProgress(progress);
        zoomSeekBar.setOnSeekBarChangeListener(zoomSeekBarListener);

        updateZoomUi(zoomLayout.getZoom());
    }

    /**
     * For a 90 or 270 degree window transform, the two terms are swapped, so a 16:9 pair becomes
     * 9:16. The same ratio is applied to the surface view's constraints and to the laser delegate,
     * keeping laser coordinates aligned with the video.
     */
    private void applyVideoSize(int width, int height) {
        Pair<Integer, Integer> simplifiedRatio = MathExtKt.simplifyRatio(width, height);
        if (
                playController.getWindowTransform() == NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_90
                        || playController.getWindowTransform() == NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_270
        ) {
            simplifiedRatio = new Pair<>(simplifiedRatio.getSecond(), simplifiedRatio.getFirst());
        }
        ConstraintLayoutExtKt.setAspectRatio(rootLayout,
                surfaceView.getId(),
                simplifiedRatio
        );
        laserDelegate.applyAspectRatio(simplifiedRatio);
    }
    /**
     * If no report is recorded yet, the warning dialog is shown in the child fragment manager. If
     * a report exists but the repository does not flag the behaviour, its state is cleared.
     * Otherwise the event is only logged.
     */
    private void onWrongLaserUsage() {
        if (!wrongLaserRepository.wasWrongLaserBehaviorReported()) {
            PlottLogger.warn(TAG, "wrongLaserUsageOccurred() first time");
            WrongLaserUsageDialogFragment dialog = WrongLaserUsageDialogFragment.newInstance();
            dialog.show(getChildFragmentManager(), DIALOG_TAG_WRONG_LASER_USAGE);
        } else if (!wrongLaserRepository.isWrongLaserBehavior()) {
            PlottLogger.warn(TAG, "wrongLaserUsageOccurred() second time");
            wrongLaserRepository.clearWrongLaserBehavior();
        } else {
            PlottLogger.warn(TAG, "wrongLaserUsageOccurred() ...");
        }
    }
    /**
     * Runs on every onStart, adding display-cutout padding to each of the five views.
     */
    private void applyInsets() {
        // Keeps the overlay views clear of the display cutout
        Insetter insetsAttacher = Insetter.builder()
            .padding(WindowInsetsCompat.Type.displayCutout())
            .build();
        insetsAttacher.applyToView(cameraOverlay);
        insetsAttacher.applyToView(buttonsContainer);
        insetsAttacher.applyToView(zoomControlsContainer);
        insetsAttacher.applyToView(countdownContainer);
        insetsAttacher.applyToView(hintView);
    }

    /**
     * Does nothing without a pending action or a game-settings presenter. The laser is enabled
     * only in landscape, and the treat click happens only when the presenter reports recording.
     * The action is cleared in every other case too, so it is never retried.
     */
    public void restoreGameAction() {
        if (pendingGameAction == null || gameSettingsView.getPresenter() == null) return;

        switch (pendingGameAction) {
            case ENABLE_LASER:
                if (presenter.isLandscape()) {
                    gameSettingsView.getPresenter().setLaserEnabled(true);
                }
                break;
            case ENABLE_TOSS_TREAT:
                if (presenter.isRecording()) {
                    treatDelegate.performTreatClick();
                }
                break;
        }
        pendingGameAction = null;
    }

    @Override
    public void onLaserActiveChanged(boolean isLaserActive) {
        laserDelegate.setLaserActive(isLaserActive);
    }

    @Override
    public void onVideoStatsUpdated(@Nullable String text) {
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void showCube(
            @NonNull CubeModel model,
            @Nullable AlarmingData alarmingData
    ) {
        // Game settings are built from the presenter's cube, while the laser delegate takes the
        // model passed in. Calibration loads asynchronously after the pan-tilt visibility is set.
        gameSettingsView.setGameSettings(buildGameSettings());
        laserDelegate.applyCubeModel(model);
        updatePtControlsVisibility();
        loadCalibrationData();
        showDisabledFeaturesDialog();
    }

    @Override
    public void showLoading(boolean show) {
        laserDelegate.setWrapperVisible(show);
    }

    public void resetGameSettings() {
        gameSettingsView.onResume();
    }

    @Override
    public void setControlsVisible(boolean visible) {
        settingsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when either view is null, as it is after onStop clears progressBar.
     */
    public void hideLoading() {
        if (loadingContainer != null && progressBar != null) {
            loadingContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingContainer != null && progressBar != null) {
            loadingContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPlayButtonVisible(boolean visible) {
        /* NOP method. */
    }

    @Override
    public void hideVideo() {
        treatDelegate.resetThrowState();
    }

    @Override
    public void showTitle(@Nullable String text) {
        treatDelegate.setHintText(text);
    }

    @Override
    public void showSubtitle(@Nullable String text) {
        treatDelegate.setInfoText(text);
    }

    /**
     * Stored for the next startStreaming call; null is rejected.
     */
    public void setAudioSettings(AudioStreamSettings audioSettings) {
        if (audioSettings == null) {
            throw new IllegalArgumentException("audioSettings == null");
        }
        this.audioSettings = audioSettings;
    }

    /**
     * Must be set before onViewCreated to affect the maximum zoom chosen in bindViews.
     */
    public void setCapabilities(List<String> capabilities) {
        if (capabilities == null) {
            throw new IllegalArgumentException("capabilities == null");
        }
        this.capabilities = capabilities;
    }

    public void setVideoSettings(VideoStreamSettings videoSettings) {
        if (videoSettings == null) {
            throw new IllegalArgumentException("videoSettings == null");
        }
        this.videoSettings = videoSettings;
    }

    @Override
    public void setSoundButtonEnabled(boolean enabled) {
        // An available microphone gets a short toast and an unavailable one a long toast.
        if (enabled) {
            Toast.makeText(getActivity(), R.string.play_message_mic_available, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.play_message_mic_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setRecordButtonEnabled(boolean enabled) {
        treatDelegate.setTreatEnabled(enabled);
    }

    /**
     * The result listener is bound to the view lifecycle, so it is dropped together with the view.
     * Showing the dialog also mutes the stream. It is added allowing state loss, since it may fire
     * after onStop; it then shows when the screen starts again.
     */
    public void showKeepMotionZoneDialog() {
        // The listener is registered before the dialog is added, so its result is routed to
        // onRemoveMotionZoneResult.
        getParentFragmentManager().setFragmentResultListener(REMOVE_MOTION_ZONE_REQUEST_KEY, getViewLifecycleOwner(), this::onRemoveMotionZoneResult);
        KeepMotionZoneConfirmationDialog dialog = new KeepMotionZoneConfirmationDialog();
        getParentFragmentManager().beginTransaction().add(dialog, DIALOG_TAG_KEEP_MOTION_ZONE).commitAllowingStateLoss();
        presenter.stopStream();
        presenter.setMuted(true);
    }

    @Override
    public void setFullscreenVisible(boolean fullscreenEnabled) {
        scheduleDeferredAction(fullscreenEnabled);
    }

    public void showRecordingSavedSnackbar() {
        // Needs the view, which is why onDestroyView cancels the deferred runnable; the stream is
        // muted after showing.
        AlnorelSnackbarFactory.INSTANCE.createSnackbar(
                requireView(),
                getString(R.string.zoom_video_recording_hint),
                R.drawable.ic_info,
                -1,
                InlinedNotification.Type.WARNING,
                InlinedNotification.WidthType.WRAP_CONTENT,
                R.dimen.snackbar_min_width_on_landscape
        ).show();
        presenter.setMuted(true);
    }

    @Override
    public void setControlsState(
            boolean fullscreenEnabled,
            boolean zoomEnabled,
            boolean isPlaying
    ) {
        // Requires the game-settings presenter; the zoom flag goes to onSettingsChanged and the
        // fullscreen flag to setLaserAndSoundEnabled.
        gameSettingsView.getPresenter().onSettingsChanged(zoomEnabled, true);
        gameSettingsView.getPresenter().setLaserAndSoundEnabled(fullscreenEnabled, true);
    }

    @Override
    public void onSettingsDismissed() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions =  new String[]{
                Manifest.permission.RECORD_AUDIO,
            };
        } else {
            permissions =  new String[]{
                    Manifest.permission.RECORD_AUDIO,
            };
        }
        requestPermissions(permissions, PERMISSIONS_RECORD_SETTINGS_AUDIO_REQUEST_CODE);
    }

    @Override
    public void setErrorVisible(boolean visible) {
        treatDelegate.setEnableControlsVisible(visible);
    }

    /**
     * Any running timer is cancelled first, so only one countdown writes to the view; it runs for
     * seconds * 1000 ms and ticks every second.
     */
    public void startDisconnectTimer(long seconds) {
        cancelDisconnectTimer();
        disconnectTimer = new DisconnectCountDownTimer(seconds);
        disconnectTimer.start();
    }

    /**
     * Cancels the timer if one exists and clears the countdown text; the timer reference is kept.
     */
    public void cancelDisconnectTimer() {
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
        }
        if (countdownView != null) {
            countdownView.setText("");
        }
    }

    @Override
    public void setBufferingVisible(boolean visible) {
        laserDelegate.setContainerEnabled(visible);
    }

    @Override
    public void setTreatVisible(boolean visible) {
        treatDelegate.finishTreatAnimation(visible);
    }

    /**
     * The name fades out while moving 100 px down, and the message fades in from 100 px above,
     * both over 300 ms.
     */
    private void fadeNameOutAndMessageIn() {
        cancelImmediateNameAnimator();
        Animator[] animators = {
                createFadeAnimator(cubeNameView, 1.0f, 0.0f, 0f, 100f),
                createFadeAnimator(messageView, 0.0f, 1.0f, -100f, 0f)
        };
        immediateNameAnimator = new AnimatorSet();
        immediateNameAnimator.playTogether(animators);
        immediateNameAnimator.setDuration(300);
        immediateNameAnimator.start();
    }

    /**
     * The exact reverse of fadeNameOutAndMessageIn, started after a 2000 ms delay.
     */
    private void fadeMessageOutAndNameIn() {
        cancelDelayedNameAnimator();
        Animator[] animators = {
                createFadeAnimator(cubeNameView, 0.0f, 1.0f, 100f, 0f),
                createFadeAnimator(messageView, 1.0f, 0.0f, 0f, -100f)
        };
        delayedNameAnimator = new AnimatorSet();
        delayedNameAnimator.playTogether(animators);
        delayedNameAnimator.setDuration(300);
        delayedNameAnimator.setStartDelay(2000);
        delayedNameAnimator.start();
    }

    /**
     * Every touch goes to the ZoomLayout first. The laser is allowed only at zoom exactly 1 with a
     * single pointer, and the return value tells the delegate whether to use the event for the
     * laser. Each event also posts a seek-bar sync 300 ms later.
     */
    private class TouchDispatcherImpl implements TouchDispatcher {
        @Override
        public boolean dispatchTouch(MotionEvent motionEvent) {
            if (!isAdded()) {
                return false;
            }
            zoomLayout.dispatchTouchEvent(motionEvent);
            boolean isZoomable = zoomLayout.getZoom() != 1F;
            boolean isLaserAllowed = !isZoomable && motionEvent.getPointerCount() <= 1;
            laserDelegate.setLaserAllowed(isLaserAllowed);
            zoomLayout.postDelayed(VideoPlayerFragment.this::syncZoomSeekBar, 300);
            return isLaserAllowed;
        }
    }

    /**
     * Activating the treat turns the speaker on and leaves fullscreen; deactivating reverses both
     * and puts the cube name back.
     */
    private final class ThrowThreatViewDelegateListenerImpl implements ThrowTreatViewDelegate.Listener {
        @Override
        public void onTreatActivatedChanged(boolean activated) {
            presenter.setSpeakerEnabled(activated);
            presenter.setFullscreen(!activated);
            if (!activated) {
                final CubeModel cube = presenter.getCube();
                showCubeName(cube.getName());
            }
        }

        @Override
        public void onThrowPowerChanged(@NonNull ThrowPower power) {
            presenter.throwTreat(power);
        }

        @Override
        public void showTreatError(@Nullable String message) {
            setStatusText(message);
        }

        @Override
        public void showMessage(@NonNull String message) {
            showCubeName(message);
        }

        /**
         * Throwing is allowed only while the presenter reports paused.
         */
        @Override
        public boolean isTreatAllowed() {
            return presenter.isPaused();
        }

        @Override
        public void onThrowStarted() {
            presenter.onRetry();
        }
    }

    private class OnManipulationControlsClickListener implements View.OnClickListener {

        /**
         * Chooses the action by view id; a view whose id matches no branch does nothing.
         */
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.snapshot_button) {
                requestScreenshotPermission();
            } else if (viewId == R.id.settings_button) {
                FragmentActivity activity = getActivity();
                if (activity instanceof PlayActivity) {
                    // Reveals the settings area, makes the toolbar's navigation act as back, and
                    // swaps the settings fragment for this cube into the activity's fragment
                    // container.
                    requireView().findViewById(R.id.settings_area).setVisibility(View.VISIBLE);
                    ((Toolbar) requireView().findViewById(R.id.toolbar)).setNavigationOnClickListener(this::onNavigationClick);
                    replaceFragment(activity, CameraVideoSettingsFragment.newInstance(cubeId, true));
                }
            } else if (viewId == R.id.view_mode_toggle) {
                playInterface.onPlayFinished();
            }
        }

        private void onNavigationClick(View view) {
            requireActivity().onBackPressed();
        }

    }

    /**
     * lastSecond starts at -1 so the first tick always writes the text.
     */
    private class DisconnectCountDownTimer extends CountDownTimer {
        private long lastSecond = -1L;

        private DisconnectCountDownTimer(long seconds) {
            super(seconds * 1000L, 1000L);
        }

        @Override
        public void onFinish() {
            // Resets lastSecond and clears the countdown text through cancelDisconnectTimer.
            lastSecond = -1L;
            cancelDisconnectTimer();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A tick while the fragment is not resumed cancels the timer. Otherwise the remaining
            // time is floored to whole seconds, 4999 ms giving 4, and the text is rewritten only
            // when that number changes.
            if (!VideoPlayerFragment.this.isResumed()) {
                cancel();
            } else {
                if (countdownView != null) {
                    final long seconds = millisUntilFinished / 1000L;
                    if (seconds != lastSecond) {
                        countdownView.setText(getString(R.string.disconnect_countdown, seconds));
                    }
                    lastSecond = seconds;
                }
            }
        }
    }

    /**
     * One-shot: on creation it clears the field and unregisters itself before starting the stream,
     * so onStop does not remove it again and each start triggers streaming once. Size changes and
     * destruction are ignored.
     */
    private class HolderCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceCallback = null;
            holder.removeCallback(this);
            startStreaming();
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        }
    }
}
