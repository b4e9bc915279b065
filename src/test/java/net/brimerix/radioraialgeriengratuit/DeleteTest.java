/*
 * Drives the long-press delete flow on page 1 after a full launch: the dialog, its confirm, cancel
 * and back paths, and whether a deletion survives a restart of MainActivity.
 */
package net.brimerix.radioraialgeriengratuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteTest {
	private MainActivity main;

	@Before
	public void start() throws Exception {
		main = AppHost.launch();
	}

	/** Holds a finger on the row until the long press fires, and returns the dialog it shows. */
	private Dialog longPress(int index) {
		RadioItem row = AppHost.row(main, index);
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// One second of looper time passes the long-press timeout, so the long-press handler runs
		// before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		// A long press must not also count as a tap that starts the station.
		assertFalse(row.isPlaying());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void confirmDeletesForGood() throws Exception {
		// Marks row 0 first, to check that deleting another row leaves it marked.
		AppHost.tap(AppHost.row(main, 0));
		Dialog dialog = longPress(2);
		assertTrue(dialog.isShowing());
		assertEquals(10, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(AppHost.listed(main).contains("Radio Charlie"));
		assertEquals(4, AppHost.listed(main).size());
		assertTrue(AppHost.row(main, 0).isPlaying());

		// The new activity rebuilds the list from the database, which shows the deletion was
		// stored and not only removed from the view.
		MainActivity again = AppHost.startAgain(main.getIntent());
		assertFalse(AppHost.listed(again).contains("Radio Charlie"));
		assertEquals(4, AppHost.listed(again).size());
	}

	@Test
	public void cancelAndBackKeepTheList() throws Exception {
		Dialog dialog = longPress(1);
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());

		dialog = longPress(1);
		assertTrue(dialog.isShowing());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		// Five is the seeded count, checked in both the view and the store.
		assertEquals(5, AppHost.listed(main).size());
		assertEquals(5, MainActivity.getRadioStore().getRadios().size());
	}
}
