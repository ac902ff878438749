/*
 * Carries a list item's previous and current model so that a row can compare them.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

data class Payload<T>(val oldData: T, val newData: T)
