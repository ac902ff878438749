/*
 * Runs the device-setup search. startScan builds a scan callback that filters records by the
 * device type's service ids. It passes matches to a dispatcher that drops repeated addresses and
 * posts each new device to the view on the main thread. selectDevice disconnects from the chosen
 * address when it differs from the last one, then identifies the device; the view is told it
 * connected or asked to restart the scan. setDeviceType must run before startScan, and pauseScan,
 * stopScan and destroy tear down progressively more.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnorel.android.BuildConfig;
import com.alnorel.android.R;
import com.alnorel.android.helpers.BluetoothLeHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.logger.Logger;

import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;

/**
 * Scans for devices of the chosen type, reports each address to the view once, and identifies the
 * device the user selects, disconnecting first from the one selected before.
 */
class SearchForDevicePresenter extends BasePresenter<SearchForDeviceContract.View>
        implements SearchForDeviceContract.Presenter {

    private static final String TAG = "SearchForDevicePresenter";

    private final IdentifyDeviceUseCase identifyUseCase;
    private final DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase;
    private final StartScanUseCase startScanUseCase;
    private final StopScanUseCase stopScanUseCase;
    private final SearchForDeviceErrorHandler errorHandler;
    /**
     * Main-looper handler through which found devices reach the view; stopScanning drops its
     * pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Addresses already reported during the current scan; cleared by each startScan, so a restart
     * reports the same devices again.
     */
    private final Set<String> foundAddresses = new HashSet<>();
    private DeviceType deviceType;
    private LeScanCallbackImpl scanCallback;
    /**
     * Address of the last selected device, set as soon as its disconnect starts.
     */
    private String lastAddress;

    SearchForDevicePresenter(IdentifyDeviceUseCase identifyUseCase,
                             DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                             StartScanUseCase startScanUseCase,
                             StopScanUseCase stopScanUseCase,
                             SearchForDeviceErrorHandler errorHandler,
                             Context context) {
        this.identifyUseCase = identifyUseCase;
        this.disconnectFromAlnorelUseCase = disconnectFromAlnorelUseCase;
        this.startScanUseCase = startScanUseCase;
        this.stopScanUseCase = stopScanUseCase;
        this.errorHandler = errorHandler;
    }

    /**
     * Redeclared so that the found-device runnable of this package can ask it.
     */
    @Override
    protected boolean isViewAttached() {
        return super.isViewAttached();
    }

    @Override
    public void setDeviceType(DeviceType deviceType) {
        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }
        this.deviceType = deviceType;
    }

    /**
     * The same address again is identified again at once; a new one first disconnects.
     */
    @Override
    public void selectDevice(BTDeviceWrapper device) {
        if (device == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }
        if (isViewAttached()) {
            getView().onDeviceConnecting(device);
        }
        final String address = device.getBluetoothDevice().getAddress();
        // Example: tapping A then A again disconnects A once and identifies twice; tapping A then
        // B runs a disconnect for B before identifying it. TextUtils.equals treats two nulls as
        // equal.
        if (TextUtils.equals(address, lastAddress)) {
            identify(device);
        } else {
            lastAddress = address;
            // Cancels a disconnect still running for an earlier selection, so only the newest one
            // leads to identify.
            disconnectFromAlnorelUseCase.unsubscribe();
            disconnectFromAlnorelUseCase.setDeviceAddress(address);
            disconnectFromAlnorelUseCase.execute(new DisconnectSubscriber(device));
        }
    }

    @Override
    public void startScan() {
        // Without a type there are no service ids to filter by, so the call only logs.
        if (deviceType == null) {
            Logger.warn(LogScopes.SETUP, TAG, "startScan(): deviceType == null");
            return;
        }
        foundAddresses.clear();
        scanCallback = new LeScanCallbackImpl(new OnDeviceFoundDispatcher(), getScanServiceUuids(deviceType));
        // Drops any running start before its fields are replaced for the new callback.
        startScanUseCase.unsubscribe();
        startScanUseCase.scanCallback = scanCallback;
        startScanUseCase.serviceUuids = getScanServiceUuids(deviceType);
        startScanUseCase.execute(new StartScanSubscriber());
    }

    @Override
    public void pauseScan() {
        stopScanning();
    }

    /**
     * Also cancels a pending identification.
     */
    @Override
    public void stopScan() {
        stopScanning();
        identifyUseCase.unsubscribe();
        disconnectFromAlnorelUseCase.unsubscribe();
    }

    @Override
    public void destroy() {
        stopScan();
        startScanUseCase.unsubscribe();
        stopScanUseCase.unsubscribe();
        super.destroy();
    }

    private void stopScanning() {
        // Makes pause and stop no-ops when no scan is running, including a second call in a row.
        if (scanCallback == null) {
            return;
        }
        // Removes found-device runnables not yet run, so no device from this scan reaches the view
        // after it stops.
        handler.removeCallbacksAndMessages(null);
        stopScanUseCase.unsubscribe();
        // The stop use case gets this callback, which is released and cleared right after execute
        // returns.
        stopScanUseCase.scanCallback = scanCallback;
        stopScanUseCase.execute(new StopScanSubscriber());
        scanCallback.release();
        scanCallback = null;
    }

    private void identify(BTDeviceWrapper device) {
        // Cancels an earlier identification, so only the latest selection reports connected or
        // triggers a restart.
        identifyUseCase.unsubscribe();
        identifyUseCase.deviceAddress = device.getBluetoothDevice().getAddress();
        identifyUseCase.execute(new IdentifySubscriber(device));
    }

    private static String[] getScanServiceUuids(DeviceType deviceType) {
        // Release builds filter by getAllServiceUUIDs, other builds by getServiceUUIDs.
        return BuildConfig.RELEASE_BUILD ? deviceType.getAllServiceUUIDs() : deviceType.getServiceUUIDs();
    }

    private class DisconnectSubscriber extends Subscriber<Boolean> {
        private final BTDeviceWrapper device;

        DisconnectSubscriber(BTDeviceWrapper device) {
            this.device = device;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, TAG, "Disconnect before identify failed", e);
        }

        /**
         * Identification starts only when the disconnect emits a value; an error is only logged,
         * and then the device is not identified.
         */
        @Override
        public void onNext(Boolean disconnected) {
            identify(device);
        }
    }

    private class IdentifySubscriber extends Subscriber<Void> {
        private final BTDeviceWrapper device;

        IdentifySubscriber(BTDeviceWrapper device) {
            this.device = device;
        }

        @Override
        public void onCompleted() {
            // onNext carries nothing, so success is taken from completion.
            if (isViewAttached()) {
                getView().onDeviceConnected(device);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, TAG, "Identify failed", e);
            if (isViewAttached()) {
                // A failed identification asks the view to scan again rather than showing an
                // error.
                getView().restartScan();
            }
        }

        @Override
        public void onNext(Void ignored) {
        }
    }

    private class StartScanSubscriber extends Subscriber<Void> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, TAG, "Start scan failed", e);
            if (isViewAttached()) {
                // The message text comes from the error handler's context.
                getView().showError(errorHandler.context.getString(R.string.error_bluetooth_fail_to_start_scan));
            }
        }

        @Override
        public void onNext(Void ignored) {
        }
    }

    /**
     * Static because a failed stop is only logged and needs nothing from the presenter.
     */
    private static class StopScanSubscriber extends Subscriber<Void> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, TAG, "Stop scan failed", e);
        }

        @Override
        public void onNext(Void ignored) {
        }
    }

    /**
     * Reports each new address once, on the main thread.
     */
    class OnDeviceFoundDispatcher {
        /**
         * Exposes the outer presenter to NotifyDeviceFoundRunnable, which checks attachment and
         * reaches the view through it.
         */
        final SearchForDevicePresenter presenter = SearchForDevicePresenter.this;

        void handleFoundDevice(BluetoothDevice bluetoothDevice, int rssi, String arch) {
            // Set.add returns false for an address already present, which is how repeats within
            // one scan are dropped.
            if (bluetoothDevice == null || !foundAddresses.add(bluetoothDevice.getAddress())) {
                return;
            }
            final BTDeviceWrapper wrapper = new BTDeviceWrapper(bluetoothDevice,
                    DeviceType.findByArch(arch), ArchType.findArch(arch), arch, rssi);
            handler.post(new NotifyDeviceFoundRunnable(this, wrapper));
        }
    }

    /**
     * Keeps only scan records that advertise one of the type's service UUIDs.
     */
    private static final class LeScanCallbackImpl extends BluetoothLeHelper.LeScanCallback {
        private OnDeviceFoundDispatcher dispatcher;
        private final String[] serviceUuids;

        LeScanCallbackImpl(OnDeviceFoundDispatcher dispatcher, String[] serviceUuids) {
            this.dispatcher = dispatcher;
            this.serviceUuids = serviceUuids;
        }

        @Override
        public void onLeScan2(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Read once into a local, so a release() between the check and the call cannot turn it
            // null midway.
            final OnDeviceFoundDispatcher target = dispatcher;
            if (target == null) {
                return;
            }
            final String arch = BluetoothLeHelper.findMatchingServiceId(scanRecord, serviceUuids);
            // A null result means the record advertises none of the given ids, so it is ignored.
            if (arch != null) {
                target.handleFoundDevice(device, rssi, arch);
            }
        }

        void release() {
            // Cuts the link to the dispatcher, so scan results arriving after a stop are dropped
            // in onLeScan2.
            dispatcher = null;
        }
    }
}
