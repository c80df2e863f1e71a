/*
 * Stand-in for libfisheye.so, the fisheye renderer library loaded by app.fisheye.render.FisheyeRenderer
 * and bound by com.galvotra.fisheye (Constant, AbsProgram, MediaPlayerProgram, BallSkeleton,
 * DomeSkeleton, BallYuvInstaller, DomeYuvInstaller, DomeMediaPlayerInstaller). No GL here: programs
 * "build" with handle 1, variable lookups answer -1 (not found), the texture is id 1, skeletons
 * come back as an empty mesh with handle 1, shaders are empty, render/rebuild/destroy do nothing.
 */
#include <jni.h>

#define PROGRAM_HANDLE 1
#define TEXTURE_ID 1
#define SKELETON_HANDLE 1
#define NO_LOCATION (-1)

static jobject empty_model(JNIEnv *env)
{
    jclass cls = (*env)->FindClass(env, "com/galvotra/fisheye/object/ModelData");
    if (cls == NULL)
        return NULL;
    jobject model = (*env)->AllocObject(env, cls);
    if (model == NULL)
        return NULL;
    (*env)->SetObjectField(env, model, (*env)->GetFieldID(env, cls, "vertices", "[F"),
                           (*env)->NewFloatArray(env, 0));
    (*env)->SetObjectField(env, model, (*env)->GetFieldID(env, cls, "texCoords", "[F"),
                           (*env)->NewFloatArray(env, 0));
    (*env)->SetObjectField(env, model, (*env)->GetFieldID(env, cls, "indices", "[S"),
                           (*env)->NewShortArray(env, 0));
    (*env)->SetLongField(env, model, (*env)->GetFieldID(env, cls, "handle", "J"), SKELETON_HANDLE);
    return model;
}

/* com.galvotra.fisheye.util.Constant */

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeVsh
  (JNIEnv *env, jclass cls)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFshMp4
  (JNIEnv *env, jclass cls)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFreeCache
  (JNIEnv *env, jclass cls)
{
}

/* com.galvotra.fisheye.program.AbsProgram / MediaPlayerProgram */

JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_AbsProgram_nativeFindHandle
  (JNIEnv *env, jobject thiz, jint handle, jstring name, jint typeId)
{
    return NO_LOCATION;
}

JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_AbsProgram_nativeBuildProgram
  (JNIEnv *env, jobject thiz, jstring vsh, jstring fsh, jboolean needLog)
{
    return PROGRAM_HANDLE;
}

JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_AbsProgram_nativeBuildProgramEncrypt
  (JNIEnv *env, jobject thiz, jbyteArray vshc, jbyteArray fshc)
{
    return PROGRAM_HANDLE;
}

JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_MediaPlayerProgram_nativeBindTexture
  (JNIEnv *env, jobject thiz)
{
    return TEXTURE_ID;
}

/* com.galvotra.fisheye.skeleton */

JNIEXPORT jobject JNICALL Java_com_galvotra_fisheye_skeleton_BallSkeleton_nativeBuildSkeleton
  (JNIEnv *env, jobject thiz, jint frameWidth, jint frameHeight)
{
    return empty_model(env);
}

JNIEXPORT jobject JNICALL Java_com_galvotra_fisheye_skeleton_DomeSkeleton_nativeBuildSkeleton
  (JNIEnv *env, jobject thiz, jint frameWidth, jint frameHeight, jint radius)
{
    return empty_model(env);
}

/* com.galvotra.fisheye.install */

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_BallYuvInstaller_nativeRender
  (JNIEnv *env, jobject thiz, jlong skeletonHandle, jint programHandle, jint textureId,
   jfloatArray matrix, jint mvpMatrixLoc, jfloatArray vertexBuff, jint positionLoc,
   jfloatArray texBuff, jint texCoordLoc, jint samplerYLoc, jint samplerULoc, jint samplerVLoc,
   jint yStepLoc, jint uvStepLoc, jshortArray indexBuff)
{
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeYuvInstaller_nativeRender
  (JNIEnv *env, jobject thiz, jlong skeletonHandle, jint programHandle, jint textureId,
   jfloatArray matrix, jint mvpMatrixLoc, jfloatArray vertexBuff, jint positionLoc,
   jfloatArray texBuff, jint texCoordLoc, jint samplerYLoc, jint samplerULoc, jint samplerVLoc,
   jint yStepLoc, jint uvStepLoc, jshortArray indexBuff)
{
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeYuvInstaller_rebuild
  (JNIEnv *env, jobject thiz, jlong skeletonHandle)
{
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeYuvInstaller_nativeDestroy
  (JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeMediaPlayerInstaller_nativeRender
  (JNIEnv *env, jobject thiz, jlong skeletonHandle, jint programHandel, jint textureId,
   jint mvpMatrixLoc, jfloatArray surfaceMatrix, jint positionLoc, jfloatArray vertexBuff,
   jint texCoordLoc, jfloatArray texCoords, jshortArray indexBuff)
{
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeMediaPlayerInstaller_nativeDestroy
  (JNIEnv *env, jobject thiz)
{
}
