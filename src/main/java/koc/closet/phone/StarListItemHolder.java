/*
 * Caches a content row's image and title views for reuse by StarListAdapter.
 */
package koc.closet.phone;

import android.widget.ImageView;
import android.widget.TextView;

 class StarListItemHolder
{
  ImageView icon;
  TextView title;
}
