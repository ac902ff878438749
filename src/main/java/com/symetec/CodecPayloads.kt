package com.symetec

/**
 * Maps the codec numbers of the signalling (MediaAudioCodecInfo.MediaAudioCodec) to the PJSIP
 * audio player's codecs.
 */
object CodecPayloads {

    @JvmStatic
    fun toPayloadType(codecId: Int): AudioCodec =
        AudioCodec.entries.firstOrNull { it.id == codecId }
            ?: throw IllegalArgumentException("Unsupported audio codec id: $codecId")
}
