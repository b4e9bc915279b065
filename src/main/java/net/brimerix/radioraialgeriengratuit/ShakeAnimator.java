package net.brimerix.radioraialgeriengratuit;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class ShakeAnimator {

	private ImageView imageView;
	/**
	 * Static and shared by all instances; it always holds the animation that was started last.
	 */
	private static TranslateAnimation animation;

	/**
	 * Creates an animator for the given view
	 * 
	 * @param imageView
	 *            is a imageView to animate
	 */
	public ShakeAnimator(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * Checks is animation ended
	 * 
	 * @return true if animation idle
	 */
	public static boolean isAnimationEnded() {
		boolean isEndedAnimation = false;

		// Before any shake has started, the animation is null; the exception is caught and the
		// animation counts as ended.
		try {
			isEndedAnimation = animation.hasEnded();
		} catch (Exception e) {
			isEndedAnimation = true;
		}

		if (isEndedAnimation) {
			return true;
		}

		return false;
	}

	/**
	 * Start shake animator
	 */
	public void startShake() {
		// Moves 50 pixels to each side; reversed and repeated forever, one swing takes 800 ms.
		animation = new TranslateAnimation(-50f, 50f, 0f, 0f);
		animation.setDuration(800);
		animation.setFillAfter(true);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		imageView.startAnimation(animation);

	}

	/**
	 * Stop shake animator
	 */
	public void stopShake() {
		// Only the view is cleared; the shared animation object stays in place.
		imageView.clearAnimation();
	}
}
