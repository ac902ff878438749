package com.alnorel.android.screens.onboarding.data

import com.symetec.s85
import com.symetec.t85
import com.symetec.v85
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import java.lang.reflect.Type

class OnboardingActionDeserializer : t85<OnboardingActionDto> {
    override fun a(
        json: v85,
        typeOfT: Type?,
        context: s85
    ): OnboardingActionDto {
        val jsonObject = json.d()

        // The "type" field selects the concrete DTO class
        val isStartThreeStreams =
            jsonObject.s(OnboardingActionDto::type.name).f() ==
                    OnboardingActionType.START_THREE_LIVE_STREAMS.keyDto()

        // Only START_THREE_LIVE_STREAMS maps to the class with a stream count; any other or
        // unknown type value gets the basic DTO.
        val type = if (isStartThreeStreams)
            StartThreeLiveStreamsOnboardingActionDto::class.java
        else
            BasicOnboardingActionDto::class.java

        return context.b(jsonObject, type)
    }
}
