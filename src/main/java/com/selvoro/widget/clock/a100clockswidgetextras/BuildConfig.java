package com.selvoro.widget.clock.a100clockswidgetextras;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
