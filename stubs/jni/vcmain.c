/* Stand-in for vcmain (libvcmain.so), the native side of com.torridex.voicechanger.JNIInterface that
 * drives FMOD's engine; here it drives the FMOD stand-in of fmod.c. Effects are taken and not applied:
 * a sound plays and saves as it is. Results are JNIInterface's KErr_None and KErr_General. */
#include <jni.h>

#include "fmod.h"

#define KErr_None 0
#define KErr_General 1

#define JNI(type, name) JNIEXPORT type JNICALL Java_com_torridex_voicechanger_JNIInterface_##name

static jint result(int engine_result)
{
    return engine_result == 0 ? KErr_None : KErr_General;
}

JNI(jint, initFmod)(JNIEnv *env, jobject self)
{
    fmod_stop();
    return KErr_None;
}

JNI(jint, releaseFmod)(JNIEnv *env, jobject self)
{
    fmod_stop();
    return KErr_None;
}

JNI(jint, playSound)(JNIEnv *env, jobject self, jstring path, jint effect)
{
    if (path == NULL)
        return KErr_General;
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    int played = fmod_play(file);
    (*env)->ReleaseStringUTFChars(env, path, file);
    return result(played);
}

JNI(jint, stopSound)(JNIEnv *env, jobject self)
{
    fmod_stop();
    return KErr_None;
}

JNI(jint, finishPlay)(JNIEnv *env, jobject self)
{
    fmod_stop();
    return KErr_None;
}

JNI(jboolean, isPlaying)(JNIEnv *env, jobject self)
{
    return fmod_is_playing() ? JNI_TRUE : JNI_FALSE;
}

JNI(jint, saveSound)(JNIEnv *env, jobject self, jstring inputPath, jstring outputPath, jint effect)
{
    if (inputPath == NULL || outputPath == NULL)
        return KErr_General;
    const char *input = (*env)->GetStringUTFChars(env, inputPath, NULL);
    const char *output = (*env)->GetStringUTFChars(env, outputPath, NULL);
    int saved = fmod_render(input, output);
    (*env)->ReleaseStringUTFChars(env, inputPath, input);
    (*env)->ReleaseStringUTFChars(env, outputPath, output);
    return result(saved);
}

JNI(jint, finishSave)(JNIEnv *env, jobject self)
{
    return KErr_None;
}
