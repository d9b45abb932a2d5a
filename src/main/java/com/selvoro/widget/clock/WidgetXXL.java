/*
 * A larger widget size whose updates start WidgetService just as WidgetSmall's do.
 */
package com.selvoro.widget.clock;

public class WidgetXXL extends WidgetSmall {}
