/*
 * Static setters that assign each dependency straight into a field of VideoPlayerFragment, so
 * those fields must be visible within this package. No null checks are made, and the setters are
 * independent, so calling order does not matter. Each call overwrites any value already in the
 * field.
 */
package com.alnorel.android.screens.play;

import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.usecase.GetCameraCalibrationDataUseCase;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.play.pantilt.PtControlsHandler;
import com.alnorel.android.screens.play.pantilt.PtLimitReachedController;

public final class VideoPlayerFragment_MembersInjector {
    public static void injectPresenter(VideoPlayerFragment instance, VideoPlayerContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPlayController(VideoPlayerFragment instance, PlayController playController) {
        instance.playController = playController;
    }

    public static void injectPtControlsHandler(VideoPlayerFragment instance, PtControlsHandler ptControlsHandler) {
        instance.ptControlsHandler = ptControlsHandler;
    }

    public static void injectPtLimitController(VideoPlayerFragment instance, PtLimitReachedController ptLimitController) {
        instance.ptLimitController = ptLimitController;
    }

    public static void injectCalibrationUseCase(VideoPlayerFragment instance, GetCameraCalibrationDataUseCase calibrationUseCase) {
        instance.calibrationUseCase = calibrationUseCase;
    }

    public static void injectMediaSaverRepository(VideoPlayerFragment instance, QMediaSaverRepository mediaSaverRepository) {
        instance.mediaSaverRepository = mediaSaverRepository;
    }

    public static void injectMetricsConsumer(VideoPlayerFragment fragment, MetricsConsumer metricsConsumer) {
        fragment.metricsConsumer = metricsConsumer;
    }
}
