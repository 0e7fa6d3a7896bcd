/*
 * Holds a clash cell's picture and name views, plus the adapter that created the holder.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class SeriesClashViewHolder {
	ImageView pictureView;
	TextView nameText;
	
	final SeriesClashAdapter adapter;
	
	SeriesClashViewHolder(SeriesClashAdapter adapter)
	{
		this.adapter=adapter;
	}
}
