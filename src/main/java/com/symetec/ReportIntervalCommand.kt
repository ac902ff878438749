package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Reads or writes the tracker's [ReportInterval]: the steps and minutes per activity level
 * ([ReportIntervalConfig], the developer settings) or the times per reporting mode and the standby
 * flag ([Config], the frequency configs and the setup's default config). The tracker answers with
 * the values it keeps, in the layout of the request's kind. The command code and the kinds are this
 * build's: nothing in the tree gives the tracker's codes.
 */
data class ReportIntervalCommand(private val config: Request) : BleWriteCommand<ReportInterval>() {

    sealed interface Request { val kind: Int }

    sealed interface ReportIntervalConfig : Request {
        object GetReportIntervalConfig : ReportIntervalConfig { override val kind = 0x00 }

        data class SetReportIntervalConfig(val reportInterval: ReportInterval) : ReportIntervalConfig {
            override val kind = 0x01
        }
    }

    sealed interface Config : Request {
        data class SetConfig(val reportInterval: ReportInterval) : Config { override val kind = MODES_KIND }
    }

    override val commandCode = 0x0B

    /** The kind byte, then eight unsigned 16-bit values (the standby flag takes the last one). */
    override val payloadLength = if (config == ReportIntervalConfig.GetReportIntervalConfig) 1 else 1 + 8 * 2

    override fun writePayload(mutableData: MutableData) {
        mutableData.setValue(config.kind, Data.FORMAT_UINT8, retries)
        val values = when (config) {
            ReportIntervalConfig.GetReportIntervalConfig -> return
            is ReportIntervalConfig.SetReportIntervalConfig -> config.reportInterval.activityValues()
            is Config.SetConfig -> config.reportInterval.modeValues()
        }
        values.forEachIndexed { i, value ->
            mutableData.setValue(value, Data.FORMAT_UINT16_LE, retries + 1 + i * 2)
        }
    }

    override fun parseResponse(data: Data): ReportInterval {
        val kind = data.getIntValue(Data.FORMAT_UINT8, retries)
        val v = List(8) { i -> data.getIntValue(Data.FORMAT_UINT16_LE, retries + 1 + i * 2) }
        require(kind != null && v.all { it != null }) { invalidDataMessage() }
        val n = v.map { requireNotNull(it) }
        return if (kind == MODES_KIND) {
            ReportInterval(
                maxInterruptedModeTime = n[0], genInterruptedModeTime = n[1], maxLostModeTime = n[2],
                genLostModeTime = n[3], maxNormalModeTime = n[4], genNormalModeTime = n[5],
                maxMotionSleepModeTime = n[6], enableStandbyMode = n[7] == 1,
            )
        } else {
            ReportInterval(n[0], n[1], n[2], n[3], n[4], n[5], n[6], n[7])
        }
    }

    private fun ReportInterval.activityValues() = listOf(
        lowActivityStepsAmount, moderateActivityStepsAmount, highActivityStepsAmount,
        inactiveReportingIntervalMinutes, lowActivityReportingIntervalMinutes,
        moderateActivityReportingIntervalMinutes, highActivityReportingIntervalMinutes,
        veryHighActivityReportingIntervalMinutes,
    )

    private fun ReportInterval.modeValues() = listOf(
        maxInterruptedModeTime, genInterruptedModeTime, maxLostModeTime, genLostModeTime,
        maxNormalModeTime, genNormalModeTime, maxMotionSleepModeTime, if (enableStandbyMode) 1 else 0,
    )

    private companion object {
        const val MODES_KIND = 0x02
    }
}
