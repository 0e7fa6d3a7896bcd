/*
 * Builds a new match outfit from up to seven clothes slots. onCreate reads the layout style and an
 * optional preselected item from the intent, fills slotItems with seven entries and clicks the
 * matching layout tab; clicks, touches and the save icon go to listener classes that receive this
 * activity. A picked item comes back through onActivityResult as request 907 and is turned into a
 * Product whose title holds the GUID and whose createTime holds the picture path. fillSlot puts it
 * into the slot named by selectedSlot, and bindApplication then swaps that slot's add view for its
 * picked view. releaseImages, run from onDestroy, drops the images and references afterwards.
 */
package koc.closet.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import koc.closet.model.MatchInfo;
import koc.closet.model.Product;
import koc.closet.utils.BaseActivity;

public class Activity_MatchAdd extends BaseActivity {
	
    /**
     * Read from the Layout extra; bindApplication handles 1, 2 and 3 and leaves slots 0 to 3
     * untouched for any other value.
     */
    int layoutMode;// the layout style of match outfit
    String selectedClothesId;
	
	/*
	 *  layout style tabs
	 * */
	ImageView oneLayoutTab,twoLayoutTab,threeLayoutTab;
	
	/*
	 * the information of current match outfit
	 * */
	MatchInfo currentMatch;
	
	/*
	 *  items which are included in this match, one per slot (0~6)
	 * */
	List  slotItems = new ArrayList(); 
	
	/**
	 * Index 0 to 6 into slotItems that fillSlot writes to; -1 means no slot, and fillSlot then
	 * returns without loading or storing anything.
	 */
	int selectedSlot = -1;
	
	boolean autoSelect = true; 
	/*
	 * slots 0, 1 and 3
	 * */
	private ImageView slot0Image,slot1Image,slot3Image;
	/**
	 * Each slot has an add view shown while it is empty, a picked view shown once it is filled,
	 * and an image inside the picked view; bindApplication switches the first two.
	 */
	private View slot0AddView,slot1AddView,slot3AddView;
	private View slot0PickedView,slot1PickedView,slot3PickedView;
	
	/*
	 * slot 2
	 * */
	private ImageView slot2Image;
	private View slot2AddView;
	private View  slot2PickedView;
	
	/*
	 * slots 4, 5 and 6, shown by every layout style
	 * */
	private ImageView slot6Image,slot5Image,slot4Image;
	private View slot6AddView,slot5AddView,slot4AddView;
	private View slot6PickedView,slot5PickedView,slot4PickedView;
	
	
	/*
	 * to release image resources when the activity were finished
	 */
	final void releaseImages(){
		
		// release Image Bitmap first
		oneLayoutTab.setImageBitmap(null);
		twoLayoutTab.setImageBitmap(null);
		threeLayoutTab.setImageBitmap(null);
		
		/*
		 *slots 0, 1 and 3
		 *release the image first then set the view as null
		 */
		slot0Image.setImageBitmap(null);
		slot1Image.setImageBitmap(null);
		slot3Image.setImageBitmap(null);
		
		// Only the picked views are dropped here; the image views are cleared of their bitmaps but
		// stay referenced as fields.
		slot0PickedView = null;
		slot1PickedView = null;
		slot3PickedView = null;
		
		/*
		 *slot 2
		 */
		slot2Image.setImageBitmap(null);
		
		slot2PickedView = null;
		
		/*
		 *slots 4, 5 and 6
		 */
		
		slot6Image.setImageBitmap(null);
		slot5Image.setImageBitmap(null);
		slot4Image.setImageBitmap(null);
		
		slot6PickedView = null;
		slot5PickedView = null;
		slot4PickedView = null;
		
		// clear the list data
		slotItems = null;
		// With slotItems null, fillSlot and bindApplication would fail on it, so nothing may call
		// them after this runs; onDestroy calls this just before super.onDestroy.
		currentMatch = null;
		
		// clear the View
		slot0AddView = null;
		slot1AddView = null;
		slot3AddView = null;
		
		slot2AddView = null;
		slot6AddView = null;
		slot5AddView = null;
		slot4AddView = null;
		
		// clear the clothes id
		selectedClothesId = null;
		// clear the basic header
		header = null;
		// Requests a collection once the bitmaps and views are no longer referenced from this
		// activity.
		System.gc();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only request code 907 is handled; app.pickedGuid and app.pickedPicPath are reset after
		// it whether or not a slot was filled.
		if (requestCode == 907) { 
			
			// A non-empty app.pickedGuid counts as a pick even when the result code is not
			// RESULT_OK.
			if (resultCode == RESULT_OK || app.pickedGuid.equalsIgnoreCase("") == false) {

				Product clothes = new Product();
				
				// Values left in the app fields win over the intent extras, and each field is
				// checked on its own: with pickedGuid empty and pickedPicPath set, the GUID comes
				// from the GUID extra and the path from the app field.
				clothes.title = app.pickedGuid.equalsIgnoreCase("") ? data.getStringExtra("GUID") : app.pickedGuid;
				clothes.createTime = app.pickedPicPath.equalsIgnoreCase("") ? data.getStringExtra("PicPath") : app.pickedPicPath;
				
				fillSlot(clothes);

			}
			
			// Cleared so that a later return to this screen does not reuse the same pick.
			app.pickedGuid = "";
			app.pickedPicPath = "";
			
		}
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matchadd);

		initBase();

		header.editIcon.setOnClickListener(new MatchAddSaveListener(this));

		currentMatch = new MatchInfo();
		
		// Defaults to layout 1 when the extra is missing.
		layoutMode = getIntent().getIntExtra("Layout", 1);
		
		/** 
		 * slot index of the clothes passed in, -1 for none
		 * */
		selectedSlot = getIntent().getIntExtra("Clothes_Type", -1);
		
		Product cItem = null;
		// A preselected item needs a slot index of at least 0 plus a non-empty GUID and a
		// non-empty cover path; otherwise cItem stays null and all seven slots start empty.
		if (selectedSlot >= 0 && getIntent().getStringExtra("Clothes_GUID").length() > 0 && getIntent().getStringExtra("Cover_Pic_Path").length() > 0) {
			
			cItem = new Product();
			cItem.title = getIntent().getStringExtra("Clothes_GUID");
			cItem.createTime =  getIntent().getStringExtra("Cover_Pic_Path");
			
		}
		
		MatchAddStyleClickListener clickTabListener=new MatchAddStyleClickListener(this);
		MatchAddClassClickListener slotClickListener = new MatchAddClassClickListener(this);
		
		oneLayoutTab = (ImageView)findViewById(R.id.Matchadd_HeadBar_MatchModel_imgbtn_1_1);
		twoLayoutTab = (ImageView)findViewById(R.id.Matchadd_HeadBar_MatchModel_imgbtn_2_1);
		threeLayoutTab = (ImageView)findViewById(R.id.Matchadd_HeadBar_MatchModel_imgbtn_3_1);
		
		oneLayoutTab.setOnClickListener(clickTabListener);
		twoLayoutTab.setOnClickListener(clickTabListener);
		threeLayoutTab.setOnClickListener(clickTabListener);
		
		slot0AddView =(View)findViewById(R.id.matchadd_add_layout_1);
		slot1AddView =(View)findViewById(R.id.matchadd_add_layout_2);
		slot3AddView =(View)findViewById(R.id.matchadd_add_layout_3);
		
		// Layout ids do not follow slot numbers: slot 2 uses id 4, slot 6 id 5, slot 5 id 6 and
		// slot 4 id 7; the picked views and images below use the same pairing.
		slot2AddView =(View)findViewById(R.id.matchadd_add_layout_4);
		slot6AddView =(View)findViewById(R.id.matchadd_add_layout_5);
		slot5AddView =(View)findViewById(R.id.matchadd_add_layout_6);
		slot4AddView =(View)findViewById(R.id.matchadd_add_layout_7);
		
		slot0AddView.setOnClickListener(slotClickListener);
		slot1AddView.setOnClickListener(slotClickListener);
		slot3AddView.setOnClickListener(slotClickListener);
		slot2AddView.setOnClickListener(slotClickListener);
		slot6AddView.setOnClickListener(slotClickListener);
		slot5AddView.setOnClickListener(slotClickListener);
		slot4AddView.setOnClickListener(slotClickListener);
		
		slot0PickedView =(View)findViewById(R.id.matchadd_picked_layout_1);
		slot1PickedView =(View)findViewById(R.id.matchadd_picked_layout_2);
		slot3PickedView =(View)findViewById(R.id.matchadd_picked_layout_3);
		
		slot2PickedView =(View)findViewById(R.id.matchadd_picked_layout_4);
		slot6PickedView =(View)findViewById(R.id.matchadd_picked_layout_5);
		slot5PickedView =(View)findViewById(R.id.matchadd_picked_layout_6);
		slot4PickedView =(View)findViewById(R.id.matchadd_picked_layout_7);
		
		slot0Image =(ImageView)findViewById(R.id.matchadd_picked_img_1);
		slot1Image =(ImageView)findViewById(R.id.matchadd_picked_img_2);
		slot3Image =(ImageView)findViewById(R.id.matchadd_picked_img_3);
		
		slot2Image =(ImageView)findViewById(R.id.matchadd_picked_img_4);
		slot6Image =(ImageView)findViewById(R.id.matchadd_picked_img_5);
		slot5Image =(ImageView)findViewById(R.id.matchadd_picked_img_6);
		slot4Image =(ImageView)findViewById(R.id.matchadd_picked_img_7);
		
		slot0Image.setOnClickListener(slotClickListener);
		slot1Image.setOnClickListener(slotClickListener);
		slot3Image.setOnClickListener(slotClickListener);
		slot2Image.setOnClickListener(slotClickListener);
		slot6Image.setOnClickListener(slotClickListener);
		slot5Image.setOnClickListener(slotClickListener);
		slot4Image.setOnClickListener(slotClickListener);
		
		
		/*
		 * one entry per slot, indexed 0~6
		 * */
		slotItems.add(selectedSlot == 0 && cItem != null ? cItem : null);
		slotItems.add(selectedSlot == 1 && cItem != null ? cItem : null);
		slotItems.add(selectedSlot == 2 && cItem != null ? cItem : null);
		slotItems.add(selectedSlot == 3 && cItem != null ? cItem : null);
		slotItems.add(selectedSlot == 4 && cItem != null ? cItem : null);
		slotItems.add(selectedSlot == 5 && cItem != null ? cItem : null);
		slotItems.add(selectedSlot == 6 && cItem != null ? cItem : null);
		
		// fill the slot
		if (cItem != null) {
			// Runs before the tab click below; fillSlot already calls bindApplication using the
			// layoutMode read above.
			fillSlot(cItem);
		}
		
		// Any value other than 1, 2 or 3 clicks tab one, but layoutMode itself is not changed
		// here.
		switch(layoutMode) {
			case 1:
				oneLayoutTab.performClick();
			break;
			case 2:
				twoLayoutTab.performClick();
			break;
			case 3:
				threeLayoutTab.performClick();
			break;
			default:
				oneLayoutTab.performClick();
			break;
		
		}
		// The slot images get this touch listener in addition to the click listener set above.
		MatchAddTouchListener slotImageTouchListener = new MatchAddTouchListener(this);
		slot0Image.setOnTouchListener(slotImageTouchListener);
		slot1Image.setOnTouchListener(slotImageTouchListener);
		slot3Image.setOnTouchListener(slotImageTouchListener);
		slot2Image.setOnTouchListener(slotImageTouchListener);
		slot6Image.setOnTouchListener(slotImageTouchListener);
		slot5Image.setOnTouchListener(slotImageTouchListener);
		slot4Image.setOnTouchListener(slotImageTouchListener);
	}

	

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		
		// Runs before super.onDestroy, while the views are still held.
		releaseImages();
		
		super.onDestroy();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		
		// Reset on every return to this screen, including the return from picking clothes.
		app.pickMode = false;
		
	}
	
  
	/*
	 * fill the slot where user want to change
	 */
    private void fillSlot(Product clothes) {
   
    	 // Cases 0 to 6 load the picture path from createTime into that slot's image at half the
    	 // screen width; any other selectedSlot leaves slotItems and the views as they are.
    	 switch(selectedSlot) {
    			
    			
    			case 0:
    				loadImage(false, clothes.createTime, slot0Image, app.screenWidth / 2, -1,true );
    			break;
    			case 1:
    				loadImage(false, clothes.createTime, slot1Image, app.screenWidth / 2,-1, true);
    			break;
    			case 2:
    				loadImage(false, clothes.createTime, slot2Image, app.screenWidth / 2,-1, true);
    			break;
    			case 3:
    				loadImage(false, clothes.createTime, slot3Image, app.screenWidth / 2, -1,true);
    			break;
    			case 4:
    				loadImage(false, clothes.createTime, slot4Image, app.screenWidth / 2, -1, true);
    			break;
    			case 5:
    				loadImage(false, clothes.createTime, slot5Image,app.screenWidth / 2, -1,true);
    			break;
    			case 6:
    				loadImage(false, clothes.createTime, slot6Image, app.screenWidth / 2, -1, true);
    			break;
    			default:
    			return;
    	 }
    	 
    	 
    	 // Stored only after a valid case, so the index is always 0 to 6. Example: selectedSlot 5
    	 // loads into slot5Image, sets entry 5, and bindApplication then shows slot 5's picked
    	 // view.
    	 slotItems.set(selectedSlot, clothes);
    	 bindApplication();
    		
    }
	
   
	
    /*
	 * show the add or picked view of each slot for the current layout style
	 */
	final void bindApplication()
	{	
	    // Layout 1 offers slots 1 and 3, layout 2 offers slots 1 and 2, and layout 3 offers slot
	    // 0; the other slots among 0 to 3 are hidden in both states.
	    switch(layoutMode) {
		    case 1:
		    	
		    	slot0AddView.setVisibility(View.GONE);
		    	// An empty entry shows the add view and hides the picked view; a filled entry does
		    	// the reverse.
		    	slot1AddView.setVisibility(slotItems.get(1) == null ? View.VISIBLE : View.GONE);
		    	slot3AddView.setVisibility(slotItems.get(3) == null ? View.VISIBLE : View.GONE);
		    	slot2AddView.setVisibility(View.GONE);
		    	
		    	slot0PickedView.setVisibility(View.GONE);
		    	slot1PickedView.setVisibility(slotItems.get(1) == null ? View.GONE : View.VISIBLE);
		    	slot3PickedView.setVisibility(slotItems.get(3) == null ? View.GONE : View.VISIBLE);
		    	slot2PickedView.setVisibility(View.GONE);
		    break;   
		    
		    case 2:
		    	
		    	slot0AddView.setVisibility(View.GONE);
		    	slot1AddView.setVisibility(slotItems.get(1) == null ? View.VISIBLE : View.GONE);
		    	slot3AddView.setVisibility(View.GONE);
		    	slot2AddView.setVisibility(slotItems.get(2) == null ? View.VISIBLE : View.GONE);
		    	
		    	slot0PickedView.setVisibility(View.GONE);
		    	slot1PickedView.setVisibility(slotItems.get(1) == null ? View.GONE : View.VISIBLE);
		    	slot3PickedView.setVisibility(View.GONE);
		    	slot2PickedView.setVisibility(slotItems.get(2) == null ? View.GONE : View.VISIBLE);
		    	break;
		    	
		    case 3:
		    	
		    	slot0AddView.setVisibility(slotItems.get(0) == null ? View.VISIBLE : View.GONE);
		    	slot1AddView.setVisibility(View.GONE);
		    	slot3AddView.setVisibility(View.GONE);
		    	slot2AddView.setVisibility(View.GONE);
		    	
		    	slot0PickedView.setVisibility(slotItems.get(0) == null ? View.GONE : View.VISIBLE);
		    	slot1PickedView.setVisibility(View.GONE);
		    	slot3PickedView.setVisibility(View.GONE);
		    	slot2PickedView.setVisibility(View.GONE);
		    	break;
		    	
		    default:
		    break;
	    }
	
	    // Slots 4 to 6 are set the same way for every layoutMode, including values outside 1 to 3.
	    slot6AddView.setVisibility(slotItems.get(6) == null ? View.VISIBLE : View.GONE);
    	slot5AddView.setVisibility(slotItems.get(5) == null ? View.VISIBLE : View.GONE);
    	slot4AddView.setVisibility(slotItems.get(4) == null ? View.VISIBLE : View.GONE);
    	
    	slot6PickedView.setVisibility(slotItems.get(6) == null ? View.GONE : View.VISIBLE);
    	slot5PickedView.setVisibility(slotItems.get(5) == null ? View.GONE : View.VISIBLE);
    	slot4PickedView.setVisibility(slotItems.get(4) == null ? View.GONE : View.VISIBLE);
	
	}
	
}
