/*
 * Wires the superapp device layer around one SuperappDeviceParentDependencies object, which is
 * handed out again as both the tracker and the fountain parent-dependency types. Both devices
 * therefore share one context, secured Retrofit, user data provider, analytics tracker and remote
 * config. The manager receives the two devices as Lazy handles together with one message handler
 * per device, and the parent dependencies in turn receive the manager. That loop of manager,
 * parent dependencies and devices stays buildable only while the device handles remain Lazy.
 * Survey support is assembled in a chain: NpsStepsFactory feeds SurveyDataUiMapper, which feeds
 * SurveyMessagesHandler, which is passed into the tracker message handler.
 */
package com.alnorel.android.superapp.di

import android.content.Context

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.ConnectEffect
import dagger.Lazy
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.symetec.Navigation
import io.reactivex.schedulers.Schedulers
import com.symetec.TrackerDeviceController
import com.symetec.TrackerDeviceParentDependencies
import com.symetec.UriProvider
import com.symetec.FountainDeviceParentDependencies
import com.symetec.FountainFeature
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.core.network.SuperappApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerApplication
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepositoryImpl
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.repositories.SurveyResultsRepositoryImpl
import com.alnorel.android.repositories.UserConfigDefaultRepository
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper
import com.alnorel.android.screens.camera.settings.CubeUseCase
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.superapp.AlnorelSuperappManager
import com.alnorel.android.superapp.SuperappDeviceMessageHandler
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.superapp.dependencies.SuperAppAnalyticsTracker
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies
import com.alnorel.android.superapp.dependencies.SuperappUserDataProvider
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase
import com.alnorel.android.superapp.domain.SuperappPetMapper
import com.alnorel.android.superapp.fountain.FountainMessagesHandler
import com.alnorel.android.superapp.tracker.SurveyMessagesHandler
import com.alnorel.android.superapp.tracker.TrackerMessagesHandler
import com.alnorel.android.superapp.tracker.domain.GetTrackerRefreshTokenUseCase

import retrofit2.Retrofit

object DeviceParentDependenciesModule {

    /**
     * Creates its own UserConfigDefaultRepository over NewPrivateApi instead of taking the one
     * from provideUserConfigRepository, so this use case holds a separate repository instance;
     * callers see it only as UriProvider.
     */
    @PerApplication
    fun provideAttributionSurveyUseCase(
        privateApi: NewPrivateApi
    ): UriProvider {
        return UserConfigDefaultRepository(privateApi).let(::GetAttributionSurveyUriUseCase)
    }

    /**
     * superappManager is passed as superAppInitializer, so these dependencies hold the manager
     * that itself holds lazy handles to the devices built from them.
     */
    @PerApplication
    fun provideSuperappDeviceParentDependencies(
        context: Context,
        superappManager: SuperappManager,
        @RetrofitSecuredQualifier secureRetrofit: Retrofit,
        userDataProvider: SuperappUserDataProvider,
        analyticsTracker: SuperAppAnalyticsTracker,
        attributionSurveyUseCase: UriProvider,
        firebaseRemoteConfig: FirebaseRemoteConfig,
        trackAlnorelDeviceLazy: Lazy<TrackerDeviceController>,
        fountainAlnorelDeviceLazy: Lazy<FountainFeature>
    ): SuperappDeviceParentDependencies {
        // The tracker and fountain devices arrive as Lazy because each device is built
        // from this very object, returned below as its parent dependencies. Resolving them here
        // would need a device before its dependencies exist.
        return SuperappDeviceParentDependencies(
            context = context,
            secureRetrofit = secureRetrofit,
            userDataProvider = userDataProvider,
            analyticsTracker = analyticsTracker,
            superAppInitializer = superappManager,
            attributionSurveyUseCase = attributionSurveyUseCase,
            firebaseRemoteConfig = firebaseRemoteConfig,
            trackAlnorelDeviceLazy = trackAlnorelDeviceLazy,
            fountainAlnorelDeviceLazy = fountainAlnorelDeviceLazy
        )
    }

    /**
     * The result is an argument of provideSuperappUserDataProvider, which combines it with the
     * refresh-token use case and the pet mapper.
     */
    @PerApplication
    fun provideSuperappUserInfoUseCase(
        petRepository: PetRepository,
        userProfileRepository: UserProfileRepository
    ): GetSuperappUserInfoUseCase {
        return GetSuperappUserInfoUseCase(
            petRepository = petRepository,
            userProfileRepository = userProfileRepository
        )
    }

    /**
     * Binds the survey results interface to its implementation over NewPrivateApi; the result is
     * passed on to provideSurveyMessagesHandler.
     */
    fun provideSurveyResultsRepository(newPrivateApi: NewPrivateApi): SurveyResultsRepository =
        SurveyResultsRepositoryImpl(newPrivateApi)

    /**
     * Needs a UserConfigRepository, the type that provideUserConfigRepository returns.
     */
    fun provideGetActiveSurveyUseCase(
        userConfigRepository: UserConfigRepository
    ): GetActiveSurveyUseCase = GetActiveSurveyUseCase(userConfigRepository)

    fun provideNpsStepsFactory(
        context: Context
    ): NpsStepsFactory {
        return NpsStepsFactory(context)
    }

    /**
     * Takes the factory built by provideNpsStepsFactory along with a Context; the mapper is the
     * last survey piece before SurveyMessagesHandler.
     */
    fun provideSurveyDataUiMapper(
        context: Context,
        npsStepsFactory: NpsStepsFactory
    ): SurveyDataUiMapper {
        return SurveyDataUiMapper(
            context = context,
            npsStepsFactory = npsStepsFactory,
        )
    }

    /**
     * This Mixpanel wrapper goes to the parent dependencies, while SurveyMessagesHandler takes a
     * separate MixpanelEventTracker.
     */
    @PerApplication
    fun provideSuperAppAnalyticsTracker(mixpanelApi: MixpanelAPI): SuperAppAnalyticsTracker {
        return SuperAppAnalyticsTracker(
            mixpanelAPI = mixpanelApi
        )
    }

    /**
     * The device handles stay Lazy here too, because the manager is an argument of the parent
     * dependencies that the devices are built from. The two handler parameters share one interface
     * and differ only in type arguments; those arguments decide which provider fills which
     * parameter.
     */
    @PerApplication
    fun provideSuperappManager(
        trackAlnorelDeviceLazy: Lazy<TrackerDeviceController>,
        fountainAlnorelDeviceLazy: Lazy<FountainFeature>,
        superappUserDataProvider: SuperappUserDataProvider,
        trackerMessagesHandler: SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect>,
        fountainMessagesHandler: SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect>
    ): SuperappManager {
        return AlnorelSuperappManager(
            trackAlnorelDeviceLazy = trackAlnorelDeviceLazy,
            fountainAlnorelDeviceLazy = fountainAlnorelDeviceLazy,
            superappUserDataProvider = superappUserDataProvider,
            trackerMessagesHandler = trackerMessagesHandler,
            fountainMessagesHandler = fountainMessagesHandler
        )
    }

    /**
     * Declared as the interface with UiEvent and UiEffect arguments rather than as
     * TrackerMessagesHandler, because that exact signature is what provideSuperappManager asks
     * for. Changing the type arguments would leave the manager's parameter unmatched.
     */
    fun provideTrackerMessagesHandler(
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
        familyInviteRespondRepository: IFamilyInviteRespondRepository,
        onboardingTrackerInteractor: OnboardingTrackerInteractor,
        deleteCubeFriendRepository: DeleteCubeFriendRepository,
        surveyMessagesHandler: SurveyMessagesHandler,
        cubeUseCase: CubeUseCase,
        superappApi: SuperappApi
    ): SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect> = TrackerMessagesHandler(
        onboardingTrackerActionInteractor = onboardingTrackerActionInteractor,
        familyInviteRespondRepository = familyInviteRespondRepository,
        onboardingTrackerInteractor = onboardingTrackerInteractor,
        deleteCubeFriendRepository = deleteCubeFriendRepository,
        surveyMessagesHandler = surveyMessagesHandler,
        cubeUseCase = cubeUseCase,
        superappApi = superappApi
    )

    /**
     * The handler built here is an argument of provideTrackerMessagesHandler, so it sits inside
     * the tracker handler rather than being given to the manager directly.
     */
    fun provideSurveyMessagesHandler(
        mixpanelEventTracker: MixpanelEventTracker,
        surveyResultsRepository: SurveyResultsRepository,
        getActiveSurveyUseCase: GetActiveSurveyUseCase,
        surveyDataUiMapper: SurveyDataUiMapper
    ): SurveyMessagesHandler {
        return SurveyMessagesHandler(
            surveyEventTracker = mixpanelEventTracker,
            surveyResultsRepository = surveyResultsRepository,
            activeSurveyUseCase = getActiveSurveyUseCase,
            surveyDataUiMapper = surveyDataUiMapper
        )
    }

    /**
     * Creates a second UserConfigDefaultRepository over NewPrivateApi, separate from the one
     * provideAttributionSurveyUseCase creates inline.
     */
    fun provideUserConfigRepository(privateApi: NewPrivateApi): UserConfigRepository {
        return UserConfigDefaultRepository(privateApi)
    }

    /**
     * Uses the older PrivateApi rather than NewPrivateApi; provideFamilyInviteRespondRepository
     * does the same.
     */
    fun provideDeleteCubeFriendRepository(privateApi: PrivateApi): DeleteCubeFriendRepository {
        return DeleteCubeFriendRepositoryImpl(api = privateApi)
    }

    /**
     * Returns the given object unchanged, only upcast. This compiles only while
     * SuperappDeviceParentDependencies implements FountainDeviceParentDependencies.
     */
    fun provideFountainDeviceParentDependencies(
        superappDeviceParentDependencies: SuperappDeviceParentDependencies
    ): FountainDeviceParentDependencies {
        return superappDeviceParentDependencies
    }

    /**
     * Takes no dependencies. Its SideEffect and ServiceEffect type arguments match the
     * fountainMessagesHandler parameter of provideSuperappManager.
     */
    fun provideFountainMessagesHandler(): SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect> {
        return FountainMessagesHandler()
    }

    /**
     * Same upcast as the fountain case, so the tracker and fountain devices receive one and the
     * same parent-dependency object.
     */
    fun provideTrackerDeviceParentDependencies(
        superappDeviceParentDependencies: SuperappDeviceParentDependencies
    ): TrackerDeviceParentDependencies {
        return superappDeviceParentDependencies
    }

    /**
     * The qualifier selects which Mapper<Cube, CubeModel> binding is injected when more than one
     * of that type exists.
     */
    fun provideCubeUseCase(
        cubeRepository: CubeRepository,
        @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>
    ): CubeUseCase {
        // Both schedulers are trampoline, which runs queued work on the current thread, so the use
        // case never moves work to another thread. Its work runs on whatever thread the tracker
        // handler calls it from.
        return CubeUseCase(
            cubeRepository = cubeRepository,
            cubeModelMapper = cubeModelMapper,
            threadExecutor = Schedulers.trampoline(),
            postExecutionThread = Schedulers.trampoline()
        )
    }

    /**
     * Takes no arguments; the instance is passed to provideSuperappUserDataProvider.
     */
    @PerApplication
    fun provideSuperappPetMapper(): SuperappPetMapper {
        return SuperappPetMapper()
    }

    /**
     * Bound to the IFamilyInviteRespondRepository interface, which is the type
     * provideTrackerMessagesHandler requests.
     */
    fun provideFamilyInviteRespondRepository(privateApi: PrivateApi): IFamilyInviteRespondRepository {
        return FamilyInviteRespondRepository(
            privateApi = privateApi
        )
    }

    /**
     * The provider is an argument of both provideSuperappManager and
     * provideSuperappDeviceParentDependencies, so the manager and the devices read user data
     * through it. It also takes NewPrivateApi directly, beside the two use cases and the pet
     * mapper.
     */
    @PerApplication
    fun provideSuperappUserDataProvider(
        getTrackerRefreshTokenUseCase: GetTrackerRefreshTokenUseCase,
        getSuperappUserInfoUseCase: GetSuperappUserInfoUseCase,
        superappPetMapper: SuperappPetMapper,
        newPrivateApi: NewPrivateApi
    ): SuperappUserDataProvider {
        return SuperappUserDataProvider(
            trackerRefreshTokenUseCase = getTrackerRefreshTokenUseCase,
            superappUserInfoUseCase = getSuperappUserInfoUseCase,
            superappPetMapper = superappPetMapper,
            newPrivateApi = newPrivateApi
        )
    }
}
