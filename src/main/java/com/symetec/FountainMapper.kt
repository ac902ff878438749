/*
 * Converts backend fountain DTOs into FountainState and FountainDetails.
 */
package com.symetec

/**
 * Maps the fountain answers of the backend to the fountain's domain models.
 */
class FountainMapper {

    /**
     * The id comes from deviceId, not from the DTO, and imageUrl stays null; both items carry only
     * a type and a date, so level, day counts and percentage keep their defaults of null and zero.
     */
    fun toFountainState(deviceId: Long, dto: FountainDto): FountainState =
        FountainState(
            basicInfo = FountainDetails(id = deviceId, name = dto.name),
            fountainMaintenanceState = FountainMaintenanceItem(
                type = MaintenanceItemType.FOUNTAIN,
                lastMaintenance = dto.lastMaintenanceDate,
            ),
            filterMaintenanceState = FountainMaintenanceItem(
                type = MaintenanceItemType.FILTER,
                lastMaintenance = dto.lastFilterReplacementDate,
            ),
        )

    fun toFountainDetails(dto: FountainRegisterDto): FountainDetails =
        FountainDetails(id = dto.id, name = dto.name)
}
