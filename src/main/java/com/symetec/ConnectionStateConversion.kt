package com.symetec

/**
 * Converts this state into a [ConnectionInfo].
 */
fun ConnectionState.toConnectionInfo() = ConnectionInfo(
    coords = coordinatesOf(latitude to longitude),
    ipaddr = ipaddress,
    transport = transport,
    networkId = networkId,
    networkSequence = networkKnSeq,
    macAddress = macAddress,
    errorCode = ErrorCode.of(macAddress)
)
