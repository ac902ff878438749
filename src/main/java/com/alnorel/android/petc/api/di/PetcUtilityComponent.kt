/*
 * Dependency-injection component contract that hands out a SequenceGenerator instance.
 */
package com.alnorel.android.petc.api.di

import com.alnorel.android.common.old.SequenceGenerator

interface PetcUtilityComponent {

    fun getSequenceGenerator(): SequenceGenerator

}
