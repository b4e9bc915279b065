package net.brimerix.radioraialgeriengratuit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops playback when a headset is unplugged.
 */
public class HeadsetReceiver extends BroadcastReceiver
	{
	/**
	 * Per instance, so each newly registered receiver skips its first intent again.
	 */
	private boolean skipFirst = true;
	private ToastHelper notifier;

	// Construct a new instance:
	public HeadsetReceiver(Context context)
		{
		notifier = new ToastHelper(context);
		}

	// Receive a broadcasted intent:
	@Override
	public void onReceive(Context context, Intent intent)
		{
		// Skip the first headset state intent; it is broadcast as soon as
		//   the receiver is registered, not when a headset is actually
		//   connected or disconnected:
		if (this.skipFirst)
			{
			this.skipFirst = false;
			}
		else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG))
			{
			// State 0 is unplugged and 1 plugged; a missing extra gives -1 and does nothing.
			switch (intent.getIntExtra("state", -1))
				{
				case 0:
					this.notifier.showToast(R.drawable.volume_muted_light,
							"Headset unplugged");
					// Playback is stopped and the button shows play again, so it reflects the
					// stopped state.
					RadioPlayer.getInstance().stop();
					MainActivity.getPlayButton().setImageResource(R.drawable.play);
					break;
				case 1:
					this.notifier.showToast(R.drawable.headphones,
							"Headset plugged");
				default:
					break;
				}
			}
		}
	}
