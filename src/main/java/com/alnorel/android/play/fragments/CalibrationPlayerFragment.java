/*
 * Runs a laser calibration session for one cube. After the intro dialog is dismissed,
 * onActivityResult turns on the laser and the skip button, and moveLaserToScreenPoint sends the
 * laser to the stub point at the indicator's active position. Each time the user places the laser,
 * the code records a pair of expected point and placed position in normalized coordinates,
 * advances the indicator and moves on; skip advances without recording. When the indicator reports
 * all points checked, the collected pairs are sent to the server and the finish tip appears. Video
 * starts once the surface is created while the fragment is visible, using the stream settings
 * passed in beforehand.
 */
package com.alnorel.android.play.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.Validator;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.callibration.CalibrationPoint;
import com.alnorel.android.model.entity.callibration.CalibrationSettings;
import com.alnorel.android.model.entity.callibration.Point;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.play.model.CalibrationDataStubPoints;
import com.alnorel.android.play.usecase.UpdateCameraCalibrationDataUseCase;
import com.alnorel.android.play.views.DotProgressIndicatorView;
import com.alnorel.android.play.views.LaserContainer;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CalibrationPlayerFragment extends PlayScreenFragment implements View.OnClickListener {

    private static final String LOG_TAG = "CalibrationPlayerFragment";

    private static final int CALIBRATION_INTRO_REQUEST_CODE = 1;
    private static final int PROGRESS_HIDE_DELAY = 1_000;
    private static final String ARGUMENT_CUBE = "ARGUMENT_CUBE";

    private static final String CALIBRATION_INTRO_TAG = "CalibrationIntroDialogFragment";

    /**
     * Pairs of expected stub point and user-placed point, added in placement order and sent as a
     * whole by updateCalibrationOnServer.
     */
    private List<Point> mRealAndScreenPairList = new ArrayList<>();
    /**
     * Target points in normalized coordinates, indexed by the indicator's active position.
     */
    private ArrayList<CalibrationPoint> mStubCalibrationPoints = CalibrationDataStubPoints.getCalibrationPoints();
    private DialogFragment mDialogFragment;
    private DotProgressIndicatorView mDotProgressIndicatorView;
    private SurfaceView mSurfaceView;
    private LaserContainer mLaserContainer;
    private ProgressBar mProgressBar;
    private Cube mCube;
    private PlayController mPlayController;
    private AudioStreamSettings mAudioStreamSettings;
    private VideoStreamSettings mVideoSettings;
    private SurfaceHolder.Callback mSurfaceHolderCallback;
    private Handler mUIHandler;

    private TextView mSkipButton;
    private View mCalibrationTipFinish;
    private boolean mIsCalibrationFinished;
    /**
     * Center of the laser container in pixels, set by its measure listener; both values stay 0
     * until the container is measured.
     */
    private int mContainerCenterX, mContainerCenterY;

    /**
     * Rejects a null cube up front; the cube is passed as a Parcelable argument and read back in
     * onCreateView.
     */
    public static CalibrationPlayerFragment createInstance(final Cube cube) {
        Validator.checkNotNull(cube, "cube can't be null");
        CalibrationPlayerFragment f = new CalibrationPlayerFragment();
        f.setArguments(createArguments(cube));
        return f;
    }

    private static Bundle createArguments(final Cube cube) {
        Bundle b = new Bundle();
        b.putParcelable(ARGUMENT_CUBE, cube);
        return b;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View contentView = inflater.inflate(
                R.layout.fragment_calibration_player, container, false);
        // Main-thread handler for the progress polling; onPause clears everything posted to it.
        mUIHandler = new Handler(Looper.getMainLooper());
        mCube = getArguments().getParcelable(ARGUMENT_CUBE);
        // mPlayInterface comes from the superclass and must already be set here, because the
        // controller is taken from it only once.
        mPlayController = mPlayInterface.getPlayController();

        obtainViews(contentView);

        AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_alnorel_calibration));

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The intro dialog reports back through onActivityResult with
        // CALIBRATION_INTRO_REQUEST_CODE when it is dismissed; the calibration controls stay
        // inactive until then.
        mDialogFragment = CalibrationIntroDialogFragment.newInstance();
        mDialogFragment.setTargetFragment(this, CALIBRATION_INTRO_REQUEST_CODE);
        mDialogFragment.show(getFragmentManager(), CALIBRATION_INTRO_TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Shows the spinner again on every resume and restarts the poll that hides it.
            hideProgressIndicatorWithDelay(PROGRESS_HIDE_DELAY);
        }
    }

    @Override
    public void onPause() {
        // Stops the progress poll so it does not keep rescheduling itself while the fragment is
        // paused.
        mUIHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void obtainViews(View contentView) {
        mSurfaceView = (SurfaceView) contentView.findViewById(R.id.video_surface_view);
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        mDotProgressIndicatorView = (DotProgressIndicatorView) contentView.findViewById(R.id.dot_progress_indicator);
        mLaserContainer = (LaserContainer) contentView.findViewById(R.id.calibration_laser_container_view);
        mSkipButton = (TextView) contentView.findViewById(R.id.fragment_calibration_button_skip);
        mSkipButton.setTypeface(Typeface.SANS_SERIF);
        ImageView backButton = (ImageView) contentView.findViewById(R.id.fragment_calibration_button_back);
        mCalibrationTipFinish = contentView.findViewById(R.id.finish_tip_container);
        TextView calibrationFinishBtn = (TextView) contentView.findViewById(R.id.finish_calibration_tip_calibrate_btn);
        // The laser stays off until the intro is dismissed and setupCalibrationListenerElement
        // turns it on.
        mLaserContainer.setLaserEnable(false);
        mLaserContainer.setOnViewMeasuredListener(new LaserContainer.LaserContainerViewListener() {
            @Override
            public void onViewMeasured(int centerX, int centerY) {
                mContainerCenterY = centerY;
                mContainerCenterX = centerX;
            }
        });
        mCalibrationTipFinish.setOnClickListener(null);
        backButton.setOnClickListener(this);
        calibrationFinishBtn.setOnClickListener(this);

        mDotProgressIndicatorView.setIsCalibrationFinishedListener(new DotProgressIndicatorView.CalibrationListener() {
            @Override
            public void onAllPointsIsChecked() {
                // Sends the pairs collected so far, then marks the session finished, so a later
                // skip click closes play instead of advancing.
                mCalibrationTipFinish.setVisibility(View.VISIBLE);
                mSkipButton.setVisibility(View.GONE);
                updateCalibrationOnServer();
                mIsCalibrationFinished = true;
                mLaserContainer.setLaserEnable(false);
                mLaserContainer.setEstimatedZonePoints(new android.graphics.Point(0, 0));
                AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_alnorel_successful_calibration));
            }
        });
    }

    private void moveLaserToScreenPoint() {
        // Does nothing once the active position reaches the list size, as happens after the last
        // point.
        if (mDotProgressIndicatorView.getActiveNeutralPosition() < mStubCalibrationPoints.size()) {
            CalibrationPoint calibrationPoint = mStubCalibrationPoints.get(mDotProgressIndicatorView.getActiveNeutralPosition());
            // The controller takes the normalized coordinates directly, while the pixel estimate
            // below goes to the on-screen zone.
            mPlayController.moveLaserTo((float)calibrationPoint.xCoordinate, (float)calibrationPoint.yCoordinate);
            // Converts normalized values to pixels, with y flipped because screen y grows
            // downward: point (-1, 1) with center (540, 960) gives (0, 0), the top-left corner.
            int estimatedX = mContainerCenterX + (int)(calibrationPoint.xCoordinate * mContainerCenterX);
            int estimatedY = mContainerCenterY + (int)(-calibrationPoint.yCoordinate * mContainerCenterY);
            mLaserContainer.setEstimatedZonePoints(new android.graphics.Point(estimatedX, estimatedY));
        }
    }

    private void fillCalibrationGrid(float x, float y) {
        // The indicator has not advanced yet, so the point just answered sits at the active
        // position.
        CalibrationPoint calibrationPoint = mStubCalibrationPoints.get(mDotProgressIndicatorView.getActiveNeutralPosition());
        // The first argument is the expected stub point, the second the position where the user
        // placed the laser.
        mRealAndScreenPairList.add(new Point(calibrationPoint, new CalibrationPoint(x, y)));
    }

    /**
     * Re-posts itself every delay milliseconds until the controller returns a screenshot, then
     * hides the spinner; with PROGRESS_HIDE_DELAY this is a one-second poll.
     */
    private void hideProgressIndicatorWithDelay(final int delay) {
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPlayController.getScreenshot() == null) {
                    hideProgressIndicatorWithDelay(delay);
                    return;
                }
                hideProgressIndicator();
            }
        }, delay);
    }

    private void hideProgressIndicator() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void setupCalibrationListenerElement() {
        // Runs once the intro is dismissed: it places the laser on the current point, shows skip
        // and turns the laser on.
        moveLaserToScreenPoint();
        mSkipButton.setVisibility(View.VISIBLE);
        mLaserContainer.setLaserEnable(true);
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the end, skip advances the indicator with false and records no pair, so
                // skipped points are absent from the data sent to the server.
                if (!mIsCalibrationFinished) {
                    mDotProgressIndicatorView.setStateToNextNeutralIndicator(false);
                    moveLaserToScreenPoint();
                } else {
                    mPlayInterface.closePlay();
                }
            }
        });
        // Sizes the indicator to the stub list so that its positions index mStubCalibrationPoints.
        mDotProgressIndicatorView.setAmountOfPoints(mStubCalibrationPoints.size());
        mLaserContainer.setOnLaserPositionChangedListener(new LaserContainer.LaserListener() {
            @Override
            public void onPositionChanged(int newX, int newY, int centerX, int centerY) {
                // fillCalibrationGrid reads the current position, so it runs before the indicator
                // advances. The indicator must advance before the laser moves to the next point.
                // Pixels to normalized. A placement at (810, 480) with center (540, 960) gives
                // (0.5, 0.5).
                fillCalibrationGrid(
                        (float)(newX - centerX)/centerX,
                        -(float)(newY - centerY)/centerY);
                mDotProgressIndicatorView.setStateToNextNeutralIndicator(true);
                moveLaserToScreenPoint();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // mCube is read in onCreateView, which runs before onStart.
        final long cubeId = mCube.id;
        Logger.info(LogScopes.cubeScope.forCube(cubeId), LOG_TAG, this + ": onStart");
        // A new callback is registered on each start; onStop removes it unless it has already
        // removed itself.
        if (mPlayController != null && mSurfaceView != null) {
            mSurfaceHolderCallback = new HolderCallback();
            mSurfaceView.getHolder().addCallback(mSurfaceHolderCallback);
        }
    }

    @Override
    public void onStop() {
        final long cubeId = mCube.id;
        Logger.info(LogScopes.cubeScope.forCube(cubeId), LOG_TAG, this + ": onStop");
        if (mSurfaceView != null && mSurfaceView.getHolder()!= null && mSurfaceHolderCallback != null) {
            mSurfaceView.getHolder().removeCallback(mSurfaceHolderCallback);
        }

        // If the dialog is still shown, this also triggers its onDismiss, which reports back
        // through onActivityResult.
        mDialogFragment.dismissAllowingStateLoss();
        super.onStop();
    }

    private void updateCalibrationOnServer() {
        final CalibrationSettings calibrationSettings = new CalibrationSettings();
        // Copies the list so the settings hold the pairs present when the last point was
        // completed.
        calibrationSettings.points = new ArrayList<>(mRealAndScreenPairList);
        final UpdateCameraCalibrationDataUseCase result = new UpdateCameraCalibrationDataUseCase(mCube.id, calibrationSettings);
        // The outcome is only logged; the finish tip stays shown whether the update succeeds or
        // fails.
        result.execute2(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(LogScopes.cubeScope.forCube(mCube.id), LOG_TAG, "Fail to update calibration", e);

            }

            @Override
            public void onNext(Object o) {
                Logger.info(LogScopes.cubeScope.forCube(mCube.id), LOG_TAG, " Update camera calibration settings success");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any dismissal of the intro lands here; isAdded skips setup when the fragment is no
        // longer attached.
        if (requestCode == CALIBRATION_INTRO_REQUEST_CODE) {
            if (isAdded()) {
                setupCalibrationListenerElement();
                AnalyticsManager.getInstance().newCalibrationEvent()
                        .setActionRes(R.string.ga_actions_calibration_started)
                        .putParam("id", Long.valueOf(mCube.id))
                        .send();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_calibration_tip_calibrate_btn:
                AnalyticsManager.getInstance().newCalibrationEvent()
                        .setActionRes(R.string.ga_actions_calibration_finished)
                        .putParam("id", Long.valueOf(mCube.id))
                        .send();
                mPlayInterface.closePlay();
                break;
            case R.id.fragment_calibration_button_back:
                if (mDotProgressIndicatorView != null) {
                    // The active position is zero-based, so the value sent is the one-based number
                    // of the point being worked on: active position 2 reports 3.
                    long pos = mDotProgressIndicatorView.getActiveNeutralPosition() + 1;
                    AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newCalibrationEvent()
                            .setActionRes(R.string.ga_actions_calibration_failed);
                    builder.value = pos;
                    builder.putParam("id", Long.valueOf(mCube.id))
                            .send();
                }
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before the surface is created, because HolderCallback hands it to the controller
     * at that point; null is rejected.
     */
    public void setVideoSettings(VideoStreamSettings videoSettings) {
        if (videoSettings == null) {
            throw new IllegalArgumentException("videoSettings shouldn't be null");
        }
        mVideoSettings = videoSettings;
    }

    /**
     * Same timing as setVideoSettings; null is rejected.
     */
    public void setAudioSettings(AudioStreamSettings audioSettings) {
        if (audioSettings == null) {
            throw new IllegalArgumentException("audioSettings shouldn't be null");
        }
        mAudioStreamSettings = audioSettings;
    }

    /**
     * Starts rendering once, on the first surface creation seen while the fragment is visible,
     * then unregisters itself.
     */
    private class HolderCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Cleared together with its removal once rendering starts. The next onStart registers
            // a fresh callback.
            // Rendering starts only while the fragment is visible. Otherwise the surface is left
            // unused.
            if (isVisible()) {
                mSurfaceHolderCallback = null;
                surfaceHolder.removeCallback(this);

                mPlayController.setVideoStreamSettings(mVideoSettings);
                mPlayController.setAudioStreamSettings(mAudioStreamSettings);
                // Turns on the controller's laser before rendering begins.
                mPlayController.enableLaser(true);
                mPlayController.startRendered(mSurfaceView);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {}

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {}
    }

}
