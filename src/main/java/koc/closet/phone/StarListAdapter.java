/*
 * Binds starList items into the two-column content list. Each row's image is sized from the column
 * width and the item's picratio, a smaller image variant is loaded through the fragment, and the
 * pause flag set by MainStarScrollListener is passed on so loading can wait while the list moves.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLDecoder;

import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

class StarListAdapter extends BaseAdapter
{
  final Fragment_Main_Star star;
  private int columnWidth = -1;
  private RelativeLayout.LayoutParams itemParams;
  private boolean pauseLoading = false;

  public StarListAdapter(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
    // Two columns share the screen width less 12 pixels: 720 gives 354 per column.
    this.columnWidth = ((-12 + paramFragment_Main_Star.state.screenWidth) / 2);
  }

  public int getCount()
  {
    return this.star.starList.size();
  }

  public JSONObject getItemJson(int paramInt)
  {
    return (JSONObject)this.star.starList.get(paramInt);
  }

  public Object getItem(int paramInt)
  {
    return getItemJson(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public void setPauseLoading(boolean paramBoolean)
  {
    this.pauseLoading = paramBoolean;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    JSONObject localJSONObject = getItemJson(paramInt);
    StarListItemHolder localStarItemHolder;
    if (paramView == null)
    {
      localStarItemHolder = new StarListItemHolder();
      paramView = LayoutInflater.from(this.star.context).inflate(2130903140, null);
      localStarItemHolder.icon = ((ImageView)paramView.findViewById(2131034409));
      localStarItemHolder.title = ((TextView)paramView.findViewById(2131034531));
      paramView.setTag(localStarItemHolder);
    }
    else
    {
      localStarItemHolder = (StarListItemHolder)paramView.getTag();
    }
    try
    {
      this.itemParams = new RelativeLayout.LayoutParams(-1, -1);
      int i = (int)(this.columnWidth * localJSONObject.getDouble("picratio"));
      // For picratio 1.5 the image is 531 high; a ratio of 0 or below gives 200.
      this.itemParams.height = (i > 0 ? i : 200);
      // Decoding as ISO-8859-1 keeps each percent-encoded byte as one char; reading those bytes
      // back as UTF-8 rebuilds multibyte text.
      localStarItemHolder.title.setText(new String(URLDecoder.decode(localJSONObject.getString("name"), "iso8859-1").getBytes("iso8859-1"), "UTF-8"));
      // Clearing the drawable keeps a recycled row from showing the previous item's image while
      // the new one loads.
      localStarItemHolder.icon.setImageDrawable(null);
      localStarItemHolder.icon.setLayoutParams(this.itemParams);
      String str = "http://203.0.113.10/" + EscapeUtils.unescape(localJSONObject.getString("picurl"));
      int k = i > 0 ? -1 : this.columnWidth;
      // String.replace turns every ".jpg" in the URL into "_s.jpg"; the last argument is -1 when
      // picratio gave a height and the column width otherwise.
      this.star.loadImage(true, str.replace(".jpg", "_s.jpg"), localStarItemHolder.icon, 4, null, this.pauseLoading, this.columnWidth, -1, true, k);
      // The title is set but then hidden, so rows show only the image.
      localStarItemHolder.title.setVisibility(8);
    }
    catch (Exception localException)
    {
    }
    return paramView;
  }
}
