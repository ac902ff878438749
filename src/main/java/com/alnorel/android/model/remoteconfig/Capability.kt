/*
 * Capabilities a remote config may name, each with its JSON string.
 */
package com.alnorel.android.model.remoteconfig

enum class Capability(val serialName: String) {
    PJSIP("pjsip"),
    ENET("enet")
}
