/*
 * Caches one clothes-grid cell's image and name views, along with the adapter that created it.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

class ClothesGridHolder {
	ImageView image;
	TextView name;
	final ClothesGridAdapter adapter;
	ClothesGridHolder(ClothesGridAdapter a){
		adapter = a;
	}
}
