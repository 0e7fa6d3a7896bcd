/*
 * Lists the stars for one section letter as name rows in that section's grid. The constructor
 * copies the matching entries out of activity.starsJson once, so the set of entries is fixed for
 * the adapter's lifetime. getView binds each entry's name and id and wires a StarItemClickListener
 * that opens that star.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

class StarItemAdapter extends BaseAdapter {
	final Activity_StarList activity;
	private String letter;
	private JSONArray items;

	public StarItemAdapter(Activity_StarList activity, String letter) {
		this.activity = activity;
		this.letter = letter;
		this.items = new JSONArray();
		for (int i = 0; i < activity.starsJson.length(); i++) {
			JSONObject starJsonObject = activity.starsJson.optJSONObject(i);
			// Matching ignores case, so section A also collects stars whose letter is a.
			if (starJsonObject.optString("letter").equalsIgnoreCase(this.letter))
				this.items.put(starJsonObject);
		}
	}

	public JSONObject getItemObject(int position) {
		return this.items.optJSONObject(position);
	}

	public int getCount() {
		return this.items.length();
	}

	public Object getItem(int position) {
		return getItemObject(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject starJsonObject = getItemObject(position);
		StarItemHolder holder;
		if (convertView == null) {
			holder = new StarItemHolder(this);
			convertView = LayoutInflater.from(this.activity.context).inflate(
					R.layout.item_star_item, null);
			holder.name = ((TextView) convertView
					.findViewById(R.id.item_star_item_name));
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (StarItemHolder) convertView.getTag();
		}
		holder.name.setText(starJsonObject.optString("name"));
		// The star's id is kept in the name view's tag so that the click listener can read it
		// back.
		holder.name.setTag(Integer.valueOf(starJsonObject.optInt("id")));
		
		holder.name.setOnClickListener(new StarItemClickListener(
				this.activity));
		// Only the last row hides its divider, and every other row shows it, which also resets
		// rows that are reused.
		if (position == this.items.length() - 1)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);
		return convertView;
	}
}
