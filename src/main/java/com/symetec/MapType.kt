package com.symetec

import com.google.android.gms.maps.GoogleMap

/**
 * The map style the user picked for the tracker maps; [value] is what the settings store keeps
 * (the GoogleMap MAP_TYPE_* constant of the style).
 */
enum class MapType(val value: Int) {
    DEFAULT(GoogleMap.MAP_TYPE_NORMAL),
    SATELLITE(GoogleMap.MAP_TYPE_HYBRID),
    TERRAIN(GoogleMap.MAP_TYPE_TERRAIN);

    companion object {
        /** Null for a value no map type has. */
        fun fromValue(value: Int): MapType? = entries.find { it.value == value }
    }
}

/** The GoogleMap.MAP_TYPE_* constant that shows this map type. */
fun MapType.toGoogleMapType(): Int = GoogleMapTypeMapper.toGoogleMapType(this)
