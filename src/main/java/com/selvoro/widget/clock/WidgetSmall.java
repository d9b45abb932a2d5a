package com.selvoro.widget.clock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The smallest clock widget; the larger sizes extend it. WidgetService draws every placed widget.
 */
public class WidgetSmall extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The ids are not passed on; a running service gets onStartCommand again rather than a new
		// instance.
		context.startService(new Intent(context, WidgetService.class));
	}
}
