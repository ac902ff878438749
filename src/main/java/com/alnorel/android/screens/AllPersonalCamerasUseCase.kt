/*
 * Builds the current user's list of personal cameras. It loads the profile, then either the one
 * cube set through setCubeId or all of the user's cubes, and maps them to CubeModel. Each model is
 * wrapped in a PersonalCamera and enriched with care, cube-settings, family-member and Alexa data
 * fetched in parallel, with failed lookups logged and replaced by empty values. Each camera then
 * gets the preview-settings indicator flag, and the finished list is put back into the order the
 * repository returned the cubes. setCubeId must be called before subscribing, because the field is
 * read only once the profile has arrived.
 */
package com.alnorel.android.screens

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.Some
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.entity.avs.AlexaState
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.types.Capability
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.rx.SingleUseCase2
import java.util.TimeZone

class AllPersonalCamerasUseCase(
    private val careRepository: CareRepository,
    private val alexaRepository: AlexaRepository,
    private val cubeRepository: CubeRepository,
    private val cubeModelMapper: Mapper<Cube, CubeModel>,
    private val userProfileRepository: UserProfileRepository,
    private val familyMembersRepository: CubeFamilyMembersRepository,
    private val newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
) : SingleUseCase2<List<@JvmSuppressWildcards PersonalCamera>>(threadExecutor, postExecutionThread) {

    /**
     * A value of zero or below means no cube is selected, so all of the user's cubes are loaded;
     * -1 is the default.
     */
    private var cubeId = -1L

    fun getPersonalCameras(): Single<List<PersonalCamera>> {
        return buildUseCaseSingle2()
    }

    fun setCubeId(cubeId: Long) {
        this.cubeId = cubeId
    }

    override fun buildUseCaseSingle2(): Single<List<PersonalCamera>> {
        // Both locals belong to one build and are captured by the chain's lambdas. They are
        // written in doOnSuccess before any later step reads them, so a second build gets its own
        // copies.
        var cubeIdsOrder = listOf<Long>()
        var userId = -1L
        // The detail loads subscribe on threadExecutor inside flatMapSingle, which emits results
        // as they complete. That is why the list is reordered by cubeIdsOrder at the end.
        return userProfileRepository.getCurrentProfile()
            .doOnSuccess { userId = it.id.toLong() }
            .flatMap { userProfile ->
                val cubeId = this.cubeId
                // a selected cube is loaded alone, otherwise all cubes of the user
                if (cubeId > 0) {
                    cubeRepository.getCubeById(cubeId)
                        .map(::wrapCubeInList)
                        .map(::transformCubes)
                        .doOnSuccess { cubeIdsOrder = it.map(CubeModel::id) }
                } else {
                    cubeRepository.getCubes(userProfile.id.toLong())
                        .map(::transformCubeModels)
                        .doOnSuccess { cubeIdsOrder = it.map(CubeModel::id) }
                }
            }
            .flatMapObservable(::toObservableFromList)
            .map { toPersonalCamera(userId, it) }
            .flatMapSingle { loadCameraDetails(userId, it) }
            .flatMapSingle(::attachPreviewSettingsFlag)
            .toList()
            .map { orderCamerasByIds(cubeIdsOrder, it) }
    }

    private fun wrapCubeInList(it: Cube) = listOf(it)

    private fun transformCubes(it: List<Cube>): List<CubeModel> {
        return cubeModelMapper.transform(it)
    }

    private fun transformCubeModels(cubes: List<Cube>): List<CubeModel> {
        return cubeModelMapper.transform(cubes)
    }

    private fun toObservableFromList(it: List<CubeModel>): ObservableSource<CubeModel> {
        return Observable.fromIterable(it)
    }

    private fun toPersonalCamera(userId: Long, it: CubeModel): PersonalCamera {
        // The last argument is true when the cube owner's id equals the current user's id, which
        // is the same test loadCameraDetails repeats as ownCamera.
        return PersonalCamera(it, null, 0, null, it.owner.id.toLong() == userId)
    }

    /**
     * fromCallable defers the repository query until subscription, so the indicator is queried
     * once for each camera as it passes through. The camera object itself is mutated and
     * re-emitted.
     */
    private fun attachPreviewSettingsFlag(personalCamera: PersonalCamera): Single<PersonalCamera> {
        return Single.fromCallable {
            newFeaturesIndicatorRepository.shouldShowIndicator(NewFeaturesIndicatorRepository.Type.CAMERA_PREVIEW_SETTINGS)
        }.flatMap {
            personalCamera.showPreviewSettingsIndicator = it
            Single.just(personalCamera)
        }
    }

    // Returns the cameras in the order of the given cube ids
    private fun orderCamerasByIds(
        serverOrdersModelIds: List<Long>,
        personalCameras: List<PersonalCamera>,
    ): List<PersonalCamera> {
        // Each id picks the first camera with that id. For ids [7, 3] and cameras arriving as [3,
        // 7], the result is [7, 3]. An id with no matching camera makes first throw, which fails
        // the whole Single. A duplicated id repeats the same camera.
        return serverOrdersModelIds.map { id -> personalCameras.first { it.cubeModel.id == id } }
    }

    private fun loadCameraDetails(userId: Long, cameraModel: PersonalCamera): Single<PersonalCamera> {
        // Fountains are returned unchanged: no share mode, care data, Alexa state or setOwnCamera
        // call is applied.
        if (cameraModel.cubeModel.deviceType == DeviceType.AlnorelFountain) { // fountains skip the detail requests
            return Single.just(cameraModel)
        }
        val cubeId = cameraModel.cubeModel.id
        // Ownership decides whether family members are fetched at all.
        val ownCamera = cameraModel.cubeModel.owner.id.toLong() == userId
        // Both care requests depend on the CARE capability. Without it they resolve to None at
        // once, and buildCamera then skips the missing-care warnings.
        val hasCare = cameraModel.cubeModel.capabilities.contains(Capability.CARE)
        // Errors become None here, so a failed care lookup does not fail the zip below.
        val careSettingsSingle = if (hasCare) {
            careRepository.getSettings(cubeId)
                .map(::toOptionalCareSettings)
                .onErrorReturn(::logCareSettingsError)
                .subscribeOn(threadExecutor)
        } else {
            Single.just(None)
        }
        val careDataSingle = if (hasCare) {
            careRepository.getCareData(cubeId)
                .onErrorReturn(::logCareDataError)
                .subscribeOn(threadExecutor)
        } else {
            Single.just(None)
        }
        // Cube settings are requested for every non-fountain camera. ensureTimezone may write them
        // back first, and onErrorReturn also covers a failed write.
        val cubeSettingsSingle = cubeRepository.getCubeSettings(cubeId)
            .flatMap { ensureTimezone(cubeId, it) }
            .map(::toOptionalCubeSettings)
            .onErrorReturn(::logCubeSettingsError)
            .subscribeOn(threadExecutor)
        // For cameras owned by someone else, the empty list means sharingLevel can never return
        // level 1.
        val familyMembersSingle = if (ownCamera) {
            familyMembersRepository.getCubeFamilyMembers(cubeId)
                .onErrorReturn(::logFamilyMembersError)
                .subscribeOn(threadExecutor)
        } else {
            Single.just(emptyList<Nothing>())
        }

        // An Alexa failure is replaced with AlexaState(false, false), so it reaches buildCamera as
        // a Some value rather than None.
        val alexaStateSingle = if (cameraModel.hasAlexa()) {
            alexaRepository.getState2(cubeId)
                .onErrorResumeNext(Single.just(AlexaState(false, false)))
                .map(::toOptionalAlexaState)
                .subscribeOn(threadExecutor)
        } else {
            Single.just(None)
        }

        // zip waits for all six sources. Single.just(cameraModel) only passes the camera through
        // to the combiner.
        return Single.zip(
            careSettingsSingle, careDataSingle, cubeSettingsSingle, familyMembersSingle,
            Single.just(cameraModel), alexaStateSingle,
        ) { optCareSettings, optCareData, optCubeSettings,
            familyMembers, camera,
            alexaState,
            ->
            buildCamera(
                hasCare, ownCamera, cubeId, optCareSettings,
                optCareData, optCubeSettings, familyMembers, camera, alexaState,
            )
        }
    }

    private fun logCubeSettingsError(it: Throwable): Optional<CubeSettings> {
        PlottLogger.instance.errorLazy("PersonalCameras", it) { "Home failed to get cube settings" }
        return None
    }

    private fun logFamilyMembersError(it: Throwable): List<Nothing> {
        PlottLogger.instance.errorLazy("PersonalCameras", it) { "Home failed to get family members" }
        return emptyList()
    }

    private fun buildCamera(
        hasCare: Boolean,
        ownCamera: Boolean,
        cubeId: Long,
        optCareSettings: Optional<CareSettings>,
        optCareData: Optional<CareData>,
        optCubeSettings: Optional<CubeSettings>,
        familyMembers: List<*>,
        cameraModel: PersonalCamera,
        alexaState: Optional<AlexaState>,
    ): PersonalCamera {
        // shareMode is assigned only when cube settings were loaded. Otherwise the camera keeps
        // whatever value it already had, and a warning is logged.
        when (optCubeSettings) {
            is Some -> cameraModel.shareMode = sharingLevel(optCubeSettings.value, familyMembers.isEmpty())
            is None -> PlottLogger.instance.warnLazy("PersonalCameras") {
                "null cubeSettings of cube with id=$cubeId"
            }
        }
        if (hasCare && (optCareSettings is None)) {
            PlottLogger.instance.warnLazy("PersonalCameras") {
                "null careSettings of cube with id=$cubeId"
            }
        }
        if (hasCare && (optCareData is None)) {
            PlottLogger.instance.warnLazy("PersonalCameras") {
                "null careData of cube with id=$cubeId"
            }
        }
        // These fields are written from the zip results whether or not the lookups succeeded.
        cameraModel.careSettings = optCareSettings.unwrap()
        cameraModel.careData = optCareData.unwrap()
        cameraModel.setOwnCamera(ownCamera)
        cameraModel.alexaState = alexaState.unwrap()
        PlottLogger.instance.infoLazy("PersonalCameras") {
            "Received camera with id: $cubeId"
        }
        return cameraModel
    }

    /**
     * Levels are checked from widest to narrowest. For example, advanced public sharing off,
     * friends sharing off and two family members gives 1; with no family members it gives 0.
     */
    private fun sharingLevel(cubeSettings: CubeSettings, sharingMembersEmpty: Boolean): Int {
        return if (cubeSettings.isAdvancedPublicShared) {
            3
        } else if (cubeSettings.isSharedForFriends) {
            2
        } else if (!sharingMembersEmpty) {
            1
        } else {
            0
        }
    }

    private fun logCareSettingsError(it: Throwable): Optional<CareSettings> {
        PlottLogger.instance.errorLazy("PersonalCameras", it) { "Home failed to get settings" }
        return None
    }

    private fun logCareDataError(it: Throwable): Optional<CareData> {
        PlottLogger.instance.errorLazy("PersonalCameras", it) { "Home failed to get care data:" }
        return None
    }

    /**
     * A null or blank timezone is filled with the phone's default zone id and saved through
     * updateCubeSettings. The settings object is mutated before the save, so the caller sees the
     * new value whatever the save returns.
     */
    private fun ensureTimezone(cubeId: Long, cubeSettings: CubeSettings): SingleSource<CubeSettings> {
        val timezone = cubeSettings.timezone
        val phoneTimezoneISO = TimeZone.getDefault().id
        return if (timezone.isNullOrBlank()) {
            cubeSettings.timezone = phoneTimezoneISO
            // This inner return leaves the function directly with the update's Single, which
            // replaces the settings passed in.
            return cubeRepository.updateCubeSettings(cubeId, cubeSettings)
        } else {
            Single.just(cubeSettings)
        }
    }

    private fun toOptionalCareSettings(it: CareSettings): Optional<CareSettings> {
        return it.toOptional()
    }

    private fun toOptionalCubeSettings(it: CubeSettings): Optional<CubeSettings> {
        return it.toOptional()
    }

    private fun toOptionalAlexaState(it: AlexaState): Optional<AlexaState> {
        return it.toOptional()
    }
}
