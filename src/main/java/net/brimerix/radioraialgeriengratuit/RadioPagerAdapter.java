package net.brimerix.radioraialgeriengratuit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Holds two pages created once. Positions 0 and 1 map to the main and radio fragments, and any
 * other position gives null.
 */
public class RadioPagerAdapter extends FragmentPagerAdapter {
	RadioFragment radioFragment;
	MainFragment mainFragment;

	public RadioPagerAdapter(FragmentManager fm) {
		super(fm);
		mainFragment = new MainFragment();
		radioFragment = new RadioFragment();
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return mainFragment;
		case 1:
			return radioFragment;
		}
		return null;
	}

	@Override
	public int getCount() {
		// Must match the number of cases in the switch above.
		return 2;
	}
}
