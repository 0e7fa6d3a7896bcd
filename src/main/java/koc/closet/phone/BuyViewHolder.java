/*
 * Holds the image view of one buy-list cell, so recycled cells can skip findViewById.
 */
package koc.closet.phone;

import android.widget.ImageView;

class BuyViewHolder {
	ImageView image;
}
