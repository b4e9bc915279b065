/*
 * Fragment that inflates the main screen and keeps its frame, loading image and two station text
 * views in static fields. It styles the text views with a bundled font and a black or white colour
 * taken from a string resource. The static setters and getLoadingView let other classes update
 * this screen without a reference to the fragment, so they work only after onCreateView has run;
 * before that the fields are null. A share panel opens the system chooser with a plain-text
 * message.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class MainFragment extends Fragment {
	/**
	 * Static, so each new view from onCreateView replaces the one held here and callers reach the
	 * most recently inflated screen.
	 */
	protected static FrameLayout mainView;
	private static ImageView loadingView;
	private static TextView radioNameView;
	private static TextView radioLocationView;
	private LinearLayout shareView;

	public static ImageView getLoadingView() {
		return loadingView;
	}

	public static void setRadioLocation(String loc) {
		radioLocationView.setText(loc);
	}

	public static void setRadioLocationColor(int darkOrBright) {
		radioLocationView.setTextColor(darkOrBright);
	}

	public static void setRadioNameColor(int darkOrBright) {
		radioNameView.setTextColor(darkOrBright);
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main_main, container, false);
		mainView = (FrameLayout) rootView.findViewById(R.id.mainView);
		mainView.setBackgroundDrawable(MainActivity.defaultBackground);
		loadingView = (ImageView) rootView.findViewById(R.id.loading);

		radioNameView = (TextView) rootView.findViewById(R.id.mainRadioName);
		radioLocationView = (TextView) rootView
				.findViewById(R.id.mainRadioLocation);
		Typeface type = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/font.otf");
		radioNameView.setTypeface(type);
		radioLocationView.setTypeface(type);
		shareView = (LinearLayout) rootView.findViewById(R.id.shareImage);
		
		shareView.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View v) {
		         Intent sendIntent = new Intent();
		         sendIntent.setAction(Intent.ACTION_SEND);
		         sendIntent.setType("text/plain");
		         sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_full_txt));
		         startActivity(Intent.createChooser(sendIntent, getString(R.string.share_txt)));
		      }
		   });
		 int darkOrBright;
		// Any value other than exactly "black" gives white text, for example "Black" or "white".
		if (getString(R.string.default_title_color_black_or_white).equals("black"))
			darkOrBright= Color.BLACK;
		else
			darkOrBright  = Color.WHITE;	
		MainFragment.setRadioNameColor(darkOrBright);
		MainFragment.setRadioLocationColor(darkOrBright);
		return rootView;
	}

}
