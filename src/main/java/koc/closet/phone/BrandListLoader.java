/*
 * Fetches brands newer than the stored maxBrandId, replaces the activity's brandArray with them,
 * saves the new highest id and the list to preferences and then calls bindApplication. A null
 * response, a non-zero flag or an empty data array leaves the activity and preferences as they
 * were.
 */
package koc.closet.phone;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;

import koc.closet.utils.ReportApi;

class BrandListLoader
  implements Runnable
{
  final Activity_BrandList activity;

  BrandListLoader(Activity_BrandList paramActivity_BrandList)
  {
    this.activity = paramActivity_BrandList;
  }

  public void run()
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("id", Integer.valueOf(this.activity.maxBrandId));
    JSONObject localJSONObject = ReportApi.postValues(this.activity.context, "http://203.0.113.10:9999/cgi/brandList.php", localContentValues);
    if ((localJSONObject != null) && (localJSONObject.optInt("flag") == 0))
    {
      JSONArray localJSONArray = localJSONObject.optJSONArray("data");
      if (localJSONArray.length() > 0)
      {
        this.activity.brandArray = new JSONArray();
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject2 = localJSONArray.optJSONObject(i);
          // Tracks the highest id seen: starting at 40 with ids 41, 45, 43 ends at 45, which is
          // the id sent on the next request.
          if (localJSONObject2.optInt("id") > this.activity.maxBrandId)
            this.activity.maxBrandId = localJSONObject2.optInt("id");
          this.activity.brandArray.put(localJSONObject2);
        }
        this.activity.prefs.edit().putInt("BrandList_MaxBrandID", this.activity.maxBrandId).commit();
        this.activity.prefs.edit().putString("BrandList_List", this.activity.brandArray.toString()).commit();
        this.activity.bindApplication();
      }
    }
  }
}
