package com.alnorel.android.screens.play.usecases.video;

/**
 * {@link ResetVideoStreamConfigurationUseCase} abstraction impl
 */
class ResetVideoStreamConfigurationUseCaseImpl implements ResetVideoStreamConfigurationUseCase {
}
