/*
 * Request body whose command field is always "activate".
 */
package com.alnorel.android.core.network.entity.avs

import com.google.gson.annotations.SerializedName

class AlexaActivateCommand {
    @SerializedName("command")
    val command: String = "activate"
}
