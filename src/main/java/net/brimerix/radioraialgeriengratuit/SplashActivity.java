/*
 * Shows the splash layout for five seconds, then starts MainActivity and finishes itself, so Back
 * from the main screen does not return here.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

	private CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Five seconds in all with one-second ticks; onTick is empty, so only onFinish has an
		// effect.
		timer = new CountDownTimer(5000, 1000) {
			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				Intent intent = new Intent(getBaseContext(),
						MainActivity.class);
				startActivity(intent);
				finish();

			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Back before the five seconds: the main screen is not opened after the user left.
		timer.cancel();
		super.onDestroy();
	}
	 
}
