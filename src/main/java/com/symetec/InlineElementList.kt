package com.symetec

/**
 * A null holder means the list is empty. Adding null to an empty list therefore leaves it empty.
 */
@JvmInline
internal value class InlineElementList<E>(private val holder: Any? = null) {

    // Holds nothing, a single element, or an ArrayList once there are several elements.
    @Suppress("UNCHECKED_CAST")
    operator fun plus(element: E): InlineElementList<E> = when (holder) {
        null -> InlineElementList<E>(element)
        is ArrayList<*> -> {
            (holder as ArrayList<E>).add(element)
            InlineElementList<E>(holder)
        }
        else -> {
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            InlineElementList<E>(list)
        }
    }
}
