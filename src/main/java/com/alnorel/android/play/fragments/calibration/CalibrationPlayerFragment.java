/*
 * Runs a calibration session over live video: each stub target point is sent to the play
 * controller and marked on screen, and each laser position reported by the laser container is
 * stored against the current target. onViewCreated shows the intro dialog with this fragment as
 * its target and request code 1. The dialog's dismissal reaches onActivityResult, which starts
 * showing points. The dot indicator holds the current point index that all the point methods read,
 * and its finished listener submits the collected pairs for the cube from the arguments. Playback
 * starts from a surface callback registered in onStart, while a main-thread handler polls from
 * onResume until the controller has a frame.
 */
package com.alnorel.android.play.fragments.calibration;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.core.network.entity.calibration.CalibrationPoint;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.core.network.entity.calibration.Point;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.play.fragments.PlayScreenFragment;
import com.alnorel.android.play.model.CalibrationDataStubPoints;
import com.alnorel.android.play.usecase.UpdateCameraCalibrationDataUseCase;
import com.alnorel.android.play.views.DotProgressIndicatorView;
import com.alnorel.android.play.views.LaserContainer;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.ArrayList;
import java.util.List;

public class CalibrationPlayerFragment extends PlayScreenFragment implements View.OnClickListener {
    public static final String TAG = "CalibrationPlayerFragment";
    /**
     * Targets in normalized coordinates; the indicator's active position indexes into this list.
     */
    private final ArrayList<CalibrationPoint> calibrationPoints = CalibrationDataStubPoints.getPoints();
    /**
     * Expected and measured pairs in collection order; a skipped target adds nothing.
     */
    private final List<Point> collectedPoints = new ArrayList<>();

    /**
     * Package-private so that the members injector in this package can assign it; it is set in
     * onCreate.
     */
    PlayController playController;
    UpdateCameraCalibrationDataUseCase updateCalibrationUseCase;
    private SurfaceView surfaceView;
    private ProgressBar progressBar;
    private LaserContainer laserContainer;
    private TextView statusText;
    private Handler handler;
    private DotProgressIndicatorView dotProgressIndicator;
    private View resultView;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Set by the laser container's measure listener; while both sizes are zero, showNextPoint
     * places every marker at (0, 0).
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Once true, a click on the status text ends play instead of skipping a point.
     */
    private boolean finished;
    private VideoStreamSettings videoSettings;
    private AudioStreamSettings audioSettings;
    private Cube cube;
    private DialogFragment introDialog;

    public CalibrationPlayerFragment() {
    }

    public static CalibrationPlayerFragment newInstance(Cube cube) {
        if (cube == null) {
            // Checked here because the cube's id is needed when the calibration is submitted.
            throw new IllegalArgumentException("Cube can't be null");
        }
        final CalibrationPlayerFragment fragment = new CalibrationPlayerFragment();
        final Bundle args = createArguments(cube);
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle createArguments(Cube cube) {
        final Bundle args = new Bundle();
        args.putParcelable("ARGUMENT_CUBE", cube);
        return args;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one given to the intro dialog; isAdded keeps this from touching
        // views after the fragment has been removed.
        if (requestCode == 1 && isAdded()) {
            startCalibrationPoints();
        }
    }

    private void addCalibrationPoint(float x, float y) {
        // Must run before the indicator advances, because the active position names the target
        // that this measurement belongs to.
        final CalibrationPoint calibrationPoint = calibrationPoints
                .get(dotProgressIndicator.getActiveNeutralPosition());
        collectedPoints.add(new Point(calibrationPoint, new CalibrationPoint(x, y)));
    }

    private void startCalibrationPoints() {
        showNextPoint();
        statusText.setVisibility(View.VISIBLE);
        // The laser and its listener are switched on only after the intro, so no positions are
        // collected while the intro is shown.
        laserContainer.setLaserEnable(true);
        statusText.setOnClickListener(this::onNextClicked);
        dotProgressIndicator.setAmountOfPoints(calibrationPoints.size());
        laserContainer.setOnLaserPositionChangedListener(this::onLaserPositionChanged);
    }

    private void setViewSize(int width, int height) {
        this.viewHeight = height;
        this.viewWidth = width;
    }

    private void onCalibrationFinished() {
        resultView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        submitCalibration();
        this.finished = true;
        laserContainer.setLaserEnable(false);
        // Moves the target marker to the view's top-left corner, away from the last target.
        laserContainer.setEstimatedZonePoints(new android.graphics.Point(0, 0));
    }

    private void onNextClicked(View view) {
        if (!finished) {
            // Skips the current target: the indicator advances but no pair is stored.
            dotProgressIndicator.setStateToNextNeutralIndicator(false);
            showNextPoint();
        } else {
            playInterface.onPlayFinished();
        }
    }

    private void onLaserPositionChanged(int x, int y, int width, int height) {
        // Converts the view position back to normalized coordinates, the inverse of showNextPoint.
        // With width 100, x 150 gives (150 - 100) / 100 = 0.5; with height 100, y 50 gives -((50 -
        // 100) / 100) = 0.5, negated so that up is positive.
        addCalibrationPoint((float) (x - width) / width, -((float) (y - height) / height));
        dotProgressIndicator.setStateToNextNeutralIndicator(true);
        showNextPoint();
    }

    private void showNextPoint() {
        // After the last target the index equals the list size, so nothing more is sent or drawn.
        if (dotProgressIndicator.getActiveNeutralPosition() < calibrationPoints.size()) {
            @NonNull final CalibrationPoint calibrationPoint = calibrationPoints
                    .get(dotProgressIndicator.getActiveNeutralPosition());
            playController.sendLaserPoint(
                    (float) calibrationPoint.getX(),
                    (float) calibrationPoint.getY());
            // Maps normalized coordinates to view pixels around an origin at (viewWidth,
            // viewHeight). X 0.5 with viewWidth 100 gives 150, and Y 0.5 with viewHeight 100 gives
            // 100 - 50 = 50, because screen y grows downward.
            int pointX = viewWidth + (int) (calibrationPoint.getX() * viewWidth);
            int pointY = viewHeight + (int) -(calibrationPoint.getY() * viewHeight);
            laserContainer.setEstimatedZonePoints(new android.graphics.Point(pointX, pointY));
        }
    }

    private void releaseController() {
        // Failures are only logged, so onStop still reaches super.onStop.
        try {
            playController.stopStreaming2();
            playController.releaseResources();
        } catch (Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Error while releasing play controller");
        }
    }

    private void submitCalibration() {
        final CalibrationSettings settings = new CalibrationSettings();
        // A copy, so points added after this call don't change the submitted settings.
        settings.setPoints(new ArrayList<>(collectedPoints));
        updateCalibrationUseCase.setParams(cube.getId(), settings);
        updateCalibrationUseCase.execute2(new SingleUseCase2.Subscriber<Optional<? extends CalibrationSettings>>() {
            @Override
            public void onSuccess(Optional<? extends CalibrationSettings> events) {
                PlottLogger.info(TAG, "Update camera calibration settings success");
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Failures are only logged; the result view is shown either way.
                PlottLogger.errorWithThrowable(TAG, throwable, "Fail to update calibration");
            }
        });
    }

    private void bindViews(View rootView) {
        surfaceView = rootView.findViewById(R.id.video_player);
        progressBar = rootView.findViewById(R.id.progress_bar);
        dotProgressIndicator = rootView.findViewById(R.id.point_indicator);
        laserContainer = rootView.findViewById(R.id.laser_container);
        statusText = rootView.findViewById(R.id.mode_status);
        statusText.setTypeface(Typeface.SANS_SERIF);
        ImageView backButton = rootView.findViewById(R.id.calibration_toolbar_back_button);
        resultView = rootView.findViewById(R.id.calibration_result_container);
        TextView doneButton = rootView.findViewById(R.id.calibration_done_button);
        laserContainer.setLaserEnable(false);
        laserContainer.setOnViewMeasuredListener(this::setViewSize);
        // Setting even a null listener makes the view clickable, so touches on the result view
        // don't reach the views beneath it.
        resultView.setOnClickListener(null);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // The indicator decides when all points are done and then calls onCalibrationFinished.
        dotProgressIndicator.setIsCalibrationFinishedListener(this::onCalibrationFinished);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calibration_done_button:
                playInterface.onPlayFinished();
                break;
            case R.id.calibration_toolbar_back_button:
                getActivity().onBackPressed();
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_calibration, container, false);
        // Uses the main looper, so polling runs on the UI thread and can change the progress bar.
        handler = new Handler(Looper.getMainLooper());
        // Relies on the arguments that newInstance sets.
        cube = getArguments().getParcelable("ARGUMENT_CUBE");
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        updateCalibrationUseCase.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until onCreateView has run; the first check comes after 1000 ms.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            scheduleStateCheck(1000);
        }
    }

    @Override
    public void onPause() {
        // Drops every pending poll; onResume posts a fresh one.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void injectDependencies() {
        // Needs the hosting activity to be a PlayActivity, or the cast fails; the component fills
        // playController and updateCalibrationUseCase.
        DaggerCalibrationPlayerComponent.factory()
                .create(((PlayActivity) requireActivity()).getGameComponent(),
                        ((PlayActivity) requireActivity()).getApplicationComponent())
                .inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        PlottLogger.debug(TAG, "onStart()");
        if (surfaceView != null) {
            // A new callback each time, because surfaceCreated removes the previous one once it
            // has started playback.
            surfaceCallback = new HolderCallback();
            surfaceView.getHolder().addCallback(surfaceCallback);
        }
    }

    @Override
    public void onStop() {
        PlottLogger.debug(TAG, "onStop()");
        if (surfaceView != null && surfaceView.getHolder() != null && surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        // The state-loss-tolerant variant is used because onStop can run after state has been
        // saved, when a plain dismiss would throw.
        introDialog.dismissAllowingStateLoss();
        releaseController();
        super.onStop();
    }

    // Polls the controller until its stream is available, then hides the progress bar.
    private void scheduleStateCheck(final int checkAfter) {
        // Each check reschedules itself with the same delay until a screenshot is available; from
        // onResume that is every 1000 ms.
        handler.postDelayed(() -> checkControllerReady(checkAfter), checkAfter);
    }

    private void checkControllerReady(final int checkAfter) {
        // A null screenshot means the stream is not yet available.
        if (playController.getScreenshot2() == null) {
            scheduleStateCheck(checkAfter);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        introDialog = CalibrationIntroDialogFragment.newInstance();
        introDialog.setTargetFragment(this, 1);
        introDialog.show(requireFragmentManager(), "CalibrationIntroDialogFragment");
    }

    public void setVideoSettings(@NonNull VideoStreamSettings videoSettings) {
        // Checked explicitly because @NonNull is not enforced at run time; startPlayback reads
        // these settings, so they must be set before the surface is created.
        if (videoSettings == null) {
            throw new IllegalArgumentException("videoSettings shouldn't be null");
        }
        this.videoSettings = videoSettings;
    }

    public void setAudioSettings(@NonNull AudioStreamSettings audioSettings) {
        if (audioSettings == null) {
            throw new IllegalArgumentException("audioSettings shouldn't be null");
        }
        this.audioSettings = audioSettings;
    }

    private class HolderCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            // When the fragment is not visible, the callback stays registered, so a later
            // surfaceCreated can still start playback.
            if (isVisible()) {
                // Cleared together with its removal, which stops onStop from removing this
                // callback again.
                surfaceCallback = null;
                PlottLogger.info(TAG, "ANDROID-2630: calling PlayController#startStreaming from CalibrationPlayerFragment#surfaceCreated");
                holder.removeCallback(this);
                // Turns the controller's laser on before playback starts.
                playController.setInitialLaserEnabled(true);
                playController.startPlayback(
                        surfaceView,
                        videoSettings,
                        audioSettings);
            }
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        }
    }
}
