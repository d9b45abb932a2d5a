package com.calrefen.android.sdk;

public class YuMeStrings {
	/** True when the string is neither null nor empty. */
	public static boolean isValid(String string) {
		// Checks length only, so a string of spaces counts as valid.
		return string != null && string.length() > 0;
	}
}
