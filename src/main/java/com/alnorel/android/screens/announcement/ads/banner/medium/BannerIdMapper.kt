/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

internal class BannerIdMapper
