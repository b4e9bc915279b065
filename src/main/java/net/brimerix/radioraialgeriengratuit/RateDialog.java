/*
 * Counts calls to showRatePrompt in a stored counter and shows a rate-or-later dialog when the
 * count reaches the given threshold. Rate stores -100 and opens the store page; Later resets the
 * counter to 0, so the prompt returns after another full round of calls.
 */
package net.brimerix.radioraialgeriengratuit;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class RateDialog{
	private RatePreferences ratePrefs;
	final int laterValue = 0;
	/**
	 * With threshold 5, the counter climbs -99, -98 and so on, and the prompt shows again on the
	 * 105th call.
	 */
	final int ratedValue = -100;
	public void openMarket(Context context) {
		 Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		    try {
		         context.startActivity(myAppLinkToMarket);
		    } catch (ActivityNotFoundException e) {
		         Toast toast = Toast.makeText(context, R.string.dialog_market, Toast.LENGTH_LONG);
		         toast.show();
		    }
	}
	public void showRatePrompt(final Context context, int showThreshold) {
		ratePrefs = new RatePreferences(context);
		int rateStart = ratePrefs.getRateStart();
		rateStart++;
		// With threshold 3 and a stored 0, the first two calls save 1 and 2; the third shows the
		// dialog and saves nothing until a button is pressed.
		if (rateStart == showThreshold) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getString(R.string.dialog_title))
					.setCancelable(false)
					.setPositiveButton(
							context.getString(R.string.dialog_rate),
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int id) {
									ratePrefs.setRateStart(ratedValue);
									openMarket(context);
								}
							})
					.setNegativeButton(
							context.getString(R.string.dialog_later),
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int id) {
									ratePrefs.setRateStart(laterValue);
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// A count already past the threshold, such as 7 with threshold 5, is left unsaved, so
			// the prompt stops showing.
			if (rateStart < showThreshold +1) {
				ratePrefs.setRateStart(rateStart);
			}
		}
	}
}
