/*
 * Shows a privacy policy alert that can only be closed through its two buttons, since back and
 * outside taps are disabled. One button opens the policy address in a viewer app; the other just
 * cancels the dialog.
 */
package net.brimerix.radioraialgeriengratuit;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//Show privacy policy 
public class PrivacyDialog {
	public static void showPrivacyPolicy(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.privacy_policy_title));
		builder.setMessage(context.getString(R.string.privacy_policy_text))
				.setCancelable(false)
				.setNegativeButton(context.getString(R.string.privacy_policy_visit_url),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// AlertDialog buttons close the dialog after their click runs, so
								// the policy opens and the dialog goes away.
								openUrl(context, context.getString(R.string.privacy_policy_url));
							}
						})
				.setPositiveButton(context.getString(R.string.privacy_policy_continue),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int id) {
								dialog.cancel();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	private static void openUrl(final Context context, final String privacyPolicyUrl) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		try {
			// NEW_TASK is needed when the context is not an activity. Without a viewer app the
			// exception is swallowed and nothing happens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(privacyPolicyUrl));
			context.startActivity(intent);
		} catch (final ActivityNotFoundException ignore) {
		}
	}
}
