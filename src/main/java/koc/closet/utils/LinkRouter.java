/*
 * Turns a JSON link descriptor into an Intent and starts the matching activity. title and brand_id
 * are copied for every type. The numeric "type" then picks the target activity and any extra
 * fields, mostly an id taken from "id" or else "param". Type 1001 does nothing, and any unknown
 * type shows a message instead of starting an activity.
 */
package koc.closet.utils;

import android.app.Activity;
import android.content.Intent;

import koc.closet.phone.Activity_Brand;
import koc.closet.phone.Activity_BrandList;
import koc.closet.phone.Activity_BrandSeries;
import koc.closet.phone.Activity_BrandSeriesList;
import koc.closet.phone.Activity_Clothes;
import koc.closet.phone.Activity_ClothesSeries;
import koc.closet.phone.Activity_Event;
import koc.closet.phone.Activity_Fashion;
import koc.closet.phone.Activity_Star;
import koc.closet.phone.Activity_StarList;
import koc.closet.phone.Activity_WebBrowser;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

public class LinkRouter
{
	/**
	 * 跳转到指定的页面
	 */
	public static void route(Activity activity, JSONObject url)
	{
		// 生成返回
		Intent rs = new Intent();
		// has() guards keep absent keys from becoming empty or zero extras.
		if (url.has("title"))
			rs.putExtra("title", url.optString("title"));
		if (url.has("brand_id"))
			rs.putExtra("brand_id", url.optInt("brand_id"));

		// 根据类型处理
		switch (url.optInt("type"))
		{
		// 3 品牌发售
		case 3:
			if (url.has("year"))
				rs.putExtra("year", url.optInt("year"));
			if (url.has("series_id"))
				rs.putExtra("series_id", url.optInt("series_id"));
			rs.setClass(activity, Activity_BrandSeriesList.class);
			break;
		// 4 品牌发售单品
		case 4:
			// "id" wins over "param". E.g. {"type":4,"param":12} puts id 12, and with neither key
			// no id extra is added.
			if (url.has("id"))
				rs.putExtra("id", url.optInt("id"));
			else if (url.has("param"))
				rs.putExtra("id", url.optInt("param"));
			rs.setClass(activity, Activity_BrandSeries.class);
			break;
		// 5 明星首页
		case 5:
			rs.setClass(activity, Activity_StarList.class);
			break;
		// 6 明星
		case 6:
			if (url.has("id"))
				rs.putExtra("id", url.optInt("id"));
			else if (url.has("param"))
				rs.putExtra("id", url.optInt("param"));
			rs.setClass(activity, Activity_Star.class);
			break;
		// 9 品牌首页
		case 9:
			rs.setClass(activity, Activity_BrandList.class);
			break;
		// 10 品牌
		case 10:
			if (url.has("id"))
				rs.putExtra("id", url.optInt("id"));
			else if (url.has("param"))
				rs.putExtra("id", url.optInt("param"));
			rs.setClass(activity, Activity_Brand.class);
			break;
		// 15 时尚
		case 15:
			rs.setClass(activity, Activity_Fashion.class);
			break;
		// 16 活动
		case 16:
			if (url.has("id"))
				rs.putExtra("id", url.optInt("id"));
			else if (url.has("param"))
				rs.putExtra("id", url.optInt("param"));
			rs.setClass(activity, Activity_Event.class);
			break;
		// 17 单品
		case 17:
			if (url.has("id"))
				rs.putExtra("id", url.optInt("id"));
			else if (url.has("param"))
				rs.putExtra("id", url.optInt("param"));
			// showEvent is false unless isFromEvent is present.
			rs.putExtra("showEvent", url.has("isFromEvent") ? url.optBoolean("isFromEvent") : false);
			rs.setClass(activity, Activity_Clothes.class);
			break;
		// 1001 不跳转
		case 1001:
			return;
		// 1002 指定Url
		case 1002:
			// "param" is preferred over "linkUrl" for the page address; with neither, the browser
			// gets no Url extra.
			if (url.has("param"))
				rs.putExtra("Url", url.optString("param"));
			else if (url.has("linkUrl"))
				rs.putExtra("Url", url.optString("linkUrl"));
			if (url.has("keepOriginal"))
				rs.putExtra("keepOriginal", url.optBoolean("keepOriginal"));
			rs.setClass(activity, Activity_WebBrowser.class);
			break;
		// 2002 图集
		case 2002:
			// Put without checks, so missing keys give position 0 and an empty clothes string.
			rs.putExtra("position", url.optInt("position"));
			rs.putExtra("clothes", url.optString("clothes"));
			rs.setClass(activity, Activity_ClothesSeries.class);
			break;
		// 其他
		default:
			// The message uses the activity's base context, and no activity is started.
			CommonUtils.showMessage(activity.getBaseContext(), "无效参数");
			return;
		}

		activity.startActivity(rs);
	}
}
