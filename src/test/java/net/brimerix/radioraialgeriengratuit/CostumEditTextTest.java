/*
 * Checks that CostumEditText gives up focus both on the Done editor action and on a Back key seen
 * before the input method.
 */
package net.brimerix.radioraialgeriengratuit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CostumEditTextTest {
	@Test
	public void doneAndBackDropFocus() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		// Gives focus another place to go; if the field were the only focusable view, clearing its
		// focus could hand focus straight back to it.
		container.setFocusableInTouchMode(true);
		CostumEditText field = new CostumEditText(activity);
		container.addView(field);
		activity.setContentView(container);

		assertTrue(field.requestFocus());
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(field.hasFocus());

		assertTrue(field.requestFocus());
		field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(field.hasFocus());
	}
}
