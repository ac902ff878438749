/*
 * Runtime-retained, module-internal marker on MappersComponent's Cube-to-CubeModel mapper getter.
 */
package com.alnorel.android.model

@Retention(AnnotationRetention.RUNTIME)
internal annotation class CubeModelMapperQualifier
