/*
 * Builds the main tab bar. It inflates fragment_tabbar, caps four tab images to a height derived
 * from the screen, and attaches one shared click listener to five tab layouts. That listener sends
 * taps to the host activity, which onAttach stores as a MainViewListener.
 */
package koc.closet.phone;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import koc.closet.utils.BaseFragment;
import koc.common.utils.CommonUtils;

public class MainTabFragment extends BaseFragment {

	MainViewListener mainActivity;

	public MainTabFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_tabbar, container,
				false);
		bindView(fragmentView);
		// The cap is half the screen height left after 255 dp and 5 px. At 1280 px tall, with 255
		// dp as 510 px, that gives (1280 - 510 - 5) / 2 = 382.
		int maxHeight = (state.screenHeight - CommonUtils.dipToPx(context, 255) - 5) / 2;
		((ImageView) fragmentView.findViewById(R.id.img_home)).setMaxHeight(maxHeight);
		((ImageView) fragmentView.findViewById(R.id.img_showcase)).setMaxHeight(maxHeight);
		((ImageView) fragmentView.findViewById(R.id.img_mystore)).setMaxHeight(maxHeight);
		((ImageView) fragmentView.findViewById(R.id.img_discount)).setMaxHeight(maxHeight);

		// One instance serves every tab and tells them apart by the clicked view's id.
		MainTabClickListener clickListener = new MainTabClickListener(this);

		fragmentView.findViewById(R.id.ll_maintab_showcase).setOnClickListener(
				clickListener);
		
		fragmentView.findViewById(R.id.ll_maintab_mycloset)
				.setOnClickListener(clickListener);
		fragmentView.findViewById(R.id.ll_maintab_home)
				.setOnClickListener(clickListener);
		fragmentView.findViewById(R.id.ll_maintab_mystore)
				.setOnClickListener(clickListener);
		fragmentView.findViewById(R.id.ll_maintab_discount)
				.setOnClickListener(clickListener);

		return fragmentView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement MainViewListener throws ClassCastException here, and
		// MainTabClickListener relies on this field.
		mainActivity = (MainViewListener) activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
}
