/*
 * Edits the class of one clothes item, looked up by its GUID, using two grids. The top grid lists
 * level-1 classes from ClosetDao, and the lower grid lists level-2 classes under the current
 * class. clothesClassId and clothesCategoryId hold the selection, seeded from the loaded item, and
 * the save button's listener is built around this activity. If no item matches the GUID, the
 * dialog closes at once.
 */
package koc.closet.phone;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import koc.closet.model.Product;
import koc.closet.utils.BaseActivity;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FinishClickListener;
import koc.common.module.Module_GridView;

public class Dialog_ClassManage extends BaseActivity {
	private ClassManageParentAdapter classAdapter;
	private ClassManageChildAdapter subClassAdapter;
	Product clothes;
	int clothesClassId = -1, clothesCategoryId = -1;
	List classList = new ArrayList();
	List itemList = new ArrayList();


	private void bindApplication() {
		// Level 1 with parent -1 fetches the top-level list.
		this.classList = ClosetDao.getClassList(this, 1, -1);

		this.classAdapter = new ClassManageParentAdapter(this, this.context);

		final Module_GridView m1 = (Module_GridView) this
				.findViewById(R.id.module_class);
		m1.setAdapter(this.classAdapter);
		m1.setOnItemClickListener(new ClassManageParentClickListener(this));
	}

	final void initItemGrid() {
		// Uses parent 1 while no class is set, so the lower grid is never queried with -1. Each
		// call rebuilds the adapter and the click listener.
		this.itemList = ClosetDao.getClassList(this, 2, this.clothesClassId==-1?1:this.clothesClassId);
		this.subClassAdapter = new ClassManageChildAdapter(
				this, this.context);
		final Module_GridView m1 = (Module_GridView) this
				.findViewById(R.id.module_item_class);
		m1.setAdapter(this.subClassAdapter);
		m1.setOnItemClickListener(new ClassManageChildClickListener(this));
	}


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_itemclass);
		this.initBase();

		final String guid = this.getIntent().getStringExtra("Clothes_GUID");
		this.clothes = ClosetDao.getClothesByGuid(this.context, guid);
		if (this.clothes == null) {
			finish();
		} else {
			// The selection is seeded from clothes.id and clothes.brandId as they stand.
			this.clothesClassId = this.clothes.id;
			this.clothesCategoryId = this.clothes.brandId;

			this.findViewById(R.id.btn_left).setOnClickListener(
					new FinishClickListener(this));

			this.findViewById(R.id.btn_right).setOnClickListener(
					new ClassManageSaveClickListener(this));

			this.bindApplication();
			this.initItemGrid();
		}

	}

}
