/*
 * Rebuilds the star list's section letters from starsJson, then binds the list view on first use
 * or refreshes it afterward.
 */
package koc.closet.phone;

import java.util.ArrayList;

import org.json.JSONObject;

class LetterListBuilder implements Runnable {
	final Activity_StarList activity;

	LetterListBuilder(Activity_StarList activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.list = new ArrayList<String>();
		String previousLetter ="";
		for (int i = 0; i < this.activity.starsJson.length(); i++) {
			JSONObject starJsonobject = this.activity.starsJson.optJSONObject(i);
			// Each letter is compared only with the previous one, ignoring case, so starsJson must
			// be grouped by letter; letters A, a, B yield sections A and B.
			if (!starJsonobject.optString("letter").equalsIgnoreCase(previousLetter)) {
				this.activity.list.add(starJsonobject.optString("letter"));
				previousLetter = starJsonobject.optString("letter");
			}
		}
		if (this.activity.listView.getAdapter() == null)
			this.activity.listView.setAdapter(this.activity.adapter);
		else
			this.activity.adapter.notifyDataSetChanged();
	}
}
