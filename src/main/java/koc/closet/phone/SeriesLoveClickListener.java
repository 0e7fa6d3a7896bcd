/*
 * Submits the love task once per tap. isLoading blocks repeat taps until it is cleared, which
 * ClothesLoveUpdater does.
 */
package koc.closet.phone;

import android.view.View;

class SeriesLoveClickListener implements View.OnClickListener {
	
	final Activity_ClothesSeries series;
	
	SeriesLoveClickListener(Activity_ClothesSeries series) {
		this.series = series;
	}

	@Override
	public void onClick(View v) {
		if (!series.isLoading) {
			series.isLoading = true;
			series.app.executor.submit(series.loveTask);			
		}
	}

}
