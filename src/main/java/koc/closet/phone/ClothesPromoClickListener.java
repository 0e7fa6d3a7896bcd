/*
 * Builds a link object from the activity's promoUrl at click time, so it always uses the field's
 * current value, then hands it to LinkRouter and overrides the activity's pending transition.
 */
package koc.closet.phone;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import koc.closet.utils.LinkRouter;

/**
 * Opens the promo_url that ClothesLoader stored in promoUrl through LinkRouter as a type 1002
 * link.
 */
class ClothesPromoClickListener implements View.OnClickListener {
    final Activity_Clothes activity;

    ClothesPromoClickListener(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final JSONObject gap = new JSONObject();
        try {
            // The title is read from this same object before any key is stored.
            gap.put("title", gap.optString(""));
            gap.put("type", 1002);
            gap.put("linkUrl", this.activity.promoUrl);
        } catch (JSONException ex) {
        }
        LinkRouter.route(this.activity, gap);
        this.activity.overridePendingTransition(2130968584, 2130968585);
    }
}
