/*
 * Holds the image view of one recycled BrandSeriesAdapter grid cell.
 */
package koc.closet.phone;

import android.widget.ImageView;

class BrandSeriesImageHolder {
	final BrandSeriesAdapter owner;

	BrandSeriesImageHolder(BrandSeriesAdapter owner) {
		this.owner = owner;
	}

	ImageView imageView;
}
