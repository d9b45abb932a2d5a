/*
 * Declares YuMeEventType in the SDK package, with no fields or methods.
 */
package com.calrefen.android.sdk;

public class YuMeEventType {}
