/*
 * Wraps a PetServicesRepository and exposes no other members.
 */
package com.alnorel.android.screens.petservices.core.domain

class GetPetServicesUseCase(
    private val servicesRepository: PetServicesRepository
) {
}
