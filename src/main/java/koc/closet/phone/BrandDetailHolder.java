/*
 * Bundles the picture, title, subtitle and price views of one brand detail row.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class BrandDetailHolder {
	ImageView picture;
	TextView title;
	TextView subtitle;
	TextView price;
}
