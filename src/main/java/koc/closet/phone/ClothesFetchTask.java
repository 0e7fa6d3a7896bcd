/*
 * Fetches the detail of one page in the background and rebinds. It posts the clothes id at
 * position to the server, stores the returned "data" object in itemList at that position, then
 * calls bindApplication. On failure it sends an error text to series.handler instead.
 */
package koc.closet.phone;

import android.content.ContentValues;
import android.os.Message;

import koc.closet.utils.ReportApi;

import org.json.JSONObject;

public class ClothesFetchTask implements Runnable {
	
	final Activity_ClothesSeries series;
	
	private int position;
	
	public ClothesFetchTask(Activity_ClothesSeries series, int position) {
		this.series = series;
		this.position = position;
	}

	@Override
	public void run() {
		JSONObject series_item = series.clothesArray.optJSONObject(position);
		ContentValues params = new ContentValues();
		params.put("id", Integer.valueOf(series_item.optInt("id")));
		JSONObject result = ReportApi.getValues(series.context, "http://203.0.113.10:9999/cgi/clothes.php", params);
		// A flag of 0 marks success; a null result takes the error path.
		if (result != null && result.optInt("flag") == 0) {
			series.itemList.set(position, result.optJSONObject("data"));
			series.bindApplication();
		} else {
			Message message = new Message();
			message.obj = "获取最新数据时发生错误";
			series.handler.sendMessage(message);
		}
	}

}
