package com.alnorel.android.core.network.entity.avs

import com.symetec.JsonFieldName

class AlexaActivateCommand {
    /**
     * This is a val with a fixed initializer, so every instance sends command "activate".
     */
    @JsonFieldName("command")
    val command: String = "activate"
}
