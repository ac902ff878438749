/*
 * Builds the objects the device search screen needs and scopes each one to the activity graph. A
 * Bluetooth adapter comes from the system service and feeds the start and stop scan use cases. A
 * repository feeds the identify and disconnect use cases. Those four use cases, an error handler
 * and Context go into the presenter. Every provider is @PerActivity, so each object is created
 * once per component and shared by all of its consumers.
 */
package com.alnorel.android.setup.screens.search

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import com.google.gson.Gson
import com.alnorel.android.core.device.AlnorelRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase
import com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl
import dagger.Module
import dagger.Provides

@Module
internal object SearchForDeviceModule {

    @PerActivity
    @Provides
    fun provideBluetoothAdapter(context: Context): BluetoothAdapter {
        val bluetoothManager = context
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter
    }

    @PerActivity
    @Provides
    fun provideIdentifyDeviceUseCase(
        alnorelRepository: AlnorelRepository
    ) = IdentifyDeviceUseCase(alnorelRepository)

    /**
     * StartScanUseCase and StopScanUseCase get the same adapter instance, because the adapter
     * provider is scoped.
     */
    @PerActivity
    @Provides
    fun provideStartScanUseCase(
        bluetoothAdapter: BluetoothAdapter
    ) = StartScanUseCase(bluetoothAdapter)

    @PerActivity
    @Provides
    fun provideStopScanUseCase(
        bluetoothAdapter: BluetoothAdapter
    ) = StopScanUseCase(bluetoothAdapter)

    @PerActivity
    @Provides
    fun provideDisconnectFromAlnorelUseCase(
        alnorelRepository: AlnorelRepository
    ) = DisconnectFromAlnorelUseCase(alnorelRepository)

    /**
     * IdentifyDeviceUseCase and DisconnectFromAlnorelUseCase share this single Bluetooth-backed
     * repository per activity graph.
     */
    @PerActivity
    @Provides
    fun provideAlnorelRepository(
        context: Context,
        gson: Gson
    ): AlnorelRepository {
        // The repository comes from getInstance, so AlnorelRepositoryBTImpl decides its lifetime.
        // The scope here only caches what that call returns.
        return AlnorelRepositoryBTImpl.getInstance(
            context,
            gson
        )
    }

    @PerActivity
    @Provides
    fun providePresenter(
        identifyDeviceUseCase: IdentifyDeviceUseCase,
        disconnectFromAlnorelUseCase: DisconnectFromAlnorelUseCase,
        startScanUseCase: StartScanUseCase,
        stopScanUseCase: StopScanUseCase,
        errorHandler: SearchForDeviceErrorHandler,
        context: Context
    ): SearchForDeviceContract.Presenter {
        return SearchForDevicePresenter(
            identifyDeviceUseCase,
            disconnectFromAlnorelUseCase,
            startScanUseCase,
            stopScanUseCase,
            errorHandler,
            context
        )
    }

    /**
     * This handler needs only Context. The presenter gets this same scoped instance.
     */
    @PerActivity
    @Provides
    fun provideSearchForDeviceErrorHandler(
        context: Context
    ): SearchForDeviceErrorHandler {
        return SearchForDeviceErrorHandler(
            context
        )
    }
}
