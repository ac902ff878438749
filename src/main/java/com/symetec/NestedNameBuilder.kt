package com.symetec

/**
 * Builds the names of nested elements by joining the current parent name
 * with the name of the element at the given index.
 */
internal abstract class NestedNameBuilder : TaggedCoder<String>() {
    protected abstract fun childName(descriptor: SerialDescriptor, index: Int): String

    protected abstract fun joinNames(parentName: String, childName: String): String

    final override fun SerialDescriptor.nameOfElement(index: Int): String {
        val childName = childName(this, index)
        return qualifiedName(childName)
    }

    /**
     * With no current tag the parent name is empty, so joinNames alone decides how a top-level
     * name looks.
     */
    protected fun qualifiedName(nestedName: String): String = joinNames(currentTagOrNull.orEmpty(), nestedName)
}
