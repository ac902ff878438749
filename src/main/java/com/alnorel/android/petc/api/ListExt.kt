package com.alnorel.android.petc.api

import kotlin.collections.ArrayDeque

/**
 * Groups elements by [selector] and takes one element from each non-empty group per round,
 * keeping the order inside each group.
 */
internal fun <T, K> List<T>.interleaveBy(selector: (T) -> K): List<T> {
    // LinkedHashMap keeps groups in first-seen order, so rounds are deterministic: [a1, b1, a2,
    // c1, b2] gives [a1, b1, c1, a2, b2].
    val queueMap = this.groupByTo(LinkedHashMap(), selector).mapValues { (_, v) ->
        ArrayDeque(v)
    }

    val result = ArrayList<T>()

    // An empty list yields an empty result.
    while (queueMap.values.any { it.isNotEmpty() }) {
        queueMap.forEach {
            if (it.value.isNotEmpty()) result += it.value.removeFirst()
        }
    }

    return result
}
