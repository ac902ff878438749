package com.symetec

/** Returns every [MeshCommand] in a fixed order. */
fun availableCommands(): List<MeshCommand> = listOf(
    MeshCommand.StartWithUserId, MeshCommand.PushProductionData, MeshCommand.PullProductionData,
    MeshCommand.PushBudData, MeshCommand.PullBudData, MeshCommand.PushMiscData, MeshCommand.PullMiscData,
    MeshCommand.SetFanDriftParameters, MeshCommand.GetFanDriftParameters,
    MeshCommand.SetHumidityTempThresholds, MeshCommand.GetHumidityTempThresholds,
    MeshCommand.SetFrequencyRunModeTime, MeshCommand.GetFrequencyRunModeTime,
    MeshCommand.QueryDeviceState, MeshCommand.GetRelayImmediateAction,
    MeshCommand.SendFactoryToNeutral, MeshCommand.SendNeutralToGro, MeshCommand.SendGroToFactory,
    MeshCommand.SetMeshBlinkGreen, MeshCommand.SetMeshBlinkBlue, MeshCommand.SetMeshBlinkRed, MeshCommand.SetMeshBlinkDefault,
    MeshCommand.SendNeutralToFactory, MeshCommand.LastKnownProductionData, MeshCommand.PullHeartBeat,
    MeshCommand.SerialNumber, MeshCommand.QueryCurrentThingState, MeshCommand.RequestCompactEvent,
    MeshCommand.SetRelayImmediateAction, MeshCommand.SetRelayCycleThreshold,
    MeshCommand.SetExtendedPersona, MeshCommand.SetFirmwareUpgradeData, MeshCommand.RestartFirmwareUpgrade,
    MeshCommand.UserSettings, MeshCommand.LogReport, MeshCommand.SetMeshUuid, MeshCommand.RestartController,
    MeshCommand.LastFwUpdateDate, MeshCommand.GetMeshUuid, MeshCommand.Suspend981, MeshCommand.Version, MeshCommand.BayByType,
    MeshCommand.GetRelayCycleThreshold, MeshCommand.GetExtendedPersona, MeshCommand.GetFirmwareUpgradeData,
    MeshCommand.PullUserSettings, MeshCommand.PullLogReport, MeshCommand.ResumeFirmwareUpgrade,
    MeshCommand.PullCompactEvent, MeshCommand.SetMeshBlinkOff, MeshCommand.ResetMeshUuid,
    MeshCommand.PushHeartBeat, MeshCommand.QueryVersion,
)
