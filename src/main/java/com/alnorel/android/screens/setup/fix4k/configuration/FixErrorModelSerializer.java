/*
 * Turns a FixErrorFullInfo into a Gson JSON object holding its step and error names plus its title
 * and message; the icon is not written.
 */
package com.alnorel.android.screens.setup.fix4k.configuration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class FixErrorModelSerializer implements JsonSerializer {

    @Override
    public final JsonElement serialize(Object o, java.lang.reflect.Type typeOfSrc, JsonSerializationContext context) {
        // The cast throws ClassCastException if Gson passes any other type.
        FixErrorFullInfo src = (FixErrorFullInfo) o;
        JsonObject fixError = new JsonObject();
        // name() is written, so STEP3_RUN_FIX appears as "STEP3_RUN_FIX", not as its prefix 300.
        fixError.addProperty("fixStep", src.getFix4kStep().name());
        fixError.addProperty("fixError", src.getFix4kError().name());
        fixError.addProperty("title", src.getErrorTitle());
        fixError.addProperty("message", src.getErrorMessage());
        return fixError;
    }
}
