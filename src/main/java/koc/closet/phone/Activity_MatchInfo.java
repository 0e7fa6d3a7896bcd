/*
 * Shows one saved match outfit taken from app.matchList at the PositionID extra, as pages in a
 * ViewPager with a row of tabs in slotsLayout. onCreate parses the match's clothesContent JSON and
 * looks up each listed clothes item and its picture through ClosetDao. It appends the items it
 * finds to infoItems after a cover page and removes the tabs of slots that are empty or not used
 * by the match type. currentIndex is shared by the pager and the tabs: bindApplication highlights
 * the slotsLayout child at that index, so pages and remaining tabs must stay in the same order.
 * Request 905 deletes the match and closes the screen.
 */
package koc.closet.phone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import koc.closet.model.ClothesInfo;
import koc.closet.model.MatchInfo;
import koc.closet.model.Product;
import koc.closet.utils.BaseActivity;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

/**
 * Shows one saved match outfit from app.matchList: a cover page first, then one page per clothes
 * item found, with a bottom tab for each page. Tabs for items that are not found are removed from
 * slotsLayout.
 */
public class Activity_MatchInfo extends BaseActivity {


	ViewPager pager; // info pager

	private MatchInfoPagerAdapter pagerAdapter;

	/**
	 * currentIndex is the selected page and tab position, slotCount is the number of pages
	 * including the cover, and positionId is the match's index in app.matchList.
	 */
	int currentIndex, slotCount, positionId;

	private MatchInfo matchOutfit;

	/**
	 * Holds the picture record from the most recent lookup in onCreate and is reassigned for each
	 * slot.
	 */
	private ClothesInfo currentSpec = new ClothesInfo();

	LinearLayout slotsLayout;

	/**
	 * Page 0 is the cover, and each item found follows it in slot order.
	 */
	List infoItems; // to contain the clothes I used in this match

	View unusedView = null;

	


	//change the bottom tab to current view.
	final void bindApplication() 
	{
		// currentIndex is read as a position among slotsLayout's remaining children, not as a
		// fixed tab id, because removed tabs shift the positions.
		RelativeLayout tab = (RelativeLayout)slotsLayout.getChildAt(currentIndex);

		// The selected tab gets the highlighted drawable, a red background and its underline;
		// every other tab gets the plain drawable, a white background and no underline.
		if(tab.getId() == R.id.matchinfo_Item1_layout) {

			((ImageView)findViewById(R.id.matchinfo_cover_tab_img)).setImageResource((R.drawable.bg_matchoutfit_manage_overlay));
			((ImageView)findViewById(R.id.matchinfo_cover_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
			((ImageView)findViewById(R.id.matchinfo_coverLine)).setVisibility(View.VISIBLE);
		}
		else
		{

			((ImageView)findViewById(R.id.matchinfo_cover_tab_img)).setImageResource((R.drawable.bg_matchoutfit_manage));
			((ImageView)findViewById(R.id.matchinfo_cover_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
			((ImageView)findViewById(R.id.matchinfo_coverLine)).setVisibility(View.GONE);
		}


		// Each tab after the cover is restyled only if it is still in slotsLayout; onCreate may
		// have removed it, and its image and line views would then not be found.
		if(slotsLayout.findViewById(R.id.matchinfo_Item2_layout) != null)
		{
			if(tab.getId() ==R.id.matchinfo_Item2_layout) {
				((ImageView)findViewById(R.id.matchinfo_slot1_tab_img)).setImageResource(R.drawable.bg_iconcircle);
				((ImageView)findViewById(R.id.matchinfo_slot1_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
				((ImageView)findViewById(R.id.matchinfo_1st_line)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView)findViewById(R.id.matchinfo_slot1_tab_img)).setImageResource(R.drawable.bg_size);
				((ImageView)findViewById(R.id.matchinfo_slot1_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
				((ImageView)findViewById(R.id.matchinfo_1st_line)).setVisibility(View.GONE);
			}
		}
		if(slotsLayout.findViewById(R.id.matchinfo_Item3_layout) != null)
		{
			if(tab.getId() == R.id.matchinfo_Item3_layout) {
				((ImageView)findViewById(R.id.matchinfo_slot2_tab_img)).setImageResource(R.drawable.bg_pants);
				((ImageView)findViewById(R.id.matchinfo_slot2_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
				((ImageView)findViewById(R.id.matchinfo_2nd_line)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView)findViewById(R.id.matchinfo_slot2_tab_img)).setImageResource(R.drawable.bg_pants_run);
				((ImageView)findViewById(R.id.matchinfo_slot2_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
				((ImageView)findViewById(R.id.matchinfo_2nd_line)).setVisibility(View.GONE);
			}
		}
		if(slotsLayout.findViewById(R.id.matchinfo_Item4_layout) != null)
		{
			if(tab.getId() == R.id.matchinfo_Item4_layout) {
				((ImageView)findViewById(R.id.matchinfo_slot3_tab_img)).setImageResource(R.drawable.bg_skirt);
				((ImageView)findViewById(R.id.matchinfo_slot3_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
				((ImageView)findViewById(R.id.matchinfo_3rd_line)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView)findViewById(R.id.matchinfo_slot3_tab_img)).setImageResource(R.drawable.bg_skirt_run);
				((ImageView)findViewById(R.id.matchinfo_slot3_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
				((ImageView)findViewById(R.id.matchinfo_3rd_line)).setVisibility(View.GONE);
			}
		}
		if(slotsLayout.findViewById(R.id.matchinfo_Item5_layout) != null)
		{
			if(tab.getId() == R.id.matchinfo_Item5_layout) {
				((ImageView)findViewById(R.id.matchinfo_slot4_tab_img)).setImageResource(R.drawable.bg_dress);
				((ImageView)findViewById(R.id.matchinfo_slot4_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
				((ImageView)findViewById(R.id.matchinfo_4th_line)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView)findViewById(R.id.matchinfo_slot4_tab_img)).setImageResource(R.drawable.bg_dress_run);
				((ImageView)findViewById(R.id.matchinfo_slot4_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
				((ImageView)findViewById(R.id.matchinfo_4th_line)).setVisibility(View.GONE);
			}
		}
		if(slotsLayout.findViewById(R.id.matchinfo_Item6_layout) != null)
		{
			if(tab.getId() == R.id.matchinfo_Item6_layout) {
				((ImageView)findViewById(R.id.matchinfo_slot5_tab_img)).setImageResource(R.drawable.bg_type5);
				((ImageView)findViewById(R.id.matchinfo_slot5_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
				((ImageView)findViewById(R.id.matchinfo_5th_line)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView)findViewById(R.id.matchinfo_slot5_tab_img)).setImageResource(R.drawable.bg_type5_run);
				((ImageView)findViewById(R.id.matchinfo_slot5_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
				((ImageView)findViewById(R.id.matchinfo_5th_line)).setVisibility(View.GONE);
			}
		}
		if(slotsLayout.findViewById(R.id.matchinfo_Item7_layout) != null)
		{
			if(tab.getId() == R.id.matchinfo_Item7_layout) {
				((ImageView)findViewById(R.id.matchinfo_slot6_tab_img)).setImageResource(R.drawable.bg_type6);
				((ImageView)findViewById(R.id.matchinfo_slot6_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
				((ImageView)findViewById(R.id.matchinfo_6th_line)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView)findViewById(R.id.matchinfo_slot6_tab_img)).setImageResource(R.drawable.bg_type6_run);
				((ImageView)findViewById(R.id.matchinfo_slot6_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
				((ImageView)findViewById(R.id.matchinfo_6th_line)).setVisibility(View.GONE);
			}
		}
		if(slotsLayout.findViewById(R.id.matchinfo_Item8_layout) != null)
		{
			if(tab.getId() == R.id.matchinfo_Item8_layout) {
				((ImageView)findViewById(R.id.matchinfo_slot7_tab_img)).setImageResource(R.drawable.bg_type7);
				((ImageView)findViewById(R.id.matchinfo_slot7_tab_img)).setBackgroundColor(Color.parseColor("#ff5a54"));
				((ImageView)findViewById(R.id.matchinfo_7th_line)).setVisibility(View.VISIBLE);
			}
			else
			{
				((ImageView)findViewById(R.id.matchinfo_slot7_tab_img)).setImageResource(R.drawable.bg_type7_run);
				((ImageView)findViewById(R.id.matchinfo_slot7_tab_img)).setBackgroundColor(Color.parseColor("#ffffff"));
				((ImageView)findViewById(R.id.matchinfo_7th_line)).setVisibility(View.GONE);
			}
		}

	}
	
	
	/**
	 * Created when the activity object is constructed; onCreate calls it once directly, and the
	 * pager calls it afterwards.
	 */
	ViewPager.OnPageChangeListener pageListener=new MatchInfoPageListener(this);

	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a RESULT_OK result is handled; request 905 deletes the match being shown.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			
			case 905:
				// Both change flags are set before the delete is tried, so they are set even when
				// it fails.
				app.closetChanged = true;
				app.matchChanged = true;
				// On failure a message is shown and the screen stays open, with the match still in
				// app.matchList.
				if (!ClosetDao.deleteMatchWithSync(context, ((MatchInfo) app.matchList.get(positionId)).guid, app.getUserId())) {

					CommonUtils.showMessage(context, "删除搭配出错，请重试");

				} else {

					// The picture path is read before remove, because remove shifts the later
					// entries of app.matchList down by one.
					FileStorage.deleteTempFile(((MatchInfo) app.matchList.get(positionId)).picPath);

					app.matchList.remove(positionId);

					finish();

				}

				break;
				
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matchinfo);

		initBase();

		currentIndex = 0;
		
		// Defaults to the first match when the extra is missing.
		positionId = getIntent().getIntExtra("PositionID", 0);
		
		matchOutfit = (MatchInfo) app.matchList.get(positionId);
		
		// finish() does not return from onCreate, so the rest of the setup sits in the else
		// branch.
		if (matchOutfit == null) {
			
			CommonUtils.showMessage(this, "没有找到搭配信息");
			
			finish();
			
		}
		
		else
		
		{

		slotsLayout = (LinearLayout) findViewById(R.id.matchinfo_slots_layout);
		
		MatchInfoClickListener ListenerClick=new MatchInfoClickListener(this);
		
		findViewById(R.id.matchinfo_footbar_wearit).setOnClickListener(ListenerClick);
		findViewById(R.id.matchinfo_footbar_fav).setOnClickListener(ListenerClick);
		findViewById(R.id.matchinfo_footbar_delete).setOnClickListener(ListenerClick);

		infoItems = new ArrayList();
		

		// Page 0 is the cover: a Product with an empty title whose createTime carries the match
		// picture path, the same field that carries each item's picture path below.
		Product cover = new Product();
		
		cover.title = "";

		cover.createTime = matchOutfit.picPath;

		infoItems.add(cover);

		findViewById(R.id.matchinfo_Item1_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.matchinfo_cover_tab_img).setVisibility(View.VISIBLE);
		
		try {

			// clothesContent is a JSON object keyed by slot names such as Coat, Trousers,
			// ShortSkirt, Skirt, ACC, Bag and Shoes. A missing key makes getString throw, the
			// catch logs it, and the slots after it are neither added nor removed.
			JSONObject c = new JSONObject(matchOutfit.clothesContent);
			
			Log.d("sign 1", c.toString());
			
			// Per-slot flag that is set when a slot's item is added and reset once its tab is
			// kept, so each slot's keep-or-remove choice starts from false.
			boolean hasOneAppend = false;

			Product cDTO;

			// The match type decides which of the Item2 to Item5 tabs can appear: type 1 uses Coat
			// and Trousers, type 2 uses Coat and ShortSkirt, and type 3 uses Skirt. Any other type
			// runs no branch and leaves all four tabs in place.
			switch (matchOutfit.type) {

			case 1:

				// A value of five characters or fewer is treated as empty, and the database is
				// queried only when the value is longer; cDTO is assigned inside the condition.
				if (c.getString("Coat").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("Coat"))) != null) {
					// The item's thumbUrl is the key for the picture lookup; without a picture
					// record the item is skipped and its tab is removed, as for an empty slot.
					currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
					if(currentSpec !=null )
					{
					// createTime is reused to carry the picture path, as for the cover page.
					cDTO.createTime = currentSpec.picPath;

					infoItems.add(cDTO);

					findViewById(R.id.matchinfo_Item2_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.matchinfo_slot1_tab_img).setVisibility(View.VISIBLE);
					hasOneAppend = true;
					}
				}

				if (!hasOneAppend) {

					slotsLayout.removeView(findViewById(R.id.matchinfo_Item2_layout));

				} else {
					hasOneAppend = false;
				}

				if (c.getString("Trousers").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("Trousers"))) != null) {

					currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
					if(currentSpec !=null )
					{
					cDTO.createTime = currentSpec.picPath;

					infoItems.add(cDTO);

					findViewById(R.id.matchinfo_Item3_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.matchinfo_slot2_tab_img).setVisibility(View.VISIBLE);
					hasOneAppend = true;
					}
				}

				if (!hasOneAppend) {

					slotsLayout.removeView(findViewById(R.id.matchinfo_Item3_layout));

				} else {

					hasOneAppend = false;

				}

				// Item4 and Item5 belong to Skirt and ShortSkirt, which type 1 does not use.
				slotsLayout.removeView(findViewById(R.id.matchinfo_Item4_layout));
				slotsLayout.removeView(findViewById(R.id.matchinfo_Item5_layout));

				break;

			case 2:

				if (c.getString("Coat").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("Coat"))) != null) {

					currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
					if(currentSpec !=null )
					{
					cDTO.createTime = currentSpec.picPath;

					infoItems.add(cDTO);

					findViewById(R.id.matchinfo_Item2_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.matchinfo_slot1_tab_img).setVisibility(View.VISIBLE);
					hasOneAppend = true;
					}
				}
				if (!hasOneAppend) {

					slotsLayout.removeView(findViewById(R.id.matchinfo_Item2_layout));

				} else {

					hasOneAppend = false;

				}
				if (c.getString("ShortSkirt").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("ShortSkirt"))) != null) {

					currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
					if(currentSpec !=null )
					{
					cDTO.createTime = currentSpec.picPath;

					infoItems.add(cDTO);

					findViewById(R.id.matchinfo_Item5_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.matchinfo_slot4_tab_img).setVisibility(View.VISIBLE);
					hasOneAppend = true;
					}
				}
				if (!hasOneAppend) {

					slotsLayout.removeView(findViewById(R.id.matchinfo_Item5_layout));

				} else {

					hasOneAppend = false;

				}

				// Type 2 drops the Trousers and Skirt tabs, so its ShortSkirt tab follows Coat
				// directly.
				slotsLayout.removeView(findViewById(R.id.matchinfo_Item3_layout));
				slotsLayout.removeView(findViewById(R.id.matchinfo_Item4_layout));

				break;
			case 3:

				if (c.getString("Skirt").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("Skirt"))) != null) {
					currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
					if(currentSpec !=null )
					{
					cDTO.createTime = currentSpec.picPath;

					infoItems.add(cDTO);

					findViewById(R.id.matchinfo_Item4_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.matchinfo_slot3_tab_img).setVisibility(View.VISIBLE);
					hasOneAppend = true;
					}
				}
				if (!hasOneAppend) {

					slotsLayout.removeView(findViewById(R.id.matchinfo_Item4_layout));

				} else {

					hasOneAppend = false;

				}

				// Type 3 keeps only the Skirt tab among Item2 to Item5.
				slotsLayout.removeView(findViewById(R.id.matchinfo_Item2_layout));
				slotsLayout.removeView(findViewById(R.id.matchinfo_Item5_layout));
				slotsLayout.removeView(findViewById(R.id.matchinfo_Item3_layout));

				break;
			}

			// ACC, Bag and Shoes are checked for every match type; each branch above leaves
			// hasOneAppend false on exit.
			if (c.getString("ACC").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("ACC"))) != null) {
				currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
				if(currentSpec !=null)
				{
				cDTO.createTime = currentSpec.picPath;

				infoItems.add(cDTO);

				findViewById(R.id.matchinfo_Item6_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.matchinfo_slot5_tab_img).setVisibility(View.VISIBLE);
				hasOneAppend = true;
				}

			}
			if (!hasOneAppend) {

				slotsLayout.removeView(findViewById(R.id.matchinfo_Item6_layout));

			} else {

				hasOneAppend = false;

			}

			if (c.getString("Bag").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("Bag"))) != null) {

				currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
				if(currentSpec !=null )
				{	
				cDTO.createTime = currentSpec.picPath;
				infoItems.add(cDTO);
				findViewById(R.id.matchinfo_Item7_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.matchinfo_slot6_tab_img).setVisibility(View.VISIBLE);
				hasOneAppend = true;
				}
			}
			if (!hasOneAppend) {

				slotsLayout.removeView(findViewById(R.id.matchinfo_Item7_layout));

			} else {

				hasOneAppend = false;

			}

			if (c.getString("Shoes").length() > 5 && (cDTO = ClosetDao.getClothesByGuid(this, c.getString("Shoes"))) != null) {
				currentSpec = ClosetDao.getClothesPicByGuid(this, cDTO.thumbUrl);
				if(currentSpec !=null )
				{	
				cDTO.createTime = currentSpec.picPath;

				infoItems.add(cDTO);

				findViewById(R.id.matchinfo_Item8_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.matchinfo_slot7_tab_img).setVisibility(View.VISIBLE);
				hasOneAppend = true;
				}		
			}

			// Shoes is the last slot, so the flag is not reset here.
			if (!hasOneAppend) {

				slotsLayout.removeView(findViewById(R.id.matchinfo_Item8_layout));

			}

		} catch (Exception ex) {

			Log.d("sign", "error:" + ex.getMessage());

		}

		if (infoItems.size() == 0) {

			CommonUtils.showMessage(context, "没有找到相关搭配信息...");

			finish();

		}

		else {

			// slotCount includes the cover page: a cover plus a found Coat and Shoes gives 3
			// pages.
			slotCount = infoItems.size();

			View.OnClickListener tabClick = new MatchInfoTabClickListener(this);
			
			// All tabs left in slotsLayout share one click listener.
			for (int i = 0; i < slotsLayout.getChildCount(); i++) {

				slotsLayout.getChildAt(i).setOnClickListener(tabClick);

			}

			pagerAdapter = new MatchInfoPagerAdapter(this);

			pager = (ViewPager) findViewById(R.id.matchinfo_view_pager);

			pager.setAdapter(pagerAdapter);

			pager.setOnPageChangeListener(pageListener);
			
			// ViewPager does not report its starting page to a newly set listener, so page 0 is
			// passed in here once at start.
			pageListener.onPageSelected(currentIndex);
		}
		}
	}

	/*
	 * release the memory resource when the activity were destoryed
	 */
	@Override
	public void onDestroy() {

		// These references hold no views and are dropped before the view cleanup below.
		infoItems = null;

		matchOutfit = null;

		currentSpec = null;

		unusedView = null;

		// pager and slotsLayout stay null when onCreate finished early for a missing match.
		if (pager == null) {
			super.onDestroy();
			return;
		}

		// Clears the posterImg bitmap of each page view still attached to the pager; pages the
		// pager has already dropped are not reached.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i) != null) {
				((ImageView) pager.getChildAt(i).findViewById(R.id.posterImg)).setImageBitmap(null);
			}
		}

		pager = null;

		pagerAdapter = null;

		((ImageView) findViewById(R.id.matchinfo_cover_tab_img)).setImageBitmap(null);
		// Same presence check as in bindApplication: the image of a removed tab is no longer
		// found.
		if (slotsLayout.findViewById(R.id.matchinfo_Item2_layout) != null) {
			((ImageView) findViewById(R.id.matchinfo_slot1_tab_img)).setImageBitmap(null);
		}
		if (slotsLayout.findViewById(R.id.matchinfo_Item3_layout) != null) {
			((ImageView) findViewById(R.id.matchinfo_slot2_tab_img)).setImageBitmap(null);
		}
		if (slotsLayout.findViewById(R.id.matchinfo_Item5_layout) != null) {
			((ImageView) findViewById(R.id.matchinfo_slot4_tab_img)).setImageBitmap(null);
		}
		if (slotsLayout.findViewById(R.id.matchinfo_Item4_layout) != null) {
			((ImageView) findViewById(R.id.matchinfo_slot3_tab_img)).setImageBitmap(null);
		}
		if (slotsLayout.findViewById(R.id.matchinfo_Item6_layout) != null) {
			((ImageView) findViewById(R.id.matchinfo_slot5_tab_img)).setImageBitmap(null);
		}
		if (slotsLayout.findViewById(R.id.matchinfo_Item7_layout) != null) {
			((ImageView) findViewById(R.id.matchinfo_slot6_tab_img)).setImageBitmap(null);
		}
		if (slotsLayout.findViewById(R.id.matchinfo_Item8_layout) != null) {
			((ImageView) findViewById(R.id.matchinfo_slot7_tab_img)).setImageBitmap(null);
		}

		System.gc();

		super.onDestroy();
	}
}
