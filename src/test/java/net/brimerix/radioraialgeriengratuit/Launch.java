/*
 * Starts the app through AppHost, as a launcher tap would, and prints each listed station's name,
 * frequency and URL; it asserts nothing.
 */
package net.brimerix.radioraialgeriengratuit;

import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android's launcher would and prints what MainActivity's
 * station list shows. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		MainActivity main = AppHost.launch();
		TableLayout table = (TableLayout) main.findViewById(R.id.radioTable);
		System.out.println(main.getClass().getSimpleName() + " is running; its station list shows:");
		// Reads the table directly rather than through AppHost.listed, which gives names only, so
		// that frequency and URL can be printed too.
		for (int i = 0; i < table.getChildCount(); i++) {
			RadioItem radio = (RadioItem) table.getChildAt(i);
			System.out.println("  " + radio.getName() + "  " + radio.getFrequency() + "  " + radio.getUrl());
		}
	}
}
