/*
 * Contract for suspending handlers that take a Navigation message and report ConnectEffect
 * responses through a callback.
 */
package com.alnorel.android.superapp

import com.symetec.ConnectEffect
import com.symetec.Navigation

interface SuperappDeviceMessageHandler<Message : Navigation, Response : ConnectEffect> {
    suspend fun handleMessage(message: Message, responseListener: (Response) -> Unit)
}
