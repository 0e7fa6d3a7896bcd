/*
 * Builds commentJson, a summary of the star that OpenStarListener passes on, from detailJson. It
 * then fills the picture, description, title and like count, and finally lists the content items
 * in a grid sized to fit all of them. Any missing key or decode failure ends the run at that step,
 * so later views stay unset.
 */
package koc.closet.phone;

import android.widget.GridView;
import android.widget.LinearLayout;

import java.net.URLDecoder;

import koc.closet.utils.NonFocusingScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

class ContentInfoLoader implements Runnable {

	final Activity_StarContentInfo activity;

	ContentInfoLoader(Activity_StarContentInfo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.commentJson = new JSONObject();
			activity.commentJson.put("starid",
					activity.detailJson.getInt("starid"));
			String picurl = URLDecoder.decode(
					activity.detailJson.getString("name_cn"), "iso8859-1");
			String cn = new String(picurl.getBytes("iso8859-1"), "UTF-8");
			// commentJson keeps name_cn still encoded, while the title view gets the decoded form
			// cn.
			activity.commentJson.put("name_cn",
					activity.detailJson.getString("name_cn"));
			String pic = activity.detailJson.getString("starpicsmall");
			activity.commentJson.put("pic_small", pic);
			activity.commentJson.put("pic_big",
					activity.detailJson.getString("starpicbig"));
			activity.commentJson.put("pic_ratio",
					activity.detailJson.getString("picratio"));
			activity.commentJson.put("remark",
					activity.detailJson.getString("remark"));

			activity.loadImageFull(true, "http://203.0.113.10/" + pic,
					activity.starImage, 4, null, false, 100,
					-1, true, -1);
			activity.starImage.setOnClickListener(new OpenStarListener(activity));
			String description = activity.detailJson.getString("description");

			activity.dateText.setText(new String(URLDecoder.decode(description,
					"iso8859-1").getBytes("iso8859-1"), "UTF-8"));
			activity.titleText.setText(cn);

			int like = activity.detailJson.getInt("lovecount");
			// A zero like count leaves the view's text as it was.
			if (like > 0) {
				activity.likeCount.setText(String.valueOf(like));
			}

			JSONArray cs = activity.detailJson.getJSONArray("items");
			// With no items, the grid is never given an adapter.
			if (cs.length() == 0)
				return;

			activity.gridView = (GridView) activity
					.findViewById(R.id.brand_product_grid);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Items go into activity.comments, which ContentItemAdapter reads. Each item adds
			// screenWidth times its picratio to loadCount, which is added to here and not reset.
			// The sum becomes the grid height, so every item fits without the grid scrolling. For
			// example, width 720 with ratios 1.0 and 1.25 gives 720 + 900 = 1620.
			for (int i = 0; i < cs.length(); i++) {
				activity.comments.add(cs.getJSONObject(i));
				activity.loadCount += activity.screenWidth
						* cs.getJSONObject(i).getDouble("picratio");
			}

			layoutParams.width = activity.screenWidth;
			layoutParams.height = activity.loadCount;
			activity.gridView.setLayoutParams(layoutParams);

			activity.gridAdapter = new ContentItemAdapter(activity);
			activity.gridView.setAdapter(activity.gridAdapter);

			activity.scrollView = (NonFocusingScrollView) activity
					.findViewById(R.id.generate_tag_scrollview);
			activity.scrollView.requestChildFocus(activity.headerView, null);
		} catch (Exception e) {

		}
	}

}
