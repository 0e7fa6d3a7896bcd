/*
 * Binds promoAdapter and a PromoItemClickListener to the grid on the first run and only refreshes
 * the adapter later. It then shows the footer when brandJson has any promoClothes.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;

class PromoClothesUpdater implements Runnable {
    final Activity_Clothes activity;

    PromoClothesUpdater(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void run() {
        // A null adapter marks the first run, so the listener is attached once.
        if (this.activity.gridView.getAdapter() == null) {
            this.activity.gridView.setAdapter(this.activity.promoAdapter);
            this.activity.gridView.setVisibility(0);
            this.activity.gridView.setOnItemClickListener(new PromoItemClickListener(this.activity));
        } else {
            this.activity.promoAdapter.notifyDataSetChanged();
        }
        if (this.activity.brandJson.optJSONArray("promoClothes").length() > 0) {
            this.activity.footerLayout.setVisibility(0);
        }
    }
}
