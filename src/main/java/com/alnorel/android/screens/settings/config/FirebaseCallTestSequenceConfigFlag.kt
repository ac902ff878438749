/*
 * Reads the call-testing JSON from Remote Config, parses it with Gson, and returns its sequences
 * only when testing is on globally or for the given user. Every other case gives an empty list.
 */
package com.alnorel.android.screens.settings.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.PlottLogger
import com.google.gson.Gson

class FirebaseCallTestSequenceConfigFlag(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val gson: Gson
) : CallTestSequenceConfigFlag {


    private fun getParseErrorMessage(): String =
        "Error parsing call testing config!"

    // Sequences apply only when testing is enabled for everyone or for this particular user.
    override fun getSequences(userId: Int): List<CallTestingConfig.Sequence> =
        runCatching {
            // runCatching turns parse errors into a logged null, and the cast allows a null
            // result, so bad or empty config yields no sequences.
            gson.fromJson(
                firebaseRemoteConfig.getString("callTesting__config"),
                CallTestingConfig::class.java
            ) as CallTestingConfig?
        }.onFailure {
            PlottLogger.errorLazy("FirebaseCallTestSequenceConfigFlag", it) {
                getParseErrorMessage()
            }
        }
            .getOrNull()
            ?.takeIf {
                // Example: userId 42 matches an entry with id "42" only if that entry is enabled.
                it.enabled == true ||
                        it.users?.any { user ->
                            user.id == userId.toString() && user.isEnabled
                        } == true
            }
            ?.sequences
            .orEmpty()
}
