/*
 * Gson deserializer that reads a JSON element as a string and parses it into an Android Uri with
 * Uri.parse.
 */
package com.alnorel.android.helpers

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializer
import java.lang.reflect.Type

class UriDeserializer : JsonDeserializer<Uri> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Uri {
        return Uri.parse(json?.asString)
    }
}
