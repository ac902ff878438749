/*
 * Contract for answering a family invite for a cube; each answer is returned as a Completable.
 */
package com.alnorel.android.screens.notifications

import androidx.annotation.IntRange
import io.reactivex.Completable

interface IFamilyInviteRespondRepository {
    fun acceptFamilyRequest(@IntRange(from = 1) cubeId: Long): Completable
    fun declineFamilyRequest(@IntRange(from = 1) cubeId: Long): Completable
}
