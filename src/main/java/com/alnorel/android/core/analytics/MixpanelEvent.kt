/*
 * Builds an analytics event as a name plus a mutable property map. Each with… call writes one
 * property under a fixed name from MixpanelProperty and returns the same instance, so the calls
 * chain. The finished event is sent through trackEvent.
 */
package com.alnorel.android.core.analytics

class MixpanelEvent(val eventName: String) {

    /**
     * Values are non-null. Writing a key twice keeps the last value, so the two withSourceId
     * overloads and withProperty can overwrite each other.
     */
    val properties: MutableMap<String, Any> = mutableMapOf()

    fun withSourceId(sourceId: String): MixpanelEvent {
        val propertyName = MixpanelProperty.SOURCE_ID.propertyName
        properties[propertyName] = sourceId
        return this
    }

    fun withSourceId(sourceId: MixpanelSourceId): MixpanelEvent {
        val propertyName = MixpanelProperty.SOURCE_ID.propertyName
        // This stores the wrapper's value rather than the object, so both overloads put a plain
        // value under the source-id key.
        properties[propertyName] = sourceId.value
        return this
    }

    fun withProduct(product: String): MixpanelEvent {
        val propertyName = MixpanelProperty.PRODUCT.propertyName
        properties[propertyName] = product
        return this
    }

    fun withCtaId(ctaId: String): MixpanelEvent {
        val propertyName = MixpanelProperty.CTA_ID.propertyName
        properties[propertyName] = ctaId
        return this
    }

    fun withChannel(channel: String): MixpanelEvent {
        val propertyName = MixpanelProperty.CHANNEL.propertyName
        properties[propertyName] = channel
        return this
    }

    fun withPlatform(platform: String): MixpanelEvent {
        val propertyName = MixpanelProperty.PLATFORM.propertyName
        properties[propertyName] = platform
        return this
    }

    fun withFlow(flow: String): MixpanelEvent {
        val propertyName = MixpanelProperty.FLOW.propertyName
        properties[propertyName] = flow
        return this
    }

    fun withDeviceType(deviceType: DeviceType): MixpanelEvent {
        val propertyName = MixpanelProperty.DEVICE.propertyName
        // The device property gets the readable analyticsName, not the enum constant's name.
        properties[propertyName] = deviceType.analyticsName
        return this
    }

    /**
     * The key is free-form and is not checked against MixpanelProperty names, so it can replace a
     * property set by the typed methods.
     */
    fun withProperty(key: String, value: Any): MixpanelEvent {
        properties[key] = value
        return this
    }

    enum class DeviceType(val analyticsName: String) {
        CAM(analyticsName = "Alnorel Cam"),
        CAM_2(analyticsName = "Alnorel Cam 2"),
        CAM_360(analyticsName = "Alnorel Cam 360"),
        BITES_2_LITE(analyticsName = "Alnorel Bites 2 Lite"),
        PLAY_2(analyticsName = "Alnorel Play 2"),
        PLAY_2_LITE(analyticsName = "Alnorel Play 2 Lite"),
        PLAY(analyticsName = "Alnorel Play"),
        BITES_2(analyticsName = "Alnorel Bites 2"),
        BITES(analyticsName = "Alnorel Bites"),
        CAMERA(analyticsName = "Alnorel Camera"),
        TRACKER(analyticsName = "Alnorel Tracker"),
        FOUNTAIN(analyticsName = "Alnorel Fountain")
    }
}
