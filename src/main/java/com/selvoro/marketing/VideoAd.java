package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Would show a video ad before an add-on; no video ad can be had, so it starts the class named by
 * ExtraActivityTarget at once, with the other extras, and finishes.
 */
public class VideoAd extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The copy keeps the incoming extras for the target.
		Intent intent = new Intent(getIntent());
		intent.setClassName(this, getIntent().getStringExtra("ExtraActivityTarget"));
		intent.removeExtra("ExtraActivityTarget");
		startActivity(intent);
		// Finished, so Back from the target does not return here.
		finish();
	}
}
