/*
 * Builds a GameInfoModel from a queue status message through a single GameInfoModel.Builder, which
 * build() finalises at the end. Queue position, length, player, wait time, play time and the enet
 * flag are always copied. Device telemetry and the ACL info are set only when the message carries
 * them.
 */
package com.alnorel.android.model

import com.alnorel.android.petc.binding.entity.CubeACLInfo
import com.alnorel.android.petc.binding.entity.queue.QueueInfo

class GameInfoModelMapper : BaseMapper<QueueInfo, GameInfoModel>() {

    override fun transform(queueInfo: QueueInfo): GameInfoModel {
        val builder = GameInfoModel.Builder()
                .setPositionInQueue(queueInfo.position)
                .setQueueLength(queueInfo.length)
                .setPlayerUserId(queueInfo.playerId)
                .setTimeToWaitUtilMyTurn(queueInfo.timeWait)
                .setLeavedTimeForMyGameSession(queueInfo.playTime)
                .setEnet(queueInfo.isEnet)
        val deviceInfo = queueInfo.deviceInfo
        // Without device info none of these setters run, so the model keeps whatever defaults the
        // builder holds for them.
        deviceInfo?.let {
            builder.setDeviceVersion(deviceInfo.version)
            // Temperature, rssi, noise and protocol revision are widened to Long for the builder;
            // the protocol revision later decides isTwoWayAudioSupported.
            builder.setDeviceTemperature(deviceInfo.temperature.toLong())
            builder.setDeviceRssi(deviceInfo.rssi.toLong())
            builder.setDeviceNoise(deviceInfo.noise.toLong())
            builder.setDeviceProtocolRevision(deviceInfo.protocolRevision.toLong())
            builder.setVideoModeCapabilities(deviceInfo.video)
            builder.setAudioModeCapabilities(deviceInfo.audio)
            builder.setBitesInfo(deviceInfo.bitesInfo)
            builder.setShangYungSupported(deviceInfo.isShangYungSupported)
            builder.setNgStreamingSupported(deviceInfo.isNgStreamingSupported)
        }
        val aclInfo: CubeACLInfo? = queueInfo.aclInfo

        // A null ACL leaves the builder's ACL untouched, so it keeps its default.
        aclInfo?.let {
            builder.setCubeACLInfo(aclInfo)
        }

        return builder.build()
    }
}
