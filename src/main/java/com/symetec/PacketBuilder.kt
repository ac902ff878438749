package com.symetec

import java.nio.ByteBuffer

/**
 * Builds a byte packet in buffers taken from a pool.
 *
 * @param pool a [ObjectPool] to allocate and release the buffers of this packet builder.
 */
public class PacketBuilder(pool: ObjectPool<PooledBuffer> = PooledBuffer.defaultPool) : BytePacketBuilderBase(pool) {

    /**
     * Casting back to PacketBuilder keeps chained append calls typed as this class.
     */
    override fun append(value: Char): PacketBuilder = super.append(value) as PacketBuilder

    override fun append(value: CharSequence?): PacketBuilder = super.append(value) as PacketBuilder

    override fun append(value: CharSequence?, startIndex: Int, endIndex: Int): PacketBuilder =
        super.append(value, startIndex, endIndex) as PacketBuilder

    /**
     * The size of packet that had been built.
     */
    public val size: Int
        get() = bytesWritten()

    /**
     * `true` if it is empty.
     */
    public val isEmpty: Boolean
        get() = bytesWritten() == 0

    /**
     * Stop building the packet and convert to instance of [Packet]
     */
    public fun build(): Packet {
        // Size is read before head is taken. A null head means nothing was written, so an empty
        // Packet is returned instead of one built from buffers.
        val n = size
        val head = head ?: return Packet.empty()

        return Packet(head, n, pool)
    }

    /**
     * Returns a string identifying this builder
     */
    override fun toString(): String = "BytePacketBuilder[0x${hashCode()}]"

    override fun flush() {
    }

    override fun writeBuffer(source: ByteBuffer, offset: Int, length: Int) {
    }
}
