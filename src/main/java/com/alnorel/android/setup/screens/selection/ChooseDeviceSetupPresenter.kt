package com.alnorel.android.setup.screens.selection

import com.hl.symetec.PetIdToCompletableMapper
import com.hl.symetec.ScopeLogger
import com.hl.symetec.SuperappProduct
import com.hl.symetec.cj0
import com.hl.symetec.d44
import com.hl.symetec.hh
import com.hl.symetec.kl6
import com.hl.symetec.l32
import com.hl.symetec.sy2
import com.hl.symetec.t21
import com.hl.symetec.y21
import com.hl.symetec.y37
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
import com.alnorel.android.screens.deviceTypeDrawableRes
import com.alnorel.android.screens.deviceTypeNameRes
import com.alnorel.android.screens.petservices.deviceselector.Device
import com.alnorel.android.screens.rx.SingleUseCase2
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.superapp.SuperappManager

/**
 * Lists the devices that may be set up and routes a picked device by its connection type. A
 * tracker goes through a pet-ID check before the pin list opens.
 */
internal class ChooseDeviceSetupPresenter(
    private val loadDevicesUseCase: LoadDevicesUseCase,
    private val availabilityMapper: DeviceSetupAvailabilityMapper,
    private val deviceTypeMapper: NewSetupDeviceTypeToLegacyDeviceTypeMapper,
    private val superappManagerProvider: d44<SuperappManager>,
    private val errorHandler: ErrorHandler
) : BasePresenter<ChooseDeviceSetupContract.View>(),
    ChooseDeviceSetupContract.Presenter {

    /**
     * Null until the first tracker pick. It is kept so that destroy or a later tracker pick can
     * release it.
     */
    private var trackerSubscription: cj0? = null

    /**
     * Releases the device load and any live tracker subscription before the base teardown, so
     * neither answers into a view that is gone.
     */
    override fun destroy() {
        loadDevicesUseCase.dispose()
        trackerSubscription?.let { if (!it.isDisposed) l32.a(it) }
        super.destroy()
    }

    override fun selectDevice(device: Device) {
        val connectedOBDV2Device = deviceTypeMapper.toDeviceType(device.deviceType)

        // The connection type comes from the legacy type. Any legacy type not listed below throws
        // IllegalArgumentException.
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
            // A tracker never reaches openDeviceSetup. It returns once subscribed, and the pin
            // list opens only after the check completes.
            TRACKER -> {
                // A subscription from an earlier tap is released first if not yet disposed, so
                // repeated taps do not stack checks.
                trackerSubscription?.let { if (!it.isDisposed) l32.a(it) }
                val superappManager = superappManagerProvider.get()
                val product = SuperappProduct.TRACKER
                // Runs the check on the io scheduler and delivers the result on the main thread
                val completable = y21(
                    t21(y37(superappManager.isPetId(), PetIdToCompletableMapper()).f(kl6.b), hh.a()),
                    { view?.showProgressDialog() },
                    sy2.d,
                    sy2.c,
                    sy2.c,
                    sy2.c
                ).d { view?.hideProgressDialog() }
                // On error the progress dialog is hidden here and the handled error's message is
                // shown. On completion the pin list opens.
                val subscription = cj0(
                    { error ->
                        errorHandler.handle(error).also { throwable ->
                            view?.hideProgressDialog()
                            view?.showError(throwable.message)
                        }
                    },
                    { view?.openPinList() }
                )
                completable.a(subscription)
                // Stored only after subscribing, so destroy or the next tap can release it.
                trackerSubscription = subscription
                return
            }
            else -> throw IllegalArgumentException("Unsupported DeviceType: $connectedOBDV2Device")
        }

        view.openDeviceSetup(
            deviceType = connectedOBDV2Device,
            connectionType = connectionType
        )
    }

    /**
     * The empty state is shown and any earlier load is disposed before a new subscriber starts.
     */
    override fun load() {
        view.showEmptyState()
        val useCase = loadDevicesUseCase
        useCase.dispose()
        useCase.execute(LoadDevicesSubscriber())
    }

    private inner class LoadDevicesSubscriber : SingleUseCase2.Subscriber<List<DeviceToSetup>> {

        override fun onSuccess(data: List<DeviceToSetup>?) {
            // Results that arrive after the presenter is no longer alive, or a null list, are
            // dropped without touching the view.
            if (!isAlive()) return
            data ?: return

            val availableDevices = availabilityMapper.filterAvailable(data)
            // Entries carry the new-setup type, which selectDevice maps back to the legacy type.
            val searchableList = availableDevices.map {
                Device(
                    0L,
                    deviceTypeMapper.fromDeviceType(it.deviceType),
                    null,
                    it.deviceType.deviceTypeDrawableRes(),
                    it.deviceType.deviceTypeNameRes(),
                    it.drawableEnd
                )
            }
            view.run {
                hideProgress()
                showDevices(searchableList)
            }
        }

        /**
         * Logged before the alive check, so the failure is recorded even after the view is gone.
         */
        override fun onError(error: Throwable) {
            ScopeLogger.error(
                LogScopes.setupScope,
                "ChooseDeviceSetupP",
                "Failed to create searchable device list",
                error
            )
            if (!isAlive()) {
                return
            }
            val processedError = errorHandler.handle(error)

            view.run {
                hideProgress()
                showError(processedError.message)
            }
        }
    }
}
