package koc.closet.phone;

import android.content.ContentValues;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import koc.closet.utils.MultipartHttp;

/**
 * Fetches one page of the content list and has its items merged into starList, keeping the loaded
 * id range in firstVisible and lastVisible.
 */
class StarContentLoader
  implements Runnable
{
  final Fragment_Main_Star star;
  private final boolean older;

  StarContentLoader(Fragment_Main_Star paramFragment_Main_Star, boolean paramBoolean)
  {
    this.star = paramFragment_Main_Star;
    this.older = paramBoolean;
  }

  public void run()
  {
    int i;
    int j;
    // Older pages send the lowest loaded id as minid and -1 as maxid; newer pages send the highest
    // loaded id as maxid and -1 as minid.
    if (this.older)
    {
      i = this.star.firstVisible;
      j = -1;
    }
    else
    {
      j = this.star.lastVisible;
      i = -1;
    }
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("minid", Integer.valueOf(i));
    localContentValues.put("maxid", Integer.valueOf(j));
    localContentValues.put("t", Integer.valueOf(this.star.currentPage));
    JSONObject localJSONObject = MultipartHttp.postMultipart("http://203.0.113.10/interface/getcontentlist.php", 7, 7, localContentValues);
    // Cleared before the response is checked, so it is reset whether or not the request returned
    // anything.
    this.star.loading = false;
    if (localJSONObject != null)
    {
      // a view is changed on the UI thread only
      this.star.handler.post(new StarEmptyHider(this));
      List localList = new ArrayList();
      try
      {
        if (localJSONObject.getString("flag").equals("0"))
        {
          // Promos are read only on the first page; currentPage then becomes 2, so later requests
          // skip this block.
          if (this.star.currentPage == 1)
          {
            this.star.currentPage = 2;
            JSONArray localJSONArray1 = localJSONObject.getJSONArray("promo");
            if (localJSONArray1.length() > 0)
            {
              for (int k = 0; k < localJSONArray1.length(); k++)
                this.star.selectedItems.add(localJSONArray1.getJSONObject(k));
              this.star.handler.post(new StarBannerUpdater(this));
              // Rotation is scheduled only when there is more than one promo to rotate through.
              if (localJSONArray1.length() > 1)
                this.star.handler.postDelayed(this.star.reloadTask, 4000L);
            }
          }
          JSONArray localJSONArray2 = localJSONObject.getJSONArray("data");
          for (int m = 0; m < localJSONArray2.length(); m++)
          {
            // A malformed item is skipped and the remaining items are still read.
            try
            {
              JSONObject localJSONObject2 = localJSONArray2.getJSONObject(m);
              int n = localJSONObject2.getInt("id");
              // only items outside the id range already loaded are added
              if ((n < this.star.firstVisible) || (n > this.star.lastVisible))
              {
                // Widens the range to cover every id added; -1 means nothing is loaded yet. With
                // 10..20 loaded, id 25 moves lastVisible to 25.
                if ((this.star.lastVisible == -1) || (n > this.star.lastVisible))
                  this.star.lastVisible = n;
                if ((this.star.firstVisible == -1) || (n < this.star.firstVisible))
                  this.star.firstVisible = n;
                // Older items are appended at the end; newer ones are inserted at the front.
                if (this.older)
                  localList.add(localJSONObject2);
                else
                  localList.add(0, localJSONObject2);
              }
            }
            catch (Exception localException)
            {
            }
          }
        }
        // Posted for any parsed response, including one whose flag is not 0. The list reads
        // starList as it lays out: the page joins it on the UI thread.
        this.star.handler.post(new ListPageUpdater(this.star.starList, localList, this.older,
            this.star.retryTask));
      }
      catch (Exception localException)
      {
        Log.d("sign", localException.getMessage());
      }
    }
  }
}
