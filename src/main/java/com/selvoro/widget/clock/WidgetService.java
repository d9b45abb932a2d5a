/*
 * Pushes the clock layout chosen by the WidgetBackground preference to every widget of four
 * provider classes, and a tap on the clock opens MainActivity. Each start command does this work
 * synchronously and then stops the service, so nothing is kept between starts and binding is not
 * offered.
 */
package com.selvoro.widget.clock;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.selvoro.widget.clock.a100clockswidgetextras.R;

public class WidgetService extends Service{
	@Override
	public void onCreate(){
		super.onCreate();
	}
	@Override
	public int onStartCommand(Intent intent,int flags,int startId){
		setBackground();
		// All the work is finished before this call, so stopping here loses nothing.
		stopSelf();
		return super.onStartCommand(intent,flags,startId);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	@Override
	public IBinder onBind(Intent intent){
		return null;
	}
	private void setBackground(){
		SharedPreferences prefs=getSharedPreferences(getPackageName()+"_preferences",Context.MODE_PRIVATE);
		int position=prefs.getInt("WidgetBackground",0);
		RemoteViews remoteViewsClock=new RemoteViews(getPackageName(),
				getResources().getIdentifier("widget_clock"+String.format("%03d",position),"layout",getPackageName()));
		Intent clockIntent=new Intent(getApplicationContext(),MainActivity.class);//OnClick opens MainActivity if clock clicked
		// CLEAR_TOP removes any activities above an existing MainActivity in its task.
		clockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		remoteViewsClock.setOnClickPendingIntent(R.id.AnalogClock,PendingIntent.getActivity(getApplicationContext(),0,clockIntent,0));
		AppWidgetManager appWidgetManagerTmp=AppWidgetManager.getInstance(getApplicationContext());
		// Each ComponentName update covers all instances of that provider, and all four classes
		// receive the same RemoteViews.
		Class<?>[] classes={WidgetSmall.class,WidgetLarge.class,WidgetXL.class,WidgetXXL.class};
		for(Class<?> classTmp:classes)
			appWidgetManagerTmp.updateAppWidget(new ComponentName(getApplicationContext(),classTmp),remoteViewsClock);
	}
}
