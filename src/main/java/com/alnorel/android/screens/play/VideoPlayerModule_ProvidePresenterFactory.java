/*
 * Builds the video player screen's VideoPlayerContract.Presenter from sixteen dependencies, most
 * of them use cases, repositories and interactors, plus a Context, an AccountManager and an
 * ErrorHandler. get() resolves every provider and passes the values to providePresenter, which
 * forwards them to the module's provideVideoPlayerPresenter and rejects a null result. Many of
 * these inputs are types that sibling factories in this package produce, so the presenter sits at
 * the end of that chain.
 */
package com.alnorel.android.screens.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.play.fragments.motionzone.MotionZoneConfigurationInteractor;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.usecases.CubeDetailsUseCase;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

/**
 * Every field is a Provider rather than a value, so nothing is resolved when the factory is built,
 * and each get() works from freshly resolved dependencies.
 */
public final class VideoPlayerModule_ProvidePresenterFactory implements Factory<VideoPlayerContract.Presenter> {
	private final Provider<Context> contextProvider;
	/**
	 * The cube details factory in this package builds this type from a cube repository, a camera
	 * settings repository and a mapper.
	 */
	private final Provider<CubeDetailsUseCase> cubeDetailsUseCaseProvider;
	/**
	 * Like the cube details and calibration use cases, ThrowTreatUseCase is built from a
	 * CubeRepository by its own factory in this package.
	 */
	private final Provider<ThrowTreatUseCase> throwTreatUseCaseProvider;
	/**
	 * The tutorial getter and setter are separate bindings, and each is built from
	 * SharedPreferences by its own factory.
	 */
	private final Provider<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCaseProvider;
	private final Provider<SetTutorialShowedUseCase> setTutorialShowedUseCaseProvider;
	/**
	 * Both bites use cases come from factories that take a PetcRepository.
	 */
	private final Provider<BitesInfoUseCase> bitesInfoUseCaseProvider;
	private final Provider<BitesQueueInfoUseCase> bitesQueueInfoUseCaseProvider;
	private final Provider<GetDebugMessageUseCase> getDebugMessageUseCaseProvider;
	private final Provider<AccountManager> accountManagerProvider;
	private final Provider<ErrorHandler> errorHandlerProvider;
	private final Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider;
	private final Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider;
	/**
	 * The media saver repository type is injected here directly and also feeds the device video
	 * processor factory, so the presenter receives it along two paths.
	 */
	private final Provider<QMediaSaverRepository> mediaSaverRepositoryProvider;
	private final Provider<DeviceVideoProcessor> deviceVideoProcessorProvider;
	private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerProvider;
	/**
	 * This is the interactor type that the motion zone factory builds from a CareRepository and a
	 * preferences DataStore.
	 */
	private final Provider<MotionZoneConfigurationInteractor> motionZoneInteractorProvider;

	/**
	 * The constructor only stores the providers, and its parameter order is the order in which
	 * get() resolves them.
	 */
	public VideoPlayerModule_ProvidePresenterFactory(Provider<Context> contextProvider, Provider<CubeDetailsUseCase> cubeDetailsUseCaseProvider, Provider<ThrowTreatUseCase> throwTreatUseCaseProvider, Provider<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCaseProvider, Provider<SetTutorialShowedUseCase> setTutorialShowedUseCaseProvider, Provider<BitesInfoUseCase> bitesInfoUseCaseProvider, Provider<BitesQueueInfoUseCase> bitesQueueInfoUseCaseProvider, Provider<GetDebugMessageUseCase> getDebugMessageUseCaseProvider, Provider<AccountManager> accountManagerProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider, Provider<QMediaSaverRepository> mediaSaverRepositoryProvider, Provider<DeviceVideoProcessor> deviceVideoProcessorProvider, Provider<OnboardingTrackerActionInteractor> onboardingTrackerProvider, Provider<MotionZoneConfigurationInteractor> motionZoneInteractorProvider) {
		this.contextProvider = contextProvider;
		this.cubeDetailsUseCaseProvider = cubeDetailsUseCaseProvider;
		this.throwTreatUseCaseProvider = throwTreatUseCaseProvider;
		this.getShouldShowTutorialUseCaseProvider = getShouldShowTutorialUseCaseProvider;
		this.setTutorialShowedUseCaseProvider = setTutorialShowedUseCaseProvider;
		this.bitesInfoUseCaseProvider = bitesInfoUseCaseProvider;
		this.bitesQueueInfoUseCaseProvider = bitesQueueInfoUseCaseProvider;
		this.getDebugMessageUseCaseProvider = getDebugMessageUseCaseProvider;
		this.accountManagerProvider = accountManagerProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.cubeSettingsUseCaseProvider = cubeSettingsUseCaseProvider;
		this.updateCameraSettingsUseCaseProvider = updateCameraSettingsUseCaseProvider;
		this.mediaSaverRepositoryProvider = mediaSaverRepositoryProvider;
		this.deviceVideoProcessorProvider = deviceVideoProcessorProvider;
		this.onboardingTrackerProvider = onboardingTrackerProvider;
		this.motionZoneInteractorProvider = motionZoneInteractorProvider;
	}

	@Override
	public VideoPlayerContract.Presenter get() {
		// Java evaluates arguments left to right, so the providers run in the listed order, the
		// Context first and the motion zone interactor last. A provider that throws aborts the
		// call before the module method runs, and no presenter is created.
		return providePresenter(contextProvider.get(), cubeDetailsUseCaseProvider.get(), throwTreatUseCaseProvider.get(), getShouldShowTutorialUseCaseProvider.get(), setTutorialShowedUseCaseProvider.get(), bitesInfoUseCaseProvider.get(), bitesQueueInfoUseCaseProvider.get(), getDebugMessageUseCaseProvider.get(), accountManagerProvider.get(), errorHandlerProvider.get(), cubeSettingsUseCaseProvider.get(), updateCameraSettingsUseCaseProvider.get(), mediaSaverRepositoryProvider.get(), deviceVideoProcessorProvider.get(), onboardingTrackerProvider.get(), motionZoneInteractorProvider.get());
	}

	/**
	 * All sixteen parameters have distinct types, so a misordered call fails to compile rather
	 * than wiring the wrong dependency.
	 */
	public static VideoPlayerModule_ProvidePresenterFactory create(Provider<Context> contextProvider, Provider<CubeDetailsUseCase> cubeDetailsUseCaseProvider, Provider<ThrowTreatUseCase> throwTreatUseCaseProvider, Provider<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCaseProvider, Provider<SetTutorialShowedUseCase> setTutorialShowedUseCaseProvider, Provider<BitesInfoUseCase> bitesInfoUseCaseProvider, Provider<BitesQueueInfoUseCase> bitesQueueInfoUseCaseProvider, Provider<GetDebugMessageUseCase> getDebugMessageUseCaseProvider, Provider<AccountManager> accountManagerProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider, Provider<QMediaSaverRepository> mediaSaverRepositoryProvider, Provider<DeviceVideoProcessor> deviceVideoProcessorProvider, Provider<OnboardingTrackerActionInteractor> onboardingTrackerProvider, Provider<MotionZoneConfigurationInteractor> motionZoneInteractorProvider) {
		return new VideoPlayerModule_ProvidePresenterFactory(contextProvider, cubeDetailsUseCaseProvider, throwTreatUseCaseProvider, getShouldShowTutorialUseCaseProvider, setTutorialShowedUseCaseProvider, bitesInfoUseCaseProvider, bitesQueueInfoUseCaseProvider, getDebugMessageUseCaseProvider, accountManagerProvider, errorHandlerProvider, cubeSettingsUseCaseProvider, updateCameraSettingsUseCaseProvider, mediaSaverRepositoryProvider, deviceVideoProcessorProvider, onboardingTrackerProvider, motionZoneInteractorProvider);
	}

	/**
	 * This static path serves callers that already hold all sixteen values: it bypasses providers
	 * but keeps the null check.
	 */
	public static VideoPlayerContract.Presenter providePresenter(Context context, CubeDetailsUseCase cubeDetailsUseCase, ThrowTreatUseCase throwTreatUseCase, GetShouldShowTutorialUseCase getShouldShowTutorialUseCase, SetTutorialShowedUseCase setTutorialShowedUseCase, BitesInfoUseCase bitesInfoUseCase, BitesQueueInfoUseCase bitesQueueInfoUseCase, GetDebugMessageUseCase getDebugMessageUseCase, AccountManager accountManager, ErrorHandler errorHandler, CubeSettingsUseCase cubeSettingsUseCase, UpdateCameraSettingsUseCase updateCameraSettingsUseCase, QMediaSaverRepository mediaSaverRepository, DeviceVideoProcessor deviceVideoProcessor, OnboardingTrackerActionInteractor onboardingTrackerActionInteractor, MotionZoneConfigurationInteractor motionZoneConfigurationInteractor) {
		// checkNotNullFromProvides throws NullPointerException if provideVideoPlayerPresenter
		// returns null, so callers of get() always receive a non-null presenter.
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideVideoPlayerPresenter(context, cubeDetailsUseCase, throwTreatUseCase, getShouldShowTutorialUseCase, setTutorialShowedUseCase, bitesInfoUseCase, bitesQueueInfoUseCase, getDebugMessageUseCase, accountManager, errorHandler, cubeSettingsUseCase, updateCameraSettingsUseCase, mediaSaverRepository, deviceVideoProcessor, onboardingTrackerActionInteractor, motionZoneConfigurationInteractor));
	}
}
