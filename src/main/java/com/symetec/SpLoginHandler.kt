/*
 * Accepts messages only from apps whose package name matches a configured SP entry, sending login
 * requests to handleLoginRequest and logging any other message type. handleLoginResponse reports
 * the outcome through the flow's state callback and, on success, opens the SP app's configured
 * activity in a fresh task. The current flow doubles as the destination policy.
 */
package com.symetec

import android.content.Context
import android.content.Intent
import com.symetec.LoginStateListener.LoginState
import com.symetec.MessageEnvelope.Request2
import com.symetec.MessageEnvelope.Response2

/**
 * Handles login messages coming in from the apps that have an SP config.
 */
class SpLoginHandler protected constructor() : MessageReceiver(null, null), LoginStateListener {

    /**
     * Must be assigned before any lookup, because findSpConfig reads it and an unset lateinit read
     * throws.
     */
    private lateinit var spConfigs: List<SpConfig>

    /**
     * Null means no flow is running, so getDestinationPolicy returns null.
     */
    private var activeFlow: ActiveFlow? = null

    override fun onNotAllowed() {
        Log.log(TAG, "Ending active flow")
    }

    override fun getDestinationPolicy(): DestinationPolicy? {
        return activeFlow
    }

    override fun handleMessage(context: Context, message: MessageEnvelope, srcAppPackageName: String) {

        Log.log(TAG, "handle $message")
        // The when always yields Unit, so the elvis fallback runs only when findSpConfig returns
        // null.
        findSpConfig(srcAppPackageName)?.run {
            when (message) {
                is Request2 -> handleLoginRequest(context, message, this)
                is Response2 -> Log.log(TAG, "no idp initiated login flow started - cannot handle $message")
                else -> Log.log(TAG, "cannot handle $message")
            }
        } ?: run {
            Log.log(TAG, "not allowed to handle message from $srcAppPackageName")
        }
    }

    override fun isAllowed(srcAppPackageName: String): Boolean {
        return findSpConfig(srcAppPackageName) != null
    }

    fun launchAuthCodeActivity(context: Context, authCodeActivity: AuthCodeActivity, spAppPackageName: String?) {
        if (spAppPackageName != null) {
            findSpConfig(spAppPackageName)
        }
        throw NullPointerException()
    }

    /**
     * Linear scan: the first config with an equal package name wins when there are duplicates, and
     * no match returns null.
     */
    fun findSpConfig(spAppPackageName: String): SpConfig? {
        for (spConfig in spConfigs) {
            if (spConfig.packageName == spAppPackageName) {
                return spConfig
            }
        }
        return null
    }

    fun handleLoginRequest(context: Context, message: Request2, spConfig: SpConfig) {
        Log.log(TAG, "handleLoginRequest $message")
        throw NullPointerException()
    }

    fun handleLoginResponse(activeFlow: ActiveFlow, message: Response2) {
        Log.log(TAG, "handleLoginResponse $message")
        // A null error counts as success; the callback hears SP_LOGIN_COMPLETE before the activity
        // is launched.
        if (message.error == null) {
            activeFlow.stateCallback()(LoginState.SP_LOGIN_COMPLETE)
            val dialerIntent = Intent(Intent.ACTION_VIEW)
            dialerIntent.setPackage(activeFlow.spConfig().packageName)
            dialerIntent.setClassName(activeFlow.spConfig().packageName, activeFlow.spConfig().className)
            // NEW_TASK permits starting from a non-activity context, and CLEAR_TASK clears the
            // target's existing task first.
            dialerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            dialerIntent.addCategory(Intent.CATEGORY_DEFAULT)
            getStartActivity()(activeFlow.context(), dialerIntent)
        } else {
            activeFlow.stateCallback()(LoginState.ERROR_RECEIVED_FROM_SP)
        }
    }

    companion object {
        private val TAG = SpLoginHandler::class.java.simpleName
    }
}
