/*
 * Runtime-retained annotation that marks the care management navigation URL string in the Dagger
 * graph.
 */
package com.alnorel.android.screens.petservices.caremanagement.di

@Retention(AnnotationRetention.RUNTIME)
annotation class CareManagementNavigationUrl
