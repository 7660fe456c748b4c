/*
 * Runs the second stage of the timer: a touch on the first layout plays a sound, switches to a
 * second layout and starts a countdown from the minutes and seconds in the launching intent, and
 * when it ends starts the CLEARSCREEN3 screen and finishes this one. The touch handler creates the
 * countdown, and onDestroy cancels it and releases the sound.
 */
package com.DraraTor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ActionPage2 extends Activity {
	private int tottime = 0;

	private MediaPlayer pullpinnoise;

	private CountDownTimer countdown;

	/**
	 * Does not call super, so Back never leaves this screen; it only shows the toast.
	 */
	public void onBackPressed() {

		Context context = getApplicationContext();
		CharSequence text = "TOO LATE TO TURN BACK NOW...FLASH EM'!";
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grenade);

		// Look up the adView
		AdView adView = findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		pullpinnoise = MediaPlayer.create(this, R.raw.a);
		pullpinnoise.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer pullpinnoise) {
				pullpinnoise.release();
			}
		});

		LinearLayout main = findViewById(R.id.pullpin);
		main.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				pullpinnoise.start();
				setContentView(R.layout.grenade2);

				int minutes = getIntent().getIntExtra("minutes", 0);
				int seconds = getIntent().getIntExtra("seconds", 0);
				// Converts to milliseconds, e.g. 2 minutes and 30 seconds give (120 + 30) * 1000 =
				// 150000; missing extras default to 0, giving 0 ms.
				tottime = (((minutes * 60) + seconds) * 1000);

				countdown = new CountDownTimer(tottime, 1000) {

					public void onTick(long millisUntilFinished) {

					}

					public void onFinish() {
						startActivity(new Intent(
								"com.KevvApps.Flash.CLEARSCREEN3"));
						// Finishing removes this screen so Back from the next one does not return
						// here.
						finish();

					}
				}.start();

				return false;
			}
		});

	}

	/** Stops the countdown and frees the sound of a screen that is gone. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Still null if the screen is destroyed before any touch started the countdown.
		if (countdown != null) {
			countdown.cancel();
		}
		pullpinnoise.release();
	}
}
