/*
 * Maps the connection-class library's current bandwidth estimate onto the two-valued Quality enum.
 * startSampling and stopSampling are passed straight to the DeviceBandwidthSampler.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.NonNull;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.symetec.PlottLogger;

class ConnectionQualityUseCaseImpl implements ConnectionQualityUseCase {

    private static final String TAG = "ConnectionQualityUseCaseImpl";

    @NonNull
    private final ConnectionClassManager connectionClassManager;
    @NonNull
    private final DeviceBandwidthSampler deviceBandwidthSampler;

    ConnectionQualityUseCaseImpl(@NonNull DeviceBandwidthSampler deviceBandwidthSampler,
                                 @NonNull ConnectionClassManager connectionClassManager) {
        // Both dependencies are checked eagerly, so a missing one fails at construction rather
        // than at the first quality query or sampling call.
        if (deviceBandwidthSampler == null) {
            throw new IllegalArgumentException("deviceBandwidthSampler shouldn't be null");
        }
        if (connectionClassManager == null) {
            throw new IllegalArgumentException("connectionClassManager shouldn't be null");
        }
        this.deviceBandwidthSampler = deviceBandwidthSampler;
        this.connectionClassManager = connectionClassManager;
    }

    @Override
    @NonNull
    public Quality getQuality() {
        ConnectionQuality connectionQuality = connectionClassManager.getCurrentBandwidthQuality();
        PlottLogger.debug(TAG, "getConnectionQuality(): connectionQuality=" + connectionQuality);
        // Only GOOD and EXCELLENT count as GOOD. UNKNOWN is treated as BAD, like POOR and
        // MODERATE, so an unmeasured connection never counts as good.
        switch (connectionQuality) {
            case GOOD:
            case EXCELLENT:
                return Quality.GOOD;
            case UNKNOWN:
            case POOR:
            case MODERATE:
                return Quality.BAD;
            // Reached only by a ConnectionQuality constant not listed above, which is reported as
            // an IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unsupported connectionQuality: " + connectionQuality);
        }
    }

    @Override
    public void stopSampling() {
        deviceBandwidthSampler.stopSampling();
    }

    @Override
    public void startSampling() {
        deviceBandwidthSampler.startSampling();
    }
}
