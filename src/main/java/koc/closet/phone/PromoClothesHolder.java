/*
 * Caches one promo cell's main image, swatch thumbnail and colour row, along with the adapter that
 * created it.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.LinearLayout;

class PromoClothesHolder {
	ImageView image;
	ImageView thumb;
	LinearLayout colorBar;
	final PromoClothesAdapter adapter;
	PromoClothesHolder(PromoClothesAdapter a){
		adapter = a;
	}
}
