/*
 * Holds a promo cell's picture, thumbnail and colour row views, plus the adapter that created the
 * holder.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.LinearLayout;

class SeriesPromoViewHolder {
	ImageView pictureView;
	ImageView thumbView;
	LinearLayout colorContainer;
	
	final SeriesPromoAdapter adapter;
	
	SeriesPromoViewHolder(SeriesPromoAdapter adapter)
	{
		this.adapter=adapter;
	}
}
