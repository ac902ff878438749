/*
 * Two-way audio counts as supported from protocol revision 2 upward.
 */
package com.alnorel.android.model

fun GameInfoModel.isTwoWayAudioSupported() = deviceProtocolRevision >= 2L
