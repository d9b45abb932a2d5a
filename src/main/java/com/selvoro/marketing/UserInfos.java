/*
 * Builds a k=v query string from the app's package name and version name, the default locale's
 * language and the Android release, passing each value through encode.
 */
package com.selvoro.marketing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class UserInfos {
	/**
	 * The app's and device's values as k=v pairs joined by &amp;, each value URL-encoded.
	 */
	public static String UserParams(Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		return "package=" + encode(context.getPackageName())
				+ "&version=" + encode(version)
				+ "&language=" + encode(Locale.getDefault().getLanguage())
				+ "&android=" + encode(Build.VERSION.RELEASE);
	}

	private static String encode(String value) {
		try {
			// A null, such as a missing versionName, becomes an empty value, and URLEncoder turns
			// a space into a plus sign.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch exists only to satisfy the
			// checked exception.
			return "";
		}
	}
}
