/*
 * Shows one tab of the user's cameras as a vertical list and keeps the visible items' status and
 * privacy mode current. initialize wires providers by hand and builds the presenter, onViewCreated
 * asks it to reload, and onCamerasLoaded appends the results to cubeModels, the same list the
 * adapter reads. After each load a posted runnable registers the laid-out playable cubes for
 * status polling and privacy mode updates. onStart starts the polling and the privacy mode stream,
 * onStop pauses and disposes them, and onDestroy releases the presenter, so presenter must not be
 * used after that.
 */
package com.alnorel.android.screens.profile

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Action
import io.reactivex.internal.observers.CallbackCompletableObserver
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.DoubleCheck
import io.reactivex.schedulers.Schedulers
import com.alnorel.logger.Logger
import io.reactivex.functions.Consumer
import com.symetec.ConnectEffect
import dagger.internal.InstanceFactory
import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.helpers.PlaceholderIndicator
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.model.types.Capability
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.screens.BaseLoadDataFragment
import com.alnorel.android.screens.ErrorHandler_Factory
import com.alnorel.android.screens.GameContext
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.preview.DevicePreviewActivity
import com.alnorel.android.screens.profile.DaggerUserCameraComponent.UserCameraComponentImpl
import com.alnorel.android.setup.screens.selection.ChooseDeviceSetupActivity
import com.alnorel.android.superapp.SuperappManager
import java.util.Locale

/**
 * Presenter callbacks land here: list updates come through the on... methods, and navigation goes
 * through startGame and the open... methods.
 */
class UserCameraFragment : BaseLoadDataFragment(), UserCameraContract.View {

    /**
     * Null until initialize runs and again after onDestroy; every use with !! throws outside that
     * window.
     */
    var presenter: UserCamerasPresenter? = null

    /**
     * Assigned at the end of initialize; the manager itself is only created on the first get,
     * which openCubeSettings makes.
     */
    lateinit var superappManagerProvider: Lazy<SuperappManager>

    /**
     * Built in onCreateView over cubeModels itself, so every change to that list must be followed
     * by the matching notify call or the adapter and list disagree.
     */
    lateinit var adapter: CubesAdapter
    var layoutManager: LinearLayoutManager? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Its views are bound in onViewCreated, so show and hide only work after that point.
     */
    val placeholderIndicator = PlaceholderIndicator.Factory.create()
    var contentType: UserCameraContract.Type? = null

    /**
     * Adapter positions are indexes into this list; it is cleared in onCreateView so a recreated
     * view starts empty before reloadCameras refills it.
     */
    val cubeModels = ArrayList<CubeModel>()
    /**
     * Collects the onlineCubesIds passed to onCamerasLoaded; an entry is dropped when its cube is
     * removed.
     */
    val cubeIds = HashSet<Long>()

    private val visibleItemsRunnable = AddCurrentVisibleItemsForUpdatingRunnable()
    /**
     * True while a registration pass is posted but not yet run; onStop removes the posted
     * runnable, so onStart posts it again when this flag is still set.
     */
    private var visibleItemsPending = false

    /**
     * Opens PlayActivity in GAME mode for this cube and owner, with both trailing arguments null.
     */
    override fun startGame(cube: Cube, owner: UserProfile) {
        startActivity(PlayActivity.createIntent2(requireContext(), cube, owner, PlayActivity.PlayerType.GAME, null, null))
    }

    /**
     * Builds the object graph by hand: Get...Provider values read from the application or mappers
     * component, and each DoubleCheck.provider wraps a factory so it builds its object once and
     * returns that same object afterwards. Providers reused below, such as cubeRepositoryProvider
     * and privateApiProvider, let several use cases share one repository. The presenter is
     * obtained once at the end, and only a lazy handle to the superapp manager is kept.
     */
    override fun initialize() {
        DaggerUserCameraComponent.Factory()
        val mappers: MappersComponent = mappersComponent
        val appComponent: AlnorelApplicationComponent = alnorelApplicationComponent2
        // Throws if onCreate did not read a tab type from the arguments.
        val type = contentType!!
        val component = UserCameraComponentImpl()
        component.queueInfoRepositoryProvider =
            UserCameraComponentImpl.GetQueueInfoRepositoryProvider(appComponent)
        val pollerProvider = DoubleCheck.provider<_>(UserCameraModule_ProvidePollerFactory.InstanceHolder.INSTANCE)
        component.petcQueueInfoUseCaseProvider = DoubleCheck.provider<_>(
            UserCameraModule_GetPetcQueueInfoUseCaseFactory(pollerProvider, component.queueInfoRepositoryProvider)
        )
        val petcRepositoryProvider = UserCameraComponentImpl.GetPetcRepositorySyncProvider(appComponent)
        component.privacyModeInteractorProvider =
            DoubleCheck.provider<_>(UserCameraModule_ProvidePetcPrivacyModeInteractorFactory(petcRepositoryProvider))
        val gsonProvider = UserCameraComponentImpl.GetGsonProvider(appComponent)
        component.gsonProvider = gsonProvider
        val appContextProvider = UserCameraComponentImpl.GetAppContextProvider(appComponent)
        component.appContextProvider = appContextProvider
        component.errorHandlerFactory = ErrorHandler_Factory(gsonProvider, appContextProvider)
        val privateApiProvider = UserCameraComponentImpl.GetPrivateApiProvider(appComponent)
        component.privateApiProvider = privateApiProvider
        val preferencesProvider = UserCameraComponentImpl.GetPublicSharedPreferencesProvider(appComponent)
        component.publicSharedPreferencesProvider = preferencesProvider
        // One cached repository, shared by the load-user-with-cube, all-personal-cameras and
        // disconnect use cases and by the presenter.
        val cubeRepositoryProvider =
            DoubleCheck.provider<_>(UserCameraModule_GetCubeRepositoryFactory(privateApiProvider, preferencesProvider, gsonProvider))
        component.cubeRepositoryProvider = cubeRepositoryProvider
        val userProfileRepositoryProvider = UserCameraComponentImpl.GetUserProfileRepositoryProvider(appComponent)
        component.userProfileRepositoryProvider = userProfileRepositoryProvider
        component.loadUserWithCubeUseCaseProvider = DoubleCheck.provider<_>(
            UserCameraModule_ProvideLoadUserWithCubeUseCaseFactory(cubeRepositoryProvider, userProfileRepositoryProvider)
        )
        component.cubeModelMapperProvider = UserCameraComponentImpl.GetCubeModelMapperProvider(mappers)
        component.careRepositoryProvider = UserCameraComponentImpl.GetCareRepositoryProvider(appComponent)
        val cubeFamilyMembersRepositoryProvider =
            DoubleCheck.provider<_>(UserCameraModule_ProvideCubeFamilyMembersRepositoryFactory(component.privateApiProvider))
        val alexaRepositoryProvider = UserCameraComponentImpl.GetAlexaRepositoryProvider(appComponent)
        val newFeaturesIndicatorRepositoryProvider =
            UserCameraComponentImpl.GetNewFeaturesIndicatorRepositoryProvider(appComponent)
        component.allPersonalCamerasUseCaseProvider = DoubleCheck.provider<_>(
            UserCameraModule_ProvideAllPersonalCamerasUseCaseFactory(
                cubeFamilyMembersRepositoryProvider,
                component.cubeRepositoryProvider,
                component.cubeModelMapperProvider,
                component.userProfileRepositoryProvider,
                component.careRepositoryProvider,
                alexaRepositoryProvider,
                newFeaturesIndicatorRepositoryProvider
            )
        )
        // Hands the tab type read in onCreate to the presenter as a fixed value.
        component.contentTypeInstanceFactory = InstanceFactory.create(type)
        val friendsSharedCubesRepositoryProvider =
            DoubleCheck.provider<_>(UserCameraModule_ProvideFriendsSharedCubesRepositoryFactory(component.privateApiProvider))
        component.friendsSharedCubesUseCaseProvider = DoubleCheck.provider<_>(
            UserCameraModule_ProvideFriendsSharedCubesUseCaseFactory(
                friendsSharedCubesRepositoryProvider,
                component.cubeModelMapperProvider
            )
        )
        component.familyRespondRepositoryProvider =
            DoubleCheck.provider<_>(UserCameraModule_ProvideFamilyRespondRepositoryFactory(component.privateApiProvider))
        component.deleteCubeFriendRepositoryProvider =
            DoubleCheck.provider<_>(UserCameraModule_GetDeleteCubeFriendRepositoryFactory(component.privateApiProvider))
        component.accountManagerProvider = UserCameraComponentImpl.GetAccountManagerProvider(appComponent)
        val geofencesRepositoryProvider = DoubleCheck.provider<_>(
            UserCameraModule_ProvideGeofencesRepositoryFactory(component.appContextProvider, component.gsonProvider)
        )
        val disconnectCubeUseCaseProvider = DoubleCheck.provider<_>(
            UserCameraModule_ProvideDisconnectCubeUseCaseFactory(
                component.cubeRepositoryProvider,
                component.familyRespondRepositoryProvider,
                component.deleteCubeFriendRepositoryProvider,
                component.accountManagerProvider,
                geofencesRepositoryProvider
            )
        )
        component.superappManagerProvider = UserCameraComponentImpl.GetSuperappManagerProvider(appComponent)
        // get is called straight away, so the presenter exists as soon as initialize returns.
        presenter = DoubleCheck.provider<_>(
            UserCameraModule_ProvideUserCamerasPresenterFactory(
                component.petcQueueInfoUseCaseProvider,
                component.privacyModeInteractorProvider,
                component.errorHandlerFactory,
                component.loadUserWithCubeUseCaseProvider,
                component.publicSharedPreferencesProvider,
                component.allPersonalCamerasUseCaseProvider,
                component.cubeRepositoryProvider,
                component.contentTypeInstanceFactory,
                component.friendsSharedCubesUseCaseProvider,
                disconnectCubeUseCaseProvider,
                component.superappManagerProvider
            )
        ).get() as UserCamerasPresenter
        // DoubleCheck.lazy defers creating the manager until the first get and then returns the
        // cached one.
        superappManagerProvider = DoubleCheck.lazy(component.superappManagerProvider)
    }

    /**
     * The index is taken before the removal so notifyItemRemoved gets the old position: removing
     * the item at 2 from five items notifies position 2 and leaves four.
     */
    override fun onCubeRemoved(cubeModel: CubeModel) {
        val index = cubeModels.indexOf(cubeModel)
        cubeModels.remove(cubeModel)
        cubeIds.remove(cubeModel.id)
        val userCamerasPresenter = presenter!!
        // Only playable cubes are ever registered for updates by the visible-items runnable, so
        // only they need unregistering.
        if (cubeModel.isCanPlay) {
            val cubeId = cubeModel.id
            val updatingCubeIds = userCamerasPresenter.updatingCubeIds
            updatingCubeIds.remove(cubeId)
            if (!updatingCubeIds.contains(cubeId)) {
                Logger.debug(LogScopes.CUBE_STATUS, "UserCameraPresenter", "removeCubeFromUpdatingEvents(): $cubeId", null)
                userCamerasPresenter.queueInfoUseCase.removeCubeId(cubeId)
                // Privacy mode updates are also only registered for cubes with this capability;
                // the removal runs on the io scheduler and its observer is kept in the presenter's
                // subscriptions, which onStop clears.
                if (cubeModel.capabilities.contains(Capability.PRIVACY_MODE)) {
                    userCamerasPresenter.privacyModeCubeIds.remove(cubeModel.id)
                    val completable = userCamerasPresenter.privacyModeInteractor.removeCubeIdRx(cubeModel.id).subscribeOn(Schedulers.io())
                    val onComplete = Action {}
                    val onError = Consumer<Throwable> { e -> Logger.error(LogScopes.CUBE_STATUS, "UserCameraPresenter", "Fail to remove cube from privacy mode updates", e) }
                    val observer = CallbackCompletableObserver(onError, onComplete)
                    completable.subscribe(observer)
                    userCamerasPresenter.subscriptions.add(observer)
                }
            }
        }
        adapter.notifyItemRemoved(index)
        // Removing the last cube switches to the placeholder; otherwise the list stays shown.
        if (cubeModels.isEmpty()) {
            updatePlaceholderVisibility()
        } else {
            recyclerView.isVisible = true
            placeholderIndicator.hide()
        }
    }

    /**
     * The list is always hidden here, but the placeholder with its image and upper-cased text is
     * only shown on the OWN tab, so other tabs show neither.
     */
    fun updatePlaceholderVisibility() {
        recyclerView.isVisible = false
        if (contentType == UserCameraContract.Type.OWN) {
            placeholderIndicator.apply {
                setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ill_no_cameras_yet))
                setText(getString(R.string.profile_no_camera_warning).uppercase(Locale.getDefault()))
                show()
            }
        }
    }

    /**
     * Every item with this id is updated; statusType is passed as the payload so RecyclerView can
     * rebind just that part of the row.
     */
    override fun onPrivacyModeChanged(cubeId: Long, statusType: PrivacyModeStatus) {
        for ((position, cubeModel) in cubeModels.withIndex()) {
            if (cubeModel.id == cubeId) {
                cubeModel.privacyModeStatus = statusType
                adapter.notifyItemChanged(position, statusType)
            }
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        placeholderIndicator.hide()
    }

    /**
     * The annotation only informs lint, so the range is also checked at run time: an id of 0
     * throws before any item is touched.
     */
    override fun onCubeStatusChanged(@IntRange(from = 1L) cubeId: Long, statusType: CubeStatusType) {
        if (cubeId < 1) {
            throw IllegalArgumentException("Cube id can't be less than 1")
        }
        for ((position, cubeModel) in cubeModels.withIndex()) {
            if (cubeModel.id == cubeId) {
                cubeModel.cubeStatusType = statusType
                adapter.notifyItemChanged(position, statusType)
            }
        }
    }

    override fun onLoadError(message: String, retryAction: Runnable?) {
        showErrorMessage(message)
        // INVISIBLE keeps the list's space in the layout, unlike setting isVisible to false, which
        // makes it GONE.
        recyclerView.visibility = View.INVISIBLE
    }

    override fun onEmptyState() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before calling super so the tab type is already in place; initialize dereferences it
        // with !! and throws if it is null.
        contentType = requireArguments().getSerializable("KEY_TAB_TYPE") as UserCameraContract.Type?
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_user_cameras, container, false)

        recyclerView = rootView.findViewById(R.id.cubes_list)
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // The fragment can outlive its view, so old rows are dropped before the new adapter binds
        // to this list.
        cubeModels.clear()
        // The adapter gets the per-account camera limit from the application config and whether
        // this is the OWN tab.
        adapter = CubesAdapter(
            cubeModels,
            CubeDetailsClickListener(),
            alnorelApplicationComponent2.applicationConfig().maxCamerasPerAccount,
            contentType == UserCameraContract.Type.OWN
        )
        recyclerView.adapter = adapter
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // Throws if the divider drawable cannot be loaded.
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)!!)
            recyclerView.addItemDecoration(this)
        }
        return rootView
    }

    /**
     * Destroys the presenter only once and nulls it, so any later presenter!! access throws.
     */
    override fun onDestroy() {
        presenter?.let {
            it.destroy()
            presenter = null
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Reposts a registration pass that onStop cancelled before it ran.
        if (visibleItemsPending) recyclerView.post(visibleItemsRunnable)
        val userCamerasPresenter = presenter!!
        // A new subscriber is made on each start because onStop disposes the previous run of the
        // queue info use case.
        val subscriber = userCamerasPresenter.CubeStatusPollingSubscriber()
        val queueInfoUseCase = userCamerasPresenter.queueInfoUseCase
        queueInfoUseCase.execute(subscriber)
        queueInfoUseCase.resume()
        val privacyModeCubeIds = userCamerasPresenter.privacyModeCubeIds
        // The privacy mode stream is started with the ids registered so far; distinctUntilChanged
        // drops an emission equal to the one before it.
        userCamerasPresenter.privacyModeInteractor.initRx(privacyModeCubeIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(userCamerasPresenter.PrivacyModeStatusObserver())
    }

    override fun onStop() {
        // Cancels a pending registration pass; visibleItemsPending stays set so onStart can repost
        // it.
        recyclerView.removeCallbacks(visibleItemsRunnable)
        val userCamerasPresenter = presenter!!
        val queueInfoUseCase = userCamerasPresenter.queueInfoUseCase
        // Polling is paused before it is disposed; onStart starts it again with a new subscriber.
        queueInfoUseCase.pause()
        queueInfoUseCase.dispose()
        // Clears the presenter's subscriptions, which hold the observers of the privacy mode add
        // and remove calls.
        userCamerasPresenter.subscriptions.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryListener(RetryLoadingListener(this))
        // The placeholder views are bound before the reload, since a load result can show or hide
        // the placeholder.
        placeholderIndicator.apply {
            bindViews(view)
            getView().setOnClickListener(StartSetupClickListener())
        }
        // The view is attached to the presenter before the reload is requested.
        presenter!!.setView(this)
        presenter!!.reloadCameras()
    }

    /**
     * New cameras are appended, not replacing the list: with three items present and two loaded,
     * insertStart is 3 and the adapter is told about positions 3 and 4. An empty result changes
     * nothing but still shows the placeholder when the list is empty.
     */
    override fun onCamerasLoaded(cameras: List<CubeModel>, onlineCubesIds: List<Long>) {
        val loadedCount = cameras.size
        recyclerView.isVisible = true
        if (loadedCount > 0) {
            val insertStart = cubeModels.size
            cubeModels.addAll(cameras)
            cubeIds.addAll(onlineCubesIds)
            adapter.notifyItemRangeInserted(insertStart, loadedCount)
            // registers the currently visible cubes for status updates once the list is laid out
            visibleItemsPending = true
            recyclerView.post(visibleItemsRunnable)
        }
        if (cubeModels.isEmpty()) {
            updatePlaceholderVisibility()
        } else {
            recyclerView.isVisible = true
            placeholderIndicator.hide()
        }
    }

    override fun openCubeSettings(cubeId: Long) {
        // Sends an OpenDashboard effect for this cube to the tracked-device handler of the lazily
        // created manager.
        superappManagerProvider.get().trackAlnorelDevice.postIncoming(ConnectEffect.UiEffect.OpenDashboard(requireContext(), cubeId, null))
    }

    override fun openDevicePreview(cubeId: Long) {
        val context = requireContext()
        val intent = Intent(context, DevicePreviewActivity::class.java)
        intent.putExtra("extra_cube_id", cubeId)
        // The null is cast to Parcelable so the putExtra overload taking a Parcelable is chosen.
        intent.putExtra("extra_device_preview_navigation_params", null as Parcelable?)
        startActivity(intent)
    }

    /**
     * Handles row taps, row menu taps and the add-camera item for the adapter.
     */
    inner class CubeDetailsClickListener : CubesAdapter.CubeItemClickListener {

        override fun onAddCubeClicked() {
            startActivity(ChooseDeviceSetupActivity.createSetupIntent(requireContext()))
        }

        /**
         * Opens a bottom sheet built from the cube's device type, name and status; its dismiss
         * callback gets the cube and its position.
         */
        override fun onCubeClicked(position: Int) {
            val cube = cubeModels[position]
            val dialogConfig = ProfileCameraMenuBottomSheetDialog.DialogConfig(
                deviceType = cube.deviceType,
                deviceName = cube.name,
                cubeStatusType = cube.cubeStatusType
            )
            val bottomSheetDialog = ProfileCameraMenuBottomSheetDialog()
            bottomSheetDialog.arguments = bundleOf("KEY_DEVICE_TYPE" to dialogConfig)
            bottomSheetDialog.onDismissCallback = CubeMenuDismissCallback(this, cube, position)
            bottomSheetDialog.show(parentFragmentManager, "ModalBottomSheet")
        }

        /**
         * Trackers always go to settings. Any other cube is only acted on when it is playable,
         * online and not updating: with privacy mode ON it opens the device preview, otherwise it
         * saves the device context and loads the owner and cube. An offline cube does nothing.
         * Nothing happens when the presenter is not alive.
         */
        override fun onCubeMenuClicked(@IntRange(from = 0L) position: Int) {
            if (position < 0) {
                throw IllegalArgumentException("position can't be less than 0")
            }
            presenter!!.let {
                val cube = cubeModels[position]
                if (it.isAlive()) {
                    if (cube.deviceType == DeviceType.AlnorelTracker) {
                        it.view.openCubeSettings(cube.id)
                    } else {
                        val isOnline = CubeStatusType.ONLINE == cube.cubeStatusType
                        val isPrivacyModeResumed =
                            cube.privacyModeStatus == PrivacyModeStatus.ON

                        if (cube.isCanPlay && isOnline && !cube.isUpdatingInProgress) {
                            if (isPrivacyModeResumed) {
                                it.view.openDevicePreview(cube.id)
                            } else {
                                GameContext.saveDeviceContext(it.preferences, cube)
                                val ownerId = cube.owner.id
                                val cubeId = cube.id
                                val loadUserWithCubeUseCase = it.userWithCubeUseCase
                                // Any earlier load is disposed before the new ids are set, so
                                // repeated taps leave only the latest load running.
                                loadUserWithCubeUseCase.dispose()
                                loadUserWithCubeUseCase.setUserAndCube(ownerId, cubeId)
                                loadUserWithCubeUseCase.execute2(it.UserWithCubeSubscriber())
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Registers each cube on screen for updates: with positions 2 to 5 visible it checks 2, 3, 4
     * and 5 in turn. Positions past the end of cubeModels are skipped, and the pass stops at once
     * when there is no presenter. Only playable cubes that use the petc status are added, each at
     * most once.
     */
    inner class AddCurrentVisibleItemsForUpdatingRunnable : Runnable {

        override fun run() {
            visibleItemsPending = false
            layoutManager?.let { layoutManager ->
                var firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // NO_POSITION means nothing is laid out yet, so there is nothing to register.
                if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) return
                while (firstPosition <= lastPosition) {
                    presenter?.let { presenter ->
                        if (firstPosition < cubeModels.size) {
                            val cube = cubeModels[firstPosition]
                            if (cube.isCanPlay) {
                                val cubeId = cube.id
                                if (cube.shouldUsePetcForStatus) {
                                    val updatingCubeIds = presenter.updatingCubeIds
                                    // updatingCubeIds stops the same cube from being added to
                                    // polling twice when it stays on screen across passes.
                                    if (!updatingCubeIds.contains(cubeId)) {
                                        Logger.debug(
                                            LogScopes.CUBE_STATUS,
                                            "UserCameraPresenter",
                                            "addCubeForUpdatingEvents(): $cubeId",
                                            null
                                        )
                                        presenter.queueInfoUseCase.addCubeId(cubeId)
                                        updatingCubeIds.add(cubeId)
                                        if (cube.capabilities.contains(Capability.PRIVACY_MODE)) {
                                            presenter.privacyModeCubeIds.add(cube.id)
                                            val completable =
                                                presenter.privacyModeInteractor.addCubeIdRx(cube.id).subscribeOn(Schedulers.io())
                                            val onComplete = Action {}
                                            val onError = Consumer<Throwable> { e -> Logger.error(LogScopes.CUBE_STATUS, "UserCameraPresenter", "Fail to add cube to privacy mode updates", e) }
                                            val observer = CallbackCompletableObserver(onError, onComplete)
                                            completable.subscribe(observer)
                                            presenter.subscriptions.add(observer)
                                        }
                                    }
                                }
                            }
                        }
                    } ?: return
                    firstPosition++
                }
            }
        }
    }

    /**
     * Tapping the placeholder starts the same device setup flow as the add-camera item.
     */
    inner class StartSetupClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            startActivity(ChooseDeviceSetupActivity.createSetupIntent(requireContext()))
        }
    }
}
