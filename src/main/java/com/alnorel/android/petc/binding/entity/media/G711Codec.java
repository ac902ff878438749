/*
 * Codec parameters for G.711 audio, made of a single ulaw flag that is fixed at construction.
 */
package com.alnorel.android.petc.binding.entity.media;

import java.io.Serializable;

public class G711Codec implements Codec, Serializable {
    private boolean ulaw;

    public G711Codec(boolean ulaw) {
        this.ulaw = ulaw;
    }

    public boolean isUlaw() {
        return ulaw;
    }

    @Override
    public String toString() {
        return "G711Codec{" +
                "ulaw=" + ulaw +
                '}';
    }
}
