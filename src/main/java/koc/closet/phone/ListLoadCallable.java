/*
 * Loads one page of outfits for the showcase list in the background and merges it into the
 * fragment's items list, keeping the oldestId and newestId cursors current. With isRefresh true it
 * pages backward: locally stored outfits older than oldestId are used first, and the server is
 * asked only for the rest of a 30-item page. With isRefresh false it asks the server for up to 30
 * outfits newer than newestId and inserts them at the front. Each server outfit is also written to
 * ClosetDao.
 */
package koc.closet.phone;

import java.util.ArrayList;
import java.util.List;

import koc.closet.model.Outfit;
import koc.closet.utils.ClosetApi;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.MultipartHttp;
import koc.common.asynctask.Callable;
import koc.common.utils.EscapeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListLoadCallable implements Callable {
	final ShowcaseFragment owner;
	private final boolean isRefresh;

	ListLoadCallable(ShowcaseFragment owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List fetchItems() throws JSONException {
		// Only the first call fetches the promo data; clearing firstLoad makes later pages skip
		// it.
		if (owner.firstLoad) {
			owner.promoJson = MultipartHttp.postMultipart("http://203.0.113.10/interface/getpromolist.php", 7, 7, null);
			owner.firstLoad = false;
		}
		
		// items is the owner's own list, so every add or clear below changes owner.items directly.
		List items = owner.items;
		int count = 0;
		int i = 0;
		JSONObject jsonObj = null;
		if (isRefresh) {
			//从本地读取并刷新列表
			List match_list = ClosetDao.getCollocationList(owner.context,
					30, owner.oldestId);
			if (match_list.size() > 0) {
				// count is how many more outfits the server must supply to fill the page, e.g. 12
				// local outfits leave 18.
				count = 30 - match_list.size();

				items.addAll(match_list);
				int pos = match_list.size() - 1;
				// The last local outfit becomes the cursor, so the server request below continues
				// where the local data ends.
				owner.oldestId = ((Outfit) match_list.get(pos)).id;
				if (owner.newestId <= 0) {
					owner.newestId = ((Outfit) match_list.get(0)).id;
				}
			} else {
				count = 30;
			}
			// A full page from the local store needs no network call.
			if (count <= 0) {
				return items;
			}
			// /读取服务器的搭配or过期的旧搭配
			jsonObj = ClosetApi.getCollocationList(owner.context, count, 1, -1,
					owner.oldestId, "", -1, -1, "", "");
		} else {
			//读取服务器新发布的搭配
			count = 30;
			jsonObj = ClosetApi.getCollocationList(owner.context,
					count, 1, owner.newestId, -1, "", -1, -1, "", "");
		}
		boolean success = true;
		// A missing response or a non-zero flag counts as failure.
		if (jsonObj == null) {
			success = false;
		} else {
			int flag = jsonObj.getInt("flag");
			if (flag != 0) {
				success = false;
			}
		}
		//从服务器获取
		if (success) {
			List match_list = new ArrayList();
			Outfit outfit;
			
			String picUrl = EscapeUtils.unescape(jsonObj
					.getString("picurl"));
			JSONArray jsonArray = jsonObj.getJSONArray("data");
			// When a forward load returns 30 or more outfits, the cursor, the list and the local
			// cache are all reset, so the list restarts from this page alone.
			if (!isRefresh && jsonArray.length() >= 30) {
				owner.oldestId = -1;
				items.clear();
				ClosetDao.deleteAllCollocations(owner.context);
			}
			for (i = 0; i < jsonArray.length(); i++) {
				// An entry with a missing or malformed field throws and is skipped without
				// stopping the loop.
				try {
					outfit = new Outfit();
					JSONObject json = jsonArray.getJSONObject(i);
					
					outfit.name = json.getString("guid");
					outfit.id = json.getInt("id");
					outfit.parentId = json.getInt("user_id");
					outfit.imageUrl = EscapeUtils.unescape(json
							.getString("user_name"));
					outfit.thumbUrl = EscapeUtils.unescape(json.getString("user_pic_url"));
					outfit.color = json.getString("pic_guid");
					outfit.material = picUrl + EscapeUtils.unescape(json.getString("pic_url"));
					outfit.price = Float
							.valueOf(json.getString("pic_ratio"));
					outfit.classId = json.getInt("gender");
					outfit.path = EscapeUtils.unescape(json.getString("parts"));
					outfit.wearCount = json.getInt("parts_num");
					outfit.rating = Float.valueOf(json.getString("parts_amt"));
					outfit.season = EscapeUtils.unescape(json.getString("remark"));
					outfit.type = json.getInt("love");
					outfit.createTime = EscapeUtils.unescape(json.getString("date"));

					ClosetDao.addCollocation(owner.context, outfit);

					match_list.add(outfit);
				} catch (Exception ex) {
				}
			}

			// hasNewContent is cleared after a non-empty forward load, or after a backward load
			// when neither cursor had been set yet.
			if (match_list.size() > 0 && (!isRefresh || (owner.oldestId == -1 && owner.newestId == -1))) {
				owner.state.hasNewContent = false;
			}
			// Backward pages are appended and move oldestId to their last entry; forward pages go
			// to the front and move newestId to their first entry.
			if (isRefresh) {
				if (match_list.size() > 0) {
					i = match_list.size() - 1;
					owner.oldestId = ((Outfit) match_list.get(i)).id;
					if (owner.newestId <= 0) {
						owner.newestId = ((Outfit) match_list.get(0)).id;
					}
				}
				items.addAll(match_list);
			} else {
				if (match_list.size() > 0) {
					owner.newestId = ((Outfit) match_list.get(0)).id;
					if (owner.oldestId <= 0) {
						owner.oldestId = ((Outfit) match_list
								.get(match_list.size() - 1)).id;
					}
				}
				items.addAll(0, match_list);
			}
		} else {
			// On failure null is returned for a forward load, or for a backward load with no local
			// outfits (count 30); a partial local page is still returned.
			if (!isRefresh || count >= 30) {
				items = null;
			}
		}
		
		return items;
	}

	@Override
	public Object call() throws JSONException {
		return fetchItems();
	}
}
