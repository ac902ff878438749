/*
 * Lets Coil take raw image bytes as a ByteBuffer without copying them.
 */
package com.symetec

import java.nio.ByteBuffer
import coil.map.Mapper
import coil.request.Options

class ByteArrayToBufferDecoder : Mapper<ByteArray, ByteBuffer> {
    /**
     * The buffer shares the array, so later changes to the array show through.
     */
    override fun map(data: ByteArray, options: Options) = ByteBuffer.wrap(data)
}
