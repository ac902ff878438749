/*
 * Lets Room store DeviceInfo as a JSON string column, converting both ways with the supplied Gson
 * instance.
 */
package com.symetec

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.alnorel.tracker.data.model.DeviceInfo
import com.google.gson.reflect.TypeToken

/**
 * Room does not construct this converter, so an instance must be supplied when the database is
 * built.
 */
@ProvidedTypeConverter
class DeviceInfoConverter(private val genericTypeToJsonConverter: com.google.gson.Gson) {

    @TypeConverter
    fun toJson(deviceInfo: DeviceInfo?): String? {
        // Null maps to null in both directions.
        return deviceInfo?.let {
            genericTypeToJsonConverter.toJson(it)
        }
    }

    @TypeConverter
    fun fromJson(jsonString: String?): DeviceInfo? {
        return jsonString?.let {
            genericTypeToJsonConverter.fromJson(it, DeviceInfoTypeToken().type)
        }
    }

    class DeviceInfoTypeToken : TypeToken<DeviceInfo>()
}
