/*
 * Builds the collocation list in pages of up to 30. Load-more first takes items from the ClosetDao
 * cache after pageNo and asks the server only for the shortfall; a refresh asks the server
 * relative to selectedId. Server items are parsed into Outfit objects and cached, then appended on
 * load-more or prepended on refresh. pageNo keeps the id of the last item loaded and selectedId
 * the id of the first, across calls.
 */
package koc.closet.phone;

import java.util.ArrayList;
import java.util.List;

import koc.closet.model.Outfit;
import koc.closet.utils.ClosetApi;
import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;
import koc.common.utils.EscapeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollocationLoader implements Callable {
	
	final Activity_Collocation collocation;
	
	private final boolean loadMore;
	
	CollocationLoader(Activity_Collocation collocation, boolean loadMore) {
		this.collocation = collocation;
		this.loadMore = loadMore;
	}
		
	public List loadCollocations() throws JSONException {
		List collocations = this.collocation.collocations;
		// This is the page size, and cached items are subtracted from it. For example, 18 cached
		// items leave 12 to request.
		int remaining = 30;
		JSONObject result;
		if (loadMore) {
			List collList = ClosetDao.getCollocationList(this.collocation.context, remaining, this.collocation.pageNo);
			if (collList.size() > 0) {
				remaining -= collList.size();
				collocations.addAll(collList);
				collocation.pageNo = ((Outfit) collList.get(collList.size() - 1)).id;
				// A selectedId of 0 or below means no first item yet. The first cached id becomes
				// selectedId and raises the stored max_collocation_id when it is larger.
				if (collocation.selectedId <= 0) {
					collocation.selectedId = ((Outfit) collList.get(0)).id;
					if (collocation.selectedId > collocation.app.maxCollocationId) {
						collocation.app.maxCollocationId = collocation.selectedId;
						collocation.prefs.edit().putInt("max_collocation_id", collocation.selectedId).commit();
					}
				}
			}
			if (remaining <= 0) 
				return collocations;
			result = ClosetApi.getCollocationList(collocation.context, remaining, 1, -1, collocation.pageNo, "", -1, -1, "", "");
		} else {
			result = ClosetApi.getCollocationList(this.collocation.context, remaining, 1, this.collocation.selectedId, -1, "", -1, -1, "", "");
		}
		// A null response or a nonzero flag counts as failure.
		boolean complete = result == null ? false : result.getInt("flag") == 0;
		if (complete) {
			List currList = new ArrayList();
			String picurl = EscapeUtils.unescape(result.getString("picurl"));
			JSONArray array = result.getJSONArray("data");
			// A refresh that returns a full 30 replaces everything: the list and cache are cleared
			// and pageNo is reset to -1, so the step below sets pageNo from this page.
			if (!loadMore && array.length() >= 30) {
				collocation.pageNo = -1;
				collocations.clear();
				ClosetDao.deleteAllCollocations(this.collocation.context);
			}
			
			for (int i = 0; i < array.length(); i++) {
				Outfit collocation;
				// An item that fails to parse or store is skipped, and the loop goes on.
				try {
					collocation = new Outfit();
					JSONObject coll = array.getJSONObject(i);
					int id = coll.getInt("id");
					if (id > this.collocation.app.maxCollocationId) {
						this.collocation.app.maxCollocationId = id;
						this.collocation.prefs.edit().putInt("max_collocation_id", id).commit();
					}
					collocation.name = coll.getString("guid");
					collocation.id = coll.getInt("id");
					collocation.parentId = coll.getInt("user_id");
					collocation.imageUrl = EscapeUtils.unescape(coll.getString("user_name"));
					collocation.thumbUrl = EscapeUtils.unescape(coll.getString("user_pic_url"));
					collocation.color = coll.getString("pic_guid");
					collocation.material = picurl + EscapeUtils.unescape(coll.getString("pic_url"));
					collocation.price = Float.valueOf(coll.getString("pic_ratio"));
					collocation.classId = coll.getInt("gender");
					collocation.path = EscapeUtils.unescape(coll.getString("parts"));
					collocation.wearCount = coll.getInt("parts_num");
					collocation.rating = Float.valueOf(coll.getString("parts_amt"));
					collocation.season = EscapeUtils.unescape(coll.getString("remark"));
					collocation.type = coll.getInt("love");
					collocation.createTime = EscapeUtils.unescape(coll.getString("date"));
					ClosetDao.addCollocation(this.collocation.context, collocation);
					currList.add(collocation);
				} catch (Exception e) { }
			}
			// && binds tighter than ||. hasNewContent clears on any refresh that got items, or on
			// a load-more that got items while pageNo and selectedId are both -1.
			if (currList.size() > 0 && (!loadMore || (collocation.pageNo == -1) && (collocation.selectedId == -1)))
				collocation.app.hasNewContent = false;
			if (loadMore) {
				if (currList.size() > 0) {
					collocation.pageNo = ((Outfit) currList.get(currList.size() - 1)).id;
					if (collocation.selectedId <= 0) 
						collocation.selectedId = ((Outfit) currList.get(0)).id;
				}
				collocations.addAll(currList);
			} else {
				if (currList.size() > 0) {
					collocation.selectedId = ((Outfit) currList.get(0)).id;
					if (collocation.pageNo <= 0) 
						collocation.pageNo = ((Outfit) currList.get(currList.size() - 1)).id;
				}
				collocations.addAll(0, currList);
			}
			return collocations;
		} else 
			return loadMore && remaining < 30 ? collocations : null;
	}

	@Override
	public Object call() throws JSONException {
		return loadCollocations();
	}

}
