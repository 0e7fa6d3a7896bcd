/*
 * Drives the app's wardrobe screens under Robolectric against the app's own database and files,
 * with the app started again and its start work awaited before each test. Helpers build each
 * activity, run the main looper, take the next started activity from an activity's shadow and
 * check its class and request code, then hand a result back with receiveResult, so each hop
 * between screens is played by hand. Photos are real JPEGs written by ImageIO. After each flow the
 * tests check both the screens and what was stored, through ClosetDao and FileStorage.
 */
package koc.closet.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static koc.closet.phone.TestDevice.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import koc.closet.model.Product;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The wardrobe tab, adding clothes from a photo, the clothes list and the clothes detail, on the app's own database and files. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WardrobeTest {
	/**
	 * Photos made so far in this test; JUnit builds a new instance per test, so it starts at 0
	 * each time. photo() widens each JPEG by it, and several file names read it, so photos in one
	 * test differ in size.
	 */
	private int photos;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so the start work that empties the photo folders has finished
		// before a test writes photos of its own.
		TestDevice.start();
	}

	/**
	 * setup() takes the activity through create, start and resume; the extra idle runs whatever
	 * that posted to the main looper before the caller reads any view.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Takes the next entry from the shadow's queue of activities started for a result, so a second
	 * call sees the start after it; checks the target class and the request code.
	 */
	private static IntentForResult nextForResult(Activity from, Class<?> type, int request) {
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		assertEquals(request, next.requestCode);
		return next;
	}

	/**
	 * The same for a plain start; the intent is used at once, so nothing started ends the test
	 * with an exception.
	 */
	private static Intent next(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A JPEG made for the run, as a camera or the gallery leaves it. */
	private File photo(File file) throws Exception {
		// The target may be in a folder that does not exist yet, such as the card's DCIM folder or
		// the app's files dir.
		file.getParentFile().mkdirs();
		// The first photo is 64x48, the next 65x48 and so on; width is never equal to height, so a
		// quarter turn shows in the dimensions.
		ImageIO.write(new BufferedImage(64 + photos++, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	private static void click(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so this also fails on a view
		// nobody listens to.
		assertTrue(activity.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(AdapterView<?> grid, int position) {
		// The position is passed as the child index, the position and the row id alike.
		grid.performItemClick(grid.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the photo source dialog as a user does: picks a source, rotates and saves; gives the dialog's next intent. */
	private Dialog_Camera choosePhoto(Intent dialogIntent, boolean capture) throws Exception {
		Dialog_Camera dialog = open(Dialog_Camera.class, dialogIntent);
		Uri uri;
		if (capture) {
			// Camera path: the dialog must start ACTION_IMAGE_CAPTURE with request 901 and an
			// EXTRA_OUTPUT uri. The test writes the JPEG at that uri's path, as a camera would,
			// and returns RESULT_OK with no data.
			click(dialog, R.id.phone_capture);
			IntentForResult shot = shadowOf(dialog).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
			assertEquals(901, shot.requestCode);
			uri = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			photo(new File(uri.getPath()));
			shadowOf(dialog).receiveResult(shot.intent, Activity.RESULT_OK, null);
		} else {
			// Gallery path: ACTION_GET_CONTENT with request 902; the picked file comes back as the
			// result's data uri.
			click(dialog, R.id.phone_album);
			IntentForResult pick = shadowOf(dialog).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
			assertEquals(902, pick.requestCode);
			// The name reads photos before photo() increments it.
			uri = Uri.fromFile(photo(new File(Environment.getExternalStorageDirectory(), "DCIM/gallery" + photos + ".jpg")));
			shadowOf(dialog).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		}
		// Lets the dialog act on the result; it must then start Activity_ImageProcess with request
		// 903 and the same uri.
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult process = nextForResult(dialog, Activity_ImageProcess.class, 903);
		assertEquals(uri, process.intent.getData());
		Activity_ImageProcess ip = open(Activity_ImageProcess.class, process.intent);
		int width = ip.sourceBitmap.getWidth();
		// Turning right makes the result's height equal the source's width; for a 64x48 source the
		// result is 64 high.
		click(ip, R.id.buttonRight);
		assertEquals(width, ip.resultBitmap.getHeight());
		click(ip, R.id.buttonSave);
		// Saving ends with the activity finishing, not within one idle, so the test waits for it.
		await(ip::isFinishing);
		Intent saved = shadowOf(ip).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(ip).getResultCode());
		// The saved copy must live under the app's files dir and exist as a file.
		assertTrue(saved.getStringExtra("PicPath").startsWith(FileStorage.getFilesDir()));
		assertTrue(new File(saved.getStringExtra("PicPath")).isFile());
		// The image result goes back to the dialog under the same request; the dialog then
		// finishes, and the caller reads what it started from its shadow.
		shadowOf(dialog).receiveResult(process.intent, Activity.RESULT_OK, saved);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isFinishing());
		return dialog;
	}

	/** Fills the add form (class and sub-class by grid position, a remark) and submits; gives the list intent it opens. */
	private static Intent submit(Activity_ClothesAdd add, int classPos, int subPos, String remark) throws Exception {
		// Taps a class by grid position; e.g. position 0 with sub-class position 2 is stored below
		// as class 1 and sub class 103.
		tap((AdapterView<?>) add.findViewById(R.id.category_list), classPos);
		// A negative subPos leaves the sub-class grid untouched, so only the top class is chosen.
		if (subPos >= 0) {
			tap((AdapterView<?>) add.findViewById(R.id.childcategory_list), subPos);
		}
		((EditText) add.findViewById(R.id.txtCollocationTitle)).setText(remark);
		// The header's edit icon is the form's submit; the form finishes once saving is done, and
		// only then has it started the list.
		assertTrue(add.header.editIcon.performClick());
		await(add::isFinishing);
		Intent list = next(add, Activity_ClothesList.class);
		// The list is opened for the clothes just saved, named by its GUID.
		assertNotNull(list.getStringExtra("Clothes_GUID"));
		return list;
	}

	/** Adds a clothes from a fresh photo (as Dialog_Camera hands it on) and gives its GUID. */
	private String add(int classPos, int subPos, String remark) throws Exception {
		// Skips Dialog_Camera and starts the form with the extras that dialog passes on, a picture
		// path and a Class_ID.
		File file = photo(new File(FileStorage.getFilesDir(), "p" + photos));
		Intent intent = new Intent().putExtra("PicPath", file.getPath()).putExtra("Class_ID", -1);
		return submit(open(Activity_ClothesAdd.class, intent), classPos, subPos, remark).getStringExtra("Clothes_GUID");
	}

	private static Activity_ClothesList list(Intent intent) throws InterruptedException {
		Activity_ClothesList list = open(Activity_ClothesList.class, intent);
		// Waits until the adapter exists and every item has a child view; this holds only while
		// the whole list fits in the grid.
		await(() -> list.gridView.getAdapter() != null && list.gridView.getChildCount() == list.gridView.getAdapter().getCount());
		return list;
	}

	private static List<String> tabs(Activity_ClothesList list) {
		List<String> names = new java.util.ArrayList<>();
		LinearLayout bar = (LinearLayout) list.findViewById(R.id.categoryItems);
		// Reads each tab's label in screen order, the catch-all tab first.
		for (int i = 0; i < bar.getChildCount(); i++) {
			names.add(((TextView) bar.getChildAt(i).findViewById(R.id.clothes_text)).getText().toString());
		}
		return names;
	}

	private static Activity_Main wardrobeTab(ActivityController<Activity_Main> main) {
		Activity_Main activity = main.get();
		// The click's return value is not checked; the idle lets the tab's views fill.
		activity.findViewById(R.id.tab_clothes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void photoFromTheTabGoesThroughRotateAddAndSaveIntoItsList() throws Exception {
		// Builds the main screen once and keeps the controller, so pause and resume can later make
		// it reload its counts.
		ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
		Activity_Main tab = wardrobeTab(main);
		// The total is filled later, so the test waits for the empty-wardrobe text.
		await(() -> text(tab, R.id.tv_wardrobe_count).equals("衣橱衣物总数：0"));
		assertTrue(((View) tab.findViewById(R.id.tv_class_shangyi_count).getParent()).isShown());

		// The wardrobe panel is the count view's grandparent; its header's search button starts
		// Dialog_Camera.
		View wardrobe = (View) tab.findViewById(R.id.tv_wardrobe_count).getParent().getParent();
		assertTrue(wardrobe.findViewById(R.id.header).findViewById(R.id.search).performClick());
		Intent camera = next(tab, Dialog_Camera.class);
		Dialog_Camera dialog = choosePhoto(camera, true);
		Intent addIntent = next(dialog, Activity_ClothesAdd.class);
		Activity_ClothesAdd add = open(Activity_ClothesAdd.class, addIntent);
		// Checks the form's picture grid count.
		assertEquals(2, ((AdapterView<?>) add.findViewById(R.id.pic_list)).getCount());
		// Class position 0, sub-class position 2, with a remark.
		Intent listIntent = submit(add, 0, 2, "白衬衫");
		String guid = listIntent.getStringExtra("Clothes_GUID");

		// The row keeps the class in id, the sub class in brandId, the remark in imageUrl and the
		// stored picture path in createTime, and the test checks each there.
		Product saved = ClosetDao.getClothesByGuid(add, guid);
		assertEquals(1, saved.id);
		assertEquals(103, saved.brandId);
		assertEquals("白衬衫", saved.imageUrl);
		assertTrue(new File(saved.createTime).isFile());
		// The picture lies in the clothes' own folder, found by its GUID.
		assertTrue(saved.createTime.startsWith(FileStorage.getPicDir(guid)));

		Activity_ClothesList list = list(listIntent);
		assertEquals("上衣", list.header.titleText.getText().toString());
		// The list shows the catch-all tab and a tab for the one sub class in use.
		assertEquals(java.util.Arrays.asList("全部", "衬衫"), tabs(list));
		assertEquals(1, list.gridView.getChildCount());
		// Each grid item's title holds its GUID.
		assertEquals(guid, list.adapter.getClothes(0).title);

		// No cell was tapped: a list opened with a Clothes_GUID starts that clothes' detail
		// itself, at position 0.
		Intent info = next(list, Activity_ClothesInfo.class);
		assertEquals(0, info.getIntExtra("PositionID", -1));
		Activity_ClothesInfo detail = open(Activity_ClothesInfo.class, info);
		// Class and sub-class names are joined with " - "; both arrive after the page loads, so
		// the test waits.
		await(() -> text(detail, R.id.txtClassInfo).equals("上衣 - 衬衫"));
		assertEquals("白衬衫", text(detail, R.id.txtRemark));
		// The selected picture's image is loaded in the background.
		await(() -> ((ImageView) detail.selectedView.findViewById(R.id.ci_pic)).getDrawable() != null);

		// Pausing and resuming the main screen makes it count again; the shirt counts under the
		// first class only.
		main.pause().resume();
		await(() -> text(tab, R.id.tv_wardrobe_count).equals("衣橱衣物总数：1"));
		assertEquals("1", text(tab, R.id.tv_class_shangyi_count));
		assertEquals("0", text(tab, R.id.tv_class_xiazhuang_count));
	}

	@Test
	public void submittingWithoutAClassOnlyAsksForOne() throws Exception {
		File file = photo(new File(FileStorage.getFilesDir(), "p"));
		// No Class_ID extra and no class tapped; submit must only show the toast, keep the form
		// open and store nothing.
		Activity_ClothesAdd add = open(Activity_ClothesAdd.class, new Intent().putExtra("PicPath", file.getPath()));
		assertTrue(add.header.editIcon.performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请选择分类再提交", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// -1 for each filter lists every clothes.
		assertEquals(0, ClosetDao.getClothesList(add, -1, -1, -1).size());
	}

	@Test
	public void eachClassListsItsOwnClothesAndADeleteRemovesRowPicturesAndCell() throws Exception {
		// Two clothes under class position 0 (sub positions 2 and 0) and one under position 2 with
		// no sub class.
		String shirt = add(0, 2, "衬衫");
		String sweater = add(0, 0, "毛衣");
		String jeans = add(2, -1, "牛仔裤");

		ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
		Activity_Main tab = wardrobeTab(main);
		// Three in all: two in the first class and one in the class counted as trousers.
		await(() -> text(tab, R.id.tv_wardrobe_count).equals("衣橱衣物总数：3"));
		assertEquals("2", text(tab, R.id.tv_class_shangyi_count));
		assertEquals("1", text(tab, R.id.tv_class_xiazhuang_count));

		// Each class tile on the tab starts a list for that class.
		click(tab, R.id.ib_class_xiazhuang);
		Activity_ClothesList trousers = list(next(tab, Activity_ClothesList.class));
		assertEquals(1, trousers.gridView.getChildCount());
		assertEquals(jeans, trousers.adapter.getClothes(0).title);

		// next() removed the trousers start from the queue, so this reads the tops start.
		click(tab, R.id.ib_class_shangyi);
		Activity_ClothesList tops = list(next(tab, Activity_ClothesList.class));
		// Tabs follow the order of the sub classes, not the order the clothes were added: the
		// sweater was added second but its tab comes first.
		assertEquals(java.util.Arrays.asList("全部", "毛衣", "衬衫"), tabs(tops));
		assertEquals(2, tops.gridView.getChildCount());
		// The grid order is not fixed here, so the test finds the sweater's cell; if cell 0 holds
		// the shirt, at is 1.
		int at = sweater.equals(tops.adapter.getClothes(0).title) ? 0 : 1;
		assertEquals(sweater, tops.adapter.getClothes(at).title);

		// The long click is called on the listener directly; it must consume the event and show
		// the operation bar.
		assertTrue(tops.gridView.getOnItemLongClickListener().onItemLongClick(tops.gridView, tops.gridView.getChildAt(at), at, at));
		assertEquals(View.VISIBLE, tops.findViewById(R.id.linOperate).getVisibility());
		click(tops, R.id.linOperateDelete);
		// Deleting asks through Dialog_Prompt first; confirm() answers yes.
		confirm(tops);
		await(() -> tops.gridView.getChildCount() == 1);
		assertEquals(shirt, tops.adapter.getClothes(0).title);
		// The delete removes the row, its picture rows and its folder, and class 1's count drops
		// from 2 to 1.
		assertNull(ClosetDao.getClothesByGuid(tops, sweater));
		assertEquals(0, ClosetDao.getClothesPicList(tops, -1, sweater).size());
		assertFalse(new File(FileStorage.getPicDir(sweater)).exists());
		assertEquals(1, ClosetDao.getClassById(tops, 1).clothesNum);
		// The operation bar hides after the delete.
		assertEquals(View.GONE, tops.findViewById(R.id.linOperate).getVisibility());

		main.pause().resume();
		await(() -> text(tab, R.id.tv_wardrobe_count).equals("衣橱衣物总数：2"));
		assertEquals("1", text(tab, R.id.tv_class_shangyi_count));
	}

	private static IntentForResult confirm(Activity from) {
		// The prompt is started for request 905; its right button is yes.
		IntentForResult prompt = nextForResult(from, Dialog_Prompt.class, 905);
		Dialog_Prompt dialog = open(Dialog_Prompt.class, prompt.intent);
		click(dialog, R.id.btn_right);
		// Whatever code and intent the prompt set are passed back to the caller unchanged, as the
		// system would.
		shadowOf(from).receiveResult(prompt.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		return prompt;
	}

	@Test
	public void aCoverSkipsAnUnknownSubClassAndAMoveCoversNewClassesThatHaveNone() throws Exception {
		// a clothes whose sub class this device does not hold (199 is no class of this version)
		Product clothes = ClosetDao.getClothesByGuid(RuntimeEnvironment.getApplication(), add(0, 2, "衬衫"));
		// The class id 199 is stored through addClothes, and the list below is read after that.
		clothes.brandId = 199;
		assertTrue(ClosetDao.addClothes(RuntimeEnvironment.getApplication(), clothes));
		Activity_ClothesList tops = list(new Intent().putExtra("Class_ID", 1));
		tops.gridView.getOnItemLongClickListener().onItemLongClick(tops.gridView, tops.gridView.getChildAt(0), 0, 0);
		click(tops, R.id.linOperateCover);
		assertEquals("设置封面完成", ShadowToast.getTextOfLatestToast());
		// The cover still lands on class 1, as the clothes' thumbUrl.
		assertEquals(clothes.thumbUrl, ClosetDao.getClassById(tops, 1).coverPicGuid);

		// moved to 裤子 - 牛仔裤, neither of which has a cover yet
		Dialog_ClassManage classes = open(Dialog_ClassManage.class, new Intent().putExtra("Clothes_GUID", clothes.title));
		// Class grid position 2 then sub grid position 0; the right button saves and closes the
		// dialog.
		tap((AdapterView<?>) classes.findViewById(R.id.module_class), 2);
		tap((AdapterView<?>) classes.findViewById(R.id.module_item_class), 0);
		click(classes, R.id.btn_right);
		assertTrue(classes.isFinishing());
		assertEquals(clothes.thumbUrl, ClosetDao.getClassById(classes, 3).coverPicGuid);
		// Both the class 3 row and the sub class 301 row had no cover and now use this clothes'
		// thumbnail.
		assertEquals(clothes.thumbUrl, ClosetDao.getClassById(classes, 301).coverPicGuid);
	}

	@Test
	public void detailTakesASecondPhotoMakesItTheCoverMovesClassAndDeletes() throws Exception {
		String guid = add(0, 2, "衬衫");
		Activity_ClothesList tops = list(new Intent().putExtra("Class_ID", 1));
		// Tapping the only cell starts the detail.
		tap(tops.gridView, 0);
		Activity_ClothesInfo detail = open(Activity_ClothesInfo.class, next(tops, Activity_ClothesInfo.class));
		LinearLayout strip = (LinearLayout) detail.findViewById(R.id.linPicList);
		// One picture in the strip once the page has loaded.
		await(() -> strip.getChildCount() == 1 && text(detail, R.id.txtClassInfo).equals("上衣 - 衬衫"));

		click(detail, R.id.product_view_btn_photo);
		// The photo button starts Dialog_Camera with request 903; the test skips the dialog and
		// hands back only a PicPath, as the dialog does.
		IntentForResult camera = nextForResult(detail, Dialog_Camera.class, 903);
		File file = photo(new File(FileStorage.getFilesDir(), "p" + photos));
		shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("PicPath", file.getPath()));
		// The new picture becomes the second strip entry and is selected: tempClothes is set and
		// focus sits in that entry.
		await(() -> strip.getChildCount() == 2 && detail.tempClothes != null && strip.getChildAt(1).findFocus() != null);
		click(detail, R.id.linOperateCover);
		Product cover = ClosetDao.getClothesByGuid(detail, guid);
		// Making the selected picture the cover writes its picGuid to the clothes' thumbUrl.
		assertEquals(detail.tempClothes.picGuid, cover.thumbUrl);
		click(detail, R.id.linOperateShare);
		// Sharing passes the cover's picture path, the row's createTime.
		assertEquals(cover.createTime, next(detail, Dialog_Share.class).getStringExtra("SharePicPath"));

		click(detail, R.id.linOperateClass);
		// Changing class starts Dialog_ClassManage with request 906; its result goes back to the
		// detail by hand.
		IntentForResult manage = nextForResult(detail, Dialog_ClassManage.class, 906);
		Dialog_ClassManage classes = open(Dialog_ClassManage.class, manage.intent);
		tap((AdapterView<?>) classes.findViewById(R.id.module_class), 2);
		click(classes, R.id.btn_right);
		shadowOf(detail).receiveResult(manage.intent, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
		// Only class position 2 was picked, with no sub class, so the detail shows the class name
		// alone and class 3 counts one clothes.
		await(() -> text(detail, R.id.txtClassInfo).equals("裤子"));
		assertEquals(1, ClosetDao.getClassById(detail, 3).clothesNum);

		// With two pictures a delete removes only the selected one, leaving one in the strip.
		click(detail, R.id.linOperateDelete);
		confirm(detail);
		await(() -> strip.getChildCount() == 1);
		// Deleting the last picture removes the clothes itself and closes the detail.
		click(detail, R.id.linOperateDelete);
		confirm(detail);
		assertTrue(detail.isFinishing());
		assertNull(ClosetDao.getClothesByGuid(detail, guid));
	}

	@Test
	public void aSelectedItemBecomesTheClassCoverOnTheTabUntilRemoved() throws Exception {
		add(0, 2, "衬衫");
		ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
		Activity_Main tab = wardrobeTab(main);
		ImageView tile = (ImageView) tab.findViewById(R.id.imgItemCoat_Pic);
		await(() -> text(tab, R.id.tv_class_shangyi_count).equals("1"));
		// Without a cover the class tile uses CENTER_INSIDE.
		assertEquals(ImageView.ScaleType.CENTER_INSIDE, tile.getScaleType());

		click(tab, R.id.ib_class_shangyi);
		Activity_ClothesList tops = list(next(tab, Activity_ClothesList.class));
		tops.gridView.getOnItemLongClickListener().onItemLongClick(tops.gridView, tops.gridView.getChildAt(0), 0, 0);
		click(tops, R.id.linOperateCover);
		assertEquals("设置封面完成", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, tops.findViewById(R.id.linOperate).getVisibility());
		main.pause().resume();
		// After the cover is set and the tab resumes, the tile shows the picture with CENTER_CROP.
		await(() -> tile.getScaleType() == ImageView.ScaleType.CENTER_CROP && tile.getDrawable() != null);
		// The cover is stored on the sub class row 103.
		assertEquals(tops.adapter.getClothes(0).thumbUrl, ClosetDao.getClassById(tops, 103).coverPicGuid);

		tops.gridView.getOnItemLongClickListener().onItemLongClick(tops.gridView, tops.gridView.getChildAt(0), 0, 0);
		// The second bottom bar item removes the cover; the tile goes back to CENTER_INSIDE.
		click(tops, R.id.bottombar_body2);
		assertEquals("移除封面完成，本分类封面已恢复为默认封面。", ShadowToast.getTextOfLatestToast());
		main.pause().resume();
		await(() -> tile.getScaleType() == ImageView.ScaleType.CENTER_INSIDE);
	}

	@Test
	public void closetScreenCountsClassesAndAnEmptyListAddsIntoItsClass() throws Exception {
		// Class position 1 with no sub class.
		add(1, -1, "长裙");
		// The Title extra becomes the closet screen's header text.
		Activity_Closet closet = open(Activity_Closet.class, new Intent().putExtra("Title", "我的衣橱"));
		await(() -> text(closet, R.id.all_category_item_count).equals("衣物总数：1"));
		assertEquals("我的衣橱", closet.header.titleText.getText().toString());
		// The one clothes shows in the mid-left tile's count; the top-left tile shows 0.
		assertEquals("1", text(closet, R.id.mid_left_image_text));
		assertEquals("0", text(closet, R.id.top_left_image_text));
		click(closet, R.id.nav_face);
		next(closet, Activity_Match.class);

		// The low-left tile starts the list for class 5, which has no clothes yet.
		click(closet, R.id.low_left_category);
		Intent bags = next(closet, Activity_ClothesList.class);
		assertEquals(5, bags.getIntExtra("Class_ID", -1));
		Activity_ClothesList empty = open(Activity_ClothesList.class, bags);
		// An empty list shows the no-data panel, and tapping it starts Dialog_Camera with the same
		// Class_ID.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.linNodata).getVisibility());
		click(empty, R.id.linNodata);
		Intent camera = next(empty, Dialog_Camera.class);
		assertEquals(5, camera.getIntExtra("Class_ID", -1));
		// The gallery path this time.
		Dialog_Camera dialog = choosePhoto(camera, false);
		Intent add = next(dialog, Activity_ClothesAdd.class);
		Activity_ClothesAdd form = open(Activity_ClothesAdd.class, add);
		// No class is tapped: class 5 came with the intent, so submit goes through.
		assertTrue(form.header.editIcon.performClick());
		await(form::isFinishing);
		Activity_ClothesList bagList = list(next(form, Activity_ClothesList.class));
		assertEquals("包包", bagList.header.titleText.getText().toString());
		assertEquals(1, bagList.gridView.getChildCount());
		assertEquals(1, ClosetDao.getClassById(form, 5).clothesNum);
	}

	@Test
	public void aClothesWithoutPicturesClosesItsDetail() throws Exception {
		// Built by hand with an empty remark; addClothesAndCount stores the row with no picture
		// rows.
		Product bare = new Product();
		bare.title = java.util.UUID.randomUUID().toString();
		bare.id = 1;
		bare.brandId = 103;
		bare.imageUrl = "";
		assertTrue(ClosetDao.addClothesAndCount(org.robolectric.RuntimeEnvironment.getApplication(), bare));
		Activity_ClothesList tops = list(new Intent().putExtra("Class_ID", 1));
		tap(tops.gridView, 0);
		Activity_ClothesInfo detail = open(Activity_ClothesInfo.class, next(tops, Activity_ClothesInfo.class));
		// With no pictures the detail closes itself, and its picture strip stays empty.
		await(detail::isFinishing);
		assertEquals(0, ((LinearLayout) detail.findViewById(R.id.linPicList)).getChildCount());
	}
}
