/*
 * Creates the play-screen helpers: a resolution helper, an SDP validator and an SsrcGenerator.
 * Each comes from an argument-free constructor or factory call.
 */
package com.alnorel.android.screens.play.usecases.helpers

object GameHelpersModule {

    fun createResolutionHelper(): ResolutionHelper {
        return ResolutionHelperImpl()
    }

    fun createSdpValidator(): SDPValidator {
        return SDPValidator.Factory.create()
    }

    fun createSsrcGenerator(): SsrcGenerator {
        return SsrcGenerator.Factory.create()
    }
}
