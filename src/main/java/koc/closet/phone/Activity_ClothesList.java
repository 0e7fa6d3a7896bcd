/*
 * Lists the clothes of one category in a grid, with a strip of its subcategories and a selection
 * bar for actions on several items. bindApplication works out which category to show, optionally
 * from a clothes GUID in the intent, and moves from a second-grade category up to its parent. It
 * then either shows the empty view or fills the subcategory strip. onCreate only wires views and
 * listeners and sets app.clothesChanged, so the first onResume runs bindApplication, and later
 * resumes rebind only when that flag has been set again. selectedPositions holds the selection,
 * and toggleSelection and the back key keep it in step with the grid's views.
 */
package koc.closet.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import koc.closet.model.ClothesItem;
import koc.closet.model.Product;
import koc.closet.utils.BaseActivity;
import koc.closet.utils.ClosetDao;
import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

/**
 * 衣物列表
 * 
 */
public class Activity_ClothesList extends BaseActivity {
	/**
	 * Category being shown; it starts from the Class_ID extra and bindApplication may replace it.
	 */
	int categoryId = -1;
	/**
	 * Set to categoryId only when that category has no clothes.
	 */
	int listCategoryId = -1;

	GridView gridView;
	ClothesListGridAdapter adapter;

	private LinearLayout selectionBar;
	private LinearLayout coverBar;
	private LinearLayout removeCoverBar;
	private LinearLayout categoryContainer;
	private ClothesListActionListener clickListener;

	/**
	 * Grid positions, as Integer values, that are selected; toggleSelection is the method here
	 * that adds and removes them.
	 */
	List selectedPositions = new ArrayList();
	private List categories = new ArrayList<>();
	String clothesGuid;
	private View emptyView;
	private View listContainer;

	void loadClothesPage(int classId) {
		AsyncTaskUtils.execute(new ClothesListPreLoad(this, classId),
				new ClothesListLoader(this, classId),
				new ClothesListLoadCallback(this));
	}

	/**
	 * A null view clears every selection; otherwise the selection of index is flipped. The cover
	 * and remove-cover bars show only when exactly one item is selected.
	 */
	void toggleSelection(View selectedView, int index) {
		if (selectedView == null) {
			// Only rows on screen have child views, and getChildAt takes a position relative to
			// the first visible row. An off-screen position gives null, so the call on it throws
			// and the catch skips that row; the list is still cleared afterwards.
			for (int i : (List<Integer>) selectedPositions) {
				try {
					View child = gridView.getChildAt(i - gridView.getFirstVisiblePosition());
					child.setBackgroundResource(2131099653);
					child.findViewById(R.id.ci_grid_select).setVisibility(
							View.GONE);
				} catch (Exception e) {
				}
			}
			selectedPositions.clear();
		} else {
			// indexOf autoboxes the int, so it looks for the value; the found position is then
			// passed to remove, because remove with an int argument removes by position, not by
			// value.
			int selectionIndex = selectedPositions.indexOf(index);
			if (selectionIndex >= 0) {
				selectedPositions.remove(selectionIndex);
				selectedView
						.setBackgroundResource(2131099653);
				selectedView.findViewById(R.id.ci_grid_select).setVisibility(
						View.GONE);
			} else {
				selectedPositions.add(index);
				selectedView
						.setBackgroundResource(2131099649);
				selectedView.findViewById(R.id.ci_grid_select).setVisibility(
						View.VISIBLE);
			}
		}

		// For example two selected items show the selection bar but hide both cover bars; one
		// selected item shows all three.
		if (selectedPositions.size() > 0) {
			selectionBar.setVisibility(View.VISIBLE);
			if (selectedPositions.size() > 1) {
				coverBar.setVisibility(View.GONE);
				removeCoverBar.setVisibility(View.GONE);
			} else {
				coverBar.setVisibility(View.VISIBLE);
				removeCoverBar.setVisibility(View.VISIBLE);
			}
		} else {
			selectionBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs from onResume each time app.clothesChanged is set, so it rebuilds the category strip
	 * from the database on every change.
	 */
	final void bindApplication() {
		if (app.locateByGuid) {
			clothesGuid = getIntent().getStringExtra("Clothes_GUID");
			if (clothesGuid != null) {
				Product p = ClosetDao.getClothesByGuid(context, clothesGuid);

				if (p != null) {
					// In pick mode the found item goes back to the caller both in the result
					// intent and in the app fields, and the screen closes without showing the
					// list.
					if (app.pickMode) {
						Intent resultIntent = new Intent();
						resultIntent.putExtra("GUID", p.title);
						resultIntent.putExtra("PicPath", p.createTime);
						app.pickedGuid = p.title;
						app.pickedPicPath = p.createTime;
						setResult(RESULT_OK, resultIntent);
						finish();
						return;
					} else {
						// A positive brandId becomes the category; otherwise the item's id is
						// used.
						if (p.brandId > 0) {
							categoryId = p.brandId;
						} else {
							categoryId = p.id;
						}
					}
				}
			}
		}

		ClothesItem c = ClosetDao.getClassById(context, categoryId);
		if (c == null) {
			CommonUtils.showToast(context, "没有找到相应分类，请重试");
			finish();
			return;
		} else {
			// A second-grade category is shown through its parent. It stays as categoryId only if
			// it has clothes, otherwise the parent's id replaces it, and c becomes the parent in
			// both cases.
			if (c.grade == 2) {
				if (c.clothesNum <= 0)
					categoryId = c.parentId;
				c = ClosetDao.getClassById(context, c.parentId);
				if (c == null) {
					CommonUtils.showToast(context, "没有找到相应分类，请重试");
					finish();
					return;
				}
			}
		}
		// The header takes the real name before c.name is overwritten with "全部" for the first
		// strip entry.
		header.titleText.setText(c.name);
		c.name = "全部";
		// With no clothes in the parent, the empty view shows and any selection is cleared.
		if (c.clothesNum <= 0) {
			listCategoryId = categoryId;
			emptyView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			listContainer.setVisibility(View.GONE);
			toggleSelection(null, -1);
		} else {
			emptyView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.VISIBLE);
			// The parent goes first in the strip as the "全部" entry, ahead of its second-grade
			// children.
			categories = ClosetDao.getClassList(context, 2, c.classId);
			categories.add(0, c);

			// Cleared first because bindApplication runs again after each change and would
			// otherwise add duplicate entries.
			categoryContainer.removeAllViews();

			for (ClothesItem p : (List<ClothesItem>) categories) {
				// Children with no clothes are left out; the parent, whose grade is below 2, is
				// always shown.
				if (p.clothesNum > 0 || p.grade < 2) {
					View v = LayoutInflater.from(context).inflate(
							R.layout.clothes_list_cate_item, null);
					v.findViewById(R.id.clothes_list_cate_item_text)
							.setOnFocusChangeListener(
									new ClothesItemFocusListener(this, p.classId));

					((TextView) v.findViewById(R.id.clothes_text))
							.setText(p.name);

					categoryContainer.addView(v);

					// Focus on the entry matching categoryId, if granted, calls that entry's
					// ClothesItemFocusListener.
					if (categoryId == p.classId) {
						v.findViewById(R.id.clothes_list_cate_item_text)
								.requestFocus();
					}
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clothes_list);

		initBase();

		listContainer = findViewById(R.id.listContainer);
		categoryContainer = (LinearLayout) findViewById(R.id.categoryItems);

		selectionBar = (LinearLayout) findViewById(2131034181);
		coverBar = (LinearLayout) findViewById(2131034184);
		removeCoverBar = (LinearLayout) findViewById(R.id.bottombar_body2);

		selectedPositions = new ArrayList();

		gridView = (GridView) findViewById(R.id.gv_clothes);
		gridView.setOnItemClickListener(new ClothesItemClickListener(this));
		gridView.setOnItemLongClickListener(new ClothesItemLongClickListener(this));
		gridView.setOnScrollListener(new ClothesScrollListener(this));

		ClothesListToolbarListener toolClickListener = new ClothesListToolbarListener(this);
		findViewById(2131034182).setOnClickListener(toolClickListener);
		findViewById(2131034187).setOnClickListener(toolClickListener);
		coverBar.setOnClickListener(toolClickListener);
		removeCoverBar.setOnClickListener(toolClickListener);

		clickListener = new ClothesListActionListener(this);
		header.addIcon.setOnClickListener(clickListener);
		
		emptyView = findViewById(2131034197);
		emptyView.setOnClickListener(clickListener);

		categoryId = getIntent().getIntExtra("Class_ID", -1);
		
		// Forces the first onResume to run bindApplication.
		app.clothesChanged  = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first clears an active selection; the screen closes only when nothing is selected.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (selectedPositions.size() > 0) {
				toggleSelection(null, -1);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so the next bindApplication reads the new extras.
		setIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The flag is cleared before binding, so one change causes one rebind.
		if (app.clothesChanged) {
			app.clothesChanged = false;
			bindApplication();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 905:
				// A 905 result runs the delete as a background task through AsyncTaskUtils.
				AsyncTaskUtils.execute(new ClothesDeleteStart(this),
						new ClothesDeleteTask(this),
						new ClothesDeleteCallback(this));
				break;
			}
		}
	}

}
