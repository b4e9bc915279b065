/*
 * Keeps the station rows, the delete dialog and the single shared player in static fields, so the
 * static helpers work anywhere once a RadioList has been built. The constructor stores the list,
 * and populate attaches a touch handler to each row and adds it to the table. navigate and the row
 * handlers move the playing mark by calling stopAll and then activate before starting the player.
 * showDeleteDialog must run before the row handlers or confirmDelete are used, since both read the
 * static dialog.
 */
package net.brimerix.radioraialgeriengratuit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class RadioList extends LinearLayout {
	private GestureDetector gestures;
	private TableLayout table;
	private static Dialog dialog;
	private static String selectedName;
	private static ArrayList<RadioItem> radios;
	private static RadioPlayer player;
	private static Vibrator vibrator;

	public RadioList(Context context, ArrayList<RadioItem> radioList, TableLayout radioListTable) {
		super(context);
		inflate(context, R.layout.fragment_radios, this);

		RadioList.radios = radioList;
		table = radioListTable;

		gestures = new GestureDetector(context, new GestureHandler());

		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// The player is created on the first construction only and kept for later instances.
		if (player == null) {
			player = new RadioPlayer(context);
		}
	}

	/**
	 * Sets the playing flag on every row with this name without showing its icon. It always
	 * returns null.
	 */
	public static String markPlaying(String name) {
		for (RadioItem item : RadioList.radios) {
			if (item.getName().equals(name)) {
				item.setPlayBol(true);
			}
		}
		return null;
	}

	public static void confirmDelete() {
		// Only names found in MainActivity's radio names get the dialog; other names are ignored.
		if (MainActivity.getRadioNames().contains(selectedName)) {
			vibrator.vibrate(10);
			dialog.show();
		}
	}

	public static void navigate(int direction, TextView name, TextView location) {
		// Takes the last row flagged playing, or -1 when none is. With rows 2 and 5 flagged, index
		// becomes 5.
		int index = -1;
		for (RadioItem radio : radios) {
			if (radio.isPlaying()) {
				index = radios.indexOf(radio);
			}
		}

		switch (direction) {
		case 0:
			if (index != -1) {
				player.play(radios.get(index));
			} else {
				MainActivity.showSecondPage();
			}
			break;
		case -1:
			// From index 0 this gives -1 and nothing changes. With no playing row it gives -2,
			// which is also ignored.
			index -= 1;
			if (index >= 0) {
				stopAll();
				radios.get(index).activate();
				name.setText(radios.get(index).getName());
				location.setText(radios.get(index).getFrequency());
				player.play(radios.get(index));
			}
			break;
		case 1:
			// With no playing row, -1 becomes 0, so next starts the first station. At the last row
			// the index reaches size and nothing happens.
			index += 1;
			if (index < radios.size()) {
				stopAll();
				radios.get(index).activate();
				name.setText(radios.get(index).getName());
				location.setText(radios.get(index).getFrequency());
				player.play(radios.get(index));
			}
			break;
		}
	}

	// Builds the delete dialog that confirmDelete shows
	public static void showDeleteDialog(final Context context, int width, int height) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.delete_radio_dialog);
		dialog.getWindow().setLayout(width, height);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/font.otf");

		TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialogTitle);
		TextView question = (TextView) dialog.getWindow().findViewById(R.id.dialogQuestion);
		Button cancel = (Button) dialog.getWindow().findViewById(R.id.cancel);
		Button confirm = (Button) dialog.getWindow().findViewById(R.id.confirm);

		title.setTypeface(font);
		question.setTypeface(font);
		cancel.setTypeface(font);
		confirm.setTypeface(font);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the selected name from the store, then rebuilds the list so the row
				// disappears.
				MainActivity.getRadioStore().deleteRadio(selectedName);
				dialog.dismiss();
				MainActivity.refreshRadioList();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the colour of the selected row unless it is the playing one. dismiss
				// does not fire the cancel listener below, so both paths repeat this loop.
				for (RadioItem item : radios) {
					if (!item.getName().equals(getPlayingName()) && item.getName().equals(selectedName)) {
						item.resetTextColor();
					}
				}
				dialog.dismiss();
			}
		});

		// Runs on back presses or outside taps, which cancel the dialog rather than dismiss it.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				for (RadioItem item : radios) {
					if (!item.getName().equals(getPlayingName()) && item.getName().equals(selectedName)) {
						item.resetTextColor();
					}
				}
			}

		});
	}

	public static void playByName(TextView name) {
		int index = -1;
		for (RadioItem radio : radios) {
			if (radio.getName().equals(name.getText())) {
				index = radios.indexOf(radio);
			}
		}
		// When no row matches, index stays -1 and get throws. populate catches that exception.
		radios.get(index).activate();
	}

	public static void stopAll() {
		for (RadioItem radio : radios) {
			if (radio.isPlaying()) {
				radio.deactivate();
			}
		}
	}

	/**
	 * Returns the first row flagged playing, or null when none is.
	 */
	public static String getPlayingName() {
		for (RadioItem radio : radios) {
			if (radio.isPlaying()) {
				return radio.getName();
			}
		}
		return null;
	}

	@SuppressLint("ClickableViewAccessibility")
	public void populate(final TextView name, final TextView location) {
		for (final RadioItem radio : radios) {
			radio.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Recorded on every event so that confirmDelete and the dialog buttons act on
					// the row last touched.
					selectedName = radio.getName();

					gestures.onTouchEvent(event);

					// Press and release on a row that is not playing are ignored while the delete
					// dialog is open.
					if (event.getAction() == MotionEvent.ACTION_DOWN && !radio.isPlaying() && !dialog.isShowing()) {
						radio.clearHighlight();
						return true;
					} else if (event.getAction() == MotionEvent.ACTION_UP && !radio.isPlaying() && !dialog.isShowing()) {
						// Clears every playing mark first so that only this row ends up flagged.
						RadioList.stopAll();
						radio.activate();
						name.setText(radio.getName());
						location.setText(radio.getFrequency());
						try {
							player.play(radio);
							return true;
						} catch (Exception ex) {
							ex.printStackTrace();
							return true;
						}
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL && !radio.isPlaying()) {
						radio.resetTextColor();
					}

					// Returning true keeps this row receiving the whole gesture.
					return true;
				}
			});
			table.addView(radio);
		}

		// Mark the station shown in the name view as playing
		try {
			playByName(name);
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

}
