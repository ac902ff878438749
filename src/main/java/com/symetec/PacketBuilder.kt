package com.symetec

import java.nio.ByteBuffer
import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool

/**
 * Builds a byte packet in buffers taken from a pool.
 *
 * @param pool a [ObjectPool] to allocate and release the buffers of this packet builder.
 */
public class PacketBuilder(pool: ObjectPool<ChunkBuffer> = ChunkBuffer.Pool) : Output(pool) {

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
        get() = _size

    /**
     * `true` if it is empty.
     */
    public val isEmpty: Boolean
        get() = _size == 0

    /**
     * Stop building the packet and convert to instance of [ByteReadPacket]
     */
    public fun build(): ByteReadPacket {
        // Size is read before head is taken. A null head means nothing was written, so an empty
        // Packet is returned instead of one built from buffers.
        val n = size
        val head = stealAll() ?: return ByteReadPacket.Empty

        return ByteReadPacket(head, n, pool)
    }

    /**
     * Returns a string identifying this builder
     */
    override fun toString(): String = "BytePacketBuilder[0x${hashCode()}]"

    override fun closeDestination() {
    }

    override fun flush(source: Memory, offset: Int, length: Int) {
    }
}
