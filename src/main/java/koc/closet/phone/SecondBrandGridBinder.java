/*
 * Does for the second brand grid what BrandGridBinder does for the first, except that item clicks
 * go to BrandSeriesGridItemClickListener; the button shares BrandLinkClickListener.
 */
package koc.closet.phone;

class SecondBrandGridBinder implements Runnable{
	final Activity_Brand brand;
	SecondBrandGridBinder(Activity_Brand ref){
		brand = ref;
	}
	@Override
	public void run() {
		if (brand.secondGridView.getAdapter() == null)
        {
        	brand.secondGridView.setAdapter(brand.secondGridAdapter);
        	
        	brand.secondGridView.setOnItemClickListener(new BrandSeriesGridItemClickListener(brand));
        	brand.secondGridButton.setOnClickListener(new BrandLinkClickListener(brand));
        }
        else
        	brand.secondGridAdapter.notifyDataSetChanged();
	}

}
