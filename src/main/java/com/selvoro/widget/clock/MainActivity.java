/*
 * Shows the app's main screen: a preview of the clock layout chosen in preferences, today's date,
 * a grid of add-on tiles, an ad area and a dialog about the installed widget. onCreate builds the
 * tile grid, may show the widget dialog and creates the Ad. onStart refreshes the clock and date
 * and starts the Ad and AppSpot, and the other lifecycle callbacks pass on to the Ad. Tapping a
 * tile usually goes through VideoAd with the target class name, and the "facebook" tile opens a
 * web page instead. Back opens a quit dialog. Several methods read or write the same package
 * "_preferences" file.
 */
package com.selvoro.widget.clock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvoro.api.GoogleAnalytics;
import com.selvoro.game.a1to60.Start;
import com.selvoro.game.reaction.Level;
import com.selvoro.inapp.imagefaker.StartActivity;
import com.selvoro.inapp.kidspaint.KidsPaintActivity;
import com.selvoro.inapp.lovedetector.Info;
import com.selvoro.inapp.mirror.MirrorActivity;
import com.selvoro.inapp.scanner.fingerprint.ScannerInfoActivity;
import com.selvoro.inapp.slideshowviewer.SlideShowViewerActivity;
import com.selvoro.inapp.sticker.StickerActivity;
import com.selvoro.inapp.textviewer.TextViewerMenuActivity;
import com.selvoro.marketing.Ad;
import com.selvoro.marketing.AppPreview;
import com.selvoro.marketing.AppSpot;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.UserInfos;
import com.selvoro.marketing.VideoAd;
import com.selvoro.marketing.VideoList;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity
{
	//////////////////////////////////////////////////
	// INAPPS APPEARANCE
	//////////////////////////////////////////////////
	private static final int ITEMS_PER_LINE = 6;
	/**
	 * Package-visible key. A true or missing value shows the widget dialog on every onCreate, and
	 * only that dialog's negative button stores false.
	 */
	static final String PREFERENCE_SHOW_WIDGET_INFO="PreferenceShowWidgetInfo";
	///// IMAGE/AD ARRAYS
	private static final int[] IMAGE_POOL={
		R.drawable.add_on_reaction,
		R.drawable.add_on_1to60,
		R.drawable.add_on_ape,
		R.drawable.add_on_textviewer_jokes,
		R.drawable.add_on_textviewer_knowledge,
		R.drawable.add_on_imagefaker,
		R.drawable.add_on_slideshowviewer_comic1,
		R.drawable.add_on_kidspaint,
		R.drawable.add_on_sticker,
		R.drawable.add_on_magiclighter,
		R.drawable.add_on_crazymatch,
		R.drawable.add_on_lovedetector,
		R.drawable.add_on_liedetector,
		R.drawable.add_on_mirror,
		R.drawable.ic_marketing_apppreview,
		R.drawable.add_on_videolist,
		R.drawable.facebook_logo,			//"facebook"
		R.drawable.clear};			//"appspot"
	/**
	 * Class names passed to VideoAd as ExtraActivityTarget. The last two are empty because the
	 * click handler routes those tiles by their tag instead.
	 */
	private static final String[] INTENT_POOL={
		Level.class.getName(),							//com.selvoro.game.reaction.Level
		Start.class.getName(),			//com.selvoro.game.a1to60.Start
		com.selvoro.game.ape.Level.class.getName(),					//com.selvoro.game.ape.Level
		TextViewerMenuActivity.class.getName(),			//com.selvoro.inapp.textviewer.TextViewerMenuActivity (extra: ExtraCategory)
		TextViewerMenuActivity.class.getName(),			//com.selvoro.inapp.textviewer.TextViewerMenuActivity (extra: ExtraCategory)
		StartActivity.class.getName(),			//com.selvoro.inapp.imagefaker.StartActivity
		SlideShowViewerActivity.class.getName(),	//com.selvoro.inapp.slideshowviewer.SlideShowViewerActivity (extra: ExtraCategory)
		KidsPaintActivity.class.getName(),	//com.selvoro.inapp.kidspaint.KidsPaintActivity
		StickerActivity.class.getName(),			//com.selvoro.inapp.sticker.StickerActivity
		com.selvoro.virtuallighter.app3.MainActivity.class.getName(),//com.selvoro.virtuallighter.app3.MainActivity
		com.selvoro.particle.virtualmatch.MainActivity.class.getName(),	//com.selvoro.particle.virtualmatch.MainActivity
		Info.class.getName(),							//com.selvoro.inapp.lovedetector.Info
		ScannerInfoActivity.class.getName(),						//com.selvoro.inapp.scanner.fingerprint.ScannerInfoActivity
		MirrorActivity.class.getName(),				//com.selvoro.inapp.mirror.MirrorActivity
		AppPreview.class.getName(),	//com.selvoro.marketing.AppPreview
		VideoList.class.getName(),		//com.selvoro.marketing.VideoList
		"",											//facebook
		""};											//appspot
	/**
	 * Each entry is either empty or one key/value pair, and only entries of length exactly 2
	 * become an intent extra. This is how the jokes, knowledge and Comic1 tiles reuse one target
	 * class and differ only by ExtraCategory.
	 */
	private static final String[][] INTENT_EXTRA_POOL={
		new String[0],
		new String[0],
		new String[0],
		{"ExtraCategory","jokes"},
		{"ExtraCategory","knowledge"},
		new String[0],
		{"ExtraCategory","Comic1"},
		new String[0],
		new String[0],
		new String[0],
		new String[0],
		new String[0],
		new String[0],
		new String[0],
		new String[0],
		new String[0],
		new String[0],
		new String[0]};
	/**
	 * Tag set on each ImageView. "facebook" and "appspot" pick special click handling, and an
	 * empty tag means the VideoAd route.
	 */
	private static final String[] VIEW_TAG={"","","","","","","","","","","","","","","","","facebook","appspot"};
	//////////////////////////////////////////////////
	// AD
	//////////////////////////////////////////////////
	private Ad ad;
	//////////////////////////////////////////////////
	// APPSPOT
	//////////////////////////////////////////////////
	private AppSpot appSpot;
	
	//////////////////////////////////////////////////
	//ACTIVITY STUFF
	//////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// setInApps runs here, before onStart, so appSpot is already assigned when onStart checks
		// it. The widget dialog is also built here, so it appears at most once per activity
		// creation.
		setInApps((LinearLayout)findViewById(R.id.LinearLayoutClockActivityInApps));
		setWidgetInstallAlert();
		//AD
		ad=new Ad(this,(LinearLayout)findViewById(R.id.LinearLayoutClockActivityAd));
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		// Rebuilt on every onStart so a changed background preference and the current day show
		// when the screen returns.
		setClock();
		setDate();
		//AD
		ad.start(0);
		// appSpot is only set when VIEW_TAG holds "appspot", so it is checked for null here and in
		// onStop. ad is always created in onCreate and is used without a check.
		if(appSpot!=null)
			appSpot.start(0);
		GoogleAnalytics.activityStart(this);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		//AD
		ad.resume();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		//AD
		ad.pause();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		//AD
		ad.stop();
		if(appSpot!=null)
			appSpot.stop();
		GoogleAnalytics.activityStop(this);
	}
	@Override
	protected void onDestroy()
		{
		super.onDestroy();
		//AD
		ad.destroy(false);
	}
	@Override
	public void onBackPressed()
	{
		// Quit dialog with three choices: positive leads to checkout, neutral sends a Quit request
		// and stays, and negative just closes the dialog.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle(R.string.all_quit_title);
		builder.setMessage(R.string.all_quit_text);
		builder.setPositiveButton(R.string.all_quit_btn_positive,new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog,int which)
				{
					checkout();
				}
			});
		builder.setNeutralButton(R.string.all_quit_btn_neutral,new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog,int which)
				{
					// Passes finish as false, so the activity stays open while Quit runs. The
					// "pl=y&" prefix lets Quit's split on & and = turn the whole string into form
					// fields.
					new Quit(MainActivity.this,false).execute("http://quit.android.example/android/ad/quit/more_apps.pl","pl=y&"+UserInfos.UserParams(MainActivity.this).toString());
					dialog.cancel();
				}
			});
		builder.setNegativeButton(R.string.all_quit_btn_negative,new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog,int which)
				{
					dialog.cancel();
				}
			});
		builder.create().show();
	}
	/**
	 * The first quit opens Rating and stores ShowRating as false with a synchronous commit, so
	 * later quits open Postad instead. Either way the activity finishes after the launch.
	 */
	private void checkout()
	{
		SharedPreferences themePreferences=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE);
		boolean showRating=themePreferences.getBoolean("ShowRating",true);
		if(showRating)
		{
			startActivity(new Intent(this,Rating.class));
			SharedPreferences.Editor prefEditor=themePreferences.edit();
			prefEditor.putBoolean("ShowRating",false);
			prefEditor.commit();
		}
		else
			startActivity(new Intent(this,Postad.class));
		finish();
	}

	//////////////////////////////////////////////////
	//CUSTOM
	//////////////////////////////////////////////////
	private void setClock()
	{
		SharedPreferences prefs=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE);
		int position=prefs.getInt("WidgetBackground",0);
		FrameLayout framelayout=(FrameLayout)findViewById(R.id.FrameLayoutClock);
		framelayout.removeAllViews();
		// The layout name is "widget_clock" plus the position zero-padded to three digits, so 7
		// gives widget_clock007. getIdentifier returns 0 for an unknown name, so the stored
		// position must match an existing layout. removeAllViews keeps repeated onStart calls from
		// stacking previews.
		framelayout.addView(LayoutInflater.from(this).inflate(getResources().getIdentifier("widget_clock"+String.format("%03d",position),"layout",getPackageName()),null),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	}
	private void setDate()
	{
		// FULL style in the device's default locale gives the long date, with the weekday in many
		// locales. It is fixed at onStart time and is not updated while the screen stays visible.
		DateFormat df=DateFormat.getDateInstance(DateFormat.FULL,Locale.getDefault());
		TextView tvClock=(TextView)findViewById(R.id.TextViewClock);
		tvClock.setText(df.format(new Date()));
	}
	//IN APPS
	private void setInApps(LinearLayout parentll)
	{
		//images
		float d=getResources().getDisplayMetrics().density;
		int paddingDp=1;
		// Converts 1dp to pixels with rounding. Density 1.5 gives 1.5+0.5=2.0, which is 2 px, and
		// density 2.0 gives 2.5, which truncates to 2 px.
		int padding=(int)(paddingDp*d+0.5f);
		ArrayList<LinearLayout> ll=new ArrayList<LinearLayout>();
		for(int i=0;i<IMAGE_POOL.length;++i)
		{
			ImageView iv=new ImageView(this);
			iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
			iv.setImageResource(IMAGE_POOL[i]);
			iv.setPadding(padding,padding,padding,padding);
			iv.setTag(VIEW_TAG[i]);
			// A final copy of the loop index for the listener, so each tile reads its own entries
			// in INTENT_POOL and INTENT_EXTRA_POOL.
			final int position=i;
			iv.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Any tag other than "facebook" or "appspot" starts VideoAd with the
						// target name and optional extra. A tap on the "appspot" tile does nothing
						// here, because that view is handed to AppSpot below.
						String action=v.getTag().toString();
						if(action.equals("facebook"))
							startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://facebook.android.example/android/ad/facebook/redirect.pl?"+UserInfos.UserParams(MainActivity.this))));
						else if(!action.equals("appspot"))
						{
							Intent intent=new Intent();
							intent.setClass(v.getContext(),VideoAd.class);
							intent.putExtra("ExtraActivityTarget",INTENT_POOL[position]);
							if(INTENT_EXTRA_POOL[position].length==2)
								intent.putExtra(INTENT_EXTRA_POOL[position][0],INTENT_EXTRA_POOL[position][1]);
							startActivity(intent);
						}
					}
				});
			// New rows start at indices 0, 6 and 12, so the 18 tiles fill three full rows.
			if(i%ITEMS_PER_LINE==0)//create
			{
				LinearLayout l=new LinearLayout(this);
				l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
				ll.add(l);
			}
			ll.get(ll.size()-1).addView(iv);
			// After the last tile, empty weighted ImageViews fill the final row up to
			// ITEMS_PER_LINE so its tiles keep the same width as the rows above. With 18 tiles the
			// last row already has 6 children and nothing is added; with 19 tiles it would get 5
			// fillers.
			if(i+1==IMAGE_POOL.length)//adding ImageViews as space filler
				for(int j=ll.get(ll.size()-1).getChildCount();j<ITEMS_PER_LINE;++j)
				{
					ImageView iv_space=new ImageView(this);
					iv_space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
					ll.get(ll.size()-1).addView(iv_space);
				}
			// AppSpot receives the tile's ImageView itself, and it is created only for the tile
			// tagged "appspot".
			if(VIEW_TAG[i].equals("appspot"))
				appSpot=new AppSpot(this,iv,"ClockActivity");
		}
		// Rows are attached to the parent only after every tile and filler is in place.
		for(LinearLayout llTmp:ll)
			parentll.addView(llTmp);
	}
	private void setWidgetInstallAlert()
	{
		final SharedPreferences sharedPreferences=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE);
		// Built on each onCreate while the stored flag is true or missing.
		if(sharedPreferences.getBoolean(PREFERENCE_SHOW_WIDGET_INFO,true))
		{
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle(R.string.widget_dialog_installed_title);
			builder.setMessage(R.string.widget_dialog_installed_text1);
			builder.setNegativeButton(R.string.widget_dialog_installed_button_negative,new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog,int which)
					{
						// Only this button turns the dialog off for good. commit writes the change
						// synchronously before the dialog closes.
						SharedPreferences.Editor editor=sharedPreferences.edit();
						editor.putBoolean(PREFERENCE_SHOW_WIDGET_INFO,false);
						editor.commit();
						dialog.cancel();
					}
				});
			builder.setNeutralButton(R.string.widget_dialog_installed_button_neutral,new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog,int which)
					{
						// Sends the user to the home screen and shows a toast. The preference is
						// left unchanged, so the dialog returns on the next onCreate.
						Intent startMain=new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startActivity(startMain);
						Toast.makeText(getApplicationContext(),R.string.widget_dialog_installed_text2,Toast.LENGTH_LONG).show();
					}
				});
			// A null listener only dismisses the dialog, and the flag stays true as well.
			builder.setPositiveButton(R.string.widget_dialog_installed_button_positive,null);
			builder.create().show();
		}
	}
}
