/*
 * Checks the start-up path. The splash shows the app name and opens MainActivity after exactly 5
 * s, and backing out of the splash cancels that. The main screen then shows both pages, its
 * styling and every stored station in order.
 */
package net.brimerix.radioraialgeriengratuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashOpensMainActivityAfterFiveSeconds() throws Exception {
		Activity splash = AppHost.startLauncher();
		assertTrue(splash instanceof SplashActivity);
		// The splash's layout root is the first child of the content frame, and its second child
		// holds the app name.
		ViewGroup shown = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), ((TextView) shown.getChildAt(1)).getText().toString());

		// Nothing has started at 4.9 s, and 0.1 s more reaches the 5 s mark, so the delay is
		// neither shorter nor longer than 5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(splash).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnTheSplashOpensNothingLater() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		assertTrue(splash.get().isFinishing());
		// Destroying the splash has to drop the pending start; otherwise MainActivity would open 5
		// s later.
		splash.pause().stop().destroy();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash.get()).peekNextStartedActivity());
	}

	@Test
	public void mainScreenShowsBothPagesAndEveryStation() throws Exception {
		MainActivity main = AppHost.launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());

		// The same drawable object, not only an equal image.
		assertSame(MainActivity.defaultBackground, main.findViewById(R.id.mainView).getBackground());
		TextView name = (TextView) main.findViewById(R.id.mainRadioName);
		// 0xFFFFFFFF is opaque white in ARGB.
		assertEquals(0xFFFFFFFF, name.getCurrentTextColor());
		assertEquals(0xFFFFFFFF, MainActivity.getLocationText().getCurrentTextColor());
		assertNotEquals(Typeface.DEFAULT, name.getTypeface());

		ArrayList<String> stored = new ArrayList<String>();
		for (RadioItem radio : MainActivity.getRadioStore().getRadios()) {
			stored.add(radio.getName());
		}
		assertEquals(5, stored.size());
		// The list has to show the stored stations in store order, one row each.
		assertEquals(stored, AppHost.listed(main));
		assertTrue(main.findViewById(R.id.previous).isShown() && main.findViewById(R.id.next).isShown());
		assertSame(MainActivity.getPlayButton(), main.findViewById(R.id.play));
	}
}
