package com.alnorel.android.superapp

import com.symetec.ConnectEffect
import com.symetec.Navigation

interface SuperappDeviceMessageHandler<Message : Navigation, Response : ConnectEffect> {
    /**
     * The listener is nullable, so implementations must accept calls with no listener.
     */
    suspend fun handleMessage(message: Message, responseListener: ((Response) -> Unit)?)
}
