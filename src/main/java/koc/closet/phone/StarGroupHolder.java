/*
 * Caches a letter row's label and star grid together with the adapter that owns them.
 */
package koc.closet.phone;

import android.widget.TextView;

import koc.common.module.Module_GridView;

class StarGroupHolder {
	TextView letter;
	Module_GridView grid;
	final StarGroupAdapter adapter;

	StarGroupHolder(StarGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
