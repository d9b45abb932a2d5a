/*
 * A checked exception for the SDK that carries only a message.
 */
package com.calrefen.android.sdk;

public class YuMeException extends Exception {
	public YuMeException(String message) {
		super(message);
	}
}
