/*
 * Stand-in for libnative.so, the door viewer's device library behind com.application.Native
 * (activation, P2P connect, device commands, video decode and talk audio). There is no door viewer
 * here: activation always answers 1 (device not activated), connecting gives no session (-1),
 * device commands answer "TIME_OUT", the decoder opens but never yields a frame, audio calls
 * report no session. Local set-up and tear-down calls return 0.
 */
#include <jni.h>

#define NO_ANSWER "TIME_OUT"
#define NOT_ACTIVATED 1
#define NO_SESSION (-1)
#define CODEC_HANDLE 1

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
    return (*env)->NewStringUTF(env, "");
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
    return NO_SESSION;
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
