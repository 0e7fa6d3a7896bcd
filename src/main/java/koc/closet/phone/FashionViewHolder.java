/*
 * Keeps a fashion row's photo and name views for reuse when FashionAdapter rebinds the row.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class FashionViewHolder {
	final FashionAdapter adapter;
	ImageView photo;
	TextView nameText;
	
	FashionViewHolder(FashionAdapter adapter) {
		this.adapter = adapter;
	}
}
