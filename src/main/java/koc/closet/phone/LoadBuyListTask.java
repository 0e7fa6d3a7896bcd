/*
 * Pages the buy list off the UI thread. Append mode asks for entries below page; on the first
 * append it shows the footer and raises the request size t from 1 to 2. Any other mode asks for
 * entries above total. Returned entries outside the page-to-total range are gathered and passed
 * with the activity's updater to a ListPageUpdater posted on handler2. They keep their order when
 * appending and are reversed on refresh. The highest id seen is also saved as max_buy_id.
 */
package koc.closet.phone;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import koc.closet.utils.MultipartHttp;

/**
 * Fetches one page of the buy list and has it merged into activity.items, keeping page and total
 * as the smallest and largest ids shown.
 */
class LoadBuyListTask implements Runnable {

	final Activity_Buy activity;
	/**
	 * True for a load-more request, false for the first load or a pull-to-refresh.
	 */
	private final boolean append;
	LoadBuyListTask(Activity_Buy a, boolean b){
		activity = a;
		this.append = b;
	}
	@Override
	public void run() {
		// Only one bound is filled per request; the other is sent as -1.
		int maxid = -1;
        int minid = -1;
        if(append){
			//上拉加载数据,这时页面上已经有的最小的id为参数page
			minid = activity.page;
			if(activity.pageSize == 1){
	            //第1次加载数据,需要把footer显示出来
	            activity.handler2.post(new ShowFooterRunnable(activity));
	            activity.pageSize = 2;
	        }
		}else{
			//首次打开页面或下拉刷新,这时页面上已经有的最大的id为参数total
			maxid = activity.total;
		}
		ContentValues cv = new ContentValues();
        cv.put("minid", minid);
        cv.put("maxid",maxid);
        // pageSize is sent as t. It is 1 until the first append raises it to 2.
        cv.put("t", activity.pageSize);
        JSONObject json = MultipartHttp.postMultipart("http://203.0.113.10/interface/getbuylist.php", 7, 7, cv);
        // loading is cleared as soon as the request returns, whether or not a response came back.
        activity.loading = false;
        if (json != null) {
            try {
                List page = new ArrayList();
                if (json.getString("flag").equals("0")) {
                    //保存数据到activity.items中
                    JSONArray dataArray = json.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        try {
                            JSONObject item = dataArray.getJSONObject(i);
                            int id = item.getInt("id");
                            // app.maxBuyId only grows, and each rise is written to preferences
                            // right away.
                            if(id > activity.app.maxBuyId){
                            	activity.app.maxBuyId = id;
                				activity.prefs2.edit().putInt("max_buy_id", activity.app.maxBuyId).commit();
                            }
                            //丢弃已存在的item
                            if (id >= activity.page && id <= activity.total){
                                continue;
                            }
                            // An id of 25 when total is 20 raises total to 25. An id of 8 when
                            // page is 10 lowers page to 8.
                            if(activity.total == -1 || id > activity.total){
                            	activity.total = id;
                            }
                            if(activity.page == -1 || id < activity.page){
                            	activity.page = id;
                            }
                            if(append){
                            	page.add(item);
                            }else{
                            	// Refresh inserts each new entry at the front, so data ids 21 then
                            	// 22 end up as 22, 21 in page.
                            	page.add(0,item);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                // The list reads items as it lays out: the page joins it on the UI thread.
                //处理数据
                activity.handler2.post(new ListPageUpdater(activity.items, page, append, activity.updater));
            } catch (Exception ex) {

            }
        }
	}

}
