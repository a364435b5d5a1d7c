/*
 * Static helpers for list lookup, time and size text, storage paths, unique file names and media
 * scanning.
 */
package com.torridex.commonlib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileUtils {
	// Returns the index of the given value in a list of Integers, or -1 if it is not there.
	public static int indexOf(List list, int value) {
		for (int i = 0; i < list.size(); i++) {
			if (((Integer) list.get(i)).intValue() == value) return i;
		}
		return -1;
	}

	/**
	 * Hours appear only when there is at least one, and they are not wrapped. For example, 3725
	 * gives 01:02:05 and 125 gives 02:05.
	 */
	public static String formatTime(int seconds) {
		String hour_format = "%02d:%02d:%02d";
		String format = "%02d:%02d";
		int sec = seconds % 60;
		int min = (seconds / 60) % 60;
		if ((seconds / 3600) > 0) return String.format(hour_format, (seconds / 3600), min, sec);
		else
			return String.format(format, min, sec);
	}

	public static String formatSize(long fileSizeInBytes) {
		if (fileSizeInBytes < 1024) {
			return fileSizeInBytes + "B";
		}
		// Counts whole powers of 1024. For 1536 the log ratio is about 1.06, so 1, letter K and
		// the text 1.5K. For 5,000,000 it gives 2, M and 4.8M.
		int digitGroups = (int) (Math.log(fileSizeInBytes) / Math.log(1024));
		String sizeMultiplier = "" + "KMGTPE".charAt(digitGroups - 1);
		int exponent;
		if (sizeMultiplier.equals("K")) exponent = 1;
		else if (sizeMultiplier.equals("M")) exponent = 2;
		else
			exponent = digitGroups;
		return String.format("%.1f%s", fileSizeInBytes / Math.pow(1024, exponent), sizeMultiplier);
	}

	public static String getStorageDir(Context context) {
		if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
	        File path = Environment.getExternalStorageDirectory();
	        return path.getAbsolutePath() + "/";
	    }
		
		// Both branches end with a slash, so callers can append a file name directly.
		return context.getFilesDir().getAbsolutePath() + "/";
	}

    // Builds a timestamped file name in the directory, appending _1, _2, ... until no such file exists.
    public static String createUniqueFile(String directory, String prefix, String postfix){
    	// directory is joined to the name by plain concatenation, so it needs a trailing separator
    	// such as the one getStorageDir adds.
    	File dirPath = new File(directory);
    	if(dirPath.exists() == false) dirPath.mkdirs();

        // The timestamp is taken once, so every candidate shares it. A clash adds _1, _2 and so on
        // before the postfix. Only the name is returned, and no file is created.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date date=new Date();

        int i=0;
        String filename="";

        while(true){
            String testFileName=directory+prefix+ df.format(date) +filename+postfix;
            File testFile=new File(testFileName);
            if(testFile.exists()==false) {
                return testFileName;
            }
            i++;
            filename="_"+i;
        }
    }
    
    @SuppressLint("NewApi")
    public static void scanMedia(Context context, String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { fileName }, null, null);
        }
    }
}
