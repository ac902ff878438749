/*
 * Gson serializer that turns an ErrorModel into a JSON object with the mode and device type as
 * their name() strings, a nested user object, and the setup info only when present. Like any
 * JsonSerializer it takes effect only once registered with Gson. The setup info is passed back
 * through the serialization context, so its shape follows whatever Gson does for SetupInfo.
 */
package com.alnorel.android.screens.setup.error.configuration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

import java.lang.reflect.Type;

public class ErrorModelSerializer implements JsonSerializer<ErrorModel> {
    @Override
    public final JsonElement serialize(ErrorModel errorModel, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("setupMode", errorModel.getSetupMode().name());
        jsonObject.addProperty("deviceType", errorModel.getDeviceType().name());

        // write user
        UserProfile userProfile = errorModel.getUserProfile();
        JsonObject user = new JsonObject();
        // Only id, username and email are copied from the profile, so no other profile field
        // reaches the JSON.
        user.addProperty("id", userProfile.getUserId());
        user.addProperty("username", userProfile.getUsername());
        user.addProperty("email", userProfile.getEmail());
        jsonObject.add("user", user);

        // write setup info
        SetupInfo setupInfo = errorModel.getSetupInfo();
        // Without setup info the key is left out rather than written as null, giving just
        // {"setupMode":…,"deviceType":…,"user":{…}}.
        if (setupInfo != null) {
            JsonElement jsonSetupInfo = context.serialize(setupInfo);
            jsonObject.add("setupInfo", jsonSetupInfo);
        }
        return jsonObject;
    }
}
