/*
 * Checks the share button, the rate prompt that appears after a number of MainActivity starts, and
 * the privacy policy dialog shown on start. Starts are counted by restarting MainActivity with its
 * own intent, and the rate state is read from the preferences file that the prompt writes.
 */
package net.brimerix.radioraialgeriengratuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareRatePrivacyTest {
	private MainActivity main;

	@Before
	public void start() throws Exception {
		main = AppHost.launch();
	}

	/** The dialog showing with this message, or null. */
	private static AlertDialog showing(String message) {
		AlertDialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Keeps scanning, so the last matching dialog wins when a restart has shown the same
			// message again.
			if (dialog instanceof AlertDialog && dialog.isShowing() && message.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
				found = (AlertDialog) dialog;
			}
		}
		return found;
	}

	/** Starts MainActivity again until the rate prompt shows; gives how many starts that took. */
	private int startsUntilPrompt() throws Exception {
		int starts = 0;
		// Capped at 10, so a prompt that never shows still ends the loop, with a count the test
		// then rejects.
		while (prompt() == null && starts < 10) {
			main = AppHost.startAgain(main.getIntent());
			starts++;
		}
		return starts;
	}

	private AlertDialog prompt() {
		return showing(main.getString(R.string.dialog_title));
	}

	/** A button of the dialog; its handler runs on the main looper. */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int rateStart() {
		// 99 is returned only when the key is missing, so any stored value can be told apart from
		// it.
		return main.getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("RateStart", 99);
	}

	@Test
	public void shareOpensChooser() {
		main.findViewById(R.id.shareImage).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(main.getString(R.string.share_txt), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(main.getString(R.string.share_full_txt), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensMarketOnFifthStart() throws Exception {
		// The launch was the first start, and four more make the fifth, when the prompt shows.
		assertEquals(4, startsUntilPrompt());
		click(prompt(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(-100, rateStart());
		// Rating stores -100 and opens the market page for this app's package.
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=net.brimerix.radioraialgeriengratuit", market.getDataString());
	}

	@Test
	public void laterBringsPromptBackAndNoMarketShowsToast() throws Exception {
		startsUntilPrompt();
		click(prompt(), DialogInterface.BUTTON_NEGATIVE);
		// Later resets the count to 0, and the prompt comes back five starts on.
		assertEquals(0, rateStart());

		assertEquals(5, startsUntilPrompt());
		// Makes startActivity fail when no activity handles the intent, as on a device without a
		// market app; the app then shows a toast instead.
		shadowOf(main.getApplication()).checkActivities(true);
		click(prompt(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.dialog_market), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void privacyPolicyVisitAndContinue() throws Exception {
		AlertDialog policy = showing(main.getString(R.string.privacy_policy_text));
		// The negative button opens the policy page with a view intent.
		click(policy, DialogInterface.BUTTON_NEGATIVE);
		Intent visit = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, visit.getAction());
		assertEquals(main.getString(R.string.privacy_policy_url), visit.getDataString());

		main = AppHost.startAgain(main.getIntent());
		// The policy shows again on the next start, and the positive button only dismisses it.
		policy = showing(main.getString(R.string.privacy_policy_text));
		click(policy, DialogInterface.BUTTON_POSITIVE);
		assertFalse(policy.isShowing());
	}
}
