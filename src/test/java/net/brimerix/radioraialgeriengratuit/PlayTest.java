/*
 * Exercises playback end to end with the real ExoPlayer against the server AppHost starts. It
 * covers tapping a row, the previous, next and play buttons, the loading shake, the play and stop
 * images, and notification 1. Each test starts from a fresh launch with five stations, and the
 * server records the path of each request.
 */
package net.brimerix.radioraialgeriengratuit;

import static net.brimerix.radioraialgeriengratuit.AppHost.idleUntil;
import static net.brimerix.radioraialgeriengratuit.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private MainActivity main;
	private ShadowNotificationManager notifications;

	@Before
	public void start() throws Exception {
		main = AppHost.launch();
		notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private RadioItem row(int index) {
		return AppHost.row(main, index);
	}

	private String shown() {
		return ((TextView) main.findViewById(R.id.mainRadioName)).getText().toString();
	}

	private int playImage() {
		return shadowOf(((ImageView) main.findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
	}

	private List<String> requests() {
		return AppHost.server.getRequests();
	}

	private void tapAndPlay(View view) throws Exception {
		int asked = requests().size();
		tap(view);
		// Waiting for a new server request as well as isPlaying keeps a station that was already
		// playing from passing the check before the new one loads.
		assertTrue(idleUntil(() -> RadioPlayer.isPlaying && requests().size() > asked, 1000));
	}

	@Test
	public void tapPlaysStationAndPostsNotification() throws Exception {
		tap(row(1));
		// Right after the tap, before the stream is ready, the row is marked, page 0 shows the
		// station, the loading view shakes and isPlaying is still false.
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.isPlay).getVisibility());
		assertEquals("Radio Bravo", shown());
		assertEquals("FM 91.5", MainActivity.getLocationText().getText().toString());
		assertNotNull(MainFragment.getLoadingView().getAnimation());
		assertFalse(RadioPlayer.isPlaying);

		// Allows up to 1000 looper steps for the stream to become ready; after that the shake is
		// gone and the button shows stop.
		assertTrue(idleUntil(() -> RadioPlayer.isPlaying, 1000));
		assertEquals("/bravo", requests().get(requests().size() - 1));
		assertNull(MainFragment.getLoadingView().getAnimation());
		assertEquals(R.drawable.stop, playImage());

		// The notification uses id 1, shows the name and frequency, and opens MainActivity when
		// tapped.
		Notification notification = notifications.getNotification(1);
		assertEquals("Radio Bravo", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("FM 91.5", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// MainActivity started the service; made again after the app was killed, it cancels id 1.
		assertEquals(KillNotificationsService.class.getName(),
				shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
		Robolectric.setupService(KillNotificationsService.class);
		assertNull(notifications.getNotification(1));
	}

	@Test
	public void controlsStepStopAndReplay() throws Exception {
		tapAndPlay(row(1));
		tapAndPlay(main.findViewById(R.id.next));
		assertEquals("Radio Charlie", shown());
		assertEquals("/charlie", requests().get(requests().size() - 1));
		// Only one row is marked at a time.
		assertTrue(row(2).isPlaying() && !row(1).isPlaying());

		tapAndPlay(main.findViewById(R.id.previous));
		assertEquals("Radio Bravo", shown());
		assertEquals("/bravo", requests().get(requests().size() - 1));

		tap(main.findViewById(R.id.play));
		// Stopping has no state to wait for, so the looper just runs a few steps.
		idleUntil(() -> false, 5);
		assertFalse(RadioPlayer.isPlaying);
		assertEquals(R.drawable.play, playImage());
		assertNull(notifications.getNotification(1));

		tapAndPlay(main.findViewById(R.id.play));
		// Play with a station marked replays that station, not the first one in the list.
		assertEquals("/bravo", requests().get(requests().size() - 1));
	}

	@Test
	public void nothingPastEitherEnd() throws Exception {
		tapAndPlay(row(4));
		int asked = requests().size();
		tap(main.findViewById(R.id.next));
		idleUntil(() -> false, 5);
		assertEquals("Radio Echo", shown());
		// Row 4 is the last of five stations; next from there makes no new request and keeps the
		// name.
		assertEquals(asked, requests().size());

		tapAndPlay(row(0));
		asked = requests().size();
		tap(main.findViewById(R.id.previous));
		idleUntil(() -> false, 5);
		assertEquals("Radio Alpha", shown());
		// The same holds for previous on row 0.
		assertEquals(asked, requests().size());
	}

	@Test
	public void playWithNoneMarkedShowsStationList() throws Exception {
		tap(main.findViewById(R.id.play));
		// With no station chosen, play moves the pager to page 1 instead of playing.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void playTapDuringShakeIsIgnored() throws Exception {
		tap(row(3));
		Animation shake = MainFragment.getLoadingView().getAnimation();
		tap(main.findViewById(R.id.play));
		// The same animation object means the tap neither stopped nor restarted the shake, and the
		// stream still becomes ready.
		assertSame(shake, MainFragment.getLoadingView().getAnimation());
		assertTrue(idleUntil(() -> RadioPlayer.isPlaying, 1000));
	}
}
