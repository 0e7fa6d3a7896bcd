/*
 * Background step that makes sure a collocation's detail data is stored locally. When updateTime
 * is already set, it reports success without touching the network. Otherwise it fetches the
 * collocation by guid, copies the response fields into the collocation, and returns the result of
 * saving it. CollocationDataCallback receives the Boolean.
 */
package koc.closet.phone;

import koc.closet.utils.ClosetApi;
import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;
import koc.common.utils.EscapeUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 获取搭配信息异步线程
// 联网获取搭配信息
class CollocationDataCallable implements Callable {
	Activity_CollocationInfo activity;

	CollocationDataCallable(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	public Boolean loadCollocation() throws JSONException {
		if (activity.collocation.updateTime == null) {
			JSONObject object = ClosetApi.getCollocationInfo(activity.context,
					activity.guid);
			if (object == null) {
				return false;
			} else {
				// Only flag 0 counts as success. The two list fields are stored as JSON text,
				// which the callback later parses back into arrays. A missing key throws
				// JSONException out of call().
				if (object.getInt("flag") == 0) {
					activity.collocation.size = EscapeUtils.unescape(object
							.getString("picurl"));
					activity.collocation.style = object
							.getJSONArray("pic_list").toString();
					activity.collocation.guid = EscapeUtils.unescape(object
							.getString("parts_picurl"));
					activity.collocation.note = object
							.getJSONArray("parts_list").toString();
					return ClosetDao.updateCollocation(activity.context,
							activity.collocation);
				} else {
					return false;
				}
			}
		} else {
			return true;
		}

	}

	@Override
	public Object call() throws JSONException {
		return loadCollocation();
	}
}
