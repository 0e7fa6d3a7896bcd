/*
 * Rebuilds the activity's letterList from brandArray and then attaches or refreshes the letter
 * adapter, so it needs brandArray to be filled first.
 */
package koc.closet.phone;

import java.util.ArrayList;

import org.json.JSONObject;

class BrandLetterIndexBuilder
  implements Runnable
{
  final Activity_BrandList activity;

  BrandLetterIndexBuilder(Activity_BrandList paramActivity_BrandList)
  {
    this.activity = paramActivity_BrandList;
  }

  public void run()
  {
    this.activity.letterList = new ArrayList();
    String str = "";
    // a letter is added whenever it differs from the previous brand's letter
    for (int i = 0; i < this.activity.brandArray.length(); i++)
    {
      JSONObject localJSONObject = this.activity.brandArray.optJSONObject(i);
      // The check ignores case and keeps the first spelling: letters A, A, b, B, C give [A, b, C].
      if (localJSONObject.optString("letter").equalsIgnoreCase(str))
        continue;
      this.activity.letterList.add(localJSONObject.optString("letter"));
      str = localJSONObject.optString("letter");
    }
    // The first build sets the adapter on the list; later builds only notify it, since the adapter
    // reads activity.letterList on every call and so sees the new list.
    if (this.activity.listView.getAdapter() == null)
    {
      this.activity.listView.setAdapter(this.activity.letterAdapter);
      return;
    }
    this.activity.letterAdapter.notifyDataSetChanged();
  }
}
