/*
 * Runtime-retained marker on MappersComponent's entity-to-model autoshoot schedule mapper.
 */
package com.alnorel.android.model

@Retention(AnnotationRetention.RUNTIME)
annotation class AutoshootScheduleItemModelMapperQualifier
