/*
 * Wraps a MutableSet of From values as a live set of To values: each add, lookup or removal
 * converts its argument with convert and forwards it to the delegate, while iteration, equality,
 * hashing and printing convert the delegate's elements with convertTo. The two open bulk helpers
 * let subclasses change how whole collections are converted.
 */
package com.symetec

/**
 * A [MutableSet] view of [delegate] whose elements are converted with [convertTo]
 * and converted back with [convert].
 */
open class MappedSet<From, To>(private val delegate: MutableSet<From>,
    private val convertTo: (From) -> To, private val convert: (To) -> From) : MutableSet<To> {

    override fun add(element: To): Boolean {
        return delegate.add(convert.invoke(element))
    }

    override fun addAll(elements: Collection<To>): Boolean {
        return delegate.addAll(elements.mapToDelegate())
    }

    open fun Collection<To>.mapToDelegate(): Collection<From> {
        return map(convert)
    }

    override fun clear() {
        delegate.clear()
    }

    override fun contains(element: To): Boolean {
        // Membership uses the delegate's equality on the converted value.
        return delegate.contains(convert.invoke(element))
    }

    override fun containsAll(elements: Collection<To>): Boolean {
        return delegate.containsAll(elements.mapToDelegate())
    }

    open fun Collection<From>.mapFromDelegate(): Collection<To> {
        return map(convertTo)
    }

    override val size: Int
        get() = delegate.size

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other !is Set<*>) return false
        // Compares by mutual containment of the converted elements, so order and the other set's
        // class do not matter.
        val mappedDelegate = delegate.mapFromDelegate()
        @Suppress("UNCHECKED_CAST")
        return other.containsAll(mappedDelegate) && mappedDelegate.containsAll(other as Collection<To>)
    }

    override fun hashCode(): Int {
        // Sums element hashes with null counted as 0, the Set.hashCode formula, so equal sets hash
        // alike.
        return delegate.mapFromDelegate().fold(0) { acc, e -> acc + (e?.hashCode() ?: 0) }
    }

    override fun isEmpty(): kotlin.Boolean {
        return delegate.isEmpty()
    }

    override fun iterator(): MutableIterator<To> {
        return object : MutableIterator<To> {
            private val iter = delegate.iterator()
            override fun hasNext(): kotlin.Boolean {
                return iter.hasNext()
            }

            override fun next(): To {
                return convertTo(iter.next())
            }

            override fun remove() {
                // Removes, through the delegate's iterator, the delegate element last returned by
                // next.
                iter.remove()
            }

        }
    }

    override fun remove(element: To): kotlin.Boolean {
        return delegate.remove(convert.invoke(element))
    }

    override fun removeAll(elements: Collection<To>): kotlin.Boolean {
        return delegate.removeAll(elements.mapToDelegate())
    }

    override fun retainAll(elements: Collection<To>): kotlin.Boolean {
        return delegate.retainAll(elements.mapToDelegate())
    }

    override fun toString(): kotlin.String {
        return delegate.mapFromDelegate().toString()
    }

}
