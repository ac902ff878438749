package com.symetec

/**
 * A tracker command that failed on the way to the tracker: [Timeout] when the tracker gave no
 * answer in the command's time ([TrackerDevice.sendCommandResult]).
 */
sealed class TrackerCommandError(message: String) : Exception(message) {
    class Timeout(command: BleWriteCommand<*>) : TrackerCommandError("No answer in time: $command")
}
