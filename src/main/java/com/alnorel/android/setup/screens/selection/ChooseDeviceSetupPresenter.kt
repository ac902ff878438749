/*
 * Drives the device-setup picker: load() fetches setup candidates via LoadDevicesUseCase,
 * LoadDevicesSubscriber drops those disabled by DeviceSetupAvailabilityMapper and shows the rest
 * as Device items, and selectDevice() maps a chosen item back to the legacy DeviceType to choose a
 * connection route. A tracker instead runs an asynchronous SuperappManager support check before
 * opening pet selection. destroy() ends both the load and the check, and a new load or tracker tap
 * cancels the previous one.
 */
package com.alnorel.android.setup.screens.selection

import com.alnorel.logger.Logger
import com.symetec.DeviceKind
import io.reactivex.internal.observers.CallbackCompletableObserver
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.completable.CompletablePeek
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.model.types.DeviceType.BITES
import com.alnorel.android.model.types.DeviceType.BITES_2
import com.alnorel.android.model.types.DeviceType.BITES_3
import com.alnorel.android.model.types.DeviceType.CAM
import com.alnorel.android.model.types.DeviceType.CAMERA
import com.alnorel.android.model.types.DeviceType.CAM_360
import com.alnorel.android.model.types.DeviceType.PLAY
import com.alnorel.android.model.types.DeviceType.PLAY_2
import com.alnorel.android.model.types.DeviceType.PLAY_2_LITE
import com.alnorel.android.model.types.DeviceType.TRACKER
import com.alnorel.android.screens.BasePresenter
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.getDeviceIconResForModelType
import com.alnorel.android.screens.getDeviceTypeNameRes
import com.alnorel.android.screens.petservices.deviceselector.Device
import com.alnorel.android.screens.rx.SingleUseCase2
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.superapp.SuperappManager

class ChooseDeviceSetupPresenter(
    private val loadDevicesUseCase: LoadDevicesUseCase,
    private val availabilityMapper: DeviceSetupAvailabilityMapper,
    private val deviceTypeMapper: NewSetupDeviceTypeToLegacyDeviceTypeMapper,
    private val superappManagerProvider: Lazy<SuperappManager>,
    private val errorHandler: ErrorHandler
) : BasePresenter<ChooseDeviceSetupContract.View>(),
    ChooseDeviceSetupContract.Presenter {

    /**
     * The running tracker check, kept so destroy() or the next tracker tap can cancel it; it is
     * null before the first tracker tap.
     */
    private var trackerSubscription: CallbackCompletableObserver? = null

    /**
     * Stops the pending load and any unfinished tracker check before the base teardown.
     */
    override fun destroy() {
        loadDevicesUseCase.dispose()
        trackerSubscription?.let { if (!it.isDisposed) DisposableHelper.dispose(it) }
        super.destroy()
    }

    override fun selectDevice(device: Device) {
        // Reverses the fromDeviceType mapping used when the list was built; e.g. AlnorelPlay2
        // becomes PLAY_2.
        val connectedOBDV2Device = deviceTypeMapper.toDeviceType(device.deviceType)

        // E.g. PLAY_2 resolves to BT, CAM_360 to QR and CAMERA to WIFI; TRACKER returns early, and
        // FOUNTAIN, the only other value, hits the else and throws.
        val connectionType = when (connectedOBDV2Device) {
            CAM,
            CAM_360,
            BITES_3,
            PLAY_2_LITE -> AlnorelConnectionType.QR
            PLAY,
            BITES,
            PLAY_2,
            BITES_2 -> AlnorelConnectionType.BT
            CAMERA -> AlnorelConnectionType.WIFI
            TRACKER -> {
                // Cancels an earlier check still in flight so only one result can open pet
                // selection.
                trackerSubscription?.let { if (!it.isDisposed) DisposableHelper.dispose(it) }
                val superappManager = superappManagerProvider.get()
                val product = DeviceKind.TRACKER
                // Runs the check on the io scheduler and delivers the result on the main thread
                val completable = CompletablePeek(
                    CompletableObserveOn(SingleFlatMapCompletable(superappManager.isDeviceSupported(product), PetIdToCompletableMapper()).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread()),
                    { view?.showProgress() },
                    Functions.emptyConsumer(),
                    Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
                ).doFinally { view?.hideProgress() }
                // Errors go through errorHandler and show its message, success opens pet
                // selection, and doFinally hides progress either way.
                val subscription = CallbackCompletableObserver(
                    { error ->
                        errorHandler.handleError(error).also { throwable ->
                            view?.hideProgress()
                            view?.showError(throwable.message.orEmpty())
                        }
                    },
                    { view?.openPetSelection() }
                )
                completable.subscribe(subscription)
                // The observer is stored for later disposal, then the method returns early because
                // trackers skip openDeviceSetup.
                trackerSubscription = subscription
                return
            }
            else -> throw IllegalArgumentException("Unsupported DeviceType: $connectedOBDV2Device")
        }

        view.openDeviceSetup(
            connectedOBDV2Device,
            connectionType
        )
    }

    /**
     * Shows the empty state and restarts loading; disposing first drops any earlier run so it
     * cannot also deliver a list.
     */
    override fun load() {
        view.showEmptyState()
        val useCase = loadDevicesUseCase
        useCase.dispose()
        useCase.execute2(LoadDevicesSubscriber())
    }

    /**
     * Both callbacks bail out once isAlive() is false, though onError still logs the failure
     * first.
     */
    private inner class LoadDevicesSubscriber : SingleUseCase2.Subscriber<List<DeviceToSetup>> {

        override fun onSuccess(data: List<DeviceToSetup>) {
            if (!isAlive()) return
            data ?: return

            // Feature-flagged models are removed first, so e.g. TRACKER appears only when
            // gps_tracker_enabled is true.
            val availableDevices = availabilityMapper.filterAvailable(data)
            val searchableList = availableDevices.map {
                // Each item gets id 0 and the new-setup type, which selectDevice() maps back with
                // toDeviceType.
                Device(
                    0L,
                    deviceTypeMapper.fromDeviceType(it.deviceType),
                    null,
                    it.deviceType.getDeviceTypeNameRes(),
                    it.deviceType.getDeviceIconResForModelType(),
                    it.drawableEnd
                )
            }
            view.run {
                hideProgress()
                showDevices(ArrayList(searchableList))
            }
        }

        override fun onError(error: Throwable) {
            Logger.error(
                LogScopes.setupScope,
                "ChooseDeviceSetupP",
                "Failed to create searchable device list",
                error
            )
            if (!isAlive()) {
                return
            }
            // The view shows the message of the errorHandler result, not the message of the raw
            // error.
            val processedError = errorHandler.handleError(error)

            view.run {
                hideProgress()
                showError(processedError.message.orEmpty())
            }
        }
    }
}
