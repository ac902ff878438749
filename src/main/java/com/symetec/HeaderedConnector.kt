/*
 * Declares a suspending connect that takes header options and reports either a JSON object or a
 * failure message through callbacks.
 */
package com.symetec

import org.json.JSONObject

interface HeaderedConnector {
    suspend fun connect(headerOptions: Map<String, String>, onSuccess: suspend (jsonObject: JSONObject) -> Unit, onFailure: suspend (message: String) -> Unit)
}
