package com.symetec

import android.content.Context
import android.content.Intent

/**
 * Listener that gives feedback about the login to the SP.
 */
interface LoginStateListener {

    /**
     * Handles an intent describing a login event.
     */
    fun handleIntent(context: Context, intent: Intent)

    /**
     * Steps of the login flow between the app, the server and the SP.
     */
    enum class LoginState(private val descriptionResId: Int) {
        // Each step holds only the resource id of its description text, so the text can change
        // without touching the step or its name.
        LOGIN_REQUEST_SENT_TO_SP(StringResources.loginRequestSentToSp),
        GETTING_AUTH_CODE_FROM_SERVER(StringResources.gettingAuthCodeFromServer),
        ERROR_RECEIVED_FROM_SERVER(StringResources.errorReceivedFromServer),
        AUTH_CODE_SENT_TO_SP(StringResources.authCodeSentToSp),
        ERROR_RECEIVED_FROM_SP(StringResources.errorReceivedFromSp),
        SP_LOGIN_COMPLETE(StringResources.spLoginComplete)
    }
}
