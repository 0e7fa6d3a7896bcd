/*
 * Caches one event cell's image and label views so that recycled cells skip findViewById.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 布局
 */
class EventHolder {

	final EventGridAdapter adapter;
	ImageView image;
	TextView label;

	EventHolder(EventGridAdapter eventAdapter) {
		adapter = eventAdapter;
	}

}
