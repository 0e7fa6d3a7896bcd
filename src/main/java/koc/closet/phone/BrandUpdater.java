/*
 * Binds the brand grid on the first run, setting its item and icon clicks once, and on later runs
 * only tells the adapter that its data changed.
 */
package koc.closet.phone;

class BrandUpdater implements Runnable {
	final Activity_Brand brand;
	BrandUpdater(Activity_Brand ref){
		brand = ref;
	}
	@Override
	public void run() {
		if (brand.sectionOneGrid.getAdapter() == null)
        {
        	brand.sectionOneGrid.setAdapter(brand.brandAdapter);
        	
        	brand.sectionOneGrid.setOnItemClickListener(new BrandNoOpItemClickListener(brand));
        	brand.sectionOneIcon.setOnClickListener(new BrandLinkClickListener(brand));
        }
        else
        	brand.brandAdapter.notifyDataSetChanged();
	}

}
