/*
 * Row holder caching the class-name TextView so that rebinding a recycled row skips findViewById.
 */
package koc.closet.phone;

import android.widget.TextView;

class ClassItemViewHolder {
    TextView label;
}
