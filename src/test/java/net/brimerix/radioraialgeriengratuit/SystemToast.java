/*
 * Replaces Toast.makeText in tests that install this shadow through @Config, so each toast carries
 * a LinearLayout view that tests can inspect.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part that Robolectric leaves out: for an app that targets less than 30, Android's
 * makeText gives a toast whose view is a LinearLayout holding the message.
 */
@Implements(Toast.class)
public class SystemToast extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// Robolectric's own makeText still builds the toast, so its shadow keeps the text that
		// getTextOfLatestToast reports.
		Toast toast = ShadowToast.makeText(context, text, duration);
		LinearLayout view = new LinearLayout(context);
		TextView message = new TextView(context);
		message.setText(text);
		view.addView(message);
		toast.setView(view);
		return toast;
	}
}
