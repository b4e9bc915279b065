/*
 * Wraps one app-wide ExoPlayer. play loads and starts a station's URL and shakes page 0's loading
 * view, and the listener callback turns the ready and stopped states into changes in the UI and
 * the notification. isPlaying, the play button image and the notification change together in
 * onPlaybackStateChanged.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * Plays a station's stream. The ExoPlayer is made once and reused, so the copy that
 * PlayerControls keeps stays valid.
 */
public class RadioPlayer implements Player.Listener {
	private static RadioPlayer instance;
	private static ExoPlayer player;
	/**
	 * True from the moment the stream is ready until the player stops or fails.
	 */
	public static boolean isPlaying = false;

	private NotificationHelper notificationHelper;
	private ShakeAnimator shakeAnimator;
	private String name;

	public RadioPlayer(Context context) {
		if (player == null) {
			player = new ExoPlayer.Builder(context).build();
		}
		// Each new RadioPlayer adds itself as a listener to the shared player, while instance
		// points to the newest one.
		player.addListener(this);
		notificationHelper = new NotificationHelper(context);
		instance = this;
	}

	public static RadioPlayer getInstance() {
		return instance;
	}

	public static ExoPlayer getPlayer() {
		return player;
	}

	/**
	 * The loading image shakes until the stream is ready.
	 */
	public void play(RadioItem radio) {
		name = radio.getName();
		shakeAnimator = new ShakeAnimator(MainFragment.getLoadingView());
		shakeAnimator.startShake();
		player.setMediaItem(MediaItem.fromUri(radio.getUrl()));
		player.prepare();
		player.play();
	}

	public void stop() {
		player.stop();
	}

	@Override
	public void onPlaybackStateChanged(int state) {
		// READY can come again after rebuffering, so this may run several times for one stream.
		if (state == Player.STATE_READY) {
			shakeAnimator.stopShake();
			isPlaying = true;
			MainActivity.getPlayButton().setImageResource(R.drawable.stop);
			notificationHelper.showNotification(name, false);
		} else if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
			if (shakeAnimator != null) {
				shakeAnimator.stopShake();
			}
			MainActivity.getPlayButton().setImageResource(R.drawable.play);
			// The notification was posted only if the stream got ready.
			if (isPlaying) {
				isPlaying = false;
				NotificationHelper.cancelNotification();
			}
		}
	}
}
