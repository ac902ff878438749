/*
 * Drives the device search screen: while resumed, it runs a Bluetooth LE scan filtered by the
 * current device type's service UUIDs and reports each newly seen address to the view once. When a
 * device is selected, it runs a disconnect and then an identify step. Scan results flow from
 * LeScanCallbackImpl through OnDeviceFoundDispatcher, which deduplicates addresses in a shared
 * synchronized set and posts new devices to a main-looper handler. setDeviceType must be called
 * before onResume, or startScanning2 only logs a warning and no scan starts. lastAddress holds the
 * most recent selection and is the address disconnected on exit.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import rx.Subscriber;
import com.alnorel.android.BuildConfig;
import com.alnorel.android.R;
import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.BluetoothLeHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class SearchForDevicePresenter extends BasePresenter<SearchForDeviceContract.View>
        implements SearchForDeviceContract.Presenter {

    private static final String TAG = "SearchForDevicePresenter";

    private final SearchForDeviceErrorHandler errorHandler;

    /**
     * Holds the addresses already reported since the last onResume. It is written from scan
     * callbacks and cleared in onResume, which is why it is synchronized.
     */
    private final Set<String> foundAddresses = Collections.synchronizedSet(new HashSet<String>());

    private final IdentifyDeviceUseCase identifyDeviceUseCase;
    private final DisconnectFromAlnorelUseCase disconnectUseCase;
    private final StartScanUseCase startScanUseCase;
    private final StopScanUseCase stopScanUseCase;

    /**
     * Callback of the scan in progress. It is null when no scan was started, and stopScanning2
     * uses that to decide whether there is anything to stop.
     */
    private LeScanCallbackImpl scanCallback;
    /**
     * Address of the most recently selected device. It is null until the first selection.
     */
    private String lastAddress;
    private DeviceType deviceType;
    /**
     * Main-looper handler that found devices are posted to. destroy sets it to null, after which
     * handleFoundDevice stops posting.
     */
    private Handler handler;

    SearchForDevicePresenter(@NonNull IdentifyDeviceUseCase identifyDeviceUseCase,
                             @NonNull DisconnectFromAlnorelUseCase disconnectUseCase,
                             @NonNull StartScanUseCase startScanUseCase,
                             @NonNull StopScanUseCase stopScanUseCase,
                             @NonNull SearchForDeviceErrorHandler errorHandler,
                             @NonNull Context context) {
        // The @NonNull annotations are not enforced at runtime, so each argument is checked here.
        // context is checked but not stored.
        if (identifyDeviceUseCase == null) {
            throw new IllegalArgumentException("identifyDeviceUseCase can't be null");
        }
        if (disconnectUseCase == null) {
            throw new IllegalArgumentException("disconnectFromAlnorelUseCase can't be null");
        }
        if (startScanUseCase == null) {
            throw new IllegalArgumentException("startScanUseCase can't be null");
        }
        if (stopScanUseCase == null) {
            throw new IllegalArgumentException("stopScanUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("SearchForDeviceErrorHandler can't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        this.identifyDeviceUseCase = identifyDeviceUseCase;
        this.disconnectUseCase = disconnectUseCase;
        this.startScanUseCase = startScanUseCase;
        this.stopScanUseCase = stopScanUseCase;
        this.errorHandler = errorHandler;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void handleExit() {
        // Cancels pending identify and disconnect work first, and then disconnects only if a
        // device was ever selected.
        disconnectFromLastDevice();
    }

    @Override
    public void destroy() {
        // After handler is set to null, scan results that arrive later are not posted. Runnables
        // already queued still check isAlive before touching the view.
        identifyDeviceUseCase.unsubscribe();
        startScanUseCase.unsubscribe();
        handler = null;
        super.destroy();
    }

    @Override
    public void onPause() {
        // Stops the scan whenever the screen is paused, so a scan only runs between onResume and
        // onPause.
        stopScanning2();
    }

    @Override
    public void onResume() {
        // Clearing the seen addresses together with the view's list lets devices found before a
        // pause be reported again by the new scan.
        foundAddresses.clear();
        getView().resetScanning();
        startScanning2();
    }

    @Override
    public void selectDevice(@NonNull final BTDeviceWrapper wrapper) {
        if (wrapper == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }
        // TextUtils.equals treats two nulls as equal, and a first selection has lastAddress null,
        // so it always takes the else branch. Selecting A and then A again identifies A directly.
        // Selecting B next stores B in lastAddress before the disconnect, so the disconnect is run
        // for B's address, and identification follows once it emits.
        if (TextUtils.equals(wrapper.getBluetoothDevice().getAddress(), lastAddress)) {
            PlottLogger.debug(TAG, "Addresses are equal, identify the same device again.");
            identifyDevice(wrapper);
        } else {
            PlottLogger.debug(TAG, "Going to identify new one device.");
            lastAddress = wrapper.getBluetoothDevice().getAddress();
            disconnectUseCase.setAddress(lastAddress);
            disconnectUseCase.execute(new DisconnectFromPreviousDeviceSubscriber(wrapper));
        }
    }

    @Override
    public void setDeviceType(@NonNull DeviceType deviceType) {
        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }
        this.deviceType = deviceType;
    }

    private void disconnectFromLastDevice() {
        PlottLogger.debug(TAG, "disconnectFromLastIdentifiedDevice()");
        // Unsubscribing both use cases stops an in-flight selection from continuing to
        // identification after exit.
        identifyDeviceUseCase.unsubscribe();
        disconnectUseCase.unsubscribe();
        // Empty or null means nothing was selected, so there is nothing to disconnect.
        if (!TextUtils.isEmpty(lastAddress)) {
            disconnectUseCase.setAddress(lastAddress);
            disconnectUseCase.execute(new DisconnectFromLastIdentifiedDeviceSubscriber());
        }
    }

    private static String[] getScanServiceUuids(DeviceType deviceType) {
        // Release builds scan for all of the type's service UUIDs, other builds only for
        // getServiceUUIDs. extractArch matches scan records against the same list, so scanning and
        // filtering agree.
        return BuildConfig.RELEASE_BUILD ? deviceType.getAllServiceUUIDs() : deviceType.getServiceUUIDs();
    }

    /**
     * Checks whether given address found at least once
     *
     * @param address bluetooth address
     * @return true if given addresses found, false otherwise
     */
    private boolean checkAndAddAddress(String address) {
        // The check and the insert are one add call on the synchronized set, so two callbacks for
        // the same address cannot both see it as new.
        return !foundAddresses.add(address);
    }

    private void identifyDevice(@NonNull final BTDeviceWrapper wrapper) {
        // Cancels any identification still running for an earlier selection, so only the latest
        // one reports to the view.
        identifyDeviceUseCase.unsubscribe();
        identifyDeviceUseCase.setDeviceAddress(wrapper.getBluetoothDevice().getAddress());
        identifyDeviceUseCase.execute(new IdentifySubscriber(wrapper));
    }

    private void startScanning2() {
        PlottLogger.debug(TAG, "startScanning()");
        if (deviceType != null) {
            // A new callback is built on every start because stopScanning2 releases and drops the
            // previous one.
            scanCallback = new LeScanCallbackImpl(new OnDeviceFoundDispatcher(), deviceType);
            startScanUseCase.unsubscribe();
            startScanUseCase.setScanArgs(scanCallback, getScanServiceUuids(deviceType));
            startScanUseCase.execute(new StartScanSubscriber());
        } else {
            PlottLogger.warn(TAG, "startScanning(): mDeviceType == null");
        }
    }

    private void stopScanning2() {
        PlottLogger.debug(TAG, "stopScanning()");
        if (scanCallback != null) {
            if (handler != null) {
                // Drops found-device posts still queued, so devices seen before the pause are not
                // added to the view afterwards.
                handler.removeCallbacksAndMessages(null);
            }
            stopScanUseCase.unsubscribe();
            stopScanUseCase.setCallback(scanCallback);
            stopScanUseCase.execute(new StopScanSubscriber());
            // The released callback ignores scan events that still arrive, whatever the outcome of
            // the stop request.
            scanCallback.release();
            scanCallback = null;
        } else {
            PlottLogger.warn(TAG, "stopScanning(): mLeScanCallback == null");
        }
    }

    /**
     * Moves on to identification once the disconnect emits a value, whether it is true or false.
     * If the disconnect fails, the error is only logged and identification does not start.
     */
    private class DisconnectFromPreviousDeviceSubscriber extends Subscriber<Boolean> {

        private final BTDeviceWrapper wrapper;

        private DisconnectFromPreviousDeviceSubscriber(@NonNull BTDeviceWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onCompleted() {
            // ignore
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "DisconnectFromPreviousDeviceSubscriber#onError()");
        }

        @Override
        public void onNext(Boolean isDisconnected) {
            identifyDevice(wrapper);
        }
    }

    private static class DisconnectFromLastIdentifiedDeviceSubscriber extends Subscriber<Boolean> {

        @Override
        public void onCompleted() {
            PlottLogger.debug(TAG, "DisconnectFromLastIdentifiedDeviceSubscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "DisconnectFromLastIdentifiedDeviceSubscriber#onError()");
        }

        @Override
        public void onNext(Boolean isDisconnected) {
            PlottLogger.debug(TAG, "DisconnectFromLastIdentifiedDeviceSubscriber#onNext():"
                    + " isDisconnected = " + isDisconnected);
        }
    }

    /**
     * Reports the result of identifying one device, and checks isAlive before each view call
     * because the view may be gone by then.
     */
    private class IdentifySubscriber extends Subscriber<Void> {

        private final BTDeviceWrapper wrapper;

        private IdentifySubscriber(@NonNull BTDeviceWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onCompleted() {
            // ignore
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "IdentifySubscriber#onError()");
            if (isAlive()) {
                final SearchForDeviceContract.View view = getView();
                // A device that fails identification is removed from the list. A message is shown
                // only if the error handler maps the error to one.
                view.onDeviceRemoved(wrapper);
                final String msg = errorHandler.getErrorMessage(e);
                if (msg != null) {
                    view.showMessage(msg);
                }
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (isAlive()) {
                getView().onDeviceChanged(wrapper);
            }
        }
    }

    private class StartScanSubscriber extends Subscriber<Void> {

        @Override
        public void onCompleted() {
            PlottLogger.debug(TAG, "StartScanSubscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            // The use case already retries before this runs, so reaching here means every attempt
            // failed.
            PlottLogger.errorWithThrowable(TAG, e, "StartScanSubscriber#onError()");
            if (isAlive()) {
                final SearchForDeviceContract.View view = getView();
                view.showMessage(view.getContext().getString(R.string.error_bluetooth_fail_to_start_scan));
            }
        }

        @Override
        public void onNext(Void aVoid) {
            PlottLogger.info(TAG, "StartScanSubscriber#onNext(): scan finished with success");
        }
    }

    private static class StopScanSubscriber extends Subscriber<Void> {

        @Override
        public void onCompleted() {
            PlottLogger.debug(TAG, "StopScanSubscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "StopScanSubscriber#onError()");
        }

        @Override
        public void onNext(Void aVoid) {
            PlottLogger.debug(TAG, "StopScanUseCase#onNext(): stop scan finished with success");
        }
    }

    /**
     * Inner, not static, so that it can reach foundAddresses, handler and the view of the
     * enclosing presenter.
     */
    private class OnDeviceFoundDispatcher {

        private void handleFoundDevice(@Nullable final BluetoothDevice bluetoothDevice,
                                       int rssi,
                                       byte[] scanRecord,
                                       @NonNull final String arch) {
            // A null device, or an address seen before, is only logged and never reaches the view.
            if (bluetoothDevice == null || checkAndAddAddress(bluetoothDevice.getAddress())) {
                String msg;
                if (bluetoothDevice != null) {
                    msg = String.format("%s (%s)", bluetoothDevice.getName(), bluetoothDevice.getAddress());
                } else {
                    msg = "Device came null";
                }
                PlottLogger.debug(TAG, "LeScanCallbackImpl#onScan(): " + msg + " is device already added = " + (bluetoothDevice != null));
            } else {
                PlottLogger.debug(TAG, "LeScanCallbackImpl#onScan(): new device found, total: " + foundAddresses.size());
                // The arch string is the service id matched in the scan record. The device type
                // and arch type are both looked up from it.
                final BTDeviceWrapper wrapper = new BTDeviceWrapper(
                        bluetoothDevice, DeviceType.findByArch(arch), ArchType.findArch(arch), arch, rssi
                );
                if (handler != null) {
                    // View methods are called on the main thread. isAlive is checked when the
                    // runnable runs, because the view may detach between posting and running.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive()) {
                                getView().onBluetoothDeviceFound(wrapper);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Static, so its only link to the presenter is the dispatcher field, which release() clears.
     */
    private static final class LeScanCallbackImpl extends BluetoothLeHelper.LeScanCallback {

        private OnDeviceFoundDispatcher dispatcher;

        private DeviceType deviceType;

        @Nullable
        private String extractArch(byte[] scanRecord) {
            if (deviceType == null) {
                return null;
            }
            // Returns the service id in the scan record that matches the scan UUID list, or null.
            // onDeviceScanned drops a null result.
            return BluetoothLeHelper.findMatchingServiceId(
                    scanRecord,
                    getScanServiceUuids(deviceType)
            );
        }

        private LeScanCallbackImpl(@NonNull OnDeviceFoundDispatcher dispatcher,
                                   @NonNull DeviceType deviceType) {
            this.dispatcher = dispatcher;
            this.deviceType = deviceType;
        }

        @Override
        public void onDeviceScanned(final BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            if (dispatcher == null) {
                return; // release() has been called. Ignoring callback events
            }

            PlottLogger.debug(TAG, TextUtils.isEmpty(bluetoothDevice.getName()) ? bluetoothDevice.getAddress() : bluetoothDevice.getName());

            final String arch = extractArch(scanRecord);

            //Filter devices by arch
            if (arch != null) {
                dispatcher.handleFoundDevice(bluetoothDevice, rssi, scanRecord, arch);
            }
        }

        void release() {
            dispatcher = null;
            deviceType = null;
        }
    }
}
