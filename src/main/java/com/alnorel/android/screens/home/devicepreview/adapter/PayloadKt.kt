/*
 * Spans several payloads from the first old model to the last new model; an empty list throws.
 */
@file:JvmName("PayloadKt")

package com.alnorel.android.screens.home.devicepreview.adapter

fun <T> mergePayloads(payloads: List<Payload<out T>>): Payload<T> {
    val first = payloads.first()
    val last = payloads.last()
    return Payload(first.oldData, last.newData)
}
