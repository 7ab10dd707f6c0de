/*
 * Builds a colour-picker dialog whose three controls feed one current colour. A hue change passes
 * to the SV box, which reports the resulting RGB back; that RGB is combined with the current alpha
 * and stored by showColor. The alpha bar changes only the alpha, and a preset or the initial
 * colour moves all three controls through setColor. On OK the stored colour goes to the listener,
 * and Cancel just closes the dialog.
 */
package com.GalvoNix.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.GalvoNix.R;

import java.util.ArrayList;

/**
 * A colour picker dialog (layout color_picker): hue bar, saturation/value box, preset colours and an
 * alpha bar; OK hands the colour, alpha included, to the listener.
 */
public class ColorPicker {
	/**
	 * Up to five presets are shown; extra preset colours are ignored, and buttons without a colour
	 * are hidden.
	 */
	private static final int[] PRESET_BUTTONS = { R.id.presetButton_1, R.id.presetButton_2, R.id.presetButton_3, R.id.presetButton_4, R.id.presetButton_5 };

	private final Dialog dialog;
	private final View oldColorBox, previewBox;
	private final HueBar hueBar;
	private final SVBox svBox;
	private final SeekBar alphaSeekBar;
	/**
	 * The ARGB colour shown in the preview, set only through showColor and handed to the listener
	 * on OK.
	 */
	private int color;

	public ColorPicker(Activity activity, int initialColor, final OnColorSelectedListener listener, ArrayList<Integer> presetColors) {
		View view = activity.getLayoutInflater().inflate(R.layout.color_picker, null);
		oldColorBox = view.findViewById(R.id.oldColorBox);
		previewBox = view.findViewById(R.id.previewBox);
		hueBar = (HueBar) view.findViewById(R.id.HueBar);
		svBox = (SVBox) view.findViewById(R.id.SVBox);
		alphaSeekBar = (SeekBar) view.findViewById(R.id.alphaSeekBar);

		// svBox.setHue triggers onSVChanged, so a hue change reaches the preview through the SV
		// box.
		hueBar.setOnHueChangeListener(new OnHueChangeListener() {
			@Override
			public void onHueChanged(int hue, boolean changedByLibrary) {
				svBox.setHue(hue);
			}
		});
		svBox.setOnSVChangeListener(new OnSVChangeListener() {
			@Override
			public void onSVChanged(int rgb, boolean changedByLibrary) {
				// Keeps the current alpha, because the SV box only knows an opaque RGB.
				showColor(Color.argb(Color.alpha(color), Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
			}
		});
		alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setColor moves this bar in code, with fromUser false, so only drags by the user
				// change the alpha here.
				if (fromUser) showColor(Color.argb(progress, Color.red(color), Color.green(color), Color.blue(color)));
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		for (int i = 0; i < PRESET_BUTTONS.length; i++) {
			View button = view.findViewById(PRESET_BUTTONS[i]);
			// A null preset list hides all five buttons.
			if (presetColors == null || i >= presetColors.size()) {
				button.setVisibility(View.GONE);
				continue;
			}
			final int preset = presetColors.get(i);
			button.setBackgroundColor(preset);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setColor(preset);
				}
			});
		}
		// setColor fires the hue and SV callbacks on the way, but ends with
		// showColor(initialColor), so the exact colour, including its alpha and any hue lost to
		// rounding, wins.
		setColor(initialColor);
		oldColorBox.setBackgroundColor(initialColor);

		dialog = new AlertDialog.Builder(activity)
				.setView(view)
				.setPositiveButton(activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The dialog can be shown again, so the accepted colour becomes the
						// reference colour next time.
						oldColorBox.setBackgroundColor(color);
						listener.onSelected(color);
					}
				})
				.setNegativeButton(activity.getString(R.string.CANCEL), null)
				.create();
	}

	public Dialog getDialog() {
		return dialog;
	}

	/** Moves the hue bar, the box and the alpha bar to the colour, which becomes the current one. */
	private void setColor(int newColor) {
		// Hue is rounded to a whole degree for the bar; e.g. a hue of 12.4 shows as 12, while the
		// stored colour keeps the exact value.
		float[] hsv = new float[3];
		Color.colorToHSV(newColor, hsv);
		hueBar.setHue(Math.round(hsv[0]));
		svBox.setSV(hsv[1], hsv[2]);
		alphaSeekBar.setProgress(Color.alpha(newColor));
		showColor(newColor);
	}

	private void showColor(int newColor) {
		color = newColor;
		previewBox.setBackgroundColor(newColor);
	}
}
