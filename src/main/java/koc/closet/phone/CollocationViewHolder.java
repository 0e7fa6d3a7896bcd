/*
 * Caches the views of one collocation card, so CollocationAdapter.getView looks them up once per
 * inflated row and then reuses them from the view tag.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CollocationViewHolder {
	
	public ImageView photo;
	/**
	 * One icon for each part digit 1 to 7 in Outfit.path.
	 */
	public ImageView partIcon1;
	public ImageView partIcon2;
	public ImageView partIcon3;
	public ImageView partIcon4;
	public ImageView partIcon5;
	public ImageView partIcon6;
	public ImageView partIcon7;
	
	public TextView userName;
	public TextView remark;
	public TextView priceText;
	public TextView loveCount;
	public View dateHeader;
	public TextView dayText;
	public TextView weekdayText;
	public TextView monthText;
	public TextView timeText;
	
}
