package com.calrefen.android.sdk;

/**
 * Class to store plugin Sdk config info
 *
 */
public class PluginConfigInfo
{
    /**
     * Holds the class name of the plugin sdk required to call it's public methods.
     */
    String className=null;

    /**
     * Holds the version of the plugin sdk.
     */
    String version=null;

    /**
     * Holds the name of the plugin sdk.
     */
    String name=null;

    /**
     * Holds the value for whether the class of the plugin sdk is found in the app or not.
     */
    boolean found=false;
}
