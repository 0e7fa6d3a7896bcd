/*
 * Holds the views of one collocation part cell, so recycled cells skip findViewById.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

// 容器类
class CollocationPartViewHolder {
	ImageView picture;
	ImageView pictureType;
	TextView price;
	ImageView categoryIcon;
	TextView categoryName;
	TextView title;
}
