/*
 * Returns the call-test sequences that apply to a given numeric user id.
 */
package com.alnorel.android.screens.settings.config

interface CallTestSequenceConfigFlag {
    fun getSequences(userId: Int): List<CallTestingConfig.Sequence>
}
