/*
 * Stand-in for libpet.so, the native signalling client ("petc") with which the app talks to its
 * signalling server and, through it, to a camera: connection, the play queue, call set-up (SDP
 * invite/update/bye), laser, treats (Bites), pan-tilt and privacy mode. It serves both Java
 * bridges, com.alnorel.android.petc.binding.SignalAPIClient and the older
 * com.alnorel.android.petc.SignalAPIClient. Written for this project; it is not the real library.
 * It opens no connection: the server address the app passes (from its own settings) is kept,
 * never reached.
 *
 * It acts as the server plus one always-online camera and answers on its own thread, in order,
 * through the bridge's callbacks (net_on_connect, queue_on_event, call_on_update, call_on_bye,
 * bites_on_event, on_event, privacy_mode_on_event), each request returning PETC status 0 (OK) or
 * 3 (not connected) / 1 (error) as a real client would:
 *  - init connects (net_on_connect); destroy disconnects (net_on_disconnect);
 *  - the queue is empty: enqueue puts the user at position 1 (their turn, 180 s of play), dequeue
 *    removes them, queue info reports the queue; the camera offers 1280x720 video at 15 fps and
 *    two-way G.711 audio (it reports protocol revision 2, the one with talk), allows video, laser,
 *    sound and the launcher;
 *  - while another user plays the camera (set by the tests), enqueue puts the user behind them at
 *    position 2, to wait the other's play time; the user's invite is answered and the camera then
 *    sends the waiting viewer its stream by an SDP update of its own (the multicast); when the
 *    other user leaves, the server moves the user up to position 1 and tells the app so by an
 *    enqueue event of its own (their turn);
 *  - invite and update are accepted and answered, after the answer's round trip, by an SDP of the
 *    camera's own made when the request comes (not the app's object): the camera's (loopback)
 *    address and stream ports, the video mode it offers and the audio the request asked (kept for
 *    the tests); the app gets the answer to its latest request only: a request made while the
 *    answer to the previous one is still on its way supersedes that answer, so no answer reaches
 *    the app as an update the camera didn't make; the app's bye ends the call with no answer (the
 *    app answers its own bye);
 *  - the treat launcher holds 10 treats: load reports the hopper (its load on the app's 0-99 scale,
 *    from the treats left and the capacity: 9 of 10 is 89), launch throws one; the auger and
 *    launcher report no error (the launcher reports no treat when the hopper is empty);
 *  - the backend stand-in's treat launch (stub.backend.TreatsApi, through throwTreat below) reaches
 *    the camera as the real server's command does: the camera throws one treat and, after the
 *    throw's time, reports it to the app by a bites event of its own;
 *  - privacy mode is kept per session and reported on request and on change;
 *  - laser, pan-tilt (the last laser point and pan-tilt commands are kept for the tests), RTCP reports and messages to the camera are acknowledged; the camera keeps
 *    its own settings (audio, alerts, autoplay, night vision, treats): GetSettings answers them,
 *    SetSettings replaces them;
 *  - the tests may make the camera hang up (its bye) or lose its uplink (queue requests for it
 *    then answer "no uplink"), have another user play it or leave it, and make the server drop the
 *    app's connection (net_on_disconnect);
 *  - entity objects are made from the bridge's own class loader (the app may run under another
 *    loader than the system one, as under Robolectric).
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define PETC_OK 0
#define PETC_ERROR 1
#define PETC_NO_UPLINK 2
#define PETC_NOT_CONNECTED 3

#define QUEUE_ENQUEUE 0
#define QUEUE_DEQUEUE 1
#define QUEUE_INFO 2
#define BITES_LOAD 1
#define BITES_LAUNCH 2
#define PRIVACY_ON 2
#define PRIVACY_OFF 3
#define DEST_CUBE 0

#define PLAY_TIME_SECONDS 180
#define HOPPER_CAPACITY 10
#define HOPPER_FULL_LOAD 99
#define ANSWER_DELAY_US 50000
#define CALL_ANSWER_US 250000  /* the camera's SDP answer to an invite/update: its round trip through the server */
#define PROTOCOL_REVISION 2    /* the camera's protocol revision, the one with two-way audio (GameInfoModel.DEVICE_PROTOCOL_REVISION_WITH_PTT) */
#define THROW_TIME_US 1000000
#define AUGER_OK 1
#define LAUNCHER_OK 1
#define LAUNCHER_NO_TREAT 6

typedef enum { EV_CONNECT, EV_DISCONNECT, EV_QUEUE, EV_CALL_UPDATE, EV_BYE, EV_BITES, EV_EVENT, EV_PRIVACY } event_type;

typedef struct event {
    event_type type;
    jlong a, b;          /* ids: cube/device id, message id */
    jint i, j;           /* event type / status / flags */
    jobject sdp;         /* global ref for EV_CALL_UPDATE */
    int queued;          /* whether the user was in the queue when the answer was made */
    jlong other;         /* the other user playing the camera then, or 0 */
    int push;            /* sent by the server on its own, not a reply */
    int delay_us;        /* time the camera takes before this answer (a throw, an SDP answer), beyond the answer delay */
    int treats_left;     /* treats in the hopper when the answer was made */
    char *text;          /* malloc'd answer text of EV_EVENT, or NULL */
    int superseded;      /* an answer to an invite/update that a later request of the app's replaced: not delivered */
    struct event *next;
} event_t;

/* Class names of one bridge: the new (binding) one or the older one. */
typedef struct {
    int old;
    const char *entity;  /* package of the entity classes, with trailing '/' */
} flavour_t;

static const flavour_t NEW_FLAVOUR = {0, "com/alnorel/android/petc/binding/entity/"};
static const flavour_t OLD_FLAVOUR = {1, "com/alnorel/petc/model/"};

static JavaVM *vm;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake = PTHREAD_COND_INITIALIZER;
static event_t *head, *tail;
static int worker_started;
static jobject listener;             /* global ref to the bridge */
static jobject loader;               /* global ref to the bridge's class loader */
static const flavour_t *flavour = &NEW_FLAVOUR;
static int connected;
static jlong user_id;
static int in_queue, in_call;
static int treats = HOPPER_CAPACITY;
static int privacy_on;
static jlong device_message_id;
#define PTZ_KEPT 16
static jint ptz_commands[PTZ_KEPT];  /* the pan-tilt commands the camera was given, the last PTZ_KEPT */
static int ptz_count;
static jint laser_x, laser_y;        /* the last laser position the camera was given */
static int laser_count;
static int call_audio;               /* the call's audio as the last invite/update asked: 1 = the user's mic, 2 = the speaker */
static int camera_offline;           /* the camera has lost its uplink (set by the tests) */
static jlong queue_cube;             /* the camera the user queued for */
static jlong other_player;           /* another user playing the camera, ahead of the app's user (set by the tests), or 0 */
static event_t *call_answer;         /* the answer to the app's latest invite or update, until it is delivered */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *javaVm, void *reserved) {
    (void) reserved;
    vm = javaVm;
    return JNI_VERSION_1_6;
}

/* ---------------------------------------------------------------- building entities */

/*
 * Entity classes come from the bridge's own class loader: FindClass on the answering thread (a
 * native thread) would use the system loader, whose copy of an app class is another class than the
 * app's own where the app runs under a separate loader (as under Robolectric).
 */
static jclass entity_class(JNIEnv *env, const char *name) {
    char full[160];
    strcpy(full, flavour->entity);
    strcat(full, name);
    if (loader == NULL) return (*env)->FindClass(env, full);
    for (char *c = full; *c; c++) if (*c == '/') *c = '.';
    jclass loader_class = (*env)->GetObjectClass(env, loader);
    jmethodID load = (*env)->GetMethodID(env, loader_class, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
    jstring class_name = (*env)->NewStringUTF(env, full);
    jclass cls = (jclass) (*env)->CallObjectMethod(env, loader, load, class_name);
    (*env)->DeleteLocalRef(env, class_name);
    (*env)->DeleteLocalRef(env, loader_class);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return cls;
}

static jobject new_object(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls = entity_class(env, name);
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", sig);
    if (ctor == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject obj = (*env)->NewObjectV(env, cls, ctor, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return obj;
}

static jobjectArray one_element_array(JNIEnv *env, const char *name, jobject element) {
    jclass cls = entity_class(env, name);
    if (cls == NULL || element == NULL) return NULL;
    jobjectArray array = (*env)->NewObjectArray(env, 1, cls, element);
    (*env)->DeleteLocalRef(env, cls);
    return array;
}

static jobject new_bites_info(JNIEnv *env, int treats_left, int launcher_status) {
    /* the hopper reports its load on the app's 0..HOPPER_FULL_LOAD scale, not as a count of treats */
    jobject hopper = new_object(env, "bites/Hopper", "(III)V", 0, treats_left * HOPPER_FULL_LOAD / HOPPER_CAPACITY, HOPPER_CAPACITY);
    jobject auger = new_object(env, "bites/Auger", "(IJJ)V", AUGER_OK, (jlong) 0, (jlong) 0);
    jobject launcher = new_object(env, "bites/Launcher", "(IIJJ[I[I)V", launcher_status, 0, (jlong) 0, (jlong) 0, NULL, NULL);
    jobject proximity = new_object(env, "bites/Proximity", "(IJ)V", 0, (jlong) 0);
    char sig[512];
    snprintf(sig, sizeof(sig), "(L%sbites/Hopper;L%sbites/Auger;L%sbites/Launcher;L%sbites/Proximity;)V",
             flavour->entity, flavour->entity, flavour->entity, flavour->entity);
    return new_object(env, "bites/BitesInfo", sig, hopper, auger, launcher, proximity);
}

static jobject new_queue_info(JNIEnv *env, int queued, jlong other, int treats_left) {
    char sig[512];
    jobject fps = new_object(env, "media/MediaRangeSet", "(II)V", 15, 15);
    snprintf(sig, sizeof(sig), "(IIIL%smedia/MediaRangeSet;)V", flavour->entity);
    jobject video = new_object(env, "media/MediaVideoModeCap", sig, 1280, 720, 1, fps); /* fps as a range */
    jobject rates = new_object(env, "media/MediaRangeSet", "(II)V", 8000, 8000);
    jobject bitrates = new_object(env, "media/MediaRangeSet", "(II)V", 64000, 64000);
    snprintf(sig, sizeof(sig), "(IIIIIIL%smedia/MediaRangeSet;L%smedia/MediaRangeSet;)V", flavour->entity, flavour->entity);
    /* G.711 (4), both directions (3), stereo off (2), VBR off (2), rates as ranges (1) */
    jobject audio = new_object(env, "media/MediaAudioModeCap", sig, 4, 3, 2, 2, 1, 1, rates, bitrates);
    jobjectArray videos = one_element_array(env, "media/MediaVideoModeCap", video);
    jobjectArray audios = one_element_array(env, "media/MediaAudioModeCap", audio);
    jobject bites = flavour->old ? NULL : new_bites_info(env, treats_left, LAUNCHER_OK);
    jobject device;
    if (flavour->old) {
        snprintf(sig, sizeof(sig), "(JIIII[L%smedia/MediaAudioModeCap;[L%smedia/MediaVideoModeCap;L%sbites/BitesInfo;)V",
                 flavour->entity, flavour->entity, flavour->entity);
        device = new_object(env, "CubeDeviceInfo", sig, (jlong) 1, 35, PROTOCOL_REVISION, -50, -90, audios, videos, bites);
    } else {
        snprintf(sig, sizeof(sig), "(JIIIIIZZ[L%smedia/MediaAudioModeCap;[L%smedia/MediaVideoModeCap;L%sbites/BitesInfo;)V",
                 flavour->entity, flavour->entity, flavour->entity);
        device = new_object(env, "CubeDeviceInfo", sig, (jlong) 1, 35, PROTOCOL_REVISION, -50, -90, 100, JNI_FALSE, JNI_FALSE, audios, videos, bites);
    }
    jobject acl = new_object(env, "CubeACLInfo", "(ZZZZ)V", JNI_TRUE, JNI_TRUE, JNI_TRUE, JNI_TRUE);
    /* the app counts from 1 (its turn); 0 is "not in the queue"; behind another player it waits their play time */
    int position = queued ? (other ? 2 : 1) : 0;
    int length = (queued ? 1 : 0) + (other ? 1 : 0);
    jlong player = other ? other : queued ? user_id : 0;
    jlong time_wait = other ? PLAY_TIME_SECONDS : 0;
    jlong play_time = queued ? PLAY_TIME_SECONDS : 0;
    if (flavour->old) {
        snprintf(sig, sizeof(sig), "(IIJJJL%sCubeDeviceInfo;L%sCubeACLInfo;)V", flavour->entity, flavour->entity);
        return new_object(env, "queue/QueueInfo", sig, position, length, player, time_wait, play_time, device, acl);
    }
    snprintf(sig, sizeof(sig), "(IIJJJZL%sCubeDeviceInfo;L%sCubeACLInfo;)V", flavour->entity, flavour->entity);
    return new_object(env, "queue/QueueInfo", sig, position, length, player, time_wait, play_time, JNI_FALSE, device, acl);
}

static jobject new_destination(JNIEnv *env, jlong cube_id) {
    return new_object(env, "PetcDestination", "(IJJJ)V", DEST_CUBE, cube_id, (jlong) 0, (jlong) 0);
}

/* ---------------------------------------------------------------- delivering answers */

static void call_listener(JNIEnv *env, jobject target, const char *name, const char *sig, ...) {
    jclass cls = (*env)->GetObjectClass(env, target);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    if (m != NULL) {
        va_list args;
        va_start(args, sig);
        (*env)->CallVoidMethodV(env, target, m, args);
        va_end(args);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, cls);
}

static void deliver(JNIEnv *env, event_t *e) {
    pthread_mutex_lock(&lock);
    jobject target = listener != NULL ? (*env)->NewLocalRef(env, listener) : NULL;
    pthread_mutex_unlock(&lock);
    if (target == NULL) return;
    char sig[512];
    const char *p = flavour->entity;
    (*env)->PushLocalFrame(env, 64);
    switch (e->type) {
        case EV_CONNECT:
            if (flavour->old) call_listener(env, target, "net_on_connect", "()V");
            else call_listener(env, target, "net_on_connect", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, "stand-in signalling"));
            break;
        case EV_DISCONNECT:
            call_listener(env, target, "net_on_disconnect", "()V");
            break;
        case EV_QUEUE:
            snprintf(sig, sizeof(sig), "(JJIIIL%squeue/QueueInfo;)V", p);
            call_listener(env, target, "queue_on_event", sig, e->a, e->b, e->i, e->push ? 0 : 1, e->j, new_queue_info(env, e->queued, e->other, e->treats_left));
            break;
        case EV_CALL_UPDATE:
            snprintf(sig, sizeof(sig), "(L%ssdp/SDPSession;IJ)V", p);
            call_listener(env, target, "call_on_update", sig, e->sdp, e->push ? 0 : 1, e->b);
            break;
        case EV_BYE:
            call_listener(env, target, "call_on_bye", "(I)V", e->j);
            break;
        case EV_BITES:
            snprintf(sig, sizeof(sig), "(L%sPetcDestination;JIIIL%sbites/BitesInfo;)V", p, p);
            call_listener(env, target, "bites_on_event", sig, new_destination(env, e->a), e->b, e->i, e->push ? 0 : 1, e->j,
                          flavour->old ? NULL : new_bites_info(env, e->treats_left, e->j == PETC_OK ? LAUNCHER_OK : LAUNCHER_NO_TREAT));
            break;
        case EV_EVENT:
            snprintf(sig, sizeof(sig), "(L%sPetcDestination;JIIILjava/lang/String;)V", p);
            call_listener(env, target, "on_event", sig, new_destination(env, e->a), e->b, e->j, e->i, 0,
                          (*env)->NewStringUTF(env, e->text != NULL ? e->text : ""));
            break;
        case EV_PRIVACY:
            call_listener(env, target, "privacy_mode_on_event", "(JJII)V", e->a, e->b, e->j, e->i);
            break;
    }
    (*env)->PopLocalFrame(env, NULL);
    (*env)->DeleteLocalRef(env, target);
}

static void *worker(void *arg) {
    (void) arg;
    JNIEnv *env;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    for (;;) {
        pthread_mutex_lock(&lock);
        while (head == NULL) pthread_cond_wait(&wake, &lock);
        event_t *e = head;
        head = e->next;
        if (head == NULL) tail = NULL;
        pthread_mutex_unlock(&lock);
        usleep(ANSWER_DELAY_US + e->delay_us);
        pthread_mutex_lock(&lock);
        int superseded = e->superseded;
        if (e == call_answer) call_answer = NULL;
        pthread_mutex_unlock(&lock);
        if (!superseded) deliver(env, e);
        if (e->sdp != NULL) (*env)->DeleteGlobalRef(env, e->sdp);
        free(e->text);
        free(e);
    }
    return NULL;
}

/* Queues an answer; call with the lock held. Returns it, or NULL. */
static event_t *post(event_type type, jlong a, jlong b, jint i, jint j, jobject sdp) {
    event_t *e = calloc(1, sizeof(event_t));
    if (e == NULL) return NULL;
    e->type = type; e->a = a; e->b = b; e->i = i; e->j = j; e->sdp = sdp;
    e->queued = in_queue; e->other = other_player; e->treats_left = treats;
    if (tail != NULL) tail->next = e; else head = e;
    tail = e;
    if (!worker_started) {
        pthread_t t;
        worker_started = pthread_create(&t, NULL, worker, NULL) == 0;
        if (worker_started) pthread_detach(t);
    }
    pthread_cond_signal(&wake);
    return e;
}

/* ---------------------------------------------------------------- requests (shared by both bridges) */

static void set_listener(JNIEnv *env, jobject instance, const flavour_t *f) {
    pthread_mutex_lock(&lock);
    if (listener != NULL) (*env)->DeleteGlobalRef(env, listener);
    listener = instance != NULL ? (*env)->NewGlobalRef(env, instance) : NULL;
    if (instance != NULL && loader == NULL) {
        jclass cls = (*env)->GetObjectClass(env, instance);
        jclass class_class = (*env)->GetObjectClass(env, cls);
        jmethodID get_loader = (*env)->GetMethodID(env, class_class, "getClassLoader", "()Ljava/lang/ClassLoader;");
        jobject l = (*env)->CallObjectMethod(env, cls, get_loader);
        if (l != NULL) loader = (*env)->NewGlobalRef(env, l);
        (*env)->DeleteLocalRef(env, class_class);
        (*env)->DeleteLocalRef(env, cls);
    }
    flavour = f;
    pthread_mutex_unlock(&lock);
}

static jint do_init(JNIEnv *env, jlong user, jstring token, jstring server) {
    if (user < 1 || token == NULL || server == NULL || (*env)->GetStringUTFLength(env, server) == 0) return PETC_ERROR;
    pthread_mutex_lock(&lock);
    user_id = user;
    connected = 1;
    post(EV_CONNECT, 0, 0, 0, 0, NULL);
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

static jint do_destroy(void) {
    pthread_mutex_lock(&lock);
    int was = connected;
    connected = 0;
    in_queue = 0;
    in_call = 0;
    if (was) post(EV_DISCONNECT, 0, 0, 0, 0, NULL);
    pthread_mutex_unlock(&lock);
    return was ? PETC_OK : PETC_NOT_CONNECTED;
}

/* Checks the connection; returns 0 with the lock held, or the status with it released. */
static jint begin(void) {
    pthread_mutex_lock(&lock);
    if (!connected) { pthread_mutex_unlock(&lock); return PETC_NOT_CONNECTED; }
    return PETC_OK;
}

static jint do_queue(jlong cube_id, jlong message_id, int event) {
    jint status = begin();
    if (status != PETC_OK) return status;
    /* A camera without uplink can't be queued for; the server reports it on queue requests. */
    jint result = camera_offline && event != QUEUE_DEQUEUE ? PETC_NO_UPLINK : PETC_OK;
    if (event == QUEUE_ENQUEUE && result == PETC_OK) { in_queue = 1; queue_cube = cube_id; }
    if (event == QUEUE_DEQUEUE) { in_queue = 0; in_call = 0; }
    post(EV_QUEUE, cube_id, message_id, event, result, NULL);
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

static jint do_queue_list(JNIEnv *env, jlongArray cube_ids, jlong message_id) {
    if (cube_ids == NULL) return PETC_ERROR;
    jsize n = (*env)->GetArrayLength(env, cube_ids);
    jlong *ids = (*env)->GetLongArrayElements(env, cube_ids, NULL);
    if (ids == NULL) return PETC_ERROR;
    jint status = begin();
    if (status == PETC_OK) {
        for (jsize k = 0; k < n; k++) post(EV_QUEUE, ids[k], message_id, QUEUE_INFO, camera_offline ? PETC_NO_UPLINK : PETC_OK, NULL);
        pthread_mutex_unlock(&lock);
    }
    (*env)->ReleaseLongArrayElements(env, cube_ids, ids, JNI_ABORT);
    return status;
}

static jobject get_stream(JNIEnv *env, jobject sdp, const char *name, const char *type) {
    char sig[256];
    snprintf(sig, sizeof(sig), "L%ssdp/%s;", flavour->entity, type);
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, sdp), name, sig);
    if (f == NULL) { (*env)->ExceptionClear(env); return NULL; }
    return (*env)->GetObjectField(env, sdp, f);
}

/* Calls a method of this object that returns an object (a builder's step), or gives NULL. */
static jobject call_object(JNIEnv *env, jobject o, const char *name, const char *sig, ...) {
    if (o == NULL) return NULL;
    jclass cls = (*env)->GetObjectClass(env, o);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (m == NULL) { (*env)->ExceptionClear(env); return NULL; }
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallObjectMethodV(env, o, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return NULL; }
    return result;
}

/*
 * A stream of the camera's answer, a new one: as the request asked it (codec, payload, audio
 * directions), sent from the camera's port; for video, the modes the camera offers, streaming the one
 * it has.
 */
static jobject camera_stream(JNIEnv *env, jobject asked, const char *type, jint port, jobjectArray modes, jobject mode) {
    char name[64], sig[256];
    const char *p = flavour->entity;
    snprintf(name, sizeof(name), "sdp/%s$Builder", type);
    jobject builder = new_object(env, name, "()V");
    snprintf(sig, sizeof(sig), "(L%ssdp/%s;)L%ssdp/%s$Builder;", p, type, p, type);
    call_object(env, builder, "from", sig, asked);
    call_object(env, builder, "setPort", "(I)Ljava/lang/Object;", port);
    call_object(env, builder, "setLocalPort", "(I)Ljava/lang/Object;", port);
    if (modes != NULL) {
        snprintf(sig, sizeof(sig), "([L%smedia/MediaVideoMode;)L%ssdp/%s$Builder;", p, p, type);
        call_object(env, builder, "setOfferedModes", sig, modes);
        snprintf(sig, sizeof(sig), "(L%smedia/MediaVideoMode;)L%ssdp/%s$Builder;", p, p, type);
        call_object(env, builder, "setPreferredMode", sig, mode);
    }
    snprintf(sig, sizeof(sig), "()L%ssdp/%s;", p, type);
    return call_object(env, builder, "build", sig);
}

/*
 * The camera's answer to an invite or update: an SDP of its own, made when the request comes (not
 * the app's object, which the app may change afterwards), with the camera's (loopback) address and
 * the ports it streams from (no one connects to them), the video mode it offers (1280x720 at 15 fps)
 * and the audio the request asked; plain RTP streaming, as the camera supports no other. Returns a
 * global reference, or NULL.
 */
static jobject camera_answer(JNIEnv *env, jobject asked) {
    char sig[512];
    const char *p = flavour->entity;
    (*env)->PushLocalFrame(env, 64);
    jobject mode = new_object(env, "media/MediaVideoMode", "(III)V", 1280, 720, 15);
    jobjectArray modes = one_element_array(env, "media/MediaVideoMode", mode);
    jobject audio = camera_stream(env, get_stream(env, asked, "mAudioStreamProperties", "AudioStreamProperties"),
                                  "AudioStreamProperties", 40000, NULL, NULL);
    jobject video = camera_stream(env, get_stream(env, asked, "mVideoStreamProperties", "VideoStreamProperties"),
                                  "VideoStreamProperties", 40002, modes, mode);
    jstring ip = (*env)->NewStringUTF(env, "127.0.0.1");
    jobject answer;
    if (flavour->old) {
        snprintf(sig, sizeof(sig), "(Ljava/lang/String;Ljava/lang/String;L%ssdp/AudioStreamProperties;L%ssdp/VideoStreamProperties;)V", p, p);
        answer = new_object(env, "sdp/SDPSession", sig, ip, NULL, audio, video);
    } else {
        jclass cls = (*env)->GetObjectClass(env, asked);
        jlong call_id = (*env)->GetLongField(env, asked, (*env)->GetFieldID(env, cls, "mCallId", "J"));
        jint route = (*env)->GetIntField(env, asked, (*env)->GetFieldID(env, cls, "mMediaRoute", "I"));
        snprintf(sig, sizeof(sig), "(JILjava/lang/String;Ljava/lang/String;L%ssdp/AudioStreamProperties;L%ssdp/VideoStreamProperties;ZZZ)V", p, p);
        answer = new_object(env, "sdp/SDPSession", sig, call_id, route, ip, NULL, audio, video, JNI_FALSE, JNI_FALSE, JNI_FALSE);
    }
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); answer = NULL; }
    jobject global = answer != NULL ? (*env)->NewGlobalRef(env, answer) : NULL;
    (*env)->PopLocalFrame(env, NULL);
    return global;
}

/* A boolean field of this name, or 0 where the object's class has none. */
static int get_bool(JNIEnv *env, jobject o, const char *name) {
    if (o == NULL) return 0;
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "Z");
    if (f == NULL) { (*env)->ExceptionClear(env); return 0; }
    return (*env)->GetBooleanField(env, o, f) ? 1 : 0;
}

static jint do_call(JNIEnv *env, jobject sdp, jlong message_id, int invite) {
    if (sdp == NULL) return PETC_ERROR;
    jobject audio = get_stream(env, sdp, "mAudioStreamProperties", "AudioStreamProperties");
    int asked = get_bool(env, audio, "mMicOn") | (get_bool(env, audio, "mSpeakerOn") << 1);
    jobject answer = camera_answer(env, sdp);
    jint status = begin();
    if (status != PETC_OK) {
        if (answer != NULL) (*env)->DeleteGlobalRef(env, answer);
        return status;
    }
    call_audio = asked;
    if (invite) { in_call = 1; message_id = ++device_message_id; }
    /* The app gets the answer to its latest request: one still on its way to an earlier request is superseded. */
    if (call_answer != NULL) call_answer->superseded = 1;
    call_answer = post(EV_CALL_UPDATE, 0, message_id, 0, 0, answer);
    if (call_answer != NULL) call_answer->delay_us = CALL_ANSWER_US;
    /* A user waiting behind another player watches: the camera sends them its stream by an update of its own. */
    if (invite && in_queue && other_player) {
        event_t *e = post(EV_CALL_UPDATE, 0, ++device_message_id, 0, 0, camera_answer(env, sdp));
        if (e != NULL) e->push = 1;
    }
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

/* The app's bye ends the call; the server sends no bye back (call_on_bye is the camera's own hang-up). */
static jint do_bye(void) {
    jint status = begin();
    if (status != PETC_OK) return status;
    in_call = 0;
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

static jint do_bites(jlong cube_id, jlong message_id, int operation) {
    jint status = begin();
    if (status != PETC_OK) return status;
    jint result = PETC_OK;
    if (operation == BITES_LAUNCH) {
        if (treats > 0) treats--; else result = PETC_ERROR;
    }
    post(EV_BITES, cube_id, message_id, operation, result, NULL);
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

/* The laser is moved to this point (kept for the tests). */
static jint do_laser(jint x, jint y) {
    jint status = begin();
    if (status != PETC_OK) return status;
    laser_x = x; laser_y = y; laser_count++;
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

static jint do_ack(void) {
    jint status = begin();
    if (status == PETC_OK) pthread_mutex_unlock(&lock);
    return status;
}

/*
 * The camera's own settings (audio, alerts, autoplay, night vision, treats), as its settings
 * messages carry them: "GetSettings" answers them, "SetSettings" replaces them with the JSON sent
 * and answers the new ones; other messages get an empty answer.
 */
static char *device_settings;

static const char *DEFAULT_DEVICE_SETTINGS =
    "{\"data\":{\"audio\":{\"volume\":{\"system\":\"50\"},\"mic\":{\"gain\":\"0.5\"},\"is_notification_enabled\":true},"
    "\"alerts\":{\"audio\":{\"detection\":{\"ratio\":50,\"is_enabled\":true}},\"video\":{\"motion\":{\"ratio\":50,\"is_enabled\":true}}},"
    "\"autoplay\":{\"is_enabled\":false},\"night_vision\":{\"is_enabled\":true,\"mode\":\"AUTO\"},"
    "\"treats\":{\"treat_size\":\"small\",\"available_sizes\":[\"small\",\"large\"]}}}";

static char *settings_answer(const char *command) {
    const char *json = device_settings != NULL ? device_settings : DEFAULT_DEVICE_SETTINGS;
    size_t n = strlen(command) + strlen(json) + 16;
    char *out = malloc(n);
    if (out != NULL) snprintf(out, n, "1.0\nRES\n%s\n%s\n", command, json);
    return out;
}

static char *device_answer(const char *body) {
    if (strstr(body, "\nGetSettings") != NULL) return settings_answer("GetSettings");
    if (strstr(body, "\nSetSettings") != NULL) {
        const char *start = strchr(body, '{');
        const char *end = strrchr(body, '}');
        if (start != NULL && end != NULL && end > start) {
            char *json = malloc((size_t) (end - start) + 2);
            if (json != NULL) {
                memcpy(json, start, (size_t) (end - start) + 1);
                json[end - start + 1] = '\0';
                free(device_settings);
                device_settings = json;
            }
        }
        return settings_answer("SetSettings");
    }
    return NULL;
}

static jint do_send_to(JNIEnv *env, jlong cube_id, jlong message_id, jstring body) {
    if (body == NULL) return PETC_ERROR;
    jint status = begin();
    if (status != PETC_OK) return status;
    const char *text = (*env)->GetStringUTFChars(env, body, NULL);
    char *answer = text != NULL ? device_answer(text) : NULL;
    if (text != NULL) (*env)->ReleaseStringUTFChars(env, body, text);
    post(EV_EVENT, cube_id, message_id, 0, PETC_OK, NULL);
    if (tail != NULL && tail->text == NULL && tail->type == EV_EVENT) tail->text = answer; else free(answer);
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

static jint do_privacy(jlong cube_id, jlong message_id, int set, int enabled) {
    jint status = begin();
    if (status != PETC_OK) return status;
    if (set) privacy_on = enabled;
    post(EV_PRIVACY, cube_id, message_id, privacy_on ? PRIVACY_ON : PRIVACY_OFF, PETC_OK, NULL);
    pthread_mutex_unlock(&lock);
    return PETC_OK;
}

/* ---------------------------------------------------------------- com.alnorel.android.petc.binding.SignalAPIClient */

#define NEW(name) Java_com_alnorel_android_petc_binding_SignalAPIClient_##name

JNIEXPORT void JNICALL NEW(nativeSetCallbackListener)(JNIEnv *env, jobject thiz, jobject instance) {
    (void) thiz; set_listener(env, instance, &NEW_FLAVOUR);
}
JNIEXPORT jint JNICALL NEW(nativePetcInit)(JNIEnv *env, jobject thiz, jlong user, jstring token, jint appVersion, jstring server,
                                           jstring certificate, jstring authority, jboolean shangYun) {
    (void) thiz; (void) appVersion; (void) certificate; (void) authority; (void) shangYun;
    return do_init(env, user, token, server);
}
JNIEXPORT jint JNICALL NEW(nativePetcDestroy)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return do_destroy(); }
JNIEXPORT jobject JNICALL NEW(nativePetcPathInfo)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return NULL; }
JNIEXPORT jint JNICALL NEW(nativePetcInvite)(JNIEnv *env, jobject thiz, jlong cube, jobject sdp) {
    (void) thiz; (void) cube; return do_call(env, sdp, 0, 1);
}
JNIEXPORT jint JNICALL NEW(nativePetcUpdate)(JNIEnv *env, jobject thiz, jlong message, jobject sdp) {
    (void) thiz; return do_call(env, sdp, message, 0);
}
JNIEXPORT jint JNICALL NEW(nativePetcBye)(JNIEnv *env, jobject thiz, jint reason) { (void) env; (void) thiz; (void) reason; return do_bye(); }
JNIEXPORT jint JNICALL NEW(nativePetcLaserPosition)(JNIEnv *env, jobject thiz, jint x, jint y) { (void) env; (void) thiz; return do_laser(x, y); }
JNIEXPORT jint JNICALL NEW(nativePetcLaserSpeed)(JNIEnv *env, jobject thiz, jint h, jint v) { (void) env; (void) thiz; (void) h; (void) v; return do_ack(); }
JNIEXPORT jint JNICALL NEW(nativePetcLaserIntensity)(JNIEnv *env, jobject thiz, jint value) { (void) env; (void) thiz; (void) value; return do_ack(); }
JNIEXPORT jint JNICALL NEW(nativePetcSendTo)(JNIEnv *env, jobject thiz, jlong cube, jlong message, jint type, jstring body, jint length) {
    (void) thiz; (void) type; (void) length; return do_send_to(env, cube, message, body);
}
JNIEXPORT jint JNICALL NEW(nativePetcGetQueueInfo)(JNIEnv *env, jobject thiz, jlong cube, jlong message) {
    (void) env; (void) thiz; return do_queue(cube, message, QUEUE_INFO);
}
JNIEXPORT jint JNICALL NEW(nativePetcConnectToQueue)(JNIEnv *env, jobject thiz, jlong cube, jlong message, jboolean allowNg) {
    (void) env; (void) thiz; (void) allowNg; return do_queue(cube, message, QUEUE_ENQUEUE);
}
JNIEXPORT jint JNICALL NEW(nativePetcDisconnectFromQueue)(JNIEnv *env, jobject thiz, jlong cube, jlong message) {
    (void) env; (void) thiz; return do_queue(cube, message, QUEUE_DEQUEUE);
}
JNIEXPORT jint JNICALL NEW(nativePetcSendVideoRTCP)(JNIEnv *env, jobject thiz, jlong lastSeq) { (void) env; (void) thiz; (void) lastSeq; return do_ack(); }
JNIEXPORT jint JNICALL NEW(nativePetcGetQueueInfoFromList)(JNIEnv *env, jobject thiz, jlongArray cubes, jlong message) {
    (void) thiz; return do_queue_list(env, cubes, message);
}
JNIEXPORT jint JNICALL NEW(nativeBitesLoad)(JNIEnv *env, jobject thiz, jlong cube, jint strength, jlong message) {
    (void) env; (void) thiz; (void) strength; return do_bites(cube, message, BITES_LOAD);
}
JNIEXPORT jint JNICALL NEW(nativeBitesLaunch)(JNIEnv *env, jobject thiz, jlong cube, jint strength, jlong message) {
    (void) env; (void) thiz; (void) strength; return do_bites(cube, message, BITES_LAUNCH);
}
JNIEXPORT jint JNICALL NEW(nativePetcPTZPosition)(JNIEnv *env, jobject thiz, jint x, jint y) { (void) env; (void) thiz; (void) x; (void) y; return do_ack(); }
JNIEXPORT jint JNICALL NEW(nativePetcPTZCommand)(JNIEnv *env, jobject thiz, jint type, jlong message) {
    (void) env; (void) thiz; (void) message;
    jint status = do_ack();
    if (status == PETC_OK) { pthread_mutex_lock(&lock); ptz_commands[ptz_count++ % PTZ_KEPT] = type; pthread_mutex_unlock(&lock); }
    return status;
}
JNIEXPORT jint JNICALL NEW(nativePetcPMStatus)(JNIEnv *env, jobject thiz, jlong cube, jlong message) {
    (void) env; (void) thiz; return do_privacy(cube, message, 0, 0);
}
JNIEXPORT jint JNICALL NEW(nativePetcPMUpdate)(JNIEnv *env, jobject thiz, jlong cube, jboolean enabled, jlong message) {
    (void) env; (void) thiz; return do_privacy(cube, message, 1, enabled);
}

/* ---------------------------------------------------------------- com.alnorel.android.petc.SignalAPIClient (older bridge) */

#define OLD(name) Java_com_alnorel_android_petc_SignalAPIClient_##name

JNIEXPORT void JNICALL OLD(nativeSetCallbackListener)(JNIEnv *env, jobject thiz, jobject instance) {
    (void) thiz; set_listener(env, instance, &OLD_FLAVOUR);
}
JNIEXPORT jint JNICALL OLD(nativePetcInit)(JNIEnv *env, jobject thiz, jlong user, jstring token, jlong appVersion, jstring server,
                                           jstring certificate, jstring authority) {
    (void) thiz; (void) appVersion; (void) certificate; (void) authority;
    return do_init(env, user, token, server);
}
JNIEXPORT jint JNICALL OLD(nativePetcDestroy)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return do_destroy(); }
JNIEXPORT jobject JNICALL OLD(nativePetcPathInfo)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return NULL; }
JNIEXPORT jint JNICALL OLD(nativePetcGetQueueInfo)(JNIEnv *env, jobject thiz, jlong cube, jlong message) {
    (void) env; (void) thiz; return do_queue(cube, message, QUEUE_INFO);
}
JNIEXPORT jint JNICALL OLD(nativePetcGetQueueInfoFromList)(JNIEnv *env, jobject thiz, jlongArray cubes, jlong message) {
    (void) thiz; return do_queue_list(env, cubes, message);
}
JNIEXPORT jint JNICALL OLD(nativePetcConnectToQueue)(JNIEnv *env, jobject thiz, jlong cube, jlong message) {
    (void) env; (void) thiz; return do_queue(cube, message, QUEUE_ENQUEUE);
}
JNIEXPORT jint JNICALL OLD(nativePetcDisconnectFromQueue)(JNIEnv *env, jobject thiz, jlong cube, jlong message) {
    (void) env; (void) thiz; return do_queue(cube, message, QUEUE_DEQUEUE);
}
JNIEXPORT jint JNICALL OLD(nativePetcInvite)(JNIEnv *env, jobject thiz, jlong cube, jobject sdp) {
    (void) thiz; (void) cube; return do_call(env, sdp, 0, 1);
}
JNIEXPORT jint JNICALL OLD(nativePetcUpdate)(JNIEnv *env, jobject thiz, jlong message, jobject sdp) {
    (void) thiz; return do_call(env, sdp, message, 0);
}
JNIEXPORT jint JNICALL OLD(nativePetcBye)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return do_bye(); }
JNIEXPORT jint JNICALL OLD(nativePetcLaserPosition)(JNIEnv *env, jobject thiz, jint x, jint y) { (void) env; (void) thiz; return do_laser(x, y); }
JNIEXPORT jint JNICALL OLD(nativePetcLaserIntensity)(JNIEnv *env, jobject thiz, jint value) { (void) env; (void) thiz; (void) value; return do_ack(); }
JNIEXPORT jint JNICALL OLD(nativePetcLaserSpeed)(JNIEnv *env, jobject thiz, jint h, jint v) { (void) env; (void) thiz; (void) h; (void) v; return do_ack(); }
JNIEXPORT jint JNICALL OLD(nativePetcSendTo)(JNIEnv *env, jobject thiz, jlong cube, jlong message, jint type, jstring body, jint length) {
    (void) thiz; (void) type; (void) length; return do_send_to(env, cube, message, body);
}
JNIEXPORT jint JNICALL OLD(nativeBitesLoad)(JNIEnv *env, jobject thiz, jlong cube, jint strength, jlong message) {
    (void) env; (void) thiz; (void) strength; return do_bites(cube, message, BITES_LOAD);
}
JNIEXPORT jint JNICALL OLD(nativeBitesLaunch)(JNIEnv *env, jobject thiz, jlong cube, jint strength, jlong message) {
    (void) env; (void) thiz; (void) strength; return do_bites(cube, message, BITES_LAUNCH);
}

/*
 * What the camera holds of the user's play, for the tests (com.alnorel.android.play.PetCamera):
 * bit 0 = the user is in the queue, bit 1 = a call is up, bit 2 = the app is connected, bit 3 = privacy mode is on.
 */
JNIEXPORT jint JNICALL Java_com_alnorel_android_play_PetCamera_playState(JNIEnv *env, jclass type) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    jint state = (in_queue ? 1 : 0) | (in_call ? 2 : 0) | (connected ? 4 : 0) | (privacy_on ? 8 : 0);
    pthread_mutex_unlock(&lock);
    return state;
}

/* The pan-tilt command the camera was given n commands back (0 = the last), or -1, for the tests. */
JNIEXPORT jint JNICALL Java_com_alnorel_android_play_PetCamera_panTiltCommand(JNIEnv *env, jclass type, jint back) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    jint command = back < 0 || back >= ptz_count || back >= PTZ_KEPT ? -1 : ptz_commands[(ptz_count - 1 - back) % PTZ_KEPT];
    pthread_mutex_unlock(&lock);
    return command;
}

/* The camera's own settings (JSON) as its settings messages last set them, or its defaults, for the tests. */
JNIEXPORT jstring JNICALL Java_com_alnorel_android_play_PetCamera_settings(JNIEnv *env, jclass type) {
    (void) type;
    pthread_mutex_lock(&lock);
    jstring settings = (*env)->NewStringUTF(env, device_settings != NULL ? device_settings : DEFAULT_DEVICE_SETTINGS);
    pthread_mutex_unlock(&lock);
    return settings;
}

/* The last laser position the camera was given, {x, y}, or null if none, for the tests. */
JNIEXPORT jintArray JNICALL Java_com_alnorel_android_play_PetCamera_laserPosition(JNIEnv *env, jclass type) {
    (void) type;
    pthread_mutex_lock(&lock);
    jint point[2] = {laser_x, laser_y};
    int given = laser_count > 0;
    pthread_mutex_unlock(&lock);
    if (!given) return NULL;
    jintArray array = (*env)->NewIntArray(env, 2);
    if (array != NULL) (*env)->SetIntArrayRegion(env, array, 0, 2, point);
    return array;
}

/* The call's audio as the last invite or update asked (1 = the user's mic, 2 = the speaker), for the tests. */
JNIEXPORT jint JNICALL Java_com_alnorel_android_play_PetCamera_callAudio(JNIEnv *env, jclass type) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    jint audio = call_audio;
    pthread_mutex_unlock(&lock);
    return audio;
}

/* The camera hangs up (its bye), as at the end of its play time, for the tests. */
JNIEXPORT void JNICALL Java_com_alnorel_android_play_PetCamera_hangUp(JNIEnv *env, jclass type) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    if (in_call) { in_call = 0; post(EV_BYE, 0, 0, 0, PETC_OK, NULL); }
    pthread_mutex_unlock(&lock);
}

/* The camera loses (or regains) its uplink: queue requests for it answer "no uplink", for the tests. */
JNIEXPORT void JNICALL Java_com_alnorel_android_play_PetCamera_setOffline(JNIEnv *env, jclass type, jboolean offline) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    camera_offline = offline ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

/* Another user plays the camera (userId), or leaves it (0): the user queued behind them gets their turn, for the tests. */
JNIEXPORT void JNICALL Java_com_alnorel_android_play_PetCamera_otherUserPlays(JNIEnv *env, jclass type, jlong other) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    other_player = other;
    if (!other && in_queue && connected) {
        event_t *e = post(EV_QUEUE, queue_cube, ++device_message_id, QUEUE_ENQUEUE, PETC_OK, NULL);
        if (e != NULL) e->push = 1;
    }
    pthread_mutex_unlock(&lock);
}

/*
 * The backend stand-in (stub.backend.TreatsApi) has accepted a treat launch for this camera and
 * commands it, as the real server commands the camera: the camera throws one treat from its hopper
 * and, once thrown, reports it to the connected app by a bites event of its own (no treat left: an
 * error, as for the app's own launch).
 */
JNIEXPORT void JNICALL Java_stub_backend_TreatsApi_throwTreat(JNIEnv *env, jclass type, jlong cube_id) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    jint result = PETC_OK;
    if (treats > 0) treats--; else result = PETC_ERROR;
    if (connected) {
        event_t *e = post(EV_BITES, cube_id, ++device_message_id, BITES_LAUNCH, result, NULL);
        if (e != NULL) { e->push = 1; e->delay_us = THROW_TIME_US; }
    }
    pthread_mutex_unlock(&lock);
}

/* The server drops the app's connection (its queue place and call go with it), for the tests. */
JNIEXPORT void JNICALL Java_com_alnorel_android_play_PetCamera_dropConnection(JNIEnv *env, jclass type) {
    (void) env; (void) type;
    pthread_mutex_lock(&lock);
    if (connected) { connected = 0; in_queue = 0; in_call = 0; post(EV_DISCONNECT, 0, 0, 0, 0, NULL); }
    pthread_mutex_unlock(&lock);
}
