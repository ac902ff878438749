/*
 * Runtime-retained marker on MappersComponent's model-to-entity autoshoot schedule mapper.
 */
package com.alnorel.android.model

@Retention(AnnotationRetention.RUNTIME)
annotation class AutoshootScheduleItemMapperQualifier
