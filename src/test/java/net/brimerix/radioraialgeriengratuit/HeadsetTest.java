/*
 * Checks the headset broadcast handling that MainActivity registers. The first broadcast after
 * registering is ignored, later ones show a toast with an icon, and an unplug stops playback and
 * clears the notification. SystemToast is installed so toasts carry a view to inspect.
 */
package net.brimerix.radioraialgeriengratuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemToast.class)
public class HeadsetTest {
	private MainActivity main;

	@Before
	public void start() throws Exception {
		main = AppHost.launch();
	}

	private void headset(int state) {
		// The state extra follows ACTION_HEADSET_PLUG, where 0 means unplugged and 1 plugged;
		// idling the looper lets the receiver run.
		main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int toastIcon() {
		Toast toast = ShadowToast.getLatestToast();
		// Expects the toast view to be a LinearLayout whose first child is the icon.
		ImageView icon = (ImageView) ((LinearLayout) toast.getView()).getChildAt(0);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void unplugStopsPlaybackAfterTheSkippedFirstBroadcast() throws Exception {
		AppHost.tap(AppHost.row(main, 0));
		assertTrue(AppHost.idleUntil(() -> RadioPlayer.isPlaying, 1000));

		// The system's sticky headset state, sent right after registering: skipped.
		headset(0);
		assertTrue(RadioPlayer.isPlaying);
		assertNull(ShadowToast.getLatestToast());

		headset(0);
		assertEquals("Headset unplugged", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.volume_muted_light, toastIcon());
		// Playback has stopped: the shared player is idle, isPlaying is cleared, notification 1 is
		// gone and the button shows play again.
		assertEquals(Player.STATE_IDLE, RadioPlayer.getPlayer().getPlaybackState());
		assertFalse(RadioPlayer.isPlaying);
		assertNull(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
		assertEquals(R.drawable.play,
				shadowOf(((ImageView) main.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void plugShowsHeadphonesAndIdleUnplugDoesNoHarm() throws Exception {
		headset(1);
		// The first plug is swallowed as the skipped broadcast, so only the second one shows a
		// toast.
		headset(1);
		assertEquals("Headset plugged", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.headphones, toastIcon());

		// Unplugging with nothing playing still shows the muted icon and leaves isPlaying false.
		headset(0);
		assertEquals(R.drawable.volume_muted_light, toastIcon());
		assertFalse(RadioPlayer.isPlaying);
	}
}
