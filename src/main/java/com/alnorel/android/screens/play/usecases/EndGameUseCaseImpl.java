/*
 * Ends a game. After checking its arguments, it leaves the queue if the game info shows the player
 * is queued, sends a bye with a computed reason if an invite response exists, and then reports
 * completion. Dequeue, metric, bye and callback are called in that order. The bye reason comes
 * from the play controller's status: whether it reports pre-first-frame, whether the streaming
 * mode is ENET, and whether packets have been received.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.ISignalAPIClient;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.petc.usecases.ByeUseCase;
import com.alnorel.android.petc.usecases.DequeueUseCase;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.model.StreamingMode;

class EndGameUseCaseImpl implements EndGameUseCase {

    @NonNull
    private final ByeUseCase byeUseCase;
    @NonNull
    private final DequeueUseCase dequeueUseCase;
    @NonNull
    private final PlayController playController;
    @NonNull
    private final MetricsConsumer metricsConsumer;

    EndGameUseCaseImpl(@NonNull ByeUseCase byeUseCase,
                       @NonNull DequeueUseCase dequeueUseCase,
                       @NonNull PlayController playController,
                       @NonNull MetricsConsumer metricsConsumer) {
        this.byeUseCase = byeUseCase;
        this.dequeueUseCase = dequeueUseCase;
        this.playController = playController;
        this.metricsConsumer = metricsConsumer;
    }

    @Override
    public void endGame(@IntRange(from = 1L) long cubeId,
                        @Nullable GameInfoModel currentGameInfoModel,
                        @Nullable SDPSession inviteResponseSDP,
                        @NonNull EndGameUseCase.Callback callback) {

        // Logging runs before validation, so a rejected cubeId or null callback still shows in the
        // log; null game info logs its position as null.
        PlottLogger.info("EndGameUseCaseImpl",
                String.format(new StringBuilder()
                                .append("endGame():")
                                .append("\ncubeId=%s")
                                .append("\ncurrentGameInfoModel.getPositionInQueue()=%s")
                                .append("\ninviteResponseSDP is null=%s")
                                .toString(),
                        cubeId,
                        currentGameInfoModel == null ? null : currentGameInfoModel.getPositionInQueue(),
                        inviteResponseSDP == null)
        );

        // Zero and negative ids throw before any use case is touched.
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId shouldn't be less than 1L: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        endGameInternal(
                cubeId,
                isInQueue(currentGameInfoModel),
                hasInviteResponse(inviteResponseSDP),
                callback
        );
    }

    private void endGameInternal(@IntRange(from = 1L) long cubeId,
                                 boolean isInQueue,
                                 boolean isIncomingCallInvited,
                                 @NonNull EndGameUseCase.Callback callback) {
        // Only a queued player is dequeued; null game info counts as not queued.
        if (isInQueue) {
            dequeueUseCase.execute(cubeId);
        }
        // The reason is computed even without an invite, where it is NO_CALL and goes unused.
        ISignalAPIClient.PetcByeReason petcByeReason =
                getByeReason(isIncomingCallInvited);
        // Without an invite response, no metric is recorded and no bye is sent; when one exists,
        // the metric is sent before the bye, with the same reason.
        if (isIncomingCallInvited) {
            metricsConsumer.sendCallBye(petcByeReason);
            byeUseCase.execute(cubeId, petcByeReason);
        }
        // Reached whether or not dequeue or bye ran, unless one of those calls throws.
        callback.onGameEnded(cubeId);
    }

    private boolean isInQueue(@Nullable GameInfoModel currentGameInfoModel) {
        // Queued means isNotIsGameQueue is false; for example, game info with isNotIsGameQueue
        // true yields false and no dequeue.
        return currentGameInfoModel != null && !currentGameInfoModel.isNotIsGameQueue();
    }

    private boolean hasInviteResponse(@Nullable SDPSession inviteResponseSDP) {
        return inviteResponseSDP != null;
    }

    /**
     * Inside an invite, a status that reports pre-first-frame yields NO_MEDIA for non-ENET with
     * packets received, and NO_FRAME otherwise. Without pre-first-frame, it yields NO_FRAME for
     * non-ENET with no packets, and USER otherwise. For example, pre-first-frame with ENET gives
     * NO_FRAME, and no pre-first-frame with non-ENET and packets gives USER.
     */
    private ISignalAPIClient.PetcByeReason getByeReason(boolean isInInvite) {
        boolean isMediaReceived = playController.getStatus().isPreFirstFrame();
        boolean isEnetStreaming = playController.getStatus().getStreamingMode() == StreamingMode.ENET;
        boolean isConnectedToStream = playController.hasReceivedPackets();

        if (!isInInvite) {
            return ISignalAPIClient.PetcByeReason.NO_CALL;
        } else if (isMediaReceived) {
            return !isEnetStreaming && isConnectedToStream
                    ? ISignalAPIClient.PetcByeReason.NO_MEDIA
                    : ISignalAPIClient.PetcByeReason.NO_FRAME;
        } else {
            return !isEnetStreaming && !isConnectedToStream
                    ? ISignalAPIClient.PetcByeReason.NO_FRAME
                    : ISignalAPIClient.PetcByeReason.USER;
        }
    }
}
