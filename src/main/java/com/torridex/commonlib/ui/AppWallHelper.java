/*
 * Records which of twelve related apps are installed, in public static flags that
 * AppWallListActivity reads to build its list. It also styles the app-wall button of the given
 * activity. Two boolean preferences in a private preference file decide whether the button gets
 * the red-corner background and whether it pulses. Both default to true until written, and
 * AppWallListActivity sets both to false when it builds its list. Until refreshAppWall has run,
 * every flag stays false, so the list activity would offer all of its apps.
 */
package com.torridex.commonlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.torridex.commonlib.util.AppInstallChecker;
import com.voicechanger.getfunny.R;

public class AppWallHelper {
	public static boolean audioRecorderInstalled = false;
	public static boolean callRecorderInstalled = false;
	public static boolean screenshotInstalled = false;
	public static boolean eyeProtectionInstalled = false;
	public static boolean ringtoneMakerInstalled = false;
	public static boolean qrBarcodeScannerInstalled = false;
	public static boolean photoEditorInstalled = false;
	public static boolean photoCollageInstalled = false;
	public static boolean voiceChangerInstalled = false;
	public static boolean fakeCallInstalled = false;
	public static boolean photoFrameInstalled = false;
	public static boolean effectsVideoInstalled = false;
	
	/**
	 * Clears all twelve flags before checking, so an app removed since the last call is reported
	 * as missing again.
	 */
	public static void refreshAppWall(Activity activity) {
		audioRecorderInstalled = false;
		callRecorderInstalled = false;
		screenshotInstalled = false;
		eyeProtectionInstalled = false;
		ringtoneMakerInstalled = false;
		qrBarcodeScannerInstalled = false;
		photoEditorInstalled = false;
		photoCollageInstalled = false;
		voiceChangerInstalled = false;
		fakeCallInstalled = false;
		photoFrameInstalled = false;
		effectsVideoInstalled = false; 
		
		// The activity's layout must contain app_wall_icon_btn, because the button is used below
		// without a null check.
		Button appWallBtn = (Button)activity.findViewById(
				R.id.app_wall_icon_btn);
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.audiorecorder")) {
			audioRecorderInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.callrecorder")) {
			callRecorderInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.screenshot")) {
			screenshotInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.eyeprotection")) {
			eyeProtectionInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.qrbarcodescanner")) {
			qrBarcodeScannerInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.ringtonemaker")) {
			ringtoneMakerInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.photoeditor")) {
			photoEditorInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.photocollage")) {
			photoCollageInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.voicechanger")) {
			voiceChangerInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.fakecall")) {
			fakeCallInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.photoframe")) {
			photoFrameInstalled = true;
		}
		
		if(AppInstallChecker.isAppInstalled(activity.getApplicationContext(), 
				"com.torridex.effectsvideo")) {
			effectsVideoInstalled = true;
		}
		
		// The red-corner background shows while the preference is true, which includes a fresh
		// install where it was never written.
		if(isShowCornerIconFlag(activity.getApplicationContext())) {
			// Show corner red icon
			appWallBtn.setBackgroundResource(
					R.drawable.common_app_wall_icon_corner_red_sel);
		} else {
			appWallBtn.setBackgroundResource(
					R.drawable.common_app_wall_icon_sel);
		}
		
		if(isFlickerUpdateFlag(activity.getApplicationContext())) {
			// Scales from 0.8 to 1.2 of the button's size in both directions, pivoting on its
			// centre (0.5 of its own width and height).
			Animation anim = new ScaleAnimation(0.8f, 
					1.2f, 
					0.8f, 
					1.2f, 
					Animation.RELATIVE_TO_SELF, 
					0.5f, 
					Animation.RELATIVE_TO_SELF, 
					0.5f);
			anim.setRepeatMode(Animation.REVERSE);
			// With REVERSE and 10 repeats, the animation plays 11 times, alternating grow and
			// shrink, at 400 ms each: about 4.4 seconds in total.
			anim.setRepeatCount(10);
			anim.setDuration(400);
			// The animation is set rather than started, so it runs when the button is next drawn.
			appWallBtn.setAnimation(anim);
		}
	}  
	
	/**
	 * commit writes synchronously, and its success result is ignored.
	 */
	public static void setFlickerUpdateFlag(Context context, boolean updated) {
		SharedPreferences preference = context.getSharedPreferences(
				"common_app_wall_preference", Context.MODE_PRIVATE);
		preference.edit().putBoolean("Is_Flicker_Update_2", 
				updated).commit();
	}
	
	public static boolean isFlickerUpdateFlag(Context context) {
		SharedPreferences preference = context.getSharedPreferences(
				"common_app_wall_preference", Context.MODE_PRIVATE);
		return preference.getBoolean("Is_Flicker_Update_2", true);
	}
	
	/**
	 * Repeats only the background choice from refreshAppWall, without the install checks or the
	 * animation.
	 */
	public static void updateCornerIcon(Activity activity) {
		Button appWallBtn = (Button)activity.findViewById(
				R.id.app_wall_icon_btn);
		
		if(isShowCornerIconFlag(activity.getApplicationContext())) {
			// Show corner red icon
			appWallBtn.setBackgroundResource(
					R.drawable.common_app_wall_icon_corner_red_sel);
		} else {
			appWallBtn.setBackgroundResource(
					R.drawable.common_app_wall_icon_sel);
		}
	}
	
	public static void setShowCornerIconFlag(Context context, boolean updated) {
		SharedPreferences preference = context.getSharedPreferences(
				"common_app_wall_preference", Context.MODE_PRIVATE);
		preference.edit().putBoolean("Show_Corner_Icon_Update_2", 
				updated).commit();
	}
	
	public static boolean isShowCornerIconFlag(Context context) {
		SharedPreferences preference = context.getSharedPreferences(
				"common_app_wall_preference", Context.MODE_PRIVATE);
		return preference.getBoolean("Show_Corner_Icon_Update_2", true);
	}
}
