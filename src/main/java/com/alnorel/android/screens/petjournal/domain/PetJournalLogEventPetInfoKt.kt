/*
 * Keeps the selected entries in their order and unwraps their pet info, reading the wrapper's flag
 * rather than the inner one.
 */
@file:JvmName("PetJournalLogEventPetInfoKt")

package com.alnorel.android.screens.petjournal.domain

fun List<PetJournalLogEventPetInfo>.filterSelectedPetInfos(): List<PetJournalPetInfo> =
    this.filter { it.isSelected }.map { it.petInfo }
