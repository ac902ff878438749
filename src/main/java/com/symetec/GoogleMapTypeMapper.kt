package com.symetec

import com.google.android.gms.maps.GoogleMap

/** Maps the tracker's [MapType] to the GoogleMap.MAP_TYPE_* constant that shows it. */
object GoogleMapTypeMapper {

    fun toGoogleMapType(mapType: MapType): Int = when (mapType) {
        MapType.DEFAULT -> GoogleMap.MAP_TYPE_NORMAL
        MapType.SATELLITE -> GoogleMap.MAP_TYPE_HYBRID
        MapType.TERRAIN -> GoogleMap.MAP_TYPE_TERRAIN
    }
}
