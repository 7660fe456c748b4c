/* Stand-in for the ad service's banner: a plain banner-sized placeholder that loads no ad and uses no network. */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Ignores the measure specs and always takes 320 by 50 dp; density 2.0 gives 640 by 100
		// pixels.
		setMeasuredDimension((int) (320 * density), (int) (50 * density));
	}

	public void loadAd(AdRequest request) {
	}
}
