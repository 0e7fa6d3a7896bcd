/*
 * Shows the saved matches in app.matchList as a two-column image grid for Activity_Match. Cell
 * width is computed once from the screen width. One LayoutParams object is shared by every cell,
 * and its height is fixed at 200 pixels. The flag set through setChecked is passed to each image
 * load.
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

class MatchGridAdapter extends BaseAdapter {
	
	final Activity_Match activity;
	
	/**
	 * Starts false and changes only through setChecked; getView reads it on the next bind.
	 */
	private boolean checked = false;
	private LinearLayout.LayoutParams itemParams;
	private int itemWidth;

	public MatchGridAdapter(Activity_Match match) {
		activity = match;
		// If dip2px returns 36 on a 720-pixel screen, the width is (720 - 36 - 12) / 2 = 336.
		itemWidth = (activity.app.screenWidth
				- CommonUtils.dip2px(activity.context, 18.0F) - 12) / 2;
		itemParams = new LinearLayout.LayoutParams(itemWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	public MatchInfo getItemAt(int position) {
		return (MatchInfo) activity.app.matchList.get(position);
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public int getCount() {
		return activity.app.matchList.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Entries are cast to MatchInfo, so the list must hold only MatchInfo objects.
		MatchInfo info = (MatchInfo) activity.app.matchList.get(position);
		MatchViewHolder holder = null;
		if (convertView == null) {
			holder = new MatchViewHolder();
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_match, null);
			holder.image = (ImageView) convertView.findViewById(R.id.ih);
			convertView.setTag(holder);
		} else {
			holder = (MatchViewHolder) convertView.getTag();
		}
		
		// The height is set again on each bind; because the params object is shared, any change
		// reaches every cell.
		itemParams.height = 200;
		holder.image.setLayoutParams(itemParams);
		
		activity.loadImageFull(true, info.picPath, holder.image, 4, null, checked,
				itemWidth, -1, true, itemWidth);
		return convertView;
	}

}
