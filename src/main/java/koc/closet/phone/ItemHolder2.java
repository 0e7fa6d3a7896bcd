package koc.closet.phone;

import android.widget.IconTextView;
import android.widget.TextView;

/**
 * Holds the two icon views and the title of one BrandAdapter2 row.
 */
class ItemHolder2 {
	final BrandAdapter2 adapter;
	IconTextView iconOne;
	IconTextView iconTwo;
	TextView title;

	ItemHolder2(BrandAdapter2 adapter) {
		this.adapter = adapter;
	}
}
