/*
 * Holds the thumbnail and label views of one row for its owning BrandEventAdapter.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbHolder {
	
	final BrandEventAdapter owner;
	
	ImageView thumb;
	
	TextView label;
	
	ThumbHolder(BrandEventAdapter owner) {
		this.owner = owner;
	}
	
}
