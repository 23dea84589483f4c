/*
 * Shows a dialog fragment with a start and an end TimePicker and hands both times to its host
 * activity when OK is pressed. The fields set by initialize and the setters are read only in
 * onCreateView, so they must be set before the dialog is shown. The host activity must implement
 * OnRangeSelectedListener, since OK casts getActivity to it.
 */
package com.flashlight.callandsms.timerangepickerdialog;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.flashlight.callandsms.R;

/**
 * Picks a time range with a start and an end time picker; OK hands both to the activity, which
 * implements {@link OnRangeSelectedListener}.
 */
public class RangeTimePickerDialog extends DialogFragment {

	public interface OnRangeSelectedListener {
		void onRangeSelected(int startHour, int startMinute, int endHour, int endMinute);
	}

	private int radius, colorPrimary, colorPrimaryDark;
	private boolean is24HourView;

	/**
	 * Must run before showing: otherwise the colour fields stay 0, which names no colour resource.
	 */
	public void initialize() {
		radius = 0;
		is24HourView = false;
		colorPrimary = R.color.colorPrimary;
		colorPrimaryDark = R.color.colorPrimaryDark;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setIs24HourView(boolean is24HourView) {
		this.is24HourView = is24HourView;
	}

	/** A colour resource id, for the OK button. */
	public void setColorPrimary(int colorPrimary) {
		this.colorPrimary = colorPrimary;
	}

	/** A colour resource id, for the dialog's border. */
	public void setColorPrimaryDark(int colorPrimaryDark) {
		this.colorPrimaryDark = colorPrimaryDark;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.range_time_picker, container, false);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xFFFFFFFF);
		background.setCornerRadius(radius);
		// A white background with a 4 px border in colorPrimaryDark and corners of the given
		// radius replaces the window's own background.
		background.setStroke(4, getResources().getColor(colorPrimaryDark, null));
		getDialog().getWindow().setBackgroundDrawable(background);
		final TimePicker start = view.findViewById(R.id.start_time_picker);
		final TimePicker end = view.findViewById(R.id.end_time_picker);
		start.setIs24HourView(is24HourView);
		end.setIs24HourView(is24HourView);
		View ok = view.findViewById(R.id.ok_button);
		ok.setBackgroundColor(getResources().getColor(colorPrimary, null));
		// getHour gives 0 to 23 whether or not the pickers show 24 hours, so 10 PM arrives as 22.
		ok.setOnClickListener(v -> {
			((OnRangeSelectedListener) getActivity()).onRangeSelected(start.getHour(), start.getMinute(), end.getHour(), end.getMinute());
			dismiss();
		});
		return view;
	}
}
