/*
 * Page whose view is the radios layout, inflated without attaching because the fragment manager
 * adds the returned view to its container.
 */
package net.brimerix.radioraialgeriengratuit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RadioFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_radios, container, false);
	}

}
