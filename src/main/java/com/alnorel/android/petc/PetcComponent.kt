/*
 * Dagger component that builds the petc use cases from bindings supplied by three parent
 * components and hands them out as provision properties. A caller first builds it through the
 * Factory, passing all three dependencies, and then reads whichever use case it needs. Most
 * actions are paired with a listen counterpart that observes the matching incoming requests.
 */
package com.alnorel.android.petc

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.model.PetcMappersComponent
import com.alnorel.android.petc.api.di.PetcUtilityComponent
import com.alnorel.android.petc.usecases.ByeUseCase
import com.alnorel.android.petc.usecases.DequeueUseCase
import com.alnorel.android.petc.usecases.EnqueueUseCase
import com.alnorel.android.petc.usecases.GameInfoUseCase
import com.alnorel.android.petc.usecases.ListenByeRequestsUseCase
import com.alnorel.android.petc.usecases.ListenConnectionUseCase
import com.alnorel.android.petc.usecases.ListenDequeueRequestsUseCase
import com.alnorel.android.petc.usecases.ListenEnqueueRequestsUseCase
import com.alnorel.android.petc.usecases.ListenGameInfoUseCase
import com.alnorel.android.petc.usecases.ListenUpdateRequestsUseCase
import com.alnorel.android.petc.usecases.SendInviteUseCase
import com.alnorel.android.petc.usecases.SendUpdateUseCase
import dagger.Component

/**
 * Bindings annotated with PerPetc are created once per instance of this component.
 */
@PerPetc
@Component(
    dependencies = [AlnorelApplicationComponent::class, PetcUtilityComponent::class, PetcMappersComponent::class]
)
interface PetcComponent {

    @Component.Factory
    interface Factory {

        /**
         * All three dependencies are required, and Dagger matches each argument to a dependency by
         * its type.
         */
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            petcMappersComponent: PetcMappersComponent,
            petcUtilityComponent: PetcUtilityComponent
        ): PetcComponent
    }

    val sendInviteUseCase: SendInviteUseCase
    val sendUpdateUseCase: SendUpdateUseCase

    val enqueueUseCase: EnqueueUseCase
    val listenEnqueueRequestsUseCase: ListenEnqueueRequestsUseCase

    val dequeueUseCase: DequeueUseCase
    val listenDequeueRequestsUseCase: ListenDequeueRequestsUseCase

    val byeUseCase: ByeUseCase
    val listenByeRequestsUseCase: ListenByeRequestsUseCase

    /**
     * Update requests have only a listener here, while sending updates goes through
     * sendUpdateUseCase.
     */
    val listenUpdateRequestsUseCase: ListenUpdateRequestsUseCase

    val gameInfoUseCase: GameInfoUseCase
    val listenGameInfoUseCase: ListenGameInfoUseCase

    val listenConnectionUseCase: ListenConnectionUseCase
}
