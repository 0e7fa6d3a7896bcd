/*
 * Opens a web browser activity for a tapped promo grid cell, passing the entry's sname as "title"
 * and linkUrl as "Url", with a custom transition.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class PromoItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Clothes activity;

    PromoItemClickListener(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        // Position 0 holds no promo entry, so entry i sits at position i + 1; e.g. tapping
        // position 2 opens promoClothes[1].
        if (position != 0) {
            final Intent intent = new Intent();
            final JSONObject obj = this.activity.brandJson.optJSONArray("promoClothes").optJSONObject(position - 1);
            intent.putExtra("title", obj.optString("sname"));
            intent.putExtra("Url", obj.optString("linkUrl"));
            intent.setClass(this.activity, Activity_WebBrowser.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(2130968584, 2130968585);
        }
    }
}
