/*
 * Holds the views of one clothes grid cell for reuse.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class ClothesGridViewHolder {
	TextView dateText;
	ImageView pictureView;
	ImageView selectIcon;
}
