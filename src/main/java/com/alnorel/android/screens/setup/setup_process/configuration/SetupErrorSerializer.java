/*
 * Turns a SetupErrorFullInfo into a JSON object with title, msg, step and error members. The icon
 * is left out.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class SetupErrorSerializer implements JsonSerializer {

    @Override
    public final JsonElement serialize(Object source, java.lang.reflect.Type typeOfSrc, JsonSerializationContext context) {
        final SetupErrorFullInfo src = (SetupErrorFullInfo) source;
        final JsonObject errorJson = new JsonObject();
        errorJson.addProperty("title", src.getErrorTitle());
        errorJson.addProperty("msg", src.getErrorMessage());
        // Enum constant names are written rather than codes, e.g. "STEP3" and "ERROR_UNKNOWN".
        errorJson.addProperty("step", src.getSetupStep().name());
        errorJson.addProperty("error", src.getSetupError().name());

        return errorJson;
    }
}
