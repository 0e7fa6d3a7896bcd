/*
 * Shows the clothing items held in app.clothesList one per page in a ViewPager, with an index
 * label, a description line and a title loaded in the background. Each page change stores the new
 * position in pageIndex and calls bindApplication, which reads the current Product, fills the
 * labels and starts the title and clothes loads. onCreate calls bindApplication itself for page 0,
 * because no page-selected event fires there. onActivityResult handles results from other screens:
 * it removes one picture or a whole record, refreshes ids, or adds a copied picture. In each case
 * it keeps app.clothesList, pageIndex and pageCount in step before rebinding.
 */
package koc.closet.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

import koc.closet.model.ClothesInfo;
import koc.closet.model.Product;
import koc.closet.utils.BaseActivity;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;
import koc.common.utils.FileUtils;

/**
 * 单件衣物详情显示
 * 
 */
public class Activity_ClothesInfo extends BaseActivity implements OnPageChangeListener {
	View coverButton;
	ImageView coverImage;
	LinearLayout bottomBar;
	private TextView indexText;
	private TextView descriptionText;
	TextView titleText;
	private ClothesImagePagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Zero-based position in app.clothesList of the item on screen; the index label shows it plus
	 * one.
	 */
	int pageIndex;
	/**
	 * Size of app.clothesList, counted again after a whole record is removed.
	 */
	int pageCount;
	View selectedView = null;
	boolean deleted = false;
	int classId = -1;
	int subClassId = -1;
	boolean dataChanged;
	boolean loading;
	boolean needReload;
	Product currentClothes;
	FocusChangeListener thumbnailFocusListener;
	ClothesInfo tempClothes;

	// 异步加载当前衣物的数据
	void loadClothes(boolean clear) {
		// loading mirrors the clear flag: false on page changes and picture deletions, true after
		// a picture is added.
		loading = clear;
		AsyncTaskUtils.execute(new ClearLoadingCallback(this),
				new LoadListCallable(this), new ListCallback(this));
	}

	private void bindApplication() {
		selectedView = null;
		needReload = false;
		// The item is read again from the shared list on every bind, so edits made to that list in
		// onActivityResult show up here; pageIndex must be within its bounds.
		currentClothes = (Product) app.clothesList.get(pageIndex);
		// For example pageIndex 2 in a list of 5 shows "3 of 5".
		indexText.setText((pageIndex + 1) + " of " + pageCount);
		// An empty imageUrl hides the description line instead of showing it blank.
		if (currentClothes.imageUrl.length() > 0) {
			descriptionText.setText(currentClothes.imageUrl);
			descriptionText.setVisibility(View.VISIBLE);
		} else {
			descriptionText.setVisibility(View.GONE);
		}

		AsyncTaskUtils.execute(new InfoEarliestCallback(this),
				new LoadTitleCallable(this), new TitleCallback(this));

		loadClothes(false);
	}

	@Override
	public void onPageSelected(int arg0) {
		pageIndex = arg0;
		bindApplication();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 905:
				app.clothesChanged = true;
				app.closetChanged = true;
				// With more than one tag, only the one picture entry goes: the database first,
				// then the file and the in-memory tag; a failed database call leaves the file and
				// the list untouched.
				if (currentClothes.tags.size() > 1) {// 只用删除子图片部分
					if (!ClosetDao.removeClothesPic(context, tempClothes, true)) {
						CommonUtils.showToast(context, "删除衣物出错，请重试(2)");
					} else {
						FileStorage.deleteFile(tempClothes.picPath);
						((Product) app.clothesList.get(pageIndex)).tags.remove(tempClothes);
						currentClothes = (Product) app.clothesList.get(pageIndex);
						deleted = true;
						loadClothes(false);
					}
				} else {// 删除整条衣物记录
					// Otherwise the whole record is removed from the database, and only on success
					// are its pictures under the title and its list entry dropped.
					if (!ClosetDao.removeClothes(context, currentClothes, true)) {
						CommonUtils.showToast(context, "删除衣物出错，请重试(1)");
					} else {
						FileStorage.deletePic(currentClothes.title);
						app.clothesList.remove(pageIndex);
						pageCount = app.clothesList.size();
						
						// Deleting the last item closes the screen, since no page is left to show.
						if (pageCount <= 0) {
							finish();
						} else {
							// Setting the adapter again makes the pager rebuild its pages from the
							// shortened list.
							viewPager.setAdapter(pagerAdapter);
							// Steps back one page so the index stays in range: deleting index 3 of
							// 4 items leaves 3 items and shows index 2, while deleting index 0
							// stays at 0.
							pageIndex = pageIndex > 0 ? (pageIndex - 1) : pageIndex;
							viewPager.setCurrentItem(pageIndex);
							bindApplication();
						}
					}
				}
				break;
			case 906:
				// Reloads the record, using its title as the key, and copies id and brandId into
				// the cached item before rebinding; a record that is not found changes nothing.
				Product p = ClosetDao.getClothesByGuid(context, currentClothes.title);
				if (p != null) {
					((Product) app.clothesList.get(pageIndex)).id = p.id;
					((Product) app.clothesList.get(pageIndex)).brandId = p.brandId;
					bindApplication();
				}
				break;
			case 903:
				String path = data.getStringExtra("PicPath");
				if (path != null && path.length() > 0) {
					// The copy's path replaces every "files" in the picked path with "pic/" plus
					// the item title, so ".../files/a.jpg" becomes ".../pic/<title>/a.jpg".
					String safePicPath = path.replace("files", "pic/"
							+ ((Product) app.clothesList.get(pageIndex)).title);
					boolean success = FileUtils.copyFile(
							context.getContentResolver(), path, safePicPath);
					// A failed copy stops here, before any database row is written for the
					// picture.
					if (!success) {
						CommonUtils.showToast(context, "添加衣物图片出错，请重试(1)。");
						break;
					}

					ClothesInfo p2 = new ClothesInfo();
					p2.clothesGuid = ((Product) app.clothesList.get(pageIndex)).title;
					// Each added picture gets a fresh random UUID as its key.
					p2.picGuid = UUID.randomUUID().toString();
					p2.picPath = safePicPath;
					p2.createDate = app.getCurrentTime();

					// The tag list changes only after the database insert succeeds; the view then
					// reloads with clear set to true.
					if (!ClosetDao.addClothesPicWithSync(context, p2)) {
						CommonUtils.showToast(context, "添加衣物图片出错，请重试(2)。");
					} else {
						((Product) app.clothesList.get(pageIndex)).tags.add(p2);
						currentClothes = (Product) app.clothesList.get(pageIndex);
						loadClothes(true);// 改变后刷新界面
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_view_pager);

		initBase();

		pageCount = app.clothesList.size();
		if (pageCount <= 0) {
			finish();
		} else {
			// Start position from the caller, 0 if the extra is missing.
			pageIndex = getIntent().getIntExtra("PositionID", 0);

			coverButton = findViewById(2131034184);
			coverImage = (ImageView) findViewById(2131034185);

			ClothesInfoClickListener topLL = new ClothesInfoClickListener(this);

			findViewById(2131034182).setOnClickListener(topLL);
			findViewById(2131034183).setOnClickListener(topLL);
			findViewById(2131034184).setOnClickListener(topLL);
			findViewById(2131034186).setOnClickListener(topLL);
			findViewById(2131034187).setOnClickListener(topLL);
			findViewById(2131034191).setOnClickListener(topLL);
			findViewById(R.id.product_view_btn_photo).setOnClickListener(topLL);

			indexText = (TextView) findViewById(R.id.tv_index);
			titleText = (TextView) findViewById(2131034192);
			bottomBar = (LinearLayout) findViewById(2131034189);
			descriptionText = (TextView) findViewById(2131034194);

			pagerAdapter = new ClothesImagePagerAdapter(this);

			viewPager = (ViewPager) findViewById(R.id.viewpager);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(this);
			viewPager.setCurrentItem(pageIndex);

			thumbnailFocusListener = new FocusChangeListener(this);

			if (pageIndex == 0) {// 停在第一页时不会触发 onPageSelected，需手动加载
				bindApplication();
			}
		}
	}

	

}
