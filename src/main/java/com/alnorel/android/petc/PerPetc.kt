/*
 * Dagger scope annotation, kept at runtime, that marks bindings living per PetcComponent.
 */
package com.alnorel.android.petc

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerPetc
