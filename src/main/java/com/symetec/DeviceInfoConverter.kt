package com.symetec

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.alnorel.tracker.data.model.DeviceInfo

/**
 * Room does not create this converter; an instance must be passed to the database builder.
 */
@ProvidedTypeConverter
class DeviceInfoConverter(private val genericTypeToJsonConverter: GenericJsonConverter) {

    @TypeConverter
    fun toJson(deviceInfo: DeviceInfo?): String? {
        // Null maps to null in both directions.
        return deviceInfo?.let {
            GenericJsonConverter.jsonMapper(genericTypeToJsonConverter).v(it)
        }
    }

    @TypeConverter
    fun fromJson(jsonString: String?): DeviceInfo? {
        return jsonString?.let {
            GenericJsonConverter.jsonMapper(genericTypeToJsonConverter).n(it, DeviceInfoTypeToken().d())
        }
    }

    class DeviceInfoTypeToken : h0b<DeviceInfo>()
}
