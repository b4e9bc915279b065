/*
 * One station row in the list. It inflates the item layout into itself, shows the name and
 * frequency, and keeps the stream address plus a playing flag. activate and deactivate switch the
 * play icon and the flag together, while setPlayBol changes only the flag.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RadioItem extends LinearLayout {
	private ImageView playIcon;
	private TextView nameView, frequencyView;
	private String url;
	private boolean playing = false;
	/**
	 * Package-private. Only the five-argument constructor sets it; otherwise it stays false.
	 */
	boolean featured;

	public RadioItem(Context context, String name, String frequency, String stream) {
		super(context);
		// Passing this as root attaches the layout's children to this row, so the findViewById
		// calls below search them.
		inflate(context, R.layout.list_item, this);

		playIcon = (ImageView) findViewById(R.id.isPlay);

		frequencyView = (TextView) findViewById(R.id.radioListLocation);
		frequencyView.setText(frequency);

		nameView = (TextView) findViewById(R.id.radioListName);
		nameView.setText(name);

		url = stream;
	}

	public RadioItem(Context context, String name, String frequency, String stream, boolean isFeatured) {
		super(context);
		inflate(context, R.layout.list_item, this);

		playIcon = (ImageView) findViewById(R.id.isPlay);

		frequencyView = (TextView) findViewById(R.id.radioListLocation);
		frequencyView.setText(frequency);

		nameView = (TextView) findViewById(R.id.radioListName);
		nameView.setText(name);

		url = stream;

		featured = isFeatured;
	}

	public void clearHighlight() {
		nameView.setTextColor(Color.WHITE);
	}

	public void activate() {
		nameView.setTextColor(Color.WHITE);
		// Icon visibility follows the playing flag here, but setPlayBol does not touch the icon.
		playIcon.setVisibility(View.VISIBLE);
		playing = true;
	}

	// reset textview color
	public void resetTextColor() {
		nameView.setTextColor(Color.parseColor("#FFFFFF"));
	}

	public void deactivate() {
		nameView.setTextColor(Color.parseColor("#FFFFFF"));
		// INVISIBLE keeps the icon's space, so rows stay aligned.
		playIcon.setVisibility(View.INVISIBLE);
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public String getFrequency() {
		return frequencyView.getText().toString();
	}

	public String getName() {
		// Name and frequency are read back from the views, so they return whatever text is
		// displayed.
		return nameView.getText().toString();
	}

	public String getUrl() {
		return url;
	}

	public void setPlayBol(boolean playBol) {
		this.playing = playBol;
	}
}
