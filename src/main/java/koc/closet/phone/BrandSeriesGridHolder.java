package koc.closet.phone;

import android.widget.IconTextView;
import android.widget.TextView;

/**
 * Holds the two icon views and the title of one BrandSeriesGridAdapter row.
 */
class BrandSeriesGridHolder {
	final BrandSeriesGridAdapter adapter;
	IconTextView womanIcon;
	IconTextView manIcon;
	TextView title;

	BrandSeriesGridHolder(BrandSeriesGridAdapter adapter) {
		this.adapter = adapter;
	}
}
