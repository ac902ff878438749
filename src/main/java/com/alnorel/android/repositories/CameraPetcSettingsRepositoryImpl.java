/*
 * Reads and writes a camera cube's alarm settings over SuperController, turning a
 * send-then-wait-for-reply exchange into an RxJava Single. Each request takes a fresh sequence
 * number and registers a listener before the command is sent. The listener answers the Single with
 * the first event that matches both the cube id and the sequence. A NOT_FOUND status, an empty
 * message, a parse failure, a failed send, or no reply within 5 seconds all end the Single with an
 * error. The listener is removed when the Single ends or is disposed.
 */
package com.alnorel.android.repositories;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.common.old.cubeapi.CubeMessageConverter;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.petc.api.BaseSignalApiCallback;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.exception.DeviceOfflineException;
import com.alnorel.android.petc.binding.PetcStatus;

import java.util.concurrent.TimeUnit;

public class CameraPetcSettingsRepositoryImpl implements CameraPetcSettingsRepository {

    @NonNull
    private final String serialNumber;

    @NonNull
    private final SequenceGenerator sequenceGenerator;

    /**
     * Every command is sent through this controller, and it is also where reply listeners are
     * registered.
     */
    private final SuperController controller;

    public CameraPetcSettingsRepositoryImpl(@NonNull String serialNumber,
                                            @NonNull SuperController controller,
                                            @NonNull SequenceGenerator sequenceGenerator) {
        this.serialNumber = serialNumber;
        this.controller = controller;
        this.sequenceGenerator = sequenceGenerator;
    }

    @NonNull
    @Override
    public Single<AlarmingData> getSettings(long cubeId) {
        PlottLogger.debug("PetcSettingsRepository", "getSettings: " + cubeId);
        // Each call takes a new sequence from the generator, so parallel requests to the same cube
        // are told apart by their replies. For example, requests with sequences 7 and 8 each
        // accept only their own reply.
        return this.<AlarmingData>requestWithTimeout(
                cubeId,
                sequenceGenerator.next(),
                controller,
                message -> parseAlarmData(cubeId, message),
                (controller, sequence) -> sendGetSettingsMessage(cubeId, controller, sequence)
        );
    }

    @NonNull
    @Override
    public Single<AlarmingData> updatePetcSettings(
            @IntRange(from = 1)
            long cubeId,
            @NonNull AlarmingData data) {
        PlottLogger.debug("PetcSettingsRepository", "updatePetcSettings: " + cubeId);
        // The cube id is checked before a sequence is taken or anything is sent. A value of zero
        // or below throws at the call site rather than through the returned Single.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid mCubeId: " + cubeId);
        }
        // Unlike getSettings, the reply is checked by parseUpdateResponse, whose error message
        // leaves out the cube id and the raw message.
        return this.<AlarmingData>requestWithTimeout(
                cubeId,
                sequenceGenerator.next(),
                controller,
                message -> parseUpdateResponse(message),
                (controller, sequence) -> sendUpdateMessage(cubeId, data, controller, sequence)
        );
    }

    @NonNull
    private PetcStatus sendUpdateMessage(long cubeId, AlarmingData data, SuperController controller, int sequence) {
        // The command goes to the cube id narrowed to an int, with the sequence the caller's
        // listener is waiting for. The return value is a send status only; the reply comes later
        // through the listener.
        return this.controller.sendMessageToCube(
                (int) cubeId,
                sequence,
                CubeMessageConverter.setSettings(serialNumber, data)
        );
    }

    @NonNull
    private static AlarmingData parseUpdateResponse(String message) throws Throwable {
        AlarmingData response = CubeMessageConverter.parseAlarmingData(message);
        // A reply that cannot be parsed, or one without alarm settings, is turned into an error
        // instead of being emitted.
        if (response == null || !response.hasAlarmSettings()) {
            throw new IllegalStateException("Incorrect alarm data.");
        }
        return response;
    }

    @NonNull
    private PetcStatus sendGetSettingsMessage(long cubeId, SuperController controller, int sequence) {
        return this.controller.sendMessageToCube(
                (int) cubeId,
                sequence,
                CubeMessageConverter.getSettings(serialNumber)
        );
    }

    @NonNull
    private static AlarmingData parseAlarmData(long cubeId, String message) throws Throwable {
        AlarmingData data = CubeMessageConverter.parseAlarmingData(message);
        // The error message includes the cube id, the parsed object and the raw message, so a bad
        // reply can be traced from the log.
        if (data == null || !data.hasAlarmSettings()) {
            throw new IllegalStateException(
                    "Incorrect alarm data for cubeId(" + cubeId +
                            ") data = {" + data + "} message = {" + message + "}"
            );
        }
        return data;
    }

    private static <T> Single<T> requestWithTimeout(long cubeId, int sequence,
                                                 SuperController controller,
                                                 ResultMapper<T> mapUseCase,
                                                 SuperControllerAction controllerAction) {
        // The work runs on subscribe, which subscribeOn moves to the Android main thread. If no
        // matching event arrives within 5000 ms, the timeout, counted on the computation
        // scheduler, ends the Single with a TimeoutException. It also disposes the source, which
        // removes the listener.
        return Single.<T>create(emitter -> {
            sendCommand(cubeId, sequence, mapUseCase, controller, controllerAction, emitter);
        }).timeout(5000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private static void sendCommand(
            final long cubeId,
            final int sequence,
            final ResultMapper mapper,
            final SuperController controller,
            final SuperControllerAction action,
            final SingleEmitter emitter
    ) throws Exception {
        // The listener sees every event from the controller, not only those for this request. It
        // filters them itself, so other traffic passes by without ending the Single.
        final BaseSignalApiCallback callback = new BaseSignalApiCallback() {
            @Override
            public void onEvent(@NonNull PetcStatus status,
                                long eventSequence,
                                long eventCubeId,
                                @Nullable String message) {
                PlottLogger.debug("PetcSettingsRepository", "onEvent: " + eventCubeId + " " + eventSequence + " | " + message);
                // Events for another cube are ignored. So are events for this cube with another
                // sequence: a request with sequence 7 skips an event for sequence 6 and keeps
                // waiting.
                if (cubeId != eventCubeId) return;
                if (sequence == eventSequence) {
                    // NOT_FOUND is checked before the message, so an offline cube gives
                    // DeviceOfflineException even when a message is present.
                    if (PetcStatus.NOT_FOUND == status) {
                        emitter.onError(new DeviceOfflineException());
                    } else if (TextUtils.isEmpty(message)) {
                        emitter.onError(new IllegalStateException(
                                "Message is empty " + eventCubeId + ":" + eventSequence + " " + status
                        ));
                    } else {
                        try {
                            // Any Throwable from the mapper becomes the Single's error, not an
                            // exception in the controller's callback.
                            emitter.onSuccess(mapper.map(message));
                        } catch (Throwable e) {
                            emitter.onError(e);
                        }
                    }
                }
            }
        };
        // The listener is added before the command is sent, so a reply that arrives at once is not
        // missed.
        controller.addCallListener(callback);
        // RxJava runs this cancellable when the Single succeeds, fails or is disposed, so each
        // request's listener is removed once.
        emitter.setCancellable(() -> removeCallback(controller, callback));
        final PetcStatus status = action.send(controller, sequence);
        // Any status other than OK fails the Single at once. In that case no reply is awaited, and
        // the timeout does not get the chance to fire.
        if (!PetcStatus.OK.equals(status)) {
            emitter.onError(new IllegalStateException("Was not able to send message."));
        }
    }

    private static void removeCallback(SuperController controller, BaseSignalApiCallback callback) throws Exception {
        controller.removeCallListener(callback);
    }

    /**
     * Turns the raw reply text into the result. Anything it throws becomes the Single's error.
     */
    interface ResultMapper<R> {
        R map(String message) throws Throwable;
    }

    /**
     * Sends the request's command with the given sequence and returns the controller's immediate
     * send status.
     */
    interface SuperControllerAction {
        PetcStatus send(SuperController controller, int sequence);
    }
}
