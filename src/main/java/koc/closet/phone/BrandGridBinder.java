/*
 * Attaches the brand grid's adapter and its item and button click listeners on the first run, and
 * on later runs only tells the adapter that its data changed.
 */
package koc.closet.phone;

class BrandGridBinder implements Runnable {
	final Activity_Brand brand;
	BrandGridBinder(Activity_Brand ref){
		brand = ref;
	}
	@Override
	public void run() {
		if (brand.gridView.getAdapter() == null)
        {
        	brand.gridView.setAdapter(brand.gridAdapter);
        	
        	brand.gridView.setOnItemClickListener(new BrandItemClickListener(brand));
        	brand.gridButton.setOnClickListener(new BrandLinkClickListener(brand));
        }
        else
        	brand.gridAdapter.notifyDataSetChanged();
	}

}
