/*
 * Before the list loads, records the category in both id fields, clears any selection and creates
 * a fresh grid adapter for ClothesListLoadCallback to bind.
 */
package koc.closet.phone;

import koc.common.asynctask.CallEarliest;

class ClothesListPreLoad implements CallEarliest {
		private final int classId;
		final Activity_ClothesList activity;
		
		ClothesListPreLoad(Activity_ClothesList ac, int classId)
		{
			activity=ac;
			this.classId = classId;
		}

		@Override
		public void onCallEarliest() {
			activity.listCategoryId = classId;
			activity.categoryId = classId;
			activity.toggleSelection(null,-1);
			activity.adapter = new ClothesListGridAdapter(activity, activity.context);
		}
	}
