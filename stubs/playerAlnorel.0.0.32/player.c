/*
 * Stand-in for libplayerAlnorel.0.0.32.so (and, through stubs/playerAlnorelLegacy.0.0.32, for
 * libplayerAlnorelLegacy.0.0.32.so): the native video and audio players of the live stream, i.e.
 * the PJSIP/ENet/NG-streaming video player and PJSIP audio player behind com.alnorel.player
 * (VideoPlayer, PJSIPAudioPlayer) and the older com.alnorel.pjsip players. Written for this
 * project; it is not the real library. It opens no socket, decodes nothing and shows no video.
 *
 * A video player keeps the stream settings it is given. play() starts a clock on its own thread
 * that reports back through the Java delegate as a player does: onSizeChanged (the preferred size,
 * 1280x720 when none was given) and onFirstFrame after 300 ms, then once a second onFrameInfo(fps)
 * and onFrame. The frame count grows at the stream's rate (15 fps when none was given) and the
 * RTCP statistic describes a clean 1 Mbit/s stream of 1200-byte packets since play(). stop() and
 * delete() end the clock. The tests may stop the camera's stream: no frame arrives after that. There is no picture: a screenshot of the playing stream (after its first
 * frame) is a blank black frame of the stream's size, null otherwise; the orientation is 0. A recording
 * creates its file at the path it is given, which stays empty (no picture, so no frame is written).
 * The audio players keep their settings and report each state change to their delegate's
 * onAudioLogReceived (level 4, debug); their audio session id is 0 (none).
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define DEFAULT_WIDTH 1280
#define DEFAULT_HEIGHT 720
#define DEFAULT_FPS 15
#define FIRST_FRAME_DELAY_MS 300
#define BYTES_PER_SECOND 125000LL /* 1 Mbit/s */
#define PACKET_SIZE 1200LL

static JavaVM *vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *javaVm, void *reserved) {
    (void) reserved;
    vm = javaVm;
    return JNI_VERSION_1_6;
}

static int64_t now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (int64_t) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* When the camera's stream stopped reaching the players (monotonic ms, set by the tests), or 0. */
static volatile int64_t stream_stopped_ms;

/* Now, or the moment the stream stopped: no frame arrives after it. */
static int64_t stream_ms(void) {
    int64_t stopped = stream_stopped_ms;
    int64_t now = now_ms();
    return stopped != 0 && stopped < now ? stopped : now;
}

/* ---------------------------------------------------------------- video players */

typedef struct {
    pthread_mutex_t lock;
    pthread_cond_t wake;
    jobject delegate;           /* global ref or NULL */
    const char *listener_class; /* "com/alnorel/player/VideoPlayer" or NULL for no callbacks */
    int kind;                   /* 0 PJSIP, 1 ENet, 2 NG streaming, 3 old PJSIP */
    int width, height, fps;
    int receive_port, payload_type, port, ipv6;
    jlong ssrc, call_id;
    char address[128];
    int talk, listen;
    int playing, recording;
    int64_t started_ms;         /* wall clock of play(), for the statistic */
    int64_t play_ms;            /* monotonic time of play() */
    pthread_t thread;
    int thread_running;
} video_player_t;

static video_player_t *video_new(int kind, const char *listener_class) {
    video_player_t *p = calloc(1, sizeof(video_player_t));
    if (p == NULL) return NULL;
    pthread_mutex_init(&p->lock, NULL);
    pthread_cond_init(&p->wake, NULL);
    p->kind = kind;
    p->listener_class = listener_class;
    return p;
}

static int effective_fps(video_player_t *p) { return p->fps > 0 ? p->fps : DEFAULT_FPS; }

/* Calls a void method of the delegate, if any, with the lock released (the Java side may call
 * back into the player). Call with the lock held; it is held again on return. */
static void call_delegate(JNIEnv *env, video_player_t *p, const char *name, const char *sig, ...) {
    if (p->delegate == NULL) return;
    jobject delegate = (*env)->NewLocalRef(env, p->delegate);
    pthread_mutex_unlock(&p->lock);
    jclass cls = (*env)->GetObjectClass(env, delegate);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    if (m != NULL) {
        va_list args;
        va_start(args, sig);
        (*env)->CallVoidMethodV(env, delegate, m, args);
        va_end(args);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, delegate);
    pthread_mutex_lock(&p->lock);
}

/* Waits until deadline (monotonic ms) or until stopped; returns 0 when stopped. Lock held. */
static int wait_until(video_player_t *p, int64_t deadline) {
    while (p->playing) {
        int64_t left = deadline - now_ms();
        if (left <= 0) return 1;
        struct timespec ts;
        clock_gettime(CLOCK_REALTIME, &ts);
        ts.tv_sec += left / 1000;
        ts.tv_nsec += (left % 1000) * 1000000;
        if (ts.tv_nsec >= 1000000000) { ts.tv_sec++; ts.tv_nsec -= 1000000000; }
        pthread_cond_timedwait(&p->wake, &p->lock, &ts);
    }
    return 0;
}

static void *video_clock(void *arg) {
    video_player_t *p = arg;
    JNIEnv *env = NULL;
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    pthread_mutex_lock(&p->lock);
    int64_t next = p->play_ms + FIRST_FRAME_DELAY_MS;
    if (wait_until(p, next) && p->listener_class != NULL) {
        call_delegate(env, p, "onSizeChanged", "(II)V",
                      p->width > 0 ? p->width : DEFAULT_WIDTH, p->height > 0 ? p->height : DEFAULT_HEIGHT);
        call_delegate(env, p, "onFirstFrame", "()V");
    }
    while (p->playing) {
        next += 1000;
        if (!wait_until(p, next)) break;
        if (p->listener_class != NULL && stream_stopped_ms == 0) {
            call_delegate(env, p, "onFrameInfo", "(I)V", effective_fps(p));
            call_delegate(env, p, "onFrame", "()V");
        }
    }
    pthread_mutex_unlock(&p->lock);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

/* The player whose stream plays last (screenshots are static calls, for the stream on screen). */
static pthread_mutex_t shown_lock = PTHREAD_MUTEX_INITIALIZER;
static video_player_t *shown;

static jboolean video_play(video_player_t *p) {
    if (p == NULL) return JNI_FALSE;
    pthread_mutex_lock(&shown_lock);
    shown = p;
    pthread_mutex_unlock(&shown_lock);
    pthread_mutex_lock(&p->lock);
    if (p->playing) { pthread_mutex_unlock(&p->lock); return JNI_FALSE; }
    p->playing = 1;
    p->play_ms = now_ms();
    p->started_ms = (int64_t) time(NULL) * 1000;
    pthread_mutex_unlock(&p->lock);
    if (p->thread_running) { pthread_join(p->thread, NULL); p->thread_running = 0; }
    p->thread_running = pthread_create(&p->thread, NULL, video_clock, p) == 0;
    return JNI_TRUE;
}

static jboolean video_stop(video_player_t *p) {
    if (p == NULL) return JNI_FALSE;
    pthread_mutex_lock(&p->lock);
    int was_playing = p->playing;
    p->playing = 0;
    p->recording = 0;
    pthread_cond_broadcast(&p->wake);
    pthread_mutex_unlock(&p->lock);
    if (p->thread_running) {
        /* A delegate callback that stops the player runs on the clock thread itself. */
        if (pthread_equal(p->thread, pthread_self())) pthread_detach(p->thread);
        else pthread_join(p->thread, NULL);
        p->thread_running = 0;
    }
    return was_playing ? JNI_TRUE : JNI_FALSE;
}

static void video_set_delegate(JNIEnv *env, video_player_t *p, jobject delegate) {
    if (p == NULL) return;
    pthread_mutex_lock(&p->lock);
    if (p->delegate != NULL) (*env)->DeleteGlobalRef(env, p->delegate);
    p->delegate = delegate != NULL ? (*env)->NewGlobalRef(env, delegate) : NULL;
    pthread_mutex_unlock(&p->lock);
}

static void video_delete(JNIEnv *env, video_player_t *p) {
    if (p == NULL) return;
    pthread_mutex_lock(&shown_lock);
    if (shown == p) shown = NULL;
    pthread_mutex_unlock(&shown_lock);
    video_stop(p);
    video_set_delegate(env, p, NULL);
    pthread_cond_destroy(&p->wake);
    pthread_mutex_destroy(&p->lock);
    free(p);
}

/* A blank black frame of the playing stream's size (android.graphics.Bitmap), or NULL before its first frame. */
static jobject video_screenshot(JNIEnv *env) {
    pthread_mutex_lock(&shown_lock);
    video_player_t *p = shown;
    int width = 0, height = 0;
    if (p != NULL) {
        pthread_mutex_lock(&p->lock);
        if (p->playing && now_ms() - p->play_ms >= FIRST_FRAME_DELAY_MS) {
            width = p->width > 0 ? p->width : DEFAULT_WIDTH;
            height = p->height > 0 ? p->height : DEFAULT_HEIGHT;
        }
        pthread_mutex_unlock(&p->lock);
    }
    pthread_mutex_unlock(&shown_lock);
    if (width == 0) return NULL;
    jclass config_class = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jfieldID argb = (*env)->GetStaticFieldID(env, config_class, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
    jobject config = (*env)->GetStaticObjectField(env, config_class, argb);
    jclass bitmap_class = (*env)->FindClass(env, "android/graphics/Bitmap");
    jmethodID create = (*env)->GetStaticMethodID(env, bitmap_class, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    jobject bitmap = (*env)->CallStaticObjectMethod(env, bitmap_class, create, width, height, config);
    if (bitmap != NULL) {
        jmethodID erase = (*env)->GetMethodID(env, bitmap_class, "eraseColor", "(I)V");
        (*env)->CallVoidMethod(env, bitmap, erase, (jint) 0xFF000000);
    }
    return bitmap;
}

static jlong video_frames(video_player_t *p) {
    if (p == NULL) return 0;
    pthread_mutex_lock(&p->lock);
    jlong frames = 0;
    if (p->playing) {
        int64_t elapsed = stream_ms() - p->play_ms - FIRST_FRAME_DELAY_MS;
        if (elapsed >= 0) frames = 1 + elapsed * effective_fps(p) / 1000;
    }
    pthread_mutex_unlock(&p->lock);
    return frames;
}

/* Builds an RtcpStatistic(long startDate, bytes, packets, discarded, lost, reordered, duplicated). */
static jobject video_statistic(JNIEnv *env, video_player_t *p, const char *statistic_class) {
    if (p == NULL) return NULL;
    pthread_mutex_lock(&p->lock);
    int playing = p->playing;
    int64_t elapsed = playing ? now_ms() - p->play_ms : 0;
    jlong start = playing ? p->started_ms / 1000 : (jlong) time(NULL);
    pthread_mutex_unlock(&p->lock);
    jlong bytes = (jlong) (elapsed * BYTES_PER_SECOND / 1000);
    jclass cls = (*env)->FindClass(env, statistic_class);
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(JJJJJJJ)V");
    if (ctor == NULL) return NULL;
    return (*env)->NewObject(env, cls, ctor, start, bytes, bytes / PACKET_SIZE,
                             (jlong) 0, (jlong) 0, (jlong) 0, (jlong) 0);
}

static void video_set_address(JNIEnv *env, video_player_t *p, jstring address, jint port, jboolean ipv6) {
    if (p == NULL) return;
    pthread_mutex_lock(&p->lock);
    p->address[0] = '\0';
    if (address != NULL) {
        const char *a = (*env)->GetStringUTFChars(env, address, NULL);
        if (a != NULL) {
            strncpy(p->address, a, sizeof(p->address) - 1);
            (*env)->ReleaseStringUTFChars(env, address, a);
        }
    }
    p->port = port;
    p->ipv6 = ipv6;
    pthread_mutex_unlock(&p->lock);
}

#define VP(ref) ((video_player_t *) (intptr_t) (ref))
#define SET_FIELD(ref, field, value) do { video_player_t *p_ = VP(ref); \
    if (p_ != NULL) { pthread_mutex_lock(&p_->lock); p_->field = (value); pthread_mutex_unlock(&p_->lock); } } while (0)

/* Starts a recording: its file is created (empty: there are no frames to write). */
static void video_start_recording(JNIEnv *env, jstring path, jlong ref) {
    const char *p = path == NULL ? NULL : (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = p == NULL ? NULL : fopen(p, "wb");
    if (f != NULL) fclose(f);
    if (p != NULL) (*env)->ReleaseStringUTFChars(env, path, p);
    SET_FIELD(ref, recording, 1);
}

/* com.alnorel.player.VideoPlayer */

#define VIDEO_PLAYER_CLASS "com/alnorel/player/VideoPlayer"

JNIEXPORT jlong JNICALL Java_com_alnorel_player_VideoPlayer_nativeNewPjsipPlayer(JNIEnv *env, jclass cls) {
    (void) env; (void) cls; return (jlong) (intptr_t) video_new(0, VIDEO_PLAYER_CLASS);
}
JNIEXPORT jlong JNICALL Java_com_alnorel_player_VideoPlayer_nativeNewEnetPlayer(JNIEnv *env, jclass cls) {
    (void) env; (void) cls; return (jlong) (intptr_t) video_new(1, VIDEO_PLAYER_CLASS);
}
JNIEXPORT jlong JNICALL Java_com_alnorel_player_VideoPlayer_nativeNewNgPlayer(JNIEnv *env, jclass cls) {
    (void) env; (void) cls; return (jlong) (intptr_t) video_new(2, VIDEO_PLAYER_CLASS);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeDelete(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; video_delete(env, VP(ref));
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetDelegate(JNIEnv *env, jclass cls, jobject delegate, jlong ref) {
    (void) cls; video_set_delegate(env, VP(ref), delegate);
}
JNIEXPORT jlong JNICALL Java_com_alnorel_player_VideoPlayer_nativeGetFramesCount(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; return video_frames(VP(ref));
}
JNIEXPORT jint JNICALL Java_com_alnorel_player_VideoPlayer_nativeGetOrientation(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; (void) ref; return 0;
}
JNIEXPORT jobject JNICALL Java_com_alnorel_player_VideoPlayer_nativeGetScreenshot(JNIEnv *env, jclass cls) {
    (void) cls; return video_screenshot(env);
}
JNIEXPORT jobject JNICALL Java_com_alnorel_player_VideoPlayer_nativeGetRtcpStatistic(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; return video_statistic(env, VP(ref), "com/alnorel/player/data/RtcpStatistic");
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetSurface(JNIEnv *env, jclass cls, jobject surface) {
    (void) env; (void) cls; (void) surface; /* nothing is drawn */
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetRecordingSurface(JNIEnv *env, jclass cls, jobject surface) {
    (void) env; (void) cls; (void) surface; /* nothing is drawn */
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetReceivePort(JNIEnv *env, jclass cls, jint port, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, receive_port, port);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetPayloadType(JNIEnv *env, jclass cls, jint type, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, payload_type, type);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetPreferredSize(JNIEnv *env, jclass cls, jint width, jint height, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, width, width); SET_FIELD(ref, height, height);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetFps(JNIEnv *env, jclass cls, jint fps, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, fps, fps);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetDestinationAddress(JNIEnv *env, jclass cls, jstring address, jint port, jboolean ipv6, jlong ref) {
    (void) cls; video_set_address(env, VP(ref), address, port, ipv6);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetSsrc(JNIEnv *env, jclass cls, jlong ssrc, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, ssrc, ssrc);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeSetCallId(JNIEnv *env, jclass cls, jlong callId, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, call_id, callId);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeToggleAudio(JNIEnv *env, jclass cls, jboolean talk, jboolean listen,
        jint inputDevice, jint outputDevice, jint sessionId, jboolean bluetoothSco, jlong ref) {
    (void) env; (void) cls; (void) inputDevice; (void) outputDevice; (void) sessionId; (void) bluetoothSco;
    SET_FIELD(ref, talk, talk); SET_FIELD(ref, listen, listen);
}
JNIEXPORT jboolean JNICALL Java_com_alnorel_player_VideoPlayer_nativePlay(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; return video_play(VP(ref));
}
JNIEXPORT jboolean JNICALL Java_com_alnorel_player_VideoPlayer_nativeStop(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; return video_stop(VP(ref));
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeInitInfo(JNIEnv *env, jclass cls, jstring networkType, jlong ref) {
    (void) env; (void) cls; (void) networkType; (void) ref; /* session info is only kept by the real player's metrics */
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeDeinitInfo(JNIEnv *env, jclass cls, jfloat action, jfloat networkGeneration, jfloat reason, jlong ref) {
    (void) env; (void) cls; (void) action; (void) networkGeneration; (void) reason; (void) ref;
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeStartVideoRecording(JNIEnv *env, jclass cls, jstring path, jlong ref) {
    (void) cls; video_start_recording(env, path, ref);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_VideoPlayer_nativeStopVideoRecording(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, recording, 0);
}

/* com.alnorel.pjsip.PJSIPVideoPlayer (older player, no callbacks) */

JNIEXPORT jlong JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeNew(JNIEnv *env, jclass cls) {
    (void) env; (void) cls; return (jlong) (intptr_t) video_new(3, NULL);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeDelete(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; video_delete(env, VP(ref));
}
JNIEXPORT jboolean JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativePlay(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; return video_play(VP(ref));
}
JNIEXPORT jboolean JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeStop(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; return video_stop(VP(ref));
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeSetDelegate(JNIEnv *env, jclass cls, jobject delegate, jlong ref) {
    (void) cls; video_set_delegate(env, VP(ref), delegate);
}
JNIEXPORT jobject JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeGetRtcpStatistic(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; return video_statistic(env, VP(ref), "com/alnorel/pjsip/data/RtcpStatistic");
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeSetDestinationAddress(JNIEnv *env, jclass cls, jstring address, jint port, jboolean ipv6, jlong ref) {
    (void) cls; video_set_address(env, VP(ref), address, port, ipv6);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeSetPayloadType(JNIEnv *env, jclass cls, jint type, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, payload_type, type);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeSetReceivePort(JNIEnv *env, jclass cls, jint port, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, receive_port, port);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeSetSsrc(JNIEnv *env, jclass cls, jlong ssrc, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, ssrc, ssrc);
}
JNIEXPORT jlong JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeGetFramesCount(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; return video_frames(VP(ref));
}
JNIEXPORT jobject JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeGetScreenshot(JNIEnv *env, jclass cls) {
    (void) cls; return video_screenshot(env);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeSetSurface(JNIEnv *env, jclass cls, jobject surface) {
    (void) env; (void) cls; (void) surface;
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeStartVideoRecording(JNIEnv *env, jclass cls, jstring path, jlong ref) {
    (void) cls; video_start_recording(env, path, ref);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPVideoPlayer_nativeStopVideoRecording(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; SET_FIELD(ref, recording, 0);
}

/* ---------------------------------------------------------------- audio players */

typedef struct {
    pthread_mutex_t lock;
    jobject delegate;
    int receive_port, payload_type, port, ipv6;
    int codec_in, codec_out, clock_in, clock_out;
    jlong ssrc;
    int playing, streaming;
    char address[128];
} audio_player_t;

#define AP(ref) ((audio_player_t *) (intptr_t) (ref))

static jlong audio_new(void) {
    audio_player_t *p = calloc(1, sizeof(audio_player_t));
    if (p == NULL) return 0;
    pthread_mutex_init(&p->lock, NULL);
    return (jlong) (intptr_t) p;
}

static void audio_set_delegate(JNIEnv *env, audio_player_t *p, jobject delegate) {
    if (p == NULL) return;
    pthread_mutex_lock(&p->lock);
    if (p->delegate != NULL) (*env)->DeleteGlobalRef(env, p->delegate);
    p->delegate = delegate != NULL ? (*env)->NewGlobalRef(env, delegate) : NULL;
    pthread_mutex_unlock(&p->lock);
}

static void audio_delete(JNIEnv *env, audio_player_t *p) {
    if (p == NULL) return;
    audio_set_delegate(env, p, NULL);
    pthread_mutex_destroy(&p->lock);
    free(p);
}

/* Sets the playing/streaming state and reports it to the delegate (com.alnorel.player only). */
static void audio_state(JNIEnv *env, audio_player_t *p, int playing, int streaming) {
    if (p == NULL) return;
    pthread_mutex_lock(&p->lock);
    if (playing >= 0) p->playing = playing;
    if (streaming >= 0) p->streaming = streaming;
    jobject delegate = p->delegate != NULL ? (*env)->NewLocalRef(env, p->delegate) : NULL;
    int now_playing = p->playing, now_streaming = p->streaming;
    pthread_mutex_unlock(&p->lock);
    if (delegate == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, delegate);
    jmethodID m = (*env)->GetMethodID(env, cls, "onAudioLogReceived", "(ILjava/lang/String;Ljava/lang/String;)V");
    if (m != NULL) {
        char text[96];
        snprintf(text, sizeof(text), "audio: playing=%s streaming=%s",
                 now_playing ? "true" : "false", now_streaming ? "true" : "false");
        jstring tag = (*env)->NewStringUTF(env, "PJSIPAudioPlayer");
        jstring message = (*env)->NewStringUTF(env, text);
        (*env)->CallVoidMethod(env, delegate, m, (jint) 4, tag, message);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, delegate);
}

static void audio_set_address(JNIEnv *env, audio_player_t *p, jstring address, jint port, jboolean ipv6) {
    if (p == NULL) return;
    pthread_mutex_lock(&p->lock);
    p->address[0] = '\0';
    if (address != NULL) {
        const char *a = (*env)->GetStringUTFChars(env, address, NULL);
        if (a != NULL) {
            strncpy(p->address, a, sizeof(p->address) - 1);
            (*env)->ReleaseStringUTFChars(env, address, a);
        }
    }
    p->port = port;
    p->ipv6 = ipv6;
    pthread_mutex_unlock(&p->lock);
}

#define SET_AUDIO(ref, field, value) do { audio_player_t *a_ = AP(ref); \
    if (a_ != NULL) { pthread_mutex_lock(&a_->lock); a_->field = (value); pthread_mutex_unlock(&a_->lock); } } while (0)

/* com.alnorel.player.PJSIPAudioPlayer */

JNIEXPORT jlong JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeNew(JNIEnv *env, jclass cls) {
    (void) env; (void) cls; return audio_new();
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeDelete(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_delete(env, AP(ref));
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetDelegate(JNIEnv *env, jclass cls, jobject delegate, jlong ref) {
    (void) cls; audio_set_delegate(env, AP(ref), delegate);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativePlayAndStream(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), 1, 1);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeStream(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), -1, 1);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativePlay(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), 1, -1);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeStop(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), 0, 0);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeStopStream(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), -1, 0);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeStopPlay(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), 0, -1);
}
JNIEXPORT jint JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeGetSessionId(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; (void) ref; return 0;
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetReceivePort(JNIEnv *env, jclass cls, jint port, jlong ref) {
    (void) env; (void) cls; SET_AUDIO(ref, receive_port, port);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetPayloadType(JNIEnv *env, jclass cls, jint type, jlong ref) {
    (void) env; (void) cls; SET_AUDIO(ref, payload_type, type);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetDestinationAddress(JNIEnv *env, jclass cls, jstring address, jint port, jboolean ipv6, jlong ref) {
    (void) cls; audio_set_address(env, AP(ref), address, port, ipv6);
}
JNIEXPORT void JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetSsrc(JNIEnv *env, jclass cls, jlong ssrc, jlong ref) {
    (void) env; (void) cls; SET_AUDIO(ref, ssrc, ssrc);
}
JNIEXPORT jint JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetCodecData(JNIEnv *env, jclass cls, jint codec, jint clockRate, jlong ref) {
    (void) env; (void) cls;
    if (AP(ref) == NULL) return -1;
    SET_AUDIO(ref, codec_in, codec); SET_AUDIO(ref, codec_out, codec);
    SET_AUDIO(ref, clock_in, clockRate); SET_AUDIO(ref, clock_out, clockRate);
    return 0;
}
JNIEXPORT jint JNICALL Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetCodecsData(JNIEnv *env, jclass cls, jint codecIn, jint codecOut, jint clockIn, jint clockOut, jlong ref) {
    (void) env; (void) cls;
    if (AP(ref) == NULL) return -1;
    SET_AUDIO(ref, codec_in, codecIn); SET_AUDIO(ref, codec_out, codecOut);
    SET_AUDIO(ref, clock_in, clockIn); SET_AUDIO(ref, clock_out, clockOut);
    return 0;
}

/* com.alnorel.pjsip.PJSIPAudioPlayer (older player, no delegate) */

JNIEXPORT jlong JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeNew(JNIEnv *env, jclass cls) {
    (void) env; (void) cls; return audio_new();
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeDelete(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_delete(env, AP(ref));
}
JNIEXPORT jint JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeSetCodecData(JNIEnv *env, jclass cls, jint codec, jint clockRate, jlong ref) {
    return Java_com_alnorel_player_PJSIPAudioPlayer_nativeSetCodecData(env, cls, codec, clockRate, ref);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeSetPayloadType(JNIEnv *env, jclass cls, jint type, jlong ref) {
    (void) env; (void) cls; SET_AUDIO(ref, payload_type, type);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeSetDestinationAddress(JNIEnv *env, jclass cls, jstring address, jint port, jboolean ipv6, jlong ref) {
    (void) cls; audio_set_address(env, AP(ref), address, port, ipv6);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeSetReceivePort(JNIEnv *env, jclass cls, jint port, jlong ref) {
    (void) env; (void) cls; SET_AUDIO(ref, receive_port, port);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeSetSsrc(JNIEnv *env, jclass cls, jlong ssrc, jlong ref) {
    (void) env; (void) cls; SET_AUDIO(ref, ssrc, ssrc);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativePlayAndStream(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), 1, 1);
}
JNIEXPORT void JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeStop(JNIEnv *env, jclass cls, jlong ref) {
    (void) cls; audio_state(env, AP(ref), 0, 0);
}
JNIEXPORT jint JNICALL Java_com_alnorel_pjsip_PJSIPAudioPlayer_nativeGetSessionId(JNIEnv *env, jclass cls, jlong ref) {
    (void) env; (void) cls; (void) ref; return 0;
}

/* The camera's stream stops reaching the players: no frame, and the frame count stays, for the tests. */
JNIEXPORT void JNICALL Java_com_alnorel_android_play_PetCamera_streamStops(JNIEnv *env, jclass type) {
    (void) env; (void) type;
    stream_stopped_ms = now_ms();
}
