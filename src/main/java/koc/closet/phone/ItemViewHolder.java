/*
 * Holds the image view of one buy-item cell, stored in the view's tag for reuse.
 */
package koc.closet.phone;

import android.widget.ImageView;

class ItemViewHolder {
	ImageView image;
}
