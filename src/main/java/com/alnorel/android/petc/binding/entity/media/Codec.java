/*
 * Marker type for codec parameter objects; it declares no methods.
 */
package com.alnorel.android.petc.binding.entity.media;

import java.io.Serializable;

public interface Codec extends Serializable{
}
