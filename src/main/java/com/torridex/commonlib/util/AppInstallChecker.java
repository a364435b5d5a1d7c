package com.torridex.commonlib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {
	// Asks the PackageManager for the package; an unknown name means it is not installed.
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
