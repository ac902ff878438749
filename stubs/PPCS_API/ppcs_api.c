/*
 * Stand-in for libPPCS_API.so, the native side of the CS2 PPCS P2P transport that the ShangYung
 * camera SDK (com.hl.symetec.connection) talks to through com.p2p.pppp_api.PPCS_APIs. Written
 * for this project; it is not the real library and reaches no network or relay server.
 *
 * It acts as a camera that is always online: PPCS_Initialize/DeInitialize keep the library state,
 * PPCS_Connect/PPCS_ConnectByServer open a session (handles from 1), PPCS_Check reports it as a
 * direct peer-to-peer session, PPCS_Write accepts what is written, PPCS_Check_Buffer reports empty
 * buffers and PPCS_Read waits (at most 100 ms at a time) and answers ERROR_PPCS_TIME_OUT with no
 * data, so no video, audio or command reply ever arrives. PPCS_ForceClose and PPCS_DeInitialize
 * close sessions; reads on a closed session answer ERROR_PPCS_SESSION_CLOSED_CALLED.
 * Error codes are those of PPCS_APIs.
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define ERROR_PPCS_SUCCESSFUL 0
#define ERROR_PPCS_NOT_INITIALIZED (-1)
#define ERROR_PPCS_ALREADY_INITIALIZED (-2)
#define ERROR_PPCS_TIME_OUT (-3)
#define ERROR_PPCS_INVALID_ID (-4)
#define ERROR_PPCS_INVALID_PARAMETER (-5)
#define ERROR_PPCS_INVALID_SESSION_HANDLE (-11)
#define ERROR_PPCS_SESSION_CLOSED_CALLED (-14)
#define ERROR_PPCS_MAX_SESSION (-17)

#define MAX_SESSIONS 64
#define MAX_CHANNELS 8
#define READ_WAIT_MS 100

typedef struct {
    int used;     /* slot holds a session (open or closed) */
    int open;     /* 0 once force-closed */
    time_t connected_at;
    char did[64];
} session_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int initialized = 0;
static int connect_break = 0;
static session_t sessions[MAX_SESSIONS];

/* Handle h lives in slot h - 1. Returns the session or NULL; call with lock held. */
static session_t *find(jint handle) {
    if (handle < 1 || handle > MAX_SESSIONS) return NULL;
    session_t *s = &sessions[handle - 1];
    return s->used ? s : NULL;
}

static jint open_session(JNIEnv *env, jstring target) {
    if (target == NULL) return ERROR_PPCS_INVALID_ID;
    const char *did = (*env)->GetStringUTFChars(env, target, NULL);
    if (did == NULL) return ERROR_PPCS_INVALID_ID;
    jint result;
    pthread_mutex_lock(&lock);
    if (!initialized) {
        result = ERROR_PPCS_NOT_INITIALIZED;
    } else if (did[0] == '\0') {
        result = ERROR_PPCS_INVALID_ID;
    } else {
        connect_break = 0;
        result = ERROR_PPCS_MAX_SESSION;
        for (int i = 0; i < MAX_SESSIONS; i++) {
            if (!sessions[i].used || !sessions[i].open) {
                memset(&sessions[i], 0, sizeof(session_t));
                sessions[i].used = 1;
                sessions[i].open = 1;
                sessions[i].connected_at = time(NULL);
                strncpy(sessions[i].did, did, sizeof(sessions[i].did) - 1);
                result = i + 1;
                break;
            }
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, target, did);
    return result;
}

/* Checks a session and channel for a transfer; returns 0 or the error code. */
static jint check_open(jint handle, jbyte channel) {
    if (!initialized) return ERROR_PPCS_NOT_INITIALIZED;
    session_t *s = find(handle);
    if (s == NULL) return ERROR_PPCS_INVALID_SESSION_HANDLE;
    if (!s->open) return ERROR_PPCS_SESSION_CLOSED_CALLED;
    if (channel < 0 || channel >= MAX_CHANNELS) return ERROR_PPCS_INVALID_PARAMETER;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1Initialize(JNIEnv *env, jclass cls, jbyteArray parameter) {
    (void) cls;
    if (parameter == NULL || (*env)->GetArrayLength(env, parameter) == 0) return ERROR_PPCS_INVALID_PARAMETER;
    pthread_mutex_lock(&lock);
    jint result = initialized ? ERROR_PPCS_ALREADY_INITIALIZED : ERROR_PPCS_SUCCESSFUL;
    initialized = 1;
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1DeInitialize(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    jint result = initialized ? ERROR_PPCS_SUCCESSFUL : ERROR_PPCS_NOT_INITIALIZED;
    initialized = 0;
    for (int i = 0; i < MAX_SESSIONS; i++) sessions[i].open = 0;
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1Connect(JNIEnv *env, jclass cls, jstring target, jbyte lanSearch, jint udpPort) {
    (void) cls; (void) lanSearch; (void) udpPort;
    return open_session(env, target);
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1ConnectByServer(JNIEnv *env, jclass cls, jstring target, jbyte lanSearch, jint udpPort, jstring server) {
    (void) cls; (void) lanSearch; (void) udpPort;
    if (server == NULL) return ERROR_PPCS_INVALID_PARAMETER;
    return open_session(env, target);
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1Connect_1Break(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    jint result = initialized ? ERROR_PPCS_SUCCESSFUL : ERROR_PPCS_NOT_INITIALIZED;
    connect_break = 1;
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1ForceClose(JNIEnv *env, jclass cls, jint handle) {
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    session_t *s = find(handle);
    jint result;
    if (!initialized) result = ERROR_PPCS_NOT_INITIALIZED;
    else if (s == NULL) result = ERROR_PPCS_INVALID_SESSION_HANDLE;
    else { s->open = 0; result = ERROR_PPCS_SUCCESSFUL; }
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1Check(JNIEnv *env, jclass cls, jint handle, jobject info) {
    (void) cls;
    if (info == NULL) return ERROR_PPCS_INVALID_PARAMETER;
    pthread_mutex_lock(&lock);
    jint result = check_open(handle, 0);
    session_t copy;
    if (result == 0) copy = *find(handle);
    pthread_mutex_unlock(&lock);
    if (result != 0) return result;
    jclass infoClass = (*env)->GetObjectClass(env, info);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, infoClass, "Skt", "I"), handle);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, infoClass, "ConnectTime", "I"), (jint) (time(NULL) - copy.connected_at));
    (*env)->SetByteField(env, info, (*env)->GetFieldID(env, infoClass, "bCorD", "B"), 0);
    (*env)->SetByteField(env, info, (*env)->GetFieldID(env, infoClass, "bMode", "B"), 0);
    jstring did = (*env)->NewStringUTF(env, copy.did);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, infoClass, "DID", "Ljava/lang/String;"), did);
    return ERROR_PPCS_SUCCESSFUL;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1Check_1Buffer(JNIEnv *env, jclass cls, jint handle, jbyte channel, jintArray writeSize, jintArray readSize) {
    (void) cls;
    pthread_mutex_lock(&lock);
    jint result = check_open(handle, channel);
    pthread_mutex_unlock(&lock);
    if (result != 0) return result;
    jint zero = 0;
    if (writeSize != NULL && (*env)->GetArrayLength(env, writeSize) > 0) (*env)->SetIntArrayRegion(env, writeSize, 0, 1, &zero);
    if (readSize != NULL && (*env)->GetArrayLength(env, readSize) > 0) (*env)->SetIntArrayRegion(env, readSize, 0, 1, &zero);
    return ERROR_PPCS_SUCCESSFUL;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1Read(JNIEnv *env, jclass cls, jint handle, jbyte channel, jbyteArray buffer, jintArray size, jint timeoutMs) {
    (void) cls;
    if (buffer == NULL || size == NULL || (*env)->GetArrayLength(env, size) < 1) return ERROR_PPCS_INVALID_PARAMETER;
    pthread_mutex_lock(&lock);
    jint result = check_open(handle, channel);
    pthread_mutex_unlock(&lock);
    if (result != 0) return result;
    /* Nothing is ever sent by the stand-in camera: wait, then report a timeout with 0 bytes read. */
    int wait = timeoutMs < 0 ? 0 : (timeoutMs > READ_WAIT_MS ? READ_WAIT_MS : timeoutMs);
    if (wait > 0) usleep((useconds_t) wait * 1000);
    jint zero = 0;
    (*env)->SetIntArrayRegion(env, size, 0, 1, &zero);
    pthread_mutex_lock(&lock);
    result = check_open(handle, channel);
    pthread_mutex_unlock(&lock);
    return result != 0 ? result : ERROR_PPCS_TIME_OUT;
}

JNIEXPORT jint JNICALL Java_com_p2p_pppp_1api_PPCS_1APIs_PPCS_1Write(JNIEnv *env, jclass cls, jint handle, jbyte channel, jbyteArray buffer, jint sizeToWrite) {
    (void) cls;
    if (buffer == NULL || sizeToWrite < 0 || sizeToWrite > (*env)->GetArrayLength(env, buffer)) return ERROR_PPCS_INVALID_PARAMETER;
    pthread_mutex_lock(&lock);
    jint result = check_open(handle, channel);
    pthread_mutex_unlock(&lock);
    return result != 0 ? result : sizeToWrite;
}
