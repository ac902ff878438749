/*
 * Marker annotation for classes that can be read by reflection at runtime.
 */
package com.symetec

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeTypeAnnotation
