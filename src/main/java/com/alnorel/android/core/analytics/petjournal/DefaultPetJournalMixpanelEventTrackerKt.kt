/*
 * Event names and property keys that the Pet Journal tracker sends, visible only inside this
 * module.
 */
package com.alnorel.android.core.analytics.petjournal

internal const val EVENT_PAGE_VIEWED = "Pet Journal Page Viewed"
internal const val EVENT_ACTIVITY_LOGGED = "Pet Journal Activity Logged"
internal const val EVENT_ACTIVITY_DELETED = "Pet Journal Activity Deleted"

/**
 * Property keys, each paired with one value or one per-pet list.
 */
internal const val CATEGORY = "Category"
internal const val PET_BREED = "Pet Breed"
internal const val PET_AGE = "Pet Age"
internal const val PET_WEIGHT = "Pet Weight"
internal const val PET_GENDER = "Pet Gender"
