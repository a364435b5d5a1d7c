/*
 * Loads the two native libraries once, when the class initializes, and hands out a single shared
 * JNIInterface instance only if both loaded. The native methods cover setup, playback with an
 * effect number, saving a processed file, and release. Callers must handle a null instance.
 */
package com.torridex.voicechanger;

public class JNIInterface {
	private static JNIInterface mJniInterface = null;

	public final static int KST_NORMAL = 0;
	public final static int KST_ROBOT = 1;
	public final static int KST_MONSTER = 2;
	public final static int KST_KID = 3;
	public final static int KST_ALIEN = 4;
	public final static int KST_BATHROOM = 5;
	public final static int KST_BEE = 6;
	public final static int KST_CHIPMUNK = 7;
	public final static int KST_CHORUS = 8;
	public final static int KST_DEATH = 9;
	public final static int KST_ECHO = 10;
	public final static int KST_FAST = 11;
	public final static int KST_HELIUM = 12;
	public final static int KST_HEXAFLUORIDE = 13;
	public final static int KST_TELEPHONE = 14;
	public final static int KST_LAZY = 15;
	public final static int KST_TREMOLO = 16;
	public final static int KST_UNDERWATER = 17;
	public final static int KST_OLDRADIO = 18;
	public final static int KST_SMURF = 19;
	public final static int KST_SPACE = 20;

	// general call result
	public final static int KErr_None = 0;
	public final static int KErr_General = 1;
	public final static int KErr_NotReady = 2;
	public final static int KErr_WrongStatus = 3;
	
	/**
	 * Stays false if either library throws UnsatisfiedLinkError. Because that error is caught,
	 * class initialization still succeeds and getJniInterface can return null.
	 */
	static private boolean mIsloaded = false;
	static {
		// the fmod library is loaded before vcmain
		try {
			System.loadLibrary("fmod");
			System.loadLibrary("vcmain");
			mIsloaded = true;
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the cached instance, or creates one and keeps it only when mIsloaded is true.
	 * mIsloaded is fixed at class initialization, so a failed load makes every call return null.
	 */
	static public JNIInterface getJniInterface() {
		if (mJniInterface != null) {
			return mJniInterface;
		}

		// create JNIInterface
		try {
			mJniInterface = new JNIInterface();
			if (mIsloaded)
				return mJniInterface;
			else {
				mJniInterface = null;
				return null;
			}
		} catch (UnsatisfiedLinkError e) {
			// on failure, print the stack trace and drop the instance
			e.printStackTrace();
			mJniInterface = null;
		} catch (ExceptionInInitializerError e) {
			// on failure, print the stack trace and drop the instance
			e.printStackTrace();
			mJniInterface = null;
		}

		// Reached only through one of the catch blocks, so the value here is always null.
		return mJniInterface;
	}

	// general interface
	public native int initFmod();

	public native int freeAll();

	// play
	public native int playSound(String absolutePath, int effect);

	public native int pauseSound();

	public native int resumeSound();

	public native int stopSound();

	public native int finishPlay();

	public native boolean isPlaying();

	// save
	public native int saveSound(String inputPath, String outputPath, int effect);

	public native boolean isSaving();

	public native int finishSave();

	// release
	public native int releaseFmod();
}
