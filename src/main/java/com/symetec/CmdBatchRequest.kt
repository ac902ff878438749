package com.symetec

import com.google.gson.annotations.SerializedName

data class CmdBatchRequest(
    @SerializedName("cmds")
    val cmds: List<CmdRequest>,
)

/**
 * The stored commands in their order, as one upload body.
 */
fun List<TrackerCommandEntity>.mapToBackendContract(): CmdBatchRequest =
    CmdBatchRequest(map { CmdRequest(cmd = it.cmd, receivedAt = it.receivedAt) })
