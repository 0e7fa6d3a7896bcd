/*
 * Routes a tap on a brand tag view through LinkRouter as a link of type 10 whose id is parsed from
 * the view's tag, then applies a custom transition.
 */
package koc.closet.phone;

import android.view.View;

import koc.closet.utils.LinkRouter;
import koc.common.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BrandTagClickListener
  implements View.OnClickListener
{
  final Activity_BrandList activity;

  BrandTagClickListener(Activity_BrandList paramActivity_BrandList)
  {
    this.activity = paramActivity_BrandList;
  }

  public void onClick(View paramView)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("type", 10);
      // The tapped view's tag carries the id, so each tag view needs it set before it is clicked.
      localJSONObject.put("id", StringUtils.parseInt(paramView.getTag()));
    }
    catch (JSONException localJSONException)
    {
    }
    LinkRouter.route(this.activity, localJSONObject);
    this.activity.overridePendingTransition(2130968584, 2130968585);
  }
}
