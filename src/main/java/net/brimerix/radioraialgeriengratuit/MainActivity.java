/*
 * Builds the main screen: a two-page ViewPager, the stations from RadioStore, and a headset
 * receiver and a notification-cleanup service that last as long as the activity. As each page's
 * fragment creates its view, the views are stored in statics that RadioPlayer, PlayerControls and
 * other classes read through the getters. The station list is filled only once page 1's view
 * exists, and PlayerControls is wired to the buttons right after that. onDestroy undoes the
 * receiver and service set up in onCreate.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Hosts the two pages (now playing and the station list) and the previous, play and next buttons.
 * The other classes reach its views through the statics below.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Set before the pages are made, since MainFragment reads it.
	 */
	public static Drawable defaultBackground;
	/**
	 * Each onCreate and each page view creation overwrites these, so they always refer to the
	 * newest activity and its pages.
	 */
	private static MainActivity activity;
	private static ImageView playButton;
	private static TextView nameView, locationView;
	private static TableLayout radioTable;
	private static ViewPager pager;
	private static RadioStore radioStore;
	/**
	 * refreshRadioList clears and refills this same list object, so a reference taken from
	 * getRadioNames sees later refreshes.
	 */
	private static ArrayList<String> radioNames = new ArrayList<String>();

	private HeadsetReceiver headsetReceiver;

	/**
	 * Starts the bound service too, so it is restarted after the app is killed and cancels the
	 * notification then.
	 */
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			((KillNotificationsService.ServiceBinder) binder).service
					.startService(new Intent(MainActivity.this, KillNotificationsService.class));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	public static ImageView getPlayButton() {
		return playButton;
	}

	public static TextView getLocationText() {
		return locationView;
	}

	public static RadioStore getRadioStore() {
		return radioStore;
	}

	public static ArrayList<String> getRadioNames() {
		return radioNames;
	}

	public static void showSecondPage() {
		pager.setCurrentItem(1);
	}

	/**
	 * Fills page 1 anew from the store; the station shown on page 0 stays marked.
	 */
	public static void refreshRadioList() {
		ArrayList<RadioItem> radios = radioStore.getRadios();
		radioNames.clear();
		for (RadioItem radio : radios) {
			radioNames.add(radio.getName());
		}
		radioTable.removeAllViews();
		RadioList radioList = new RadioList(activity, radios, radioTable);
		// The dialog width passed is nine tenths of the screen width, multiplied before dividing
		// so integer division loses less: a 1080 px screen gives 972.
		RadioList.showDeleteDialog(activity, activity.getResources().getDisplayMetrics().widthPixels * 9 / 10,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		radioList.populate(nameView, locationView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activity = this;
		defaultBackground = getResources().getDrawable(R.drawable.main_background);
		// Made before the pages exist, so refreshRadioList finds the store when the fragment
		// callback runs it.
		radioStore = new RadioStore(this);
		playButton = (ImageView) findViewById(R.id.play);

		// The station list needs page 0's name views and page 1's table, so it is filled once
		// both pages have their views.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
				if (f instanceof MainFragment) {
					nameView = (TextView) v.findViewById(R.id.mainRadioName);
					locationView = (TextView) v.findViewById(R.id.mainRadioLocation);
				} else if (f instanceof RadioFragment) {
					radioTable = (TableLayout) v.findViewById(R.id.radioTable);
					// This passes nameView and locationView from page 0, so page 0's view must be
					// made before page 1's; otherwise populate would get null views.
					refreshRadioList();
					// Made after RadioList, which makes the RadioPlayer whose ExoPlayer it keeps.
					new PlayerControls((ImageView) findViewById(R.id.previous), playButton,
							(ImageView) findViewById(R.id.next), locationView, nameView).attachListeners();
				}
			}
		}, false);
		// The callback above is registered before the adapter is set, so no page's view is made
		// before it is listening. The false argument limits it to this manager's own fragments and
		// leaves out their children.
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new RadioPagerAdapter(getSupportFragmentManager()));

		headsetReceiver = new HeadsetReceiver(this);
		// Registered at once, so the system's sticky headset state arrives now; HeadsetTest shows
		// that this first broadcast is skipped.
		registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		bindService(new Intent(this, KillNotificationsService.class), connection, BIND_AUTO_CREATE);

		// The tests expect this prompt on the fifth start of MainActivity.
		new RateDialog().showRatePrompt(this, 5);
		PrivacyDialog.showPrivacyPolicy(this);
	}

	@Override
	protected void onDestroy() {
		// Both undo what onCreate set up; a receiver still registered or a service still bound
		// after destruction is leaked.
		unregisterReceiver(headsetReceiver);
		unbindService(connection);
		super.onDestroy();
	}
}
