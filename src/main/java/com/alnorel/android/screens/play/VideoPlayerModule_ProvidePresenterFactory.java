package com.alnorel.android.screens.play;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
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
 * Builds the video player presenter from sixteen dependencies, each held as a provider. Nothing is
 * resolved until get() runs, so this factory can be created before any of the use cases,
 * repositories or interactors exist.
 */
public final class VideoPlayerModule_ProvidePresenterFactory implements ag3<VideoPlayerContract.Presenter> {
	private final d48<Context> contextProvider;
	private final d48<CubeDetailsUseCase> cubeDetailsUseCaseProvider;
	private final d48<ThrowTreatUseCase> throwTreatUseCaseProvider;
	private final d48<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCaseProvider;
	private final d48<SetTutorialShowedUseCase> setTutorialShowedUseCaseProvider;
	private final d48<BitesInfoUseCase> bitesInfoUseCaseProvider;
	private final d48<BitesQueueInfoUseCase> bitesQueueInfoUseCaseProvider;
	private final d48<GetDebugMessageUseCase> getDebugMessageUseCaseProvider;
	private final d48<AccountManager> accountManagerProvider;
	private final d48<ErrorHandler> errorHandlerProvider;
	private final d48<CubeSettingsUseCase> cubeSettingsUseCaseProvider;
	private final d48<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider;
	private final d48<QMediaSaverRepository> mediaSaverRepositoryProvider;
	private final d48<DeviceVideoProcessor> deviceVideoProcessorProvider;
	private final d48<OnboardingTrackerActionInteractor> onboardingTrackerProvider;
	private final d48<MotionZoneConfigurationInteractor> motionZoneInteractorProvider;

	/**
	 * The sixteen providers are positional. The order here must match create(), get() and
	 * providePresenter(), and the module's provideVideoPlayerPresenter, so adding or removing a
	 * dependency means editing all five in the same place in the list. Providers are stored
	 * unchecked; a null one surfaces as NullPointerException only on get().
	 */
	public VideoPlayerModule_ProvidePresenterFactory(d48<Context> contextProvider, d48<CubeDetailsUseCase> cubeDetailsUseCaseProvider, d48<ThrowTreatUseCase> throwTreatUseCaseProvider, d48<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCaseProvider, d48<SetTutorialShowedUseCase> setTutorialShowedUseCaseProvider, d48<BitesInfoUseCase> bitesInfoUseCaseProvider, d48<BitesQueueInfoUseCase> bitesQueueInfoUseCaseProvider, d48<GetDebugMessageUseCase> getDebugMessageUseCaseProvider, d48<AccountManager> accountManagerProvider, d48<ErrorHandler> errorHandlerProvider, d48<CubeSettingsUseCase> cubeSettingsUseCaseProvider, d48<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider, d48<QMediaSaverRepository> mediaSaverRepositoryProvider, d48<DeviceVideoProcessor> deviceVideoProcessorProvider, d48<OnboardingTrackerActionInteractor> onboardingTrackerProvider, d48<MotionZoneConfigurationInteractor> motionZoneInteractorProvider) {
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
		// Every call resolves all sixteen providers, left to right, context first and the motion
		// zone interactor last. If any provider throws, the ones before it have already been asked
		// and no presenter is returned. Whether two calls share use cases depends on each
		// provider's binding, not on this class.
		return providePresenter(contextProvider.get(), cubeDetailsUseCaseProvider.get(), throwTreatUseCaseProvider.get(), getShouldShowTutorialUseCaseProvider.get(), setTutorialShowedUseCaseProvider.get(), bitesInfoUseCaseProvider.get(), bitesQueueInfoUseCaseProvider.get(), getDebugMessageUseCaseProvider.get(), accountManagerProvider.get(), errorHandlerProvider.get(), cubeSettingsUseCaseProvider.get(), updateCameraSettingsUseCaseProvider.get(), mediaSaverRepositoryProvider.get(), deviceVideoProcessorProvider.get(), onboardingTrackerProvider.get(), motionZoneInteractorProvider.get());
	}

	public static VideoPlayerModule_ProvidePresenterFactory create(d48<Context> contextProvider, d48<CubeDetailsUseCase> cubeDetailsUseCaseProvider, d48<ThrowTreatUseCase> throwTreatUseCaseProvider, d48<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCaseProvider, d48<SetTutorialShowedUseCase> setTutorialShowedUseCaseProvider, d48<BitesInfoUseCase> bitesInfoUseCaseProvider, d48<BitesQueueInfoUseCase> bitesQueueInfoUseCaseProvider, d48<GetDebugMessageUseCase> getDebugMessageUseCaseProvider, d48<AccountManager> accountManagerProvider, d48<ErrorHandler> errorHandlerProvider, d48<CubeSettingsUseCase> cubeSettingsUseCaseProvider, d48<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider, d48<QMediaSaverRepository> mediaSaverRepositoryProvider, d48<DeviceVideoProcessor> deviceVideoProcessorProvider, d48<OnboardingTrackerActionInteractor> onboardingTrackerProvider, d48<MotionZoneConfigurationInteractor> motionZoneInteractorProvider) {
		return new VideoPlayerModule_ProvidePresenterFactory(contextProvider, cubeDetailsUseCaseProvider, throwTreatUseCaseProvider, getShouldShowTutorialUseCaseProvider, setTutorialShowedUseCaseProvider, bitesInfoUseCaseProvider, bitesQueueInfoUseCaseProvider, getDebugMessageUseCaseProvider, accountManagerProvider, errorHandlerProvider, cubeSettingsUseCaseProvider, updateCameraSettingsUseCaseProvider, mediaSaverRepositoryProvider, deviceVideoProcessorProvider, onboardingTrackerProvider, motionZoneInteractorProvider);
	}

	/**
	 * Static path for callers holding the dependencies directly. get() funnels through it, so both
	 * routes build the presenter the same way.
	 */
	public static VideoPlayerContract.Presenter providePresenter(Context context, CubeDetailsUseCase cubeDetailsUseCase, ThrowTreatUseCase throwTreatUseCase, GetShouldShowTutorialUseCase getShouldShowTutorialUseCase, SetTutorialShowedUseCase setTutorialShowedUseCase, BitesInfoUseCase bitesInfoUseCase, BitesQueueInfoUseCase bitesQueueInfoUseCase, GetDebugMessageUseCase getDebugMessageUseCase, AccountManager accountManager, ErrorHandler errorHandler, CubeSettingsUseCase cubeSettingsUseCase, UpdateCameraSettingsUseCase updateCameraSettingsUseCase, QMediaSaverRepository mediaSaverRepository, DeviceVideoProcessor deviceVideoProcessor, OnboardingTrackerActionInteractor onboardingTrackerActionInteractor, MotionZoneConfigurationInteractor motionZoneConfigurationInteractor) {
		// The module method is named provideVideoPlayerPresenter, not providePresenter, so a
		// rename on either side must be matched by hand.
		return gx7.e(
				VideoPlayerModule.instance.provideVideoPlayerPresenter(context, cubeDetailsUseCase, throwTreatUseCase, getShouldShowTutorialUseCase, setTutorialShowedUseCase, bitesInfoUseCase, bitesQueueInfoUseCase, getDebugMessageUseCase, accountManager, errorHandler, cubeSettingsUseCase, updateCameraSettingsUseCase, mediaSaverRepository, deviceVideoProcessor, onboardingTrackerActionInteractor, motionZoneConfigurationInteractor));
	}
}
