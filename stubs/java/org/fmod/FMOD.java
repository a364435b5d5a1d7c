package org.fmod;

import android.content.Context;

/**
 * Stand-in for FMOD's Java side (org.fmod.FMOD), the part of an audio engine that can't be had here.
 * The real one hands the engine the app's audio output; the native stand-in of stubs/jni needs none,
 * so these calls only have to be there for the screens that start and close the engine.
 */
public class FMOD {
    public static void init(Context context) {
    }

    public static void close() {
    }
}
