/*
 * Holds a clothes row's child views so ClothesAdapter can rebind a recycled row without looking
 * them up again.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ClothesViewHolder {
	final ClothesAdapter adapter;
	ImageView photo;
	TextView brandName;
	ImageView logo;
	ImageView badge;
	RelativeLayout promoLayout;
	ImageView promoIcon,promoArrow;

	ClothesViewHolder(ClothesAdapter clothesAdapter) {
		adapter = clothesAdapter;
	}
}
