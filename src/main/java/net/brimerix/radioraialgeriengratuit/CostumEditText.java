/*
 * An EditText that gives up focus when the keyboard's Done action fires, or when Back is pressed
 * before the input method handles it, so focus leaves the field as the keyboard closes.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class CostumEditText extends EditText {
	public CostumEditText(Context context) {
		super(context);
	}

	public CostumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CostumEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onEditorAction(int actionCode) {
		super.onEditorAction(actionCode);
		if (actionCode == EditorInfo.IME_ACTION_DONE) {
			clearFocus();
		}
	}
	/**
	 * Back is seen here before the input method acts on it; super still runs, so the keyboard
	 * still closes as usual.
	 */
	@Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        clearFocus();
	    }
	    return super.onKeyPreIme(keyCode, event);
	}
}
