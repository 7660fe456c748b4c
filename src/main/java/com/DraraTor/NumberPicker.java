package com.DraraTor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks a whole number in a range: the increment and decrement buttons step it by one and never
 * past either end, and the field between them shows it.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {
	private final TextView input;

	private int start;

	private int end;

	private int current;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		findViewById(R.id.increment).setOnClickListener(this);
		findViewById(R.id.decrement).setOnClickListener(this);
		input = findViewById(R.id.timepicker_input);
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
		// Clamps the held value into the new range and shows it; before the first call both ends
		// are 0, so clicks keep 0 and the field stays unwritten.
		setCurrent(current);
	}

	public int getCurrent() {
		return current;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the increment button steps down.
		setCurrent(v.getId() == R.id.increment ? current + 1 : current - 1);
	}

	private void setCurrent(int value) {
		// If start exceeds end, start wins; with range 0..10, 11 gives 10.
		current = Math.max(start, Math.min(end, value));
		input.setText(String.valueOf(current));
	}
}
