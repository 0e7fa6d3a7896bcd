/*
 * Caches the image, label and gender icon views of one BrandSeriesListAdapter cell, so a recycled
 * cell skips findViewById.
 */
package koc.closet.phone;

import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.TextView;

class BrandSeriesListHolder {
	final BrandSeriesListAdapter owner;

	BrandSeriesListHolder(BrandSeriesListAdapter owner) {
		this.owner = owner;
	}

	ImageView imageView;
	TextView label;
	IconTextView genderIcon;

}
