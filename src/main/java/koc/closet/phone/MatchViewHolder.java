/*
 * Holds the cover ImageView of one view_match cell, stored as the cell's tag.
 */
package koc.closet.phone;

import android.widget.ImageView;

class MatchViewHolder {
	ImageView image;

}
