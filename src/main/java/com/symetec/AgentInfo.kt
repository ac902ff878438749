/*
 * Holds an agent's name, fixed timestamp and id; the Timestamped id is agentId itself, so calling
 * setAgentId also changes what getId returns.
 */
package com.symetec

import java.util.Date

/**
 * Stores an agent's id, name and timestamp.
 */
class AgentInfo(
    private var agentId: String,
    private var agentName: String,
    private val timestamp: Date,
) : Timestamped {
    override fun getTimestamp(): Date = timestamp

    override fun getId(): String {
        return agentId
    }

    fun getAgentId(): String = agentId

    fun getAgentName(): String = agentName

    fun setAgentId(id: String) {
        this.agentId = id
    }

    fun setAgentName(name: String) {
        this.agentName = name
    }
}
