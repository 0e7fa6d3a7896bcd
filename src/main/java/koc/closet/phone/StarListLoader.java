/*
 * Posts activity.maxStarId to the star list script. When the reply has flag 0 and a non-empty data
 * array, it replaces starsJson, saves the list and the new maximum id to prefs, and rebinds the
 * list.
 */
package koc.closet.phone;

import android.content.ContentValues;

import koc.closet.utils.ReportApi;

import org.json.JSONArray;
import org.json.JSONObject;

class StarListLoader implements Runnable {
	final Activity_StarList activity;

	StarListLoader(Activity_StarList activity) {
		this.activity = activity;
	}

	public void run() {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("id", Integer.valueOf(this.activity.maxStarId));
		String response = "http://203.0.113.10:9999/cgi/starList.php";
		JSONObject jsonObject = ReportApi.postValues(this.activity.context, response,
				localContentValues);
		if ((jsonObject != null) && (jsonObject.optInt("flag") == 0)) {
			JSONArray starsJsonArray = jsonObject.optJSONArray("data");
			// An empty array leaves the current starsJson and prefs unchanged.
			if (starsJsonArray.length() > 0) {
				this.activity.starsJson = new JSONArray();
				for (int i = 0; i < starsJsonArray.length(); i++) {
					JSONObject starJsonObject = starsJsonArray
							.optJSONObject(i);
					// maxStarId ends as the largest id seen and never drops below its old value;
					// ids 3, 9 and 5 against a start of 4 leave 9.
					if (starJsonObject.optInt("id") > this.activity.maxStarId)
						this.activity.maxStarId = starJsonObject.optInt("id");
					this.activity.starsJson.put(starJsonObject);
				}
				// Both values are committed before bindApplication, so what is stored matches what
				// gets shown.
				this.activity.prefs
						.edit()
						.putInt(
								"StarList_MaxStarID",
								Integer.valueOf(this.activity.maxStarId))
						.commit();
				this.activity.prefs.edit()
						.putString("StarList_List",
								this.activity.starsJson.toString()).commit();
				this.activity.bindApplication();
			}
		}
	}
}
