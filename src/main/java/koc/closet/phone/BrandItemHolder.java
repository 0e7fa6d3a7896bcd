/*
 * Bundles the title, icon and subtitle views of one brand list item.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class BrandItemHolder{
	TextView title;
	ImageView icon;
	TextView subtitle;
}
