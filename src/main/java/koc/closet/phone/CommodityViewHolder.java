/*
 * Holds a product cell's image, title and loading bar for view recycling.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

// 容器类
class CommodityViewHolder {
	ImageView picture;
	TextView title;
	ProgressBar progressBar;
}
