/*
 * Fixed Mixpanel property keys. Code sends each one's propertyName, as trackPermissionsSkipped
 * does for three of them.
 */
package com.alnorel.android.core.analytics

enum class MixpanelProperty(val propertyName: String) {
    CHANNEL("Channel"),
    PLATFORM("Platform"),
    SOURCE_ID("Source ID"),
    CTA_ID("CTA ID"),
    DEVICE("Device"),
    PRODUCT("Product"),
    FLOW("Flow")
}
