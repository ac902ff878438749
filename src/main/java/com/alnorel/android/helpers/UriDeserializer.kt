package com.alnorel.android.helpers

import android.net.Uri
import com.symetec.DeserializeContext
import com.symetec.JsonValue
import com.symetec.ValueDeserializer
import java.lang.reflect.Type

class UriDeserializer : ValueDeserializer<Uri> {

    override fun deserialize(json: JsonValue?, typeOfT: Type?, context: DeserializeContext?): Uri {
        // A null JSON value reaches Uri.parse as null; it is not handled here.
        return Uri.parse(json?.stringValue())
    }
}
