package com.symetec

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

/**
 * Computes a hash code for the given type descriptor and its type parameters,
 * from its name, its type parameters and the names and kinds of its elements.
 *
 * @param typeParams the type parameters of the descriptor
 * @return a hash code representing the type descriptor and its type parameters
 */
fun SerialDescriptor.computeTypeHash(
    typeParams: Array<SerialDescriptor>
): Int {
    // The content hash of the parameter array makes equal parameter lists in different arrays hash
    // alike.
    var hash = serialName.hashCode() * 31 + typeParams.contentHashCode()

    val elementDescriptors = this.elementDescriptors
    val elementNamesHash = elementDescriptors.fold(1) { acc, descriptor ->
        acc * 31 + (descriptor.serialName?.hashCode() ?: 0)
    }
    hash = hash * 31 + elementNamesHash

    // Names and kinds are folded separately; a null name or kind counts as 0.
    val elementKindsHash = elementDescriptors.fold(1) { acc, descriptor ->
        acc * 31 + (descriptor.kind?.hashCode() ?: 0)
    }
    hash = hash * 31 + elementKindsHash

    return hash
}
