/*
 * Stores and reads three settings in the private "basic_preference" SharedPreferences file: a
 * browse directory, a flag for prompting a rating, and a count of rating prompt chances. Each
 * setter writes with commit, which writes to storage before returning, and ignores its boolean
 * result.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceStore {
	
	public static void setBrowseDirectory(Context context, String dir){
		SharedPreferences settings=context.getSharedPreferences("basic_preference", Context.MODE_PRIVATE);
		settings.edit().putString("Browse_Directory", dir).commit();
	}

	public static String getBrowseDirectory(Context context){
		// Reads the stored directory twice, once to log it and once to return it; "/" is returned
		// when none was saved.
		Log.d("path", context.getSharedPreferences("basic_preference", Context.MODE_PRIVATE).getString("Browse_Directory", "/"));
		return context.getSharedPreferences("basic_preference", Context.MODE_PRIVATE).getString("Browse_Directory", "/");
	}

	public static void setPromptRate(Context context, boolean isNeed){
		SharedPreferences settings=context.getSharedPreferences("basic_preference", Context.MODE_PRIVATE);
		settings.edit().putBoolean("Prompt_Rate", isNeed).commit();
	}
	
	public static boolean isPromptRate(Context context){
		// With no saved value the prompt flag is true and the chance count below starts at 0.
		return context.getSharedPreferences("basic_preference", Context.MODE_PRIVATE).getBoolean("Prompt_Rate", true);
	}

	public static int getPromptRateChanceCount(Context context){
		return context.getSharedPreferences("basic_preference", Context.MODE_PRIVATE).getInt("Prompt_Rate_Chance_Count", 0);
	}
	
	public static void setPromptRateChanceCount(Context context, int count){
		SharedPreferences settings=context.getSharedPreferences("basic_preference", Context.MODE_PRIVATE);
		settings.edit().putInt("Prompt_Rate_Chance_Count", count).commit();
	}
}
