/*
 * Translates PTZ commands to and from their numeric petc codes, and the two functions are exact
 * inverses over the five supported codes.
 */
package com.alnorel.android.petc.api

import com.symetec.PlottLogger

private const val LOG_TAG = "PtzCommandMapper"

internal object PtzCommandMapper {

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromPetcCommand(petcCommand: Int): PtzCommand {
        return when (petcCommand) {
            0x05 -> PtzCommand.Stop
            0x02 -> PtzCommand.MoveUp
            0x03 -> PtzCommand.MoveDown
            0x00 -> PtzCommand.MoveLeft
            0x01 -> PtzCommand.MoveRight
            else -> {
                // Codes other than the five mapped ones are logged and then thrown, whereas
                // toPetcCommand cannot fail.
                val message = "Unsupported petcCommand, petcCommand=$petcCommand"
                val t = IllegalArgumentException(message)
                PlottLogger.errorWithThrowable(LOG_TAG, t, message)
                throw t
            }
        }
    }

    @JvmStatic
    fun toPetcCommand(ptzCommand: PtzCommand): Int {
        // This when is exhaustive over the enum, so a new PtzCommand fails to compile until it is
        // given a code here. The reverse branch in fromPetcCommand must be added by hand.
        return when (ptzCommand) {
            PtzCommand.Stop -> 0x05
            PtzCommand.MoveUp -> 0x02
            PtzCommand.MoveDown -> 0x03
            PtzCommand.MoveLeft -> 0x00
            PtzCommand.MoveRight -> 0x01
        }
    }
}
