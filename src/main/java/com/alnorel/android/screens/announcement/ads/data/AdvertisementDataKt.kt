/*
 * Tells whether an advertisement's rule picks one item at random.
 */
@file:JvmName("AdvertisementDataKt")

package com.alnorel.android.screens.announcement.ads.data

fun AdvertisementData.isPickRandom(): Boolean =
    contents.rule.type == AdvertisementData.RuleType.PICK_RANDOM
