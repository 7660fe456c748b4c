package com.DraraTor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ActionPage extends Activity {

	/**
	 * Static; these hold the views of the last created ActionPage. The set button hands the picked
	 * time on to ActionPage2 in its intent, which the system keeps if it restores that screen alone.
	 */
	public static NumberPicker timerminutes;

	public static NumberPicker timerseconds;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// Look up the adView
		AdView adView = findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		timerminutes = findViewById(R.id.picker);
		timerseconds = findViewById(R.id.picker2);
		// Minutes run 0 to 10 and seconds 0 to 60, so the longest delay is 10 minutes 60 seconds,
		// 660000 ms.
		timerminutes.setRange(0, 10);
		timerseconds.setRange(0, 60);
		Button timerset = findViewById(R.id.settimer);
		timerset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent("com.KevvApps.Flash.CLEARSCREEN2")
						.putExtra("minutes", getMin()).putExtra("seconds", getSec()));
			}

		});
	}


	/**
	 * Reads the picker directly, so it needs onCreate to have run first.
	 */
	public static int getMin() {
		return timerminutes.getCurrent();
	}

	public static int getSec() {
		return timerseconds.getCurrent();
	}
}
