/*
 * Lets the user pick a clock widget background from a grid of preview drawables, then saves the
 * choice and starts WidgetService. A worker thread finds the resource ids and builds rows of
 * tappable images. Finished rows are posted to the UI thread through the handler. A tap stores the
 * image index in shared preferences and returns the widget id as the activity result.
 */
package com.selvoro.widget.clock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selvoro.util.Device;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

import java.util.ArrayList;

public class ConfigureActivity extends Activity implements View.OnClickListener {
	public static final String PREFERENCE_WIDGET_BACKGROUND = "WidgetBackground";
	/**
	 * Stays INVALID_APPWIDGET_ID when the launching intent carries no extras or no id.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private LinearLayout linearLayout;
	/**
	 * Built with the activity, so posted runnables run on the thread that created it.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configure_activity);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		setDialog();
	}

	private void setDialog() {
		// One density-independent pixel, rounded to the nearest whole pixel.
		final int padding = (int) (1 * getResources().getDisplayMetrics().density + 0.5f);
		ScrollView scrollView = new ScrollView(ConfigureActivity.this);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout = new LinearLayout(ConfigureActivity.this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(padding, padding, padding, padding);
		scrollView.addView(linearLayout);
		LinearLayout linearLayoutConfigure = (LinearLayout) findViewById(R.id.LinearLayoutConfigure);
		linearLayoutConfigure.addView(scrollView);

		new Thread(new Runnable() {
			public void run() {
				final ArrayList<LinearLayout> linearLayoutRow = new ArrayList<LinearLayout>();
				final ArrayList<Integer> paths = new ArrayList<Integer>();
				int path = 0;

				// Load ids for drawable items
				for (int i = 0; i < 999; i++) {
					path = getResources().getIdentifier("widget_clock" + String.format("%03d", i) + "_preview", "drawable", getPackageName());

					if (path != 0) {
						paths.add(path);
					} else {
						break;
					}
				}

				if (paths.size() > 0) {
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					final int total = paths.size();
					int itemsPerLine = 4;

					// Layout
					if (Device.isTablet(getApplicationContext())) {
						itemsPerLine = 6;
					}

					for (int i = 0; i < paths.size(); i++) {
						// Add every line
						if (i % itemsPerLine == 0) {
							final LinearLayout linearLayoutRowTemp = new LinearLayout(getApplicationContext());
							linearLayoutRowTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							linearLayoutRowTemp.setOrientation(LinearLayout.HORIZONTAL);
							linearLayoutRow.add(linearLayoutRowTemp);
						}

						// Add items
						ImageView imageView = new ImageView(getApplicationContext());
						imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
						imageView.setPadding(padding, padding, padding, padding);
						// The tag is the preview index that onClick saves as the selected
						// background.
						imageView.setTag(i);
						imageView.setOnClickListener(ConfigureActivity.this);
						imageView.setAdjustViewBounds(true);
						imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), paths.get(i), options));
						linearLayoutRow.get(linearLayoutRow.size() - 1).addView(imageView);

						// Add missing items
						if (i + 1 == total && total % itemsPerLine != 0) {
							for (int j = 0; j < itemsPerLine - (total % itemsPerLine); j++) {
								LinearLayout ll = new LinearLayout(getApplicationContext());
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
								ll.setLayoutParams(lp);
								linearLayoutRow.get(linearLayoutRow.size() - 1).addView(ll);
								// Advancing i lets the flush check below treat the padded row as
								// full and stops the outer loop.
								i++;
							}
						}

						// Add items to parent
						if ((i + 1) % itemsPerLine == 0) {
							for (final LinearLayout lLayout : linearLayoutRow) {
								handler.post(new Runnable() {
									public void run() {
										linearLayout.addView(lLayout);
									}
								});
							}

							linearLayoutRow.clear();
						}
					}
				}
			}
		}).start();
	}

	public void onClick(View view) {
		// Filler views carry no tag or listener, so only preview images reach here.
		final int imagePosition = Integer.valueOf(view.getTag().toString());

		// Write preferences
		final SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(PREFERENCE_WIDGET_BACKGROUND, imagePosition);
		// commit writes synchronously, so the preference is saved before WidgetService starts.
		editor.commit();

		final Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// RESULT_OK with the widget id is what the widget host expects from a configuration
		// activity.
		setResult(RESULT_OK, resultValue);

		startService(new Intent(this, WidgetService.class));
		finish();
	}
}
