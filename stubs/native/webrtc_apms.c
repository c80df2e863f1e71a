/*
 * Stand-in for libwebrtc_apms.so, the WebRTC audio processing module behind com.fenvaren.ddp.Apm.
 * No echo cancelling, noise suppression, gain control or filtering: an instance is created (its state
 * kept behind Apm.instanceHandle), samples pass through unchanged, every frame counts as voice,
 * settings are accepted with 0 (no error) and the AGC stream analog level set is the one read back.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define APM_NO_ERROR 0
#define APM_NOT_CREATED (-1)

struct apm_state {
    jint stream_analog_level;
};

static jfieldID handle_field(JNIEnv *env, jobject thiz)
{
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "instanceHandle", "J");
}

static struct apm_state *state_of(JNIEnv *env, jobject thiz)
{
    return (struct apm_state *) (intptr_t) (*env)->GetLongField(env, thiz, handle_field(env, thiz));
}

static jint accepted(JNIEnv *env, jobject thiz)
{
    return state_of(env, thiz) != NULL ? APM_NO_ERROR : APM_NOT_CREATED;
}

JNIEXPORT jboolean JNICALL Java_com_fenvaren_ddp_Apm_nativeCreateApmInstance
  (JNIEnv *env, jobject thiz, jobject context, jboolean isAEC, jboolean isAECM, jboolean isAGC,
   jboolean isNS, jboolean isHPF, jboolean isVAD, jboolean isCDC)
{
    struct apm_state *state = calloc(1, sizeof(struct apm_state));
    if (state == NULL)
        return JNI_FALSE;
    (*env)->SetLongField(env, thiz, handle_field(env, thiz), (jlong) (intptr_t) state);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_fenvaren_ddp_Apm_nativeFreeApmInstance
  (JNIEnv *env, jobject thiz)
{
    free(state_of(env, thiz));
    (*env)->SetLongField(env, thiz, handle_field(env, thiz), 0);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_ProcessStream
  (JNIEnv *env, jobject thiz, jshortArray buffer, jint length)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_ProcessReverseStream
  (JNIEnv *env, jobject thiz, jshortArray buffer, jint length)
{
    return accepted(env, thiz);
}

JNIEXPORT jboolean JNICALL Java_com_fenvaren_ddp_Apm_vad_1stream_1has_1voice
  (JNIEnv *env, jobject thiz)
{
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1set_1stream_1analog_1level
  (JNIEnv *env, jobject thiz, jint level)
{
    struct apm_state *state = state_of(env, thiz);
    if (state == NULL)
        return APM_NOT_CREATED;
    state->stream_analog_level = level;
    return APM_NO_ERROR;
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1stream_1analog_1level
  (JNIEnv *env, jobject thiz)
{
    struct apm_state *state = state_of(env, thiz);
    return state != NULL ? state->stream_analog_level : 0;
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_aec_1clock_1drift_1compensation_1enable
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_aec_1enable
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_aec_1set_1suppression_1level
  (JNIEnv *env, jobject thiz, jint level)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_aecm_1enable
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_aecm_1set_1suppression_1level
  (JNIEnv *env, jobject thiz, jint mode)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1enable
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1enable_1limiter
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1set_1analog_1level_1limits
  (JNIEnv *env, jobject thiz, jint min, jint max)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1set_1compression_1gain_1db
  (JNIEnv *env, jobject thiz, jint gainDb)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1set_1mode
  (JNIEnv *env, jobject thiz, jint mode)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_agc_1set_1target_1level_1dbfs
  (JNIEnv *env, jobject thiz, jint level)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_high_1pass_1filter_1enable
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_ns_1enable
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_ns_1set_1level
  (JNIEnv *env, jobject thiz, jint level)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_set_1stream_1delay_1ms
  (JNIEnv *env, jobject thiz, jint delay)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_vad_1enable
  (JNIEnv *env, jobject thiz, jboolean enable)
{
    return accepted(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_fenvaren_ddp_Apm_vad_1set_1likelihood
  (JNIEnv *env, jobject thiz, jint likelihood)
{
    return accepted(env, thiz);
}
