/*
 * Drives the user profile screen. It loads the profile, then the user's pets, and then keeps a
 * live device list built from the observed cubes combined with the tracker and fountain states of
 * the superapp manager. State goes from Loading to Data or Error through setState, and most later
 * updates go through setStateData, so they only change a Data state. Device listening needs a Data
 * state with a user id, so it starts only after the first profile and pets load succeeds.
 * handleEvent turns UI events into partial refreshes, disconnects, an avatar upload, or navigation
 * and error effects.
 */
package com.alnorel.android.screens.profile.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.symetec.ConnectEffect.ServiceEffect
import com.symetec.ConnectEffect
import com.symetec.DeviceKind
import com.symetec.DeviceRelation
import com.symetec.CareState.CareFilter
import com.symetec.CareState.CareSnapshot
import dagger.Lazy
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import com.symetec.onFirstEmit
import com.symetec.suspendRunCatching
import com.alnorel.android.core.network.entity.care.CubeCareThumbnails
import com.alnorel.android.core.network.entity.cube.Relation
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.NewCareRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.profile.domain.model.CubeModelWithCareData
import com.alnorel.android.screens.profile.domain.usecase.DisconnectCubeUseCase
import com.alnorel.android.screens.profile.domain.usecase.ObserveAllCubesUseCase
import com.alnorel.android.superapp.SuperappManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class UserProfileViewModel(
    private val superappManagerLazy: Lazy<SuperappManager>,
    private val observeAllCubesUseCase: ObserveAllCubesUseCase,
    private val userProfileRepository: UserProfileRepository,
    private val disconnectCubeUseCase: DisconnectCubeUseCase,
    private val newCareRepository: NewCareRepository,
    private val petRepository: PetRepository
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Goes through the Dagger Lazy on each access, so the manager is only obtained when device or
     * tracker code first needs it, not at construction.
     */
    private val superappManager: SuperappManager
        get() = superappManagerLazy.get()

    /**
     * Holds the running device collector. listenDevicesUpdates cancels it before it starts a new
     * one, so only one combine pipeline writes the devices list at a time.
     */
    private var job: Job? = null

    init {
        // Loading starts during construction, and initialState already reports Loading, so the
        // screen shows Loading until the first fetch result arrives.
        initUserProfile()
    }

    //region Public methods: Init state

    override fun initialState(): State.Loading = State.Loading

    //endregion

    //region Public methods: Events processing

    override fun handleEvent(event: Event) {
        when (event) {
            Event.RefreshPets -> {
                refreshPets()
            }
            Event.RefreshProfile -> {
                refreshProfile()
            }
            Event.RefreshDevices -> {
                // Restarts the device pipeline from scratch. It does nothing while the state is
                // not Data.
                listenDevicesUpdates()
            }
            is Event.OnUpdateAvatar -> {
                updateUserAvatar(event.avatarUri, event.context)
            }
            is Event.OnTryToOpenDevice -> {
                openDevice(event.alnorelId)
            }
            is Event.OnDeviceDisconnect -> {
                disconnectDevice(event.alnorelId)
            }
            is Event.OnTrackerDisconnect -> {
                disconnectTracker(event.message)
            }
        }
    }

    private fun disconnectDevice(alnorelId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Returns without any effect if the state has no data or the id is not in the current
            // device list.
            val state = currentState.data ?: return@launch
            val device = state.devices.find { it.id == alnorelId } ?: return@launch
            val result = disconnectCubeUseCase.disconnectCube(
                cubeId = device.id,
                relation = device.relation
            )
            // On success the device pipeline restarts, so the list reloads from the observed
            // cubes. On failure the error is logged and an effect is emitted, and the shown list
            // is left as it is.
            if (result.isSuccess) listenDevicesUpdates()
            result.exceptionOrNull()?.let {
                PlottLogger.error(LOG_TAG, it) { "Error on cube disconnect!" }
                emitEffect(Effect.ShowErrorOnDeviceDisconnect)
            }
        }
    }

    private fun disconnectTracker(message: ConnectEffect.UiEffect) {
        // Unlike most launches here, this uses the viewModelScope default dispatcher. The message
        // goes to the tracker processor first, and only then does the device pipeline restart.
        viewModelScope.launch {
            val trackerProcessor = superappManager.trackAlnorelDevice
            trackerProcessor.postIncoming(message)
            listenDevicesUpdates()
        }
    }

    //endregion

    //region Private methods: Pets & Profiles data

    /**
     *  Suspended call to fetch pets data; switches to the error state on failure
     *  Returns resulted pets list into Result<List<PetUiModel>>
     */
    private suspend fun fetchPets(userId: Long): Result<List<PetUiModel>> {
        // The repository Result is mapped to UI models. On failure the state is set to Error as a
        // side effect, and the failed Result is still returned to the caller.
        return petRepository.getUserPets(userId)
            .map { list -> list.map { it.toPetUiModel() } }
            .onFailure {
                PlottLogger.error(LOG_TAG, it) { "Error on loading pets!" }
                setState { State.Error }
            }
    }

    /**
     *  Suspended call to fetch profile data; switches to the error state on failure
     *  Returns fetched user profile data into Result<UserProfile>
     */
    private suspend fun fetchProfile(): Result<UserProfile> {
        // getProfile gives an RxJava 2 source that is awaited here. Any exception, including one
        // from await, becomes a failed Result.
        return suspendRunCatching { userProfileRepository.getProfile().await() }
            .onFailure {
                PlottLogger.error(LOG_TAG, it) { "Error on loading profile!" }
                setState { State.Error }
            }
    }

    /**
     *  Launch job to load profile and pets data async and update state
     */
    private fun initUserProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            setState { State.Loading }
            // mapCatching chains the pets load onto the profile result. getOrThrow rethrows a pets
            // failure, so the chain fails and the onSuccess below is skipped. Both fetch helpers
            // already set Error, so a failure needs nothing more here.
            fetchProfile().mapCatching { profile ->
                fetchPets(profile.id.toLong()).onSuccess { pets ->
                    setState {
                        // devices starts empty. listenDevicesUpdates fills it, and it can only run
                        // once this Data state exists.
                        State.Data(
                            userId = profile.id.toLong(),
                            name = profile.name ?: "",
                            avatarUri = profile.profilePicture,
                            pets = pets,
                            devices = emptyList()
                        )
                    }
                }.getOrThrow()
            }.onSuccess {
                listenDevicesUpdates() // init cubes after base data loading is completed
            }
        }
    }

    //endregion

    //region Private methods: Devices data

    private fun sendDeviceIds(
        devices: List<CubeModelWithCareData>,
        deviceType: DeviceType
    ) {
        // Example: devices with tracker ids 5 and 6 and fountain id 7, called with AlnorelTracker,
        // give ids [5, 6]. An empty result posts nothing.
        val ids: List<Long> = devices
            .filter { it.cubeModel.deviceType == deviceType }
            .map { it.cubeModel.id }
        if (ids.isNotEmpty()) {
            // Only trackers and fountains have a processor to notify. Other types are skipped.
            when (deviceType) {
                DeviceType.AlnorelTracker -> {
                    superappManager.trackAlnorelDevice.postIncoming(
                        ConnectEffect.UiEffect.InitDeviceList(ids)
                    )
                }
                DeviceType.AlnorelFountain -> {
                    superappManager.fountainAlnorelDevice.postIncoming(
                        ServiceEffect.InitDevices(ids)
                    )
                }
                else -> {
                    // nothing
                }
            }
        }
    }

    private fun listenDevicesUpdates() {
        // The userId from the Data state is needed to work out relations, so this returns early
        // before the first load finishes.
        val state = currentState.data ?: return
        val userId = state.userId
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // Both device kinds are initialised before their state flows are read below. A failure
            // is only logged, and the pipeline still starts.
            suspendRunCatching { superappManager.safeInitialize(DeviceKind.TRACKER); superappManager.safeInitialize(DeviceKind.FOUNTAIN) }
                .onFailure {
                    PlottLogger.error(LOG_TAG, it) { "Error on supper app init!" }
                }
            // The block given to onFirstEmit sends the cube ids to the tracker and fountain
            // processors. A failure of the cube flow switches the whole screen to Error.
            val devicesFlow = observeAllCubesUseCase()
                .onFirstEmit { devices ->
                    sendDeviceIds(devices, DeviceType.AlnorelTracker)
                    sendDeviceIds(devices, DeviceType.AlnorelFountain)
                }
                .catch {
                    setState { State.Error }
                }
            // combine waits until each of the three flows has a value, then rebuilds the whole
            // list on any change. Devices with no matching tracker or fountain item map to null
            // and are dropped by filterNotNull.
            combine(
                devicesFlow,
                superappManager.trackAlnorelDevice.state,
                superappManager.fountainAlnorelDevice.state
            ) { devices, trackerState, fountainState ->
                devices.map { device ->
                    toDeviceUiModel(device, trackerState, fountainState, userId)
                }
            }.map { devices ->
                devices.filterNotNull()
            }.onEach { devices ->
                setStateData { copy(devices = devices) }
            }.onFirstEmit { devices ->
                suspendRunCatching { newCareRepository.getCareThumbnails(devices.map { it.id }) }
                    .onSuccess { updateCareThumbnails(it) }
                    .onFailure {
                        // A thumbnail failure is only logged. Cameras then keep the URL they were
                        // built with.
                        PlottLogger.error(LOG_TAG, it) { "Error on loading care thumbnails!" }
                    }
            }.collect()
        }
    }

    /**
     *  Fire suspended call to fetch pets data without Loading state
     *  Updates current user data state with new pets list if call is successful
     */
    private fun refreshPets() {
        // No Loading state is set here, unlike the first load, but a failure still switches the
        // screen to Error inside fetchPets.
        val state = currentState.data ?: return
        val userId = state.userId
        viewModelScope.launch(Dispatchers.IO) {
            fetchPets(userId).onSuccess { pets ->
                setStateData { copy(pets = pets) }
            }
        }
    }

    private fun refreshProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the name and avatar are replaced. A null name becomes an empty string, as in
            // the first load, and a failure sets Error inside fetchProfile.
            fetchProfile().onSuccess {
                setStateData {
                    copy(
                        name = it.name ?: "",
                        avatarUri = it.profilePicture
                    )
                }
            }
        }
    }

    /**
     *  Applies [reduce] to the current state if it is [State.Data]
     *  Keeps the current state if it is not [State.Data] or if [reduce] returns null
     */
    private fun setStateData(
        reduce: State.Data.() -> State?
    ) {
        setState {
            // Example: in the Error state the reducer is never called. In a Data state, a reducer
            // that returns null leaves the current Data unchanged.
            if (this is State.Data) reduce(this) ?: this else this
        }
    }

    //endregion

    //region Private methods: Devices processing

    private fun Relation.toDeviceRelation(): DeviceRelation {
        // Maps the network Relation one to one onto the DeviceRelation used by the UI models and
        // by openDevice.
        return when (this) {
            Relation.OWNER -> DeviceRelation.OWNER
            Relation.FAMILY -> DeviceRelation.FAMILY
            Relation.FRIEND -> DeviceRelation.FRIEND
        }
    }

    //endregion

    //region Cubes List: creation

    private fun toFountainUiModel(
        item: CareFilter.FountainListItem,
        cubeModel: CubeModel,
        userId: Long
    ): DeviceUiModel.Fountain {
        // The maintenance and filter percentages are passed through unchanged. The relation
        // depends on the viewing userId.
        return DeviceUiModel.Fountain(
            id = cubeModel.id,
            name = cubeModel.name,
            deviceType = cubeModel.deviceType,
            relation = cubeModel.getRelation(userId).toDeviceRelation(),
            devicePreviewUrl = cubeModel.coverPhotoUrl,
            maintenanceStatus = item.fountainMaintenanceStatusInPercentage,
            filterStatus = item.filterMaintenanceStatusInPercentage
        )
    }

    /**
     * isLocked is true only for CubeStatusType.LOCKED, and openDevice uses it to refuse to open
     * the tracker.
     */
    private fun toTrackerUiModel(
        item: CareSnapshot.TrackerItem,
        cubeModel: CubeModel,
        userId: Long
    ): DeviceUiModel.Tracker {
        // item.alnorelId equals cubeModel.id here, because the item was found by that ID in
        // toDeviceUiModel.
        return DeviceUiModel.Tracker(
            id = item.alnorelId,
            name = cubeModel.name,
            deviceType = cubeModel.deviceType,
            relation = cubeModel.getRelation(userId).toDeviceRelation(),
            batteryLevel = item.batteryLevel,
            isCharging = item.isCharging,
            petName = item.petName,
            petAvatarUrl = item.avatarUrl,
            isLocked = cubeModel.cubeStatusType == CubeStatusType.LOCKED
        )
    }

    /**
     *  Converts [CubeModelWithCareData] objects to [DeviceUiModel]
     *
     *  @param trackerState - state of trackers; null or missing tracker gives null for a tracker device
     *  @param fountainState - state of fountains; null or missing fountain gives null for a fountain device
     */
    private fun toDeviceUiModel(
        devices: CubeModelWithCareData,
        trackerState: CareSnapshot?,
        fountainState: CareFilter?,
        userId: Long
    ): DeviceUiModel? {
        val cubeModel = devices.cubeModel
        return when (cubeModel.deviceType) {
            DeviceType.AlnorelTracker -> {
                // Example: for a tracker cube with id 5, a null trackerState or no item with
                // alnorelId 5 gives null. That device stays hidden until the tracker state lists
                // it.
                trackerState?.items?.find { it.alnorelId == cubeModel.id }?.let {
                    toTrackerUiModel(it, cubeModel, userId)
                }
            }
            DeviceType.AlnorelFountain -> {
                // Fountains match on deviceId, and a missing or null fountain state hides the
                // device in the same way.
                fountainState?.items?.find { it.deviceId == cubeModel.id }?.let {
                    toFountainUiModel(it, cubeModel, userId)
                }
            }
            else -> {
                // keep the thumbnail already shown for this camera
                val savedCamera = currentState.data?.devices
                    ?.filterIsInstance<DeviceUiModel.Camera>()
                    ?.find { it.id == cubeModel.id }
                // This is true only when careData, its configuration and the flag are all present
                // and true. Missing data counts as false.
                val isHasVideoHistory = devices.careData?.configuration?.isHasVideoHistory == true
                DeviceUiModel.Camera(
                    cubeModel = cubeModel,
                    hasVideoHistory = isHasVideoHistory,
                    careThumbnailUrl = savedCamera?.thumbnailUrl,
                    relation = cubeModel.getRelation(userId).toDeviceRelation()
                )
            }
        }
    }

    //endregion

    //region Pets List: processing

    private fun PetModel.toPetUiModel(): PetUiModel =
        PetUiModel(
            id = id,
            name = name,
            avatarUrl = avatarUrl
        )

    //endregion

    //region UI Events: processing

    private fun openDevice(alnorelId: Long) {
        // Ignored unless the id is in the current Data device list.
        val state = currentState.data ?: return
        val device = state.devices.find { it.id == alnorelId } ?: return
        when (device) {
            is DeviceUiModel.Camera -> {
                // An online camera opens playback. A camera in privacy mode opens the preview
                // unless the viewer is a FRIEND. Any other status does nothing.
                if (device.previewStatus == DeviceUiPreviewStatus.ONLINE) {
                    emitEffect(Effect.OpenCameraPlay(alnorelId, device.cubeModel))
                } else if (device.previewStatus == DeviceUiPreviewStatus.PRIVACY_MODE &&
                    device.relation != DeviceRelation.FRIEND
                ) {
                    emitEffect(Effect.OpenCameraPreview(alnorelId))
                }
            }
            is DeviceUiModel.Fountain -> emitEffect(Effect.OpenFountain(alnorelId))
            is DeviceUiModel.Tracker -> {
                // A locked tracker emits no effect, so tapping it does nothing.
                if (!device.isLocked)
                    emitEffect(Effect.OpenTracker(alnorelId))
            }
        }
    }

    private fun updateCareThumbnails(careThumbs: List<CubeCareThumbnails>) {
        setStateData {
            copy(devices = devices.map { device ->
                if (device is DeviceUiModel.Camera) {
                    // Example: for camera 9, a missing entry or an entry with an empty
                    // careThumbnails list sets careThumbnailUrl to null, which clears any URL
                    // shown before. Non-camera devices are left as they are.
                    val thumbnail = careThumbs.find { it.cubeId == device.id }
                    device.copy(
                        careThumbnailUrl = thumbnail?.careThumbnails?.firstOrNull()?.url?.toString()
                    )
                } else {
                    device
                }
            })
        }
    }

    /**
     *  Update user avatar image by local resolved URI
     *  1. Immediately set same local avatar image
     *  2. Fire SUSPENDED job to upload new file/image to the server
     *  3. If job result is failed:
     *      3.1 Send error effect
     *      3.2 Update state with previous URI to rollback
     */
    private fun updateUserAvatar(avatarUri: Uri, context: Context) {
        val state = currentState.data ?: return
        // The previous URI is kept before the optimistic update, so that a failed upload can
        // restore it.
        val oldAvatar = state.avatarUri
        setStateData {
            copy(avatarUri = avatarUri.toString())
        }
        viewModelScope.launch(Dispatchers.IO) {
            // uploadAvatar returns a Result. Success needs no state change, because the local URI
            // is already shown.
            userProfileRepository.uploadAvatar(avatarUri, context).onFailure {
                PlottLogger.error(LOG_TAG, it) { "Error on uploading new avatar!" }
                emitEffect(Effect.ShowErrorOnAvatarLoad)
                setStateData { copy(avatarUri = oldAvatar) }
            }
        }
    }

    //endregion

    companion object {
        private const val LOG_TAG: String = "UserProfileViewModel"
    }

}
