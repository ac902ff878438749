/*
 * Runtime-retained marker on MappersComponent's CubeSettings-to-CubeSettingsModel mapper getter.
 */
package com.alnorel.android.model

@Retention(AnnotationRetention.RUNTIME)
annotation class CubeSettingsMapperQualifier
