/*
 * Shows a short, centred toast with an icon placed before the message text. It casts the toast's
 * default view to LinearLayout, so it relies on that default layout.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastHelper {

	private Context context;

	public ToastHelper(Context context) {
		this.context = context;
	}

	public void showToast(int icon, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastLayout = (LinearLayout) toast.getView();
		ImageView toastImage = new ImageView(context);
		toastImage.setImageResource(icon);
		toastLayout.addView(toastImage, 0);
		toast.show();
	}
}
