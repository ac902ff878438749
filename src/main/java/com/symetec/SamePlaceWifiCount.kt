package com.symetec

/**
 * The tracker's Wi-Fi positioning setting read and written by [SamePlaceWifiCountCommand]: how
 * many Wi-Fi networks it uses for a position ([count]) and after how many reports at the same
 * place it stops ([samePlaceThreshold]).
 */
data class SamePlaceWifiCount(
    val count: Int,
    val samePlaceThreshold: Int,
)
