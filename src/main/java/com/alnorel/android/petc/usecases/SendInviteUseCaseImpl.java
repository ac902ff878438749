/*
 * Sends a call invite SDP for a cube through the synchronous Petc repository and reports the
 * checked response to a caller callback. execute checks its arguments and rebuilds the base
 * session with the current soft call id. Unless ShangYung streaming is on, it also applies an Enet
 * setting taken from up to six stored player-config rules. It then stores the request on one
 * shared response callback before sending. That callback checks the response, maps error statuses
 * through PetcStatusHandler and, on CONNECTING, schedules retries that call execute again with the
 * stored data. unsubscribe releases the shared callback, after which responses and retries stop at
 * their isReleased checks.
 */
package com.alnorel.android.petc.usecases;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.remoteconfig.Capability;
import com.alnorel.android.model.remoteconfig.FilterType;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.petc.binding.entity.sdp.SDPStream;
import com.alnorel.android.petc.usecases.throwable.EmptyResponseException;
import com.alnorel.android.petc.usecases.throwable.InvalidAudioLocalPortException;
import com.alnorel.android.petc.usecases.throwable.InvalidAudioPayloadException;
import com.alnorel.android.petc.usecases.throwable.InvalidRemoteAddressException;
import com.alnorel.android.petc.usecases.throwable.InvalidVideoLocalPortException;
import com.alnorel.android.petc.usecases.throwable.InvalidVideoPayloadException;

class SendInviteUseCaseImpl implements SendInviteUseCase {

    private static final String LOG_TAG = "SendInviteUseCaseImpl";

    @NonNull
    private final PetcRepositorySync mPetcRepositorySync;
    @NonNull
    private final SharedPreferences mSharedPreferences;
    /**
     * One callback object serves every execute call on this instance: each call overwrites its
     * cube id, SDP and caller callback, so only the latest request's data is kept.
     */
    @NonNull
    private final SentInviteSDPPetcRepositorySyncCallback mPetcRepositorySyncCallback;
    @NonNull
    private final MetricsConsumer metricsConsumer;

    @SuppressWarnings("WeakerAccess")
    SendInviteUseCaseImpl(
            @NonNull PetcRepositorySync petcRepositorySync,
            @NonNull SharedPreferences sharedPreferences,
            @NonNull MainThreadHandler mainThreadHandler,
            @NonNull PetcStatusHandler petcStatusHandler,
            @NonNull MetricsConsumer metricsConsumer) {
        mPetcRepositorySync = petcRepositorySync;
        mSharedPreferences = sharedPreferences;
        mPetcRepositorySyncCallback = new SentInviteSDPPetcRepositorySyncCallback(
                this,
                mainThreadHandler,
                petcStatusHandler);
        this.metricsConsumer = metricsConsumer;
    }

    /**
     * Returns whether the first matching stored rule forces Enet streaming, or null when no rule
     * matches so the caller leaves the session unchanged. Slots are read in order 0 to 5 and the
     * search stops at the first match, so a lower slot wins over a higher one.
     */
    @Nullable
    @SuppressWarnings({"PMD.CognitiveComplexity"})
    private Boolean isEnetForced(long cubeId) {
        Boolean enetForced = null;
        String deviceIdentifier = null;
        // These are the identity values the rules can match against, and any of them may be null.
        // A null identifier matches nothing, so such a rule can still match through the wildcard
        // or, for DEVICE_IDENTIFIER, the cube id.
        String authUserId = mSharedPreferences.getString("USER_ID_KEY", null);
        String md5 = mSharedPreferences.getString("DEVICE_MD5_KEY", null);
        String family = mSharedPreferences.getString("DEVICE_FAMILY_KEY", null);

        outer:
        for (int i = 0; i < 6; i++) {
            // A missing slot is skipped rather than ending the loop, so slot 3 is still read when
            // slot 1 is absent.
            String data = mSharedPreferences.getString(
                    String.format("VIDEO_PLAYER_CONFIG_%s", i), null);

            if (data != null) {
                // A rule has the form filter:capability:resources. Java's split drops trailing
                // empty parts, so "USER:ENET:" yields two parts and the rule is skipped, as is any
                // rule whose resources contain another colon.
                String[] arr = data.split(":");
                if (arr.length == 3) {
                    // valueOf throws IllegalArgumentException for a name that is not a constant of
                    // the enum, so an unrecognised filter or capability in a stored rule
                    // propagates out of execute.
                    FilterType filterType = FilterType.valueOf(arr[0]);
                    Capability capability = Capability.valueOf(arr[1]);
                    String[] resources = arr[2].split(",");

                    // Picks which identity value this rule's resources are compared with; filter
                    // types without a case compare with null.
                    switch (filterType) {
                        case USER:
                            deviceIdentifier = authUserId;
                            break;
                        case DEVICE_IDENTIFIER:
                            deviceIdentifier = md5;
                            break;
                        case DEVICE_FAMILY:
                            deviceIdentifier = family;
                            break;
                        default:
                            deviceIdentifier = null;
                            break;
                    }

                    for (String resource : resources) {
                        if (resource == null) {
                            continue;
                        }

                        // A resource matches when it is the wildcard, equals the chosen identity,
                        // or, for DEVICE_IDENTIFIER rules only, equals the decimal cube id.
                        // Example: rule "DEVICE_IDENTIFIER:ENET:42" with cubeId 42 returns TRUE
                        // even when the stored device hash differs.
                        if (resource.equals("*")
                                || resource.equals(deviceIdentifier)
                                || (
                                filterType == FilterType.DEVICE_IDENTIFIER
                                        && resource.equals(String.valueOf(cubeId)))) {
                            // The result is TRUE for ENET and FALSE for any other capability, so a
                            // matching non-ENET rule explicitly sets Enet streaming to false
                            // rather than leaving it unset.
                            enetForced = new Boolean(capability == Capability.ENET);
                            break outer;
                        }
                    }
                }
            }
        }

        return enetForced;
    }

    /**
     * Builds the session to send: the base session with the given call id, plus an Enet setting
     * when ShangYung streaming is off and a stored rule matches. Otherwise the Enet setting stays
     * as the builder has it after from(baseInviteSDP).
     */
    @NonNull
    private SDPSession updateInviteSDP(
        long cubeId,
        @NonNull SDPSession baseInviteSDP,
        long callId
    ) {
        SDPSession.Builder sdpBuilder = new SDPSession.Builder()
                .from(baseInviteSDP)
                .setCallId(callId);

        // Stored rules are not read at all for ShangYung sessions, so a malformed rule cannot make
        // those invites throw.
        if (!baseInviteSDP.isShangYungStreamingEnabled()) {
            Boolean isEnetForced = isEnetForced(cubeId);
            if (isEnetForced != null) {
                sdpBuilder.setEnetStreamingEnabled(isEnetForced.booleanValue());
            }
        }

        return sdpBuilder.build();
    }

    /**
     * The checks run before any work, so a bad argument throws IllegalArgumentException without
     * touching the shared callback or the repository. The call id is read from the metrics
     * consumer on each call, including calls made by retry.
     */
    @Override
    public void execute(
        @IntRange(from = 1) long cubeId,
        @NonNull SDPSession baseInviteSDP,
        @NonNull Callback callback,
        boolean hasShangYungSettings
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (baseInviteSDP == null) {
            throw new IllegalArgumentException("baseInviteSDP can't be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }

        SDPSession sdp = updateInviteSDP(cubeId, baseInviteSDP, metricsConsumer.getSoftCallIdToLong());
        // Request data must be on the shared callback before sendInvite, since the response
        // handler and retry read it from there.
        SentInviteSDPPetcRepositorySyncCallback.prepareInvite(
                mPetcRepositorySyncCallback,
                cubeId,
                sdp,
                callback,
                hasShangYungSettings);
        mPetcRepositorySync.sendInvite(cubeId, sdp, mPetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        // Release also clears the callback's stored cube id and SDP.
        mPetcRepositorySyncCallback.release();
    }

    /**
     * Response handler for invites, built on the retrying base callback with the main-thread
     * handler; it keeps the last request so a CONNECTING response can resend it.
     */
    private static final class SentInviteSDPPetcRepositorySyncCallback
            extends RetryConnectionPetcRepositorySyncCallback<SendInviteUseCase.Callback> {

        /**
         * Passed to runRetry when the repository reports CONNECTING.
         */
        private static final long RETRY_DELAY = 1000;
        private static final int RETRY_COUNT = 2;

        private final SendInviteUseCase mSendInviteUseCase;
        private final PetcStatusHandler mPetcStatusHandler;

        private long mCubeId;
        private SDPSession mInviteSDP;
        /**
         * Not read by the response handler; it is only handed back to execute on retry.
         */
        private boolean hasShangYungSettings;

        /**
         * Static entry the outer class uses to load request data; it delegates to setData.
         */
        static void prepareInvite(
            SentInviteSDPPetcRepositorySyncCallback callback,
            long cubeId,
            SDPSession inviteSDP,
            SendInviteUseCase.Callback usecaseCallback,
            boolean hasShangYungSettings
        ) {
            callback.setData(cubeId, inviteSDP, usecaseCallback, hasShangYungSettings);
        }

        private void setData(
            @IntRange(from = 1) long cubeId,
            @NonNull SDPSession inviteSDP,
            @NonNull SendInviteUseCase.Callback callback,
            boolean hasShangYungSettings
        ) {
            // These repeat execute's checks at the point where the data is stored, since retry
            // later reads it back from these fields.
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (inviteSDP == null) {
                throw new IllegalArgumentException("inviteSDP can't be null");
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback can't be null");
            }

            mCubeId = cubeId;
            mInviteSDP = inviteSDP;
            this.hasShangYungSettings = hasShangYungSettings;

            // getCallback later returns this caller callback for every response to the stored
            // request.
            setCallback(callback);
        }

        @SuppressWarnings("checkstyle:LineLength")
        @Override
        public void onInvite(
            @NonNull PetcRepositorySync.Status status,
            @IntRange(from = 1) long cubeId,
            @Nullable SDPSession responseSDP
        ) {
            // The base class handles the response first. The released check comes after it, so a
            // response arriving after unsubscribe reaches no caller callback.
            super.onInvite(status, cubeId, responseSDP);
            if (isReleased()) {
                return;
            }

            switch (status) {
                case SUCCESS:
                    if (responseSDP != null) {
                        PlottLogger.info(
                                LOG_TAG,
                                "ANDROID-2630: sending invite metric from SendInviteUseCaseImpl#onInvite");
                        SDPStream audioSDP = responseSDP.getAudioStreamProperties();
                        SDPStream videoSDP = responseSDP.getVideoStreamProperties();

                        // A ShangYung response is accepted without address, port or payload
                        // checks. Otherwise the checks run in order and only the first failure is
                        // reported: with an IP set, audio port 0 and video payload 0, only
                        // InvalidAudioLocalPortException(0) is sent.
                        if (responseSDP.isShangYungStreamingEnabled()) {
                            getCallback().onInviteSent(responseSDP);
                        } else if (TextUtils.isEmpty(responseSDP.getIp())) {
                            getCallback().onError(
                                    new InvalidRemoteAddressException(
                                            responseSDP.getIp()),
                                            responseSDP);
                        } else if (audioSDP.getLocalPort() <= 0) {
                            // Zero or negative ports and payload types are rejected, and the
                            // response SDP goes along with each error.
                            getCallback().onError(
                                    new InvalidAudioLocalPortException(audioSDP.getLocalPort()),
                                    responseSDP);
                        } else if (audioSDP.getPayloadType() <= 0) {
                            getCallback().onError(
                                    new InvalidAudioPayloadException(audioSDP.getPayloadType()),
                                    responseSDP);
                        } else if (videoSDP.getLocalPort() <= 0) {
                            getCallback().onError(
                                    new InvalidVideoLocalPortException(videoSDP.getLocalPort()),
                                    responseSDP);
                        } else if (videoSDP.getPayloadType() <= 0) {
                            getCallback().onError(
                                    new InvalidVideoPayloadException(videoSDP.getPayloadType()),
                                    responseSDP);
                        } else {
                            getCallback().onInviteSent(responseSDP);
                        }

                    } else {
                        // A successful status with no body is an error, reported with a null SDP.
                        getCallback().onError(new EmptyResponseException(), null);
                    }
                    break;
                case ERROR:
                    // ERROR still forwards any response body with the mapped error; the warning
                    // only records that a body came back.
                    if (responseSDP != null) {
                        PlottLogger.warn(LOG_TAG, "PetcRepositorySync.Status#ERROR but invite is valid");
                    }
                    getCallback().onError(mPetcStatusHandler.handleStatus(status), responseSDP);
                    break;
                case CONNECTING:
                    // CONNECTING is not reported to the caller; the base class schedules retry
                    // using these delay and count values.
                    runRetry(RETRY_DELAY, RETRY_COUNT);
                    break;
                default:
                    // Any other status is mapped to a throwable and reported without an SDP, even
                    // if a body came back.
                    getCallback().onError(mPetcStatusHandler.handleStatus(status), null);
                    break;
            }
        }

        @Override
        protected void release() {
            super.release();

            // -1 and null are the cleared values that retry's guards reject.
            mCubeId = -1;
            mInviteSDP = null;
        }

        @Override
        protected void retry() {
            if (isReleased()) {
                return;
            }

            // These throw when no request was stored through setData or it was cleared by release.
            if (mCubeId < 1) {
                throw new IllegalArgumentException("mCubeId can't be less than 1: " + mCubeId);
            }
            if (mInviteSDP == null) {
                throw new IllegalArgumentException("mInviteSDP can't be null");
            }
            if (mSendInviteUseCase == null) {
                throw new IllegalArgumentException("mSendInviteUseCase can't be null");
            }

            // Retry goes back through the outer execute. The stored SDP is rebuilt with the
            // current call id and Enet rule, stored again on this same callback and resent.
            mSendInviteUseCase.execute(
                    mCubeId,
                    mInviteSDP,
                    getCallback(),
                    hasShangYungSettings);
        }

        /**
         * Created once per outer use case, which passes itself so retry can call execute on it.
         */
        private SentInviteSDPPetcRepositorySyncCallback(
            @NonNull SendInviteUseCase sendInviteUseCase,
            @NonNull MainThreadHandler mainThreadHandler,
            @NonNull PetcStatusHandler petcStatusHandler
        ) {
            super(mainThreadHandler);

            mSendInviteUseCase = sendInviteUseCase;
            mPetcStatusHandler = petcStatusHandler;
        }
    }
}
