/*
 * Plays an explosion sound as soon as the screen opens, releasing the player when playback ends,
 * and closes the screen on a touch of the flames layout or on Back.
 */
package com.DraraTor;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ActionPage3 extends Activity {
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explode);

		final MediaPlayer explodenoise = MediaPlayer.create(this, R.raw.b);
		explodenoise.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer explodenoise) {
				explodenoise.release();
			}
		});
		// Started after the listener is set, so the release is in place before playback can end.
		explodenoise.start();

		LinearLayout explodescreen = findViewById(R.id.flames);
		explodescreen.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return false;
			}
		});
	}

}
