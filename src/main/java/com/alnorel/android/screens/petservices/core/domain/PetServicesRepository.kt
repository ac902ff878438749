/*
 * Supplies pet services as a Flow that callers collect for successive updates.
 */
package com.alnorel.android.screens.petservices.core.domain

import kotlinx.coroutines.flow.Flow
import com.alnorel.android.core.network.entity.services.PetServices

interface PetServicesRepository {
    fun observePetServices(): Flow<PetServices>
}
