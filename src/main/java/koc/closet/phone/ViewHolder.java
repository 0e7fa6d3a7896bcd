/*
 * Row holder for BrandAdapter, keeping the row's ImageView and the owning adapter.
 */
package koc.closet.phone;

import android.widget.ImageView;

class ViewHolder {
    final BrandAdapter holder;
    ImageView image;

    ViewHolder(final BrandAdapter holder) {
        this.holder = holder;
    }
}
