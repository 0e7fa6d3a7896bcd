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
        	
        	brand.secondGridView.setOnItemClickListener(new BrandItemClickListener2(brand));
        	brand.secondGridButton.setOnClickListener(new BrandClickListener2(brand));
        }
        else
        	brand.secondGridAdapter.notifyDataSetChanged();
	}

}
