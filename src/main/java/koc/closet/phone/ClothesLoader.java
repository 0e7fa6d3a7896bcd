/*
 * Fills the clothes screen from the "clothes" object of brandJson: the header title and optional
 * promo button, a full-width image, the love count and icon, then the list and the empty layout
 * driven by "clashes". A classId found in the comma-separated loveList turns the icon red and sets
 * loading, which LoveClickListener checks.
 */
package koc.closet.phone;

import android.graphics.Color;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import koc.closet.utils.Settings2;

class ClothesLoader implements Runnable {
    final Activity_Clothes activity;

    ClothesLoader(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final JSONObject obj = this.activity.brandJson.optJSONObject("clothes");
        this.activity.promoUrl = obj.optString("promo_url");
        // The promo view is shown only for a non-empty promo_url, which ClothesPromoClickListener later
        // opens.
        if (!this.activity.promoUrl.equalsIgnoreCase("")) {
            this.activity.header.extraButton.setVisibility(0);
            this.activity.header.extraButton.setOnClickListener(new ClothesPromoClickListener(this.activity));
        }
        // Joins brand, the year with a leading space only when it exceeds 1000, and series unless
        // it equals one fixed value; e.g. "A", 2013, "S" gives "A 2013S".
        this.activity.header.titleText.setText(new StringBuilder(String.valueOf(obj.optString("brand"))).append((obj.optInt("year") > 1000) ? (" " + obj.optString("year")) : "").append(obj.optString("series").equalsIgnoreCase("\u5176\u4ed6") ? "" : obj.optString("series")).toString());
        final RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -1);
        imageParams.width = Settings2.screenWidth;
        // Keeps the aspect ratio: width 720 with ratio 1.5 gives 1080; a missing ratio gives NaN,
        // which casts to 0.
        imageParams.height = (int) (Settings2.screenWidth * obj.optDouble("ratio"));
        this.activity.imageView.setImageDrawable(null);
        this.activity.imageView.setLayoutParams(imageParams);
        this.activity.loadImageFull(true, obj.optString("pic"), this.activity.imageView, 4, null, false, imageParams.width, -1, true, -1);
        this.activity.loveCountText.setText(obj.optString("love"));
        // Commas on both sides match whole ids only: loveList "3,15" with classId 5 searches
        // ",3,15," for ",5," and finds none.
        if (("," + this.activity.loveList + ",").indexOf("," + String.valueOf(this.activity.classId) + ",") >= 0) {
            this.activity.loading = true;
            this.activity.loveIcon.setTextColor(Color.RED);
        } else {
            this.activity.loveIcon.setTextColor(Color.GRAY);
            this.activity.loveIcon.setOnClickListener(new LoveClickListener(this.activity));
        }
        this.activity.refreshList();
        this.activity.itemArray = this.activity.brandJson.optJSONArray("clashes");
        // Hides the empty layout for at most one clash when showEvent is set or there are none;
        // otherwise the footer is refreshed and the layout shown.
        if ((this.activity.showEvent || this.activity.itemArray.length() <= 0) && this.activity.itemArray.length() <= 1) {
            this.activity.emptyLayout.setVisibility(8);
            return;
        }
        this.activity.refreshFooter();
        this.activity.emptyLayout.setVisibility(0);
        this.activity.countText.setText("\u660e\u661f");
    }
}
