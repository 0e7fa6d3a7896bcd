package koc.closet.phone;

import android.view.View;
import android.widget.TextView;

/**
 * Keeps one row's views for BrandListAdapter2 so recycled rows skip lookups.
 */
class TextHolder {
	final BrandListAdapter2 owner;
	View rootView;
	TextView titleView;
	TextView subtitleView;
	
	TextHolder(BrandListAdapter2 owner) {
		this.owner = owner;
	}

}
