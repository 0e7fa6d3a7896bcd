/*
 * Binds state.matchList to view_match grid cells. Each cell is a single ImageView, half the usable
 * width wide and 200 px tall, filled by the fragment's loadImage from the entry's picPath. The
 * scrolling flag changed through setScrolling is passed to each load.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import koc.closet.model.MatchInfo;
import koc.common.utils.CommonUtils;

class MatchFragmentGridAdapter extends BaseAdapter {
	final MatchFragment outerThis;

	private int itemWidth;
	/**
	 * One params object is shared by every cell: getView sets its height to 200 on each bind and
	 * hands it to the image.
	 */
	private LinearLayout.LayoutParams itemParams;
	private boolean scrolling = false;

	public MatchFragmentGridAdapter(MatchFragment fragment) {
		this.outerThis = fragment;

		// Example: a 720 px screen where dipToPx gives 36 for 18 dp works out to (720 - 36 - 12) /
		// 2 = 336.
		itemWidth = (outerThis.state.screenWidth
				- CommonUtils.dipToPx(outerThis.context, 18) - 12) / 2;
		itemParams = new LinearLayout.LayoutParams(itemWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
	}

	public MatchInfo getMatch(int position) {
		// Entries are cast to MatchInfo, and position must be within matchList.
		return (MatchInfo) this.outerThis.state.matchList.get(position);
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	@Override
	public int getCount() {
		return this.outerThis.state.matchList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getMatch(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchViewHolder holder = null;
		MatchInfo item = (MatchInfo) this.outerThis.state.matchList.get(position);

		// Inflation and the view lookup happen once per cell. Reused cells get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new MatchViewHolder();
			convertView = LayoutInflater.from(this.outerThis.context).inflate(
					R.layout.view_match, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_collocation);
			convertView.setTag(holder);
		} else {
			holder = (MatchViewHolder) convertView.getTag();
		}

		itemParams.height = 200;
		
		holder.image.setLayoutParams(itemParams);
		// itemWidth is passed as the last argument, as ShowcaseAdapter does for its 200 px
		// fallback.
		this.outerThis.loadImage(true, item.picPath, holder.image, 4,
				null, scrolling, itemWidth, -1, true, itemWidth);
		return convertView;
	}

}
