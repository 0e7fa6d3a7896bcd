/*
 * Holds the five views of one event row, found once by StarEventAdapter and kept in the row's tag
 * for reuse.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder {

	ImageView image;

	TextView title;

	TextView date;

	TextView what;

	View divider;

	final StarEventAdapter adapter;

	EventViewHolder(StarEventAdapter adapter) {
		this.adapter = adapter;
	}

}
