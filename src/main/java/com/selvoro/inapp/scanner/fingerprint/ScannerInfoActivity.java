/*
 * Shows the fingerprint scanner info screen; touching the image or the button opens
 * ScannerMainActivity and closes this screen. The screen is kept on and the volume keys control
 * the music stream.
 */
package com.selvoro.inapp.scanner.fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.selvoro.widget.clock.a100clockswidgetextras.R;

public class ScannerInfoActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.scanner_info);

		findViewById(R.id.ImageViewScannerInfo).setOnClickListener(this);
		findViewById(R.id.ButtonScannerInfo).setOnClickListener(this);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Keep screen on
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	@Override
	public void onClick(View view)
	{
		startActivity(new Intent(this, ScannerMainActivity.class));
		// Finishing removes this screen, so backing out of the scanner does not return here.
		finish();
	}
}
