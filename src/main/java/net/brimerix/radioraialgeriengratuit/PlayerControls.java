/*
 * Wires three image buttons to station navigation and to play/stop. Each listener acts only when
 * the finger lifts and passes a step of -1, 1 or 0 to RadioList.navigate, along with the name and
 * frequency views so the list can update them. The play button instead stops the shared player
 * when RadioPlayer reports playback.
 */
package net.brimerix.radioraialgeriengratuit;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

public class PlayerControls {
	private ExoPlayer player;

	private TextView frequencyView, nameView;

	private ImageView previousButton, playButton, nextButton;

	public PlayerControls(ImageView previousButton, ImageView playButton, ImageView nextButton, TextView frequencyView, TextView nameView) {
		this.previousButton = previousButton;
		this.playButton = playButton;
		this.nextButton = nextButton;
		this.frequencyView = frequencyView;
		this.nameView = nameView;

		// The player is fetched once here, so stop acts on the instance RadioPlayer held when
		// these controls were built.
		player = RadioPlayer.getPlayer();
	}

	public void attachListeners() {
		previousButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP triggers a move. Every event returns true so the button keeps
				// receiving the rest of the gesture.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					try {
						RadioList.navigate(-1, nameView, frequencyView);
						return true;
					} catch (Exception ex) {
						ex.printStackTrace();
						return true;
					}
				}
				return true;
			}
		});

		nextButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					try {
						// Step 1 picks the station after the one marked playing. At the last
						// station navigate does nothing.
						RadioList.navigate(1, nameView, frequencyView);
						return true;
					} catch (Exception ex) {
						ex.printStackTrace();
						return true;
					}
				}
				return true;
			}
		});

		playButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Playing: stop the player; otherwise start the selected station
					if (RadioPlayer.isPlaying) {
						player.stop();
						MainActivity.getPlayButton().setImageResource(R.drawable.play);
						return true;
					} else {
						// Starting is skipped while the shake animation is still running. Step 0
						// replays the station marked playing, or opens the second page when none
						// is marked.
						if (ShakeAnimator.isAnimationEnded() == true) {
							try {
								RadioList.navigate(0, nameView, frequencyView);
								return true;
							} catch (Exception ex) {
								ex.printStackTrace();
								return true;
							}
						}
					}
				}
				return true;
			}

		});
	}
}
