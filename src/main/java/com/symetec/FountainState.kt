/*
 * Groups a fountain's basic details with its fountain and filter maintenance items; toString
 * labels the value "Fountain" rather than "FountainState".
 */
package com.symetec

data class FountainState(
    val basicInfo: FountainDetails,
    val fountainMaintenanceState: FountainMaintenanceItem,
    val filterMaintenanceState: FountainMaintenanceItem,
) {
    override fun toString(): String =
        "Fountain(basicInfo=$basicInfo, fountainMaintenanceState=$fountainMaintenanceState, filterMaintenanceState=$filterMaintenanceState)"
}
