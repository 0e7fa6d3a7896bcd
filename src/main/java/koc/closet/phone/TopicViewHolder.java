/*
 * Caches a topic row's picture, description, title and date views.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
	ImageView picture;
	TextView description;
	TextView title;
	TextView date;
}
