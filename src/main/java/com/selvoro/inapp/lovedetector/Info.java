/*
 * Shows an info screen with an image over a background frame; tapping the text, the button or the
 * image opens the Detector screen and closes this one.
 */
package com.selvoro.inapp.lovedetector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvoro.widget.clock.a100clockswidgetextras.R;

public class Info extends Activity implements View.OnClickListener {
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.detector_info);
    	
		// All three views share this activity as their listener, so each of them leads to the same
		// onClick.
		findViewById(R.id.TextViewInfo).setOnClickListener(this);
		findViewById(R.id.ButtonInfo).setOnClickListener(this);
		
		ImageView imageView = (ImageView) findViewById(R.id.ImageViewInfo);
		imageView.setImageResource(R.drawable.lovedetector_info);
		imageView.setOnClickListener(this);
    	
		((ImageView) findViewById(R.id.ImageViewInfoBackground)).setImageResource(R.drawable.lovedetector_1);
    }
    
	@Override
	public void onClick(View view)
	{
		startActivity(new Intent(this, Detector.class));
		// Finishing here keeps the back key in Detector from returning to this screen.
		finish();
	}
}
