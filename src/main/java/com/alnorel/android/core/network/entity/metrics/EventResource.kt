/*
 * Context for a BakedEvent, where property names serve as the JSON keys as they stand and only
 * session_id, app_ver, client_device and client_os_ver are non-null.
 */
package com.alnorel.android.core.network.entity.metrics

data class EventResource(
        val owner_id: Int?,
        val session_id: Int,
        val app_ver: String,
        val client_device: String,
        val client_os_ver: String,
        val soft_call_id: Long?,
        val call_id: Long?,
        val soft_ver: String?,
        val alnorel_id: Long?,
        val prod_rev: String?,
        val hwid: String?,
        val setup_session_id: Int?,
        val wifi_change_session_id: Int?
)
