/*
 * Declares an internal annotation, retained at runtime, for qualifying injected bindings.
 */
package com.alnorel.android.model

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
internal annotation class FamilyInviteMapperQualifier
