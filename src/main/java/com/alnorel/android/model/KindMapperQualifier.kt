/*
 * Runtime-retained, module-internal marker annotation with no members.
 */
package com.alnorel.android.model

@Retention(AnnotationRetention.RUNTIME)
internal annotation class KindMapperQualifier
