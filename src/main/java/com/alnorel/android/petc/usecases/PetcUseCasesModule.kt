/*
 * Constructs each use case of the queue layer from dependencies the caller passes in, so the
 * wiring choices live outside this object. Each function only calls a constructor; nothing starts
 * listening or polling here. The repository sync reaches every use case, and the status handler
 * reaches all but the connection listener, which gets only the repository. Use cases share an
 * instance only if the caller passes the same object to each factory.
 */
package com.alnorel.android.petc.usecases

import android.content.SharedPreferences
import com.alnorel.android.model.Mapper
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.model.GameInfoModel
import com.alnorel.android.model.QueueInfoToGameInfoModelMapperQualifier
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.binding.entity.queue.QueueInfo

object PetcUseCasesModule {

    /**
     * Returns a new instance on each call; nothing in this object caches it.
     */
    fun provideErrorHandler(): PetcStatusHandler {
        return PetcStatusHandler()
    }

    /**
     * Also new on each call, so a caller that wants one handler for all use cases must keep the
     * result and pass it on.
     */
    fun provideMainThreadHandler(): MainThreadHandler {
        return MainThreadHandler()
    }

    /**
     * Enqueue also gets the metrics consumer, as do the game-info listener and the invite sender.
     */
    fun provideEnqueueUseCase(
        petcRepositorySync: PetcRepositorySync,
        mainThreadHandler: MainThreadHandler,
        petcStatusHandler: PetcStatusHandler,
        @QueueInfoToGameInfoModelMapperQualifier gameInfoModelMapper: Mapper<QueueInfo, GameInfoModel>,
        metricsConsumer: MetricsConsumer
    ): EnqueueUseCase {
        // The constructor takes the mapper before the status handler, the reverse of this
        // function's parameter order.
        return EnqueueUseCaseImpl(
            petcRepositorySync,
            mainThreadHandler,
            gameInfoModelMapper,
            petcStatusHandler,
            metricsConsumer
        )
    }

    /**
     * Same dependencies as enqueue, minus the metrics consumer.
     */
    fun provideDequeueUseCase(
        petcRepositorySync: PetcRepositorySync,
        mainThreadHandler: MainThreadHandler,
        petcStatusHandler: PetcStatusHandler,
        @QueueInfoToGameInfoModelMapperQualifier gameInfoModelMapper: Mapper<QueueInfo, GameInfoModel>
    ): DequeueUseCase {
        return DequeueUseCaseImpl(
            petcRepositorySync,
            mainThreadHandler,
            gameInfoModelMapper,
            petcStatusHandler
        )
    }

    fun provideGameInfoUseCase(
        petcRepositorySync: PetcRepositorySync,
        mainThreadHandler: MainThreadHandler,
        petcStatusHandler: PetcStatusHandler,
        @QueueInfoToGameInfoModelMapperQualifier gameInfoModelMapper: Mapper<QueueInfo, GameInfoModel>
    ): GameInfoUseCase {
        // Unlike enqueue and dequeue, this constructor takes the status handler before the mapper.
        return GameInfoUseCaseImpl(
            petcRepositorySync,
            mainThreadHandler,
            petcStatusHandler,
            gameInfoModelMapper
        )
    }

    /**
     * None of the listener use cases gets a main-thread handler, while enqueue, dequeue, game
     * info, bye, update and invite all do.
     */
    fun provideListenEnqueueRequestsUseCase(
        petcRepositorySync: PetcRepositorySync,
        petcStatusHandler: PetcStatusHandler,
        @QueueInfoToGameInfoModelMapperQualifier gameInfoModelMapper: Mapper<QueueInfo, GameInfoModel>
    ): ListenEnqueueRequestsUseCase {
        return ListenEnqueueRequestsUseCaseImpl(
            petcRepositorySync,
            gameInfoModelMapper,
            petcStatusHandler
        )
    }

    fun provideListenDequeueUseCase(
        petcRepositorySync: PetcRepositorySync,
        petcStatusHandler: PetcStatusHandler,
        @QueueInfoToGameInfoModelMapperQualifier gameInfoModelMapper: Mapper<QueueInfo, GameInfoModel>
    ): ListenDequeueRequestsUseCase {
        return ListenDequeueRequestsUseCaseImpl(
            petcRepositorySync,
            gameInfoModelMapper,
            petcStatusHandler
        )
    }

    fun provideListenGameInfoUseCase(
        petcRepositorySync: PetcRepositorySync,
        petcStatusHandler: PetcStatusHandler,
        @QueueInfoToGameInfoModelMapperQualifier gameInfoModelMapper: Mapper<QueueInfo, GameInfoModel>,
        metricsConsumer: MetricsConsumer
    ): ListenGameInfoUseCase {
        return ListenGameInfoUseCaseImpl(
            petcRepositorySync,
            gameInfoModelMapper,
            petcStatusHandler,
            metricsConsumer
        )
    }

    /**
     * Only the repository is passed; there is no status handler, mapper or main-thread handler.
     */
    fun provideListenConnectionUseCase(
        petcRepositorySync: PetcRepositorySync
    ): ListenConnectionUseCase {
        return ListenConnectionUseCaseImpl(petcRepositorySync)
    }

    fun provideByeUseCase(
        petcRepositorySync: PetcRepositorySync,
        mainThreadHandler: MainThreadHandler,
        petcStatusHandler: PetcStatusHandler
    ): ByeUseCase {
        return ByeUseCaseImpl(petcRepositorySync, mainThreadHandler, petcStatusHandler)
    }

    /**
     * The bye and update listeners take no mapper, only the repository and the status handler.
     */
    fun provideListenByeRequestsUseCase(
            petcRepositorySync: PetcRepositorySync,
            petcStatusHandler: PetcStatusHandler
    ): ListenByeRequestsUseCase {
        return ListenByeRequestsUseCaseImpl(petcRepositorySync, petcStatusHandler)
    }

    fun provideListenUpdateRequestsUseCase(
            petcRepositorySync: PetcRepositorySync,
            petcStatusHandler: PetcStatusHandler
    ): ListenUpdateRequestsUseCase {
        return ListenUpdateRequestsUseCaseImpl(petcRepositorySync, petcStatusHandler)
    }

    /**
     * Takes the same three dependencies as the bye use case.
     */
    fun provideSendUpdateUseCase(
        petcRepositorySync: PetcRepositorySync,
        mainThreadHandler: MainThreadHandler,
        petcStatusHandler: PetcStatusHandler
    ): SendUpdateUseCase {
        return SendUpdateUseCaseImpl(petcRepositorySync, mainThreadHandler, petcStatusHandler)
    }

    /**
     * This is the only factory that passes SharedPreferences into a use case.
     */
    fun provideSendInviteUseCase(
        petcRepositorySync: PetcRepositorySync,
        sharedPreferences: SharedPreferences,
        mainThreadHandler: MainThreadHandler,
        petcStatusHandler: PetcStatusHandler,
        metricsConsumer: MetricsConsumer
    ): SendInviteUseCase {
        return SendInviteUseCaseImpl(
            petcRepositorySync,
            sharedPreferences,
            mainThreadHandler,
            petcStatusHandler,
            metricsConsumer
        )
    }
}
