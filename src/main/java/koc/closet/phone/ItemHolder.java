package koc.closet.phone;

import android.widget.TextView;

/**
 * Stored as the row tag by CategoryAdapter and SubClassAdapter. It holds the TextView that shows the
 * name.
 */
class ItemHolder {
    TextView textView;
}
