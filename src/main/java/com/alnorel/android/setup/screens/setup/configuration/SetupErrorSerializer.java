/*
 * Gson serializer that writes a setup error as a flat JSON object of title, msg, step and error,
 * leaving out the icon and the throwable.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class SetupErrorSerializer implements JsonSerializer<SetupErrorFullInfo> {
    @Override
    public JsonElement serialize(SetupErrorFullInfo src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();

        result.addProperty("title", src.getTitle());
        result.addProperty("msg", src.getMessage());
        // name() gives the enum constant, for example STEP5_PART1, not its numeric code.
        result.addProperty("step", src.getStep().name());
        result.addProperty("error", src.getError().name());

        return result;
    }
}
