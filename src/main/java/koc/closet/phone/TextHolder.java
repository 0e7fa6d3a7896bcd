package koc.closet.phone;

import android.view.View;
import android.widget.TextView;

/**
 * Keeps one row's views for BrandLetterGridAdapter so recycled rows skip lookups.
 */
class TextHolder {
	final BrandLetterGridAdapter owner;
	View rootView;
	TextView titleView;
	TextView subtitleView;
	
	TextHolder(BrandLetterGridAdapter owner) {
		this.owner = owner;
	}

}
