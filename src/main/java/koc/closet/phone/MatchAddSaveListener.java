/*
 * Gathers the title of each of the seven slots into a JSON record and stops with a toast when no
 * slot holds a pick. It then snapshots the slot container into a bitmap and fills currentMatch.
 * The screen finishes only when the file and the database write both succeed.
 */
package koc.closet.phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.UUID;

import org.json.JSONObject;

import koc.closet.model.Product;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.common.utils.CommonUtils;

/**
 * Saves the outfit: the composed picture goes to the match folder, the row and its sync record to
 * Match_Info / Sync_Info.
 */
class MatchAddSaveListener implements View.OnClickListener {
	
	final Activity_MatchAdd activity;
	
	/**
	 * The JSON key of each slot, 0~6.
	 */
	private static final String[] SLOT_KEYS = { "Skirt", "Coat", "ShortSkirt", "Trousers", "Shoes", "Bag", "ACC" };
	
	MatchAddSaveListener(Activity_MatchAdd matchAdd) {
		activity = matchAdd;
	}

	@Override
	public void onClick(View v) {
		boolean hasOne = false;
		JSONObject content = new JSONObject();
		// An exception ends the loop, so later slots are left out of content and out of hasOne.
		try {
			for (int i = 0; i < SLOT_KEYS.length; i++) {
				Product clothes = (Product) activity.slotItems.get(i);
				// An empty slot holds null and is stored as an empty title.
				content.put(SLOT_KEYS[i], clothes == null ? "" : clothes.title);
				hasOne = hasOne || clothes != null;
			}
		} catch (Exception ex) {
		}
		
		if (!hasOne) {
			CommonUtils.showToast(activity.context, "请先选择要搭配的衣物");
			return;
		}
		
		// The picture is what the slots show now, drawn from their container.
		View main = activity.findViewById(R.id.linMatchMain);
		Bitmap picture = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
		main.draw(new Canvas(picture));
		
		activity.currentMatch.guid = UUID.randomUUID().toString();
		activity.currentMatch.type = activity.layoutMode;
		activity.currentMatch.clothesContent = content.toString();
		// The same guid goes to saveBitmap and into the match record.
		activity.currentMatch.picPath = FileStorage.saveBitmap(picture, activity.currentMatch.guid);
		activity.currentMatch.userId = activity.app.getUserId();
		picture.recycle();
		
		// A null picPath skips the database write, since && stops at the first false.
		if (activity.currentMatch.picPath != null && ClosetDao.addMatchWithSync(activity.context, activity.currentMatch)) {
			activity.app.matchChanged = true;
			activity.finish();
		} else {
			CommonUtils.showToast(activity.context, "保存搭配出错，请重试");
		}
	}
}
