/*
 * Empty internal object whose name prefixes the provider factories beside it.
 */
package com.alnorel.android.screens.announcement

internal object HomeAnnouncementModule
