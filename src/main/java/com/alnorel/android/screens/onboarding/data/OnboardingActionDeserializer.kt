/*
 * Chooses which action DTO subclass Gson builds: the object's "type" string picks the class, then
 * the context parses the object as it.
 */
package com.alnorel.android.screens.onboarding.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import java.lang.reflect.Type

class OnboardingActionDeserializer : JsonDeserializer<OnboardingActionDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): OnboardingActionDto {
        val jsonObject = json.asJsonObject

        // The "type" field selects the concrete DTO class
        val isStartThreeStreams =
            jsonObject.get(OnboardingActionDto::type.name).asString ==
                    OnboardingActionType.START_THREE_LIVE_STREAMS.keyDto()

        // Any other type string, unknown ones included, maps to the basic DTO.
        val type = if (isStartThreeStreams)
            StartThreeLiveStreamsOnboardingActionDto::class.java
        else
            BasicOnboardingActionDto::class.java

        // Asking for the concrete class rather than OnboardingActionDto avoids re-entering this
        // deserializer.
        return context.deserialize(jsonObject, type)
    }
}
