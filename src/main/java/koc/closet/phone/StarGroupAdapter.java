package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import koc.common.module.Module_GridView;

/**
 * Supplies one row for each section letter of the star list, and each row shows the letter above a
 * grid of the stars under that letter.
 */
class StarGroupAdapter extends BaseAdapter {
	final Activity_StarList activity;

	StarGroupAdapter(Activity_StarList activity) {
		this.activity = activity;
	}

	/**
	 * Positions index activity.list, the letter list that LetterListBuilder builds.
	 */
	public String getLetter(int position) {
		return (String) this.activity.list.get(position);
	}

	public int getCount() {
		return activity.list.size();
	}

	public Object getItem(int position) {
		return getLetter(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		String letter = getLetter(position);
		StarGroupHolder holder;
		// Each row is inflated once and keeps its holder in the view tag for reuse.
		if (convertView == null) {
			holder = new StarGroupHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_star_group, null);
			holder.letter = ((TextView) convertView
					.findViewById(R.id.item_star_group_letter));
			holder.grid = ((Module_GridView) convertView
					.findViewById(R.id.item_star_group_grid));
			convertView.setTag(holder);
		} else {
			holder = (StarGroupHolder) convertView.getTag();
		}
		holder.letter.setText(letter);
		// A fresh StarItemAdapter is made on every bind because a reused row may show a different
		// letter, and each one scans all of starsJson.
		holder.grid.setAdapter(new StarItemAdapter(activity, letter));
		return convertView;
	}
}
