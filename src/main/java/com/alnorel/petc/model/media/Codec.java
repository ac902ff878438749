/*
 * Marker type that bounds the codec payload of MediaAudioCodecInfo and requires it to be
 * Serializable.
 */
package com.alnorel.petc.model.media;

import java.io.Serializable;

public interface Codec extends Serializable {
}
