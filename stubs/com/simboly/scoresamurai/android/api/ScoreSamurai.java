/*
 * Stand-in for the ScoreSamurai score-service SDK, which no package registry serves. It holds only
 * the member that Preferences calls, and does the real check against the package manager.
 */
package com.simboly.scoresamurai.android.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class ScoreSamurai {

	/** The package of the ScoreSamurai app, named after the SDK's own package. */
	private static final String APP_PACKAGE = "com.simboly.scoresamurai.android";

	public static boolean isInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(APP_PACKAGE, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
