/*
 * Stand-in for libAVAPIs.so, the TUTK IOTC AV library (its Java side, com.tutk.IOTC.AVAPIs, is a
 * Java stand-in in stubs/java), loaded by com.briririo.cameramodule.manager.IotcManager. The
 * project's code declares no native method bound to it, so it is an empty library: loading it
 * succeeds and nothing else happens.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}
