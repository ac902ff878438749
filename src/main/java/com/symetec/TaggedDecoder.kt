/*
 * Base decoder that finds values by tag rather than by position. Element methods turn a descriptor
 * index into a tag with getTag, and subclasses read the value for that tag through the
 * decodeTagged hooks. Primitive element reads pass the tag straight to the hook. Serializable
 * elements instead push the tag, so the nested deserializer's plain decodeX call pops it back off.
 * withTag and pendingPop decide whether the pushed tag still needs popping after the nested
 * decode.
 */
package com.symetec

public abstract class TaggedDecoder<Tag> : Decoder, CompositeDecoder {
    /**
     * Holds tags for pending nested reads: withTag and decodeTaggedInline push them, and the plain
     * decodeX methods pop them.
     */
    private val tagStack = ArrayList<Tag>()

    protected abstract fun SerialDescriptor.getTag(index: Int): Tag

    /**
     * Pushes [tag] and returns this decoder for the inline element described by [inlineDescriptor].
     */
    protected open fun decodeTaggedInline(tag: Tag, inlineDescriptor: SerialDescriptor): Decoder {
        pushTag(tag)
        // Returning this means the inline value's following plain decodeX call pops the tag just
        // pushed.
        return this
    }

    /**
     * Overridable hook; the default ignores previousValue and decodes afresh.
     */
    protected open fun <T : Any> decodeSerializableWith(deserializer: Deserializer<T>, previousValue: T?): T =
        decodeSerializableValue(deserializer)

    // Set when the tag pushed by withTag was already popped while decoding
    private var pendingPop = false

    /**
     * Removes the top tag and sets pendingPop so withTag won't pop again. On an empty stack
     * removeAt(-1) throws.
     */
    protected fun popTag(): Tag {
        val result = tagStack.removeAt(tagStack.lastIndex)
        pendingPop = true
        return result
    }

    protected fun peekTag(): Tag? = tagStack.lastOrNull()

    protected fun pushTag(name: Tag) {
        tagStack.add(name)
    }

    /**
     * If any popTag ran inside block, the pushed tag counts as consumed; otherwise withTag pops it
     * itself. Either way the flag is reset. For an Int element, decodeInt pops the tag and withTag
     * skips its own pop.
     */
    private fun <E> withTag(tag: Tag, block: () -> E): E {
        pushTag(tag)
        return block().also {
            if (!pendingPop) {
                popTag()
            }
            pendingPop = false
        }
    }

    /**
     * A nullable deserializer decodes directly; otherwise decodeNotNullMark picks value or null.
     * decodeNull pops nothing, so in the null case withTag pops the tag.
     */
    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?,
    ): T? = withTag(descriptor.getTag(index)) {
        if (deserializer.descriptor.isNullable || decodeNotNullMark())
            decodeSerializableWith(deserializer, previousValue)
        else
            decodeNull()
    }

    /**
     * Primitive element reads skip the stack and hand the tag straight to the subclass hook.
     */
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeTaggedBoolean(descriptor.getTag(index))

    protected abstract fun decodeTaggedBoolean(tag: Tag): Boolean

    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        decodeTaggedByte(descriptor.getTag(index))

    protected abstract fun decodeTaggedByte(tag: Tag): Byte

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        decodeTaggedShort(descriptor.getTag(index))

    protected abstract fun decodeTaggedShort(tag: Tag): Short

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeTaggedInt(descriptor.getTag(index))

    protected abstract fun decodeTaggedInt(tag: Tag): Int

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeTaggedLong(descriptor.getTag(index))

    protected abstract fun decodeTaggedLong(tag: Tag): Long

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        decodeTaggedFloat(descriptor.getTag(index))

    protected abstract fun decodeTaggedFloat(tag: Tag): Float

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeTaggedDouble(descriptor.getTag(index))

    protected abstract fun decodeTaggedDouble(tag: Tag): Double

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        decodeTaggedChar(descriptor.getTag(index))

    protected abstract fun decodeTaggedChar(tag: Tag): Char

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeTaggedString(descriptor.getTag(index))

    protected abstract fun decodeTaggedString(tag: Tag): String

    /**
     * Pushes the element's tag through decodeTaggedInline and returns a decoder whose next plain
     * read consumes it.
     */
    final override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeTaggedInline(descriptor.getTag(index), descriptor.getElementDescriptor(index))

    /**
     * Same tag handling as the nullable variant, with no null check.
     */
    final override fun <T : Any> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?,
    ): T = withTag(descriptor.getTag(index)) { decodeSerializableWith(deserializer, previousValue) }

    protected abstract fun decodeTaggedEnum(tag: Tag, enumDescriptor: SerialDescriptor): Int

    final override fun decodeNull(): Nothing? = null

    /**
     * Plain reads consume the tag pushed by the enclosing element call; with no tag pushed, popTag
     * throws.
     */
    final override fun decodeBoolean(): Boolean = decodeTaggedBoolean(popTag())

    final override fun decodeByte(): Byte = decodeTaggedByte(popTag())

    final override fun decodeShort(): Short = decodeTaggedShort(popTag())

    final override fun decodeInt(): Int = decodeTaggedInt(popTag())

    final override fun decodeLong(): Long = decodeTaggedLong(popTag())

    final override fun decodeFloat(): Float = decodeTaggedFloat(popTag())

    final override fun decodeDouble(): Double = decodeTaggedDouble(popTag())

    final override fun decodeChar(): Char = decodeTaggedChar(popTag())

    final override fun decodeString(): String = decodeTaggedString(popTag())

    final override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeTaggedEnum(popTag(), enumDescriptor)

    /**
     * With the default decodeTaggedInline, the tag is popped and pushed again, so the next plain
     * read still finds it.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = decodeTaggedInline(popTag(), descriptor)

    /**
     * Subclasses must supply how a whole serializable value is decoded.
     */
    abstract override fun <T> decodeSerializableValue(deserializer: Deserializer<T>): T
}
