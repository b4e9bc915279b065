/*
 * Test helpers that start the app under Robolectric the way a device would, then drive it.
 * startLauncher resets the app's statics, wires the notification service binding and starts the
 * manifest's launcher activity; launch then waits out the splash, and startAgain creates
 * MainActivity from an intent. The rest read page 1's rows, send taps and step the main looper.
 */
package net.brimerix.radioraialgeriengratuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import radiostream.StreamServer;

/**
 * Plays the host's part, as Android's launcher and system would: the stream stand-in, the
 * launcher activity, the splash's 5 s, the service binding.
 */
final class AppHost {
	/**
	 * Created once and kept across tests in the same JVM; tests read its request log to see which
	 * stream paths were fetched.
	 */
	static StreamServer server;

	/**
	 * Starts the manifest's launcher activity, as Android's launcher does.
	 */
	static Activity startLauncher() throws Exception {
		if (server == null) {
			server = new StreamServer();
		}
		// Without this, a later test would find the previous test's released player and stale
		// statics.
		resetStatics();
		Application app = RuntimeEnvironment.getApplication();
		// Makes bindService from MainActivity deliver the binder of a real
		// KillNotificationsService.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KillNotificationsService.class),
				Robolectric.setupService(KillNotificationsService.class).onBind(null));
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
				launcher).setup().get();
	}

	/**
	 * Starts the app and returns the MainActivity that the splash opens after its 5 s.
	 */
	static MainActivity launch() throws Exception {
		Activity splash = startLauncher();
		// Five seconds of looper time is exactly the splash delay that LaunchTest checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return startAgain(shadowOf(splash).getNextStartedActivity());
	}

	/** Starts MainActivity with the intent that opened it, as the system does. */
	static MainActivity startAgain(Intent intent) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// About 50 ms of looper time lets work posted during setup run.
		idleUntil(() -> false, 5);
		return main;
	}

	/** The station row at this index of page 1's list. */
	static RadioItem row(Activity activity, int index) {
		return (RadioItem) ((TableLayout) activity.findViewById(R.id.radioTable)).getChildAt(index);
	}

	/** The station names that page 1 lists, top to bottom. */
	static ArrayList<String> listed(Activity activity) {
		ArrayList<String> names = new ArrayList<String>();
		// ViewGroup.getChildAt returns null past the last child, which ends the loop; every child
		// is assumed to be a RadioItem.
		for (int i = 0; row(activity, i) != null; i++) {
			names.add(row(activity, i).getName());
		}
		return names;
	}

	/** A finger down and up, as a tap on the screen sends them. */
	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The 50 ms gap keeps this well under the long-press timeout, so it counts as a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Runs the main looper in small steps until the condition holds or about maxSteps ticks. */
	static boolean idleUntil(BooleanSupplier condition, int maxSteps) throws InterruptedException {
		for (int i = 0; i < maxSteps; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			// Each step moves the looper on 10 ms and sleeps 5 ms of real time so player threads
			// can advance; 1000 steps give up to 10 s of looper time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(5);
		}
		return condition.getAsBoolean();
	}

	/** The app keeps statics that outlive a Robolectric test; a new start on a new device has none. */
	private static void resetStatics() throws Exception {
		if (RadioPlayer.getPlayer() != null) {
			RadioPlayer.getPlayer().release();
		}
		set(RadioPlayer.class, "player", null);
		set(RadioPlayer.class, "instance", null);
		set(RadioList.class, "player", null);
		set(ShakeAnimator.class, "animation", null);
		RadioPlayer.isPlaying = false;
	}

	private static void set(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
