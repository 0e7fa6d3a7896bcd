/*
 * Feeds the brand list one row per entry of the activity's letterList, each row showing the letter
 * in a label above a grid of that letter's brands. Rows are reused through a BrandLetterHolder
 * kept as the view's tag, so the child views are looked up only when a row is first inflated.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import koc.common.module.Module_GridView;

class BrandLetterAdapter extends BaseAdapter
{
  final Activity_BrandList activity;

  BrandLetterAdapter(Activity_BrandList paramActivity_BrandList)
  {
    this.activity = paramActivity_BrandList;
  }

  public int getCount()
  {
    return this.activity.letterList.size();
  }

  public String getLetter(int paramInt)
  {
    return (String)this.activity.letterList.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public Object getItem(int paramInt)
  {
    return getLetter(paramInt);
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    String str = getLetter(paramInt);
    BrandLetterHolder localBrandLetterHolder;
    if (paramView == null)
    {
      localBrandLetterHolder = new BrandLetterHolder(this);
      paramView = LayoutInflater.from(this.activity.context).inflate(2130903141, null);
      localBrandLetterHolder.label = ((TextView)paramView.findViewById(2131034552));
      localBrandLetterHolder.grid = ((Module_GridView)paramView.findViewById(2131034553));
      paramView.setTag(localBrandLetterHolder);
    }
    else
    {
      localBrandLetterHolder = (BrandLetterHolder)paramView.getTag();
    }
    localBrandLetterHolder.label.setText(str);
    // A new BrandLetterGridAdapter is set on every bind, recycled rows included, so a reused grid
    // always shows the brands of its current letter.
    localBrandLetterHolder.grid.setAdapter(new BrandLetterGridAdapter(this.activity, str));
    return paramView;
  }
}
