package com.symetec

/**
 * The audio codecs of the PJSIP audio player. [id] is the codec's number in the signalling
 * (MediaAudioCodecInfo.MediaAudioCodec), which is what the native player is given.
 */
enum class AudioCodec(val id: Int) {
    SPEEX(1),
    AAC(2),
    G711(4);
}
