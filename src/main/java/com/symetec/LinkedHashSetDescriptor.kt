/*
 * Describes a linked hash set as a list of elements under its own serial name.
 */
package com.symetec

class LinkedHashSetDescriptor(elementDesc: SerialDescriptor) :
    ListLikeDescriptor(elementDesc) { override val serialName: String get() = "kotlin.collections.LinkedHashSet" }
