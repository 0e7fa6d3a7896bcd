/*
 * Holds the views of one view_collocation row, looked up once when ShowcaseAdapter inflates the
 * row and read back from its tag on reuse.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ShowcaseViewHolder {
	ImageView cover;
	TextView title;
	TextView subtitle;
	TextView price;
	TextView rating;
	ImageView tagIcon1;
	ImageView tagIcon2;
	ImageView tagIcon3;
	ImageView tagIcon4;
	ImageView tagIcon5;
	ImageView tagIcon6;
	ImageView tagIcon7;
	View dateHeader;
	TextView dayText;
	TextView weekText;
	TextView monthText;
	TextView hourText;
}
