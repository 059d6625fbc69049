/*
 * Keeps the app's permission names as string constants so other code can refer to them.
 */
package com.android.dongsport;

public final class Manifest {
	public static final class permission {
		public static final String dongsport = "getui.permission.GetuiService.com.android.dongsport";
		
		public static final String JPUSH_MESSAGE = "com.android.dongsport.permission.JPUSH_MESSAGE";
	}
}
