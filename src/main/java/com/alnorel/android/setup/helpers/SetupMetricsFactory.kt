/*
 * Builds setup analytics events and hands them to MetricsConsumer. Callers either pass fields
 * straight to sendSetupEvent, where every parameter except the metric type defaults to null, or
 * fill a SetupEventValuesHolder through its chained with-methods and pass it to logSetupEvent.
 * sendSetupEvent fills gaps from SetupInfo and the current connectivity, updates the consumer's
 * setup resource when a mode is known, then puts one SetupEvent.
 */
package com.alnorel.android.setup.helpers

import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.metrics.SetupEvent
import com.alnorel.android.metrics.model.SetupEventValue
import com.alnorel.android.metrics.model.SetupEventValue.CareMotionSettingsEventValue
import com.alnorel.android.metrics.model.SetupEventValue.NetworkDetails
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo

class SetupMetricsFactory(
        private val metricsConsumer: MetricsConsumer,
        private val connectivityInfoProvider: ConnectivityInfoProvider
) {

    /**
     * Forwards the holder's fields by position; the holder has no care upsell, CTA or
     * motion-settings fields, so events logged this way always carry null for them.
     */
    fun logSetupEvent(metricType: MetricType, setupEventValuesHolder: SetupEventValuesHolder) {
        sendSetupEvent(
                metricType,
                setupEventValuesHolder.setupInfo,
                setupEventValuesHolder.step,
                setupEventValuesHolder.numberOfNetworks,
                setupEventValuesHolder.connectionQuality,
                setupEventValuesHolder.rssi,
                setupEventValuesHolder.wifiNetworkDetails,
                setupEventValuesHolder.deviceType,
                setupEventValuesHolder.alnorelId,
                setupEventValuesHolder.numberOfBtDevices,
                setupEventValuesHolder.firmwareVersion,
                setupEventValuesHolder.hwid,
                setupEventValuesHolder.error,
                setupEventValuesHolder.selectedCamVersion
        )
    }

    /**
     * Explicit arguments override values taken from setupInfo for network details, RSSI and id,
     * but device type works the other way round.
     */
    fun sendSetupEvent(
        metricType: MetricType,
        setupInfo: SetupInfo? = null,
        metricsSetupStep: MetricsSetupStep? = null,
        numberOfNetworks: Int? = null,
        connectionQuality: String? = null,
        rssi: Int? = null,
        wifiNetworkDetails: NetworkDetails? = null,
        deviceType: DeviceType? = null,
        alnorelId: Long? = null,
        numberOfBtDevices: Int? = null,
        firmwareVersion: String? = null,
        hwid: String? = null,
        error: String? = null,
        selectedCamVersion: Int? = null,
        careUpselled: Boolean? = null,
        ctaId: String? = null,
        careMotionSettingsChanged: Boolean? = null,
        careMotionSettingsEventValue: CareMotionSettingsEventValue? = null
    ) {
        // Runs only when setupInfo and its mode are both non-null, and always before the event is
        // put.
        setupInfo?.mode?.let { setupMode ->
            metricsConsumer.updateSetupResource(
                    setupInfo.setupSessionId,
                    setupMode,
                    setupInfo.setupStartTs, hwid
            )
        }
        // Without explicit details, they are built from setupInfo's Wi-Fi SSID and RSSI with a
        // null third field; with neither source, networkDetails stays null.
        val networkDetails = wifiNetworkDetails ?: setupInfo?.wifiInfo?.let {
            NetworkDetails(it.ssid, it.rssi, null)
        }
        // Connectivity is queried on every call, even when rssi is given, since network type and
        // generation always come from it.
        val currentNetworkInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        // Three-step fallback: rssi=-70 gives -70; rssi=null with Wi-Fi info rssi -60 gives -60;
        // with no Wi-Fi info the current network's rssi is used.
        val setupRssi = rssi ?: (setupInfo?.wifiInfo?.rssi ?: currentNetworkInfo.rssi)
        // setupInfo's device type wins here, so the deviceType argument matters only when
        // setupInfo or its device type is null.
        val setupDeviceType = setupInfo?.deviceType?.metricsName ?: deviceType?.metricsName
        val networkType = currentNetworkInfo.type
        val networkGeneration = currentNetworkInfo.networkGeneration
        // A cubeId of 0 counts as unset. With alnorelId=null, cubeId=0 gives null and cubeId=42
        // gives 42.
        val setupAlnorelId = alnorelId ?: (setupInfo?.cubeId?.takeIf { it != 0L })

        // Arguments are positional, so their order must match SetupEventValue's constructor; the
        // step is reduced to its description text.
        val setupEventValue = SetupEventValue(
                setupDeviceType,
                networkType,
                networkGeneration,
                firmwareVersion,
                numberOfNetworks,
                networkDetails,
                setupAlnorelId,
                numberOfBtDevices,
                metricsSetupStep?.description,
                connectionQuality,
                setupRssi,
                error,
                selectedCamVersion,
            careUpselled,
            ctaId,
            careMotionSettingsChanged,
            careMotionSettingsEventValue
        )
        metricsConsumer.putEvent(SetupEvent(metricType, setupEventValue))
    }

    /**
     * Builder whose setters are private, so fields change only through the with-methods; each
     * returns this for chaining, and calling one twice keeps the last value. setupInfo is fixed at
     * construction.
     */
    class SetupEventValuesHolder(val setupInfo: SetupInfo?) {
        var step: MetricsSetupStep? = null
            private set
        var numberOfNetworks: Int? = null
            private set
        var connectionQuality: String? = null
            private set
        var rssi: Int? = null
            private set
        var wifiNetworkDetails: NetworkDetails? = null
            private set
        var deviceType: DeviceType? = null
            private set
        var alnorelId: Long? = null
            private set
        var numberOfBtDevices: Int? = null
            private set
        var firmwareVersion: String? = null
            private set
        var hwid: String? = null
            private set
        var error: String? = null
            private set
        var selectedCamVersion: Int? = null
            private set

        fun withStep(step: MetricsSetupStep?): SetupEventValuesHolder {
            this.step = step
            return this
        }

        fun withNumberOfNetworks(numberOfNetworks: Int?): SetupEventValuesHolder {
            this.numberOfNetworks = numberOfNetworks
            return this
        }

        /**
         * Unlike the other setters it takes a non-null String, so a connection quality, once set,
         * cannot be cleared back to null.
         */
        fun withConnectionQuality(connectionQuality: String): SetupEventValuesHolder {
            this.connectionQuality = connectionQuality
            return this
        }

        fun withRssi(rssi: Int?): SetupEventValuesHolder {
            this.rssi = rssi
            return this
        }

        fun withWifiNetworkDetails(wifiNetworkDetails: NetworkDetails?): SetupEventValuesHolder {
            this.wifiNetworkDetails = wifiNetworkDetails
            return this
        }

        fun withDeviceType(deviceType: DeviceType?): SetupEventValuesHolder {
            this.deviceType = deviceType
            return this
        }

        fun withAlnorelId(alnorelId: Long?): SetupEventValuesHolder {
            this.alnorelId = alnorelId
            return this
        }

        fun withNumberOfBtDevices(numberOfBtDevices: Int?): SetupEventValuesHolder {
            this.numberOfBtDevices = numberOfBtDevices
            return this
        }

        fun withFirmwareVersion(firmwareVersion: String?): SetupEventValuesHolder {
            this.firmwareVersion = firmwareVersion
            return this
        }

        fun withHwid(hwid: String?): SetupEventValuesHolder {
            this.hwid = hwid
            return this
        }

        fun withError(error: String?): SetupEventValuesHolder {
            this.error = error
            return this
        }

        fun withSelectedCamVersion(version: Int?): SetupEventValuesHolder {
            selectedCamVersion = version
            return this
        }
    }

    @Suppress("unused")
    enum class MetricsSetupStep(val description: String) {
        MODEL_SELECTION("Device Model Selection"),
        INITIAL_INSTRUCTIONS("Initial Instructions"),
        FOUND_VIA_BLUETOOTH("Devices Found via Bluetooth"),
        WIFI_PASSWORD_REQUEST("Wi-Fi Network Password Request"),
        IS_DEVICE_IN_SETUP_MODE("Is Device In Setup Mode"),
        MANUAL_WIFI_CONNECTION("Manual Wi-Fi Network Connection"),
        WIFI_NETWORK_LIST("Wi-Fi Networks List"),
        GET_HELP_WEB("Get Help Web View"),
        CONNECTION_FAILED("Connection Failed"),
        QR_CODE("QR Code")
    }
}
