/*
 * Stand-in for libnative.so, the door viewer's device library behind com.application.Native
 * (activation, P2P connect, device commands, video decode and talk audio). No door viewer is ever
 * activated here: activation always answers 1 (device not activated), connecting gives no session
 * (-1), device commands answer "TIME_OUT", the decoder opens but never yields a frame, audio calls
 * report no session. Local set-up and tear-down calls return 0. The Wi-Fi setup (WifiSetupNew) and
 * GetDeviceSN ask the soft AP of a door viewer in setup mode (cn.quarovia.standin.DoorViewerStandIn,
 * TCP 32108 on watermeter.deviceHost, loopback only) with one line each: "SN", and
 * "WIFI <name hex> <password hex> <server>"; no answer gives no serial ("") and a failed setup (-1).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define NO_ANSWER "TIME_OUT"
#define NOT_ACTIVATED 1
#define NO_SESSION (-1)
#define CODEC_HANDLE 1
#define SOFT_AP_PORT 32108

/* Sends one request line to the door viewer's soft AP at watermeter.deviceHost; its answer line into reply, or -1. */
static int soft_ap(JNIEnv *env, const char *request, char *reply, int size)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "watermeter.deviceHost"),
                                                   (*env)->NewStringUTF(env, "127.0.0.1"));
    const char *host = (*env)->GetStringUTFChars(env, value, NULL);
    struct sockaddr_in to = {0};
    to.sin_family = AF_INET;
    to.sin_port = htons(SOFT_AP_PORT);
    int ok = inet_pton(AF_INET, host, &to.sin_addr) == 1 && (ntohl(to.sin_addr.s_addr) >> 24) == 127; /* loopback only */
    (*env)->ReleaseStringUTFChars(env, value, host);
    int s = ok ? socket(AF_INET, SOCK_STREAM, 0) : -1, n = 0, r;
    if (s < 0) return -1;
    struct timeval wait = {3, 0};
    setsockopt(s, SOL_SOCKET, SO_RCVTIMEO, &wait, sizeof wait);
    setsockopt(s, SOL_SOCKET, SO_SNDTIMEO, &wait, sizeof wait);
    if (connect(s, (struct sockaddr *) &to, sizeof to) == 0 && send(s, request, strlen(request), 0) > 0) {
        while (n < size - 1 && (r = recv(s, reply + n, size - 1 - n, 0)) > 0) {
            n += r;
            if (reply[n - 1] == '\n' && n--) break; /* the line without its newline */
        }
    }
    close(s);
    reply[n] = 0;
    return n > 0 ? n : -1;
}

static void hex(char *out, const unsigned char *in, int len)
{
    for (int i = 0; i < len; i++) sprintf(out + 2 * i, "%02x", in[i]);
    out[2 * len] = 0;
}

JNIEXPORT jstring JNICALL Java_com_application_Native_Command
  (JNIEnv *env, jobject thiz, jchar cmd, jstring str, jint strLen, jint session)
{
    return (*env)->NewStringUTF(env, NO_ANSWER);
}

JNIEXPORT jint JNICALL Java_com_application_Native_InitMess
  (JNIEnv *env, jobject thiz, jstring ip, jchar cmd, jstring xmlstr, jint strLen)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_DeInitMess
  (JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_application_Native_MessHandle
  (JNIEnv *env, jobject thiz, jchar cmd, jstring xmlstr, jint strLen, jobject p)
{
    return (*env)->NewStringUTF(env, NO_ANSWER);
}

JNIEXPORT jint JNICALL Java_com_application_Native_Connect
  (JNIEnv *env, jobject thiz, jstring devDiD)
{
    return NO_SESSION;
}

JNIEXPORT jstring JNICALL Java_com_application_Native_GetJaJaCode
  (JNIEnv *env, jobject thiz, jstring device_key, jstring cs_time)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL Java_com_application_Native_StopVeoRecv
  (JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_StartVeoRecv
  (JNIEnv *env, jobject thiz)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_InitP2P
  (JNIEnv *env, jobject thiz, jstring initString)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_DeInitP2P
  (JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_application_Native_CommandByBytes
  (JNIEnv *env, jobject thiz, jchar cmd, jbyteArray buf, jint len, jint session)
{
    return (*env)->NewStringUTF(env, NO_ANSWER);
}

JNIEXPORT jstring JNICALL Java_com_application_Native_GetDeviceSN
  (JNIEnv *env, jobject thiz)
{
    char reply[128];
    return (*env)->NewStringUTF(env, soft_ap(env, "SN\n", reply, sizeof reply) > 3 && strncmp(reply, "SN ", 3) == 0 ? reply + 3 : "");
}

JNIEXPORT jstring JNICALL Java_com_application_Native_WifiSetup
  (JNIEnv *env, jobject thiz, jstring ssid, jint ssidBytes, jstring psw, jint pswBytes,
   jstring eip, jint eipBytes)
{
    return (*env)->NewStringUTF(env, NO_ANSWER);
}

JNIEXPORT jint JNICALL Java_com_application_Native_WifiSetupNew
  (JNIEnv *env, jobject thiz, jbyteArray ssid, jint ssidBytes, jstring psw, jint pswBytes,
   jstring ip, jint ipBytes)
{
    char name[2 * 64 + 1], password[2 * 128 + 1], request[600], reply[16];
    const char *pass = (*env)->GetStringUTFChars(env, psw, NULL), *server = (*env)->GetStringUTFChars(env, ip, NULL);
    jbyte ssidCopy[64];
    int ssidLen = (*env)->GetArrayLength(env, ssid) < 64 ? (*env)->GetArrayLength(env, ssid) : 64;
    (*env)->GetByteArrayRegion(env, ssid, 0, ssidLen, ssidCopy);
    hex(name, (const unsigned char *) ssidCopy, ssidLen);
    hex(password, (const unsigned char *) pass, strlen(pass) < 128 ? strlen(pass) : 128);
    snprintf(request, sizeof request, "WIFI %s %s %s\n", name, password, server);
    (*env)->ReleaseStringUTFChars(env, psw, pass);
    (*env)->ReleaseStringUTFChars(env, ip, server);
    return soft_ap(env, request, reply, sizeof reply) > 0 && strcmp(reply, "OK") == 0 ? 0 : NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_ActivateDevice
  (JNIEnv *env, jobject thiz, jstring ip, jstring devid, jstring appType)
{
    return NOT_ACTIVATED;
}

JNIEXPORT jint JNICALL Java_com_application_Native_GetBytesForFD
  (JNIEnv *env, jobject thiz, jstring str, jint strLen, jint session)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_BaBaiAddUser
  (JNIEnv *env, jobject thiz, jstring user, jint userLen, jbyteArray hashKey, jint session)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_Disconnect
  (JNIEnv *env, jobject thiz, jint session)
{
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_application_Native_InitCodec
  (JNIEnv *env, jobject thiz)
{
    return CODEC_HANDLE;
}

JNIEXPORT jint JNICALL Java_com_application_Native_FreeCodec
  (JNIEnv *env, jobject thiz, jlong codecHandler)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_GetVideoFrame
  (JNIEnv *env, jobject thiz, jobject buf, jlong codecHandler, jint session)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_SetSessionId
  (JNIEnv *env, jobject thiz, jint sessionId, jint session)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_GetVideoFrameSD
  (JNIEnv *env, jobject thiz, jobject buf, jlong mhandler, jint session, jint sessionId)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_SeekToPos
  (JNIEnv *env, jobject thiz, jint pos, jint session)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_PauseSD
  (JNIEnv *env, jobject thiz, jint session)
{
    return NO_SESSION;
}

JNIEXPORT jbyteArray JNICALL Java_com_application_Native_GetOneFile
  (JNIEnv *env, jobject thiz, jint session, jstring fpName, jint len)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL Java_com_application_Native_StartAviRecord
  (JNIEnv *env, jobject thiz, jstring fname, jint fps)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_StopAviRecord
  (JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_application_Native_AoutBufRecv
  (JNIEnv *env, jobject thiz, jobject buf, jint len, jint session)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_AoutBufRecvSD
  (JNIEnv *env, jobject thiz, jobject buf, jint len, jint session, jint sessionId)
{
    return NO_SESSION;
}

JNIEXPORT jint JNICALL Java_com_application_Native_AoutBufSend
  (JNIEnv *env, jobject thiz, jbyteArray data, jint len, jint session)
{
    return NO_SESSION;
}
