/*
 * Caches a star row's name and divider views together with the adapter that owns them.
 */
package koc.closet.phone;

import android.view.View;
import android.widget.TextView;

class StarItemHolder {
	TextView name;
	View divider;
	final StarItemAdapter adapter;

	StarItemHolder(StarItemAdapter adapter) {
		this.adapter = adapter;
	}
}
