/*
 * Shows the brands of activity.brandArray whose letter field matches one given letter, ignoring
 * case, as rows with the brand name and a mark for recommended brands. The filtering happens once
 * in the constructor, so entries added to brandArray later are not shown until a new adapter is
 * built.
 */
package koc.closet.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

// 按首字母筛选的品牌列表适配器
class BrandLetterGridAdapter extends BaseAdapter {
  final Activity_BrandList activity;
  private String letter;
  private JSONArray brands;

  public BrandLetterGridAdapter(Activity_BrandList activity, String letter) {
    this.activity = activity;
    this.letter = letter;

    brands = new JSONArray();
    JSONObject brand;
    for (int i = 0; i < activity.brandArray.length(); i++) {
      // Every entry must be a JSON object, since optString is called on what optJSONObject
      // returns.
      brand = activity.brandArray.optJSONObject(i);

      // A brand with no letter field gets an empty string, which matches only an empty letter.
      if (brand.optString("letter").equalsIgnoreCase(this.letter)) {
        brands.put(brand);
      }
    }
  }

  public JSONObject getBrandAt(int position) {
    return brands.optJSONObject(position);
  }

  @Override
  public int getCount() {
    return brands.length();
  }

  @Override
  public Object getItem(int position) {
    return getBrandAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    JSONObject data = getBrandAt(position);
    TextHolder holder;

    if (convertView == null) {
      holder = new TextHolder(this);

      LayoutInflater inflater = LayoutInflater.from(activity.context);
      convertView = inflater.inflate(R.layout.text_7, null);

      holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
      holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitleView);
      holder.rootView = convertView.findViewById(R.id.rootView);

      convertView.setTag(holder);
    }
    else {
      holder = (TextHolder) convertView.getTag();
    }

    holder.titleView.setText(data.optString("name"));
    // The brand id rides on the title's tag for BrandTagClickListener; a missing id gives 0.
    holder.titleView.setTag(data.optInt("id"));
    holder.titleView.setOnClickListener(new BrandTagClickListener(activity));

    // Both branches set visibility, because a recycled row may still show the previous brand's
    // state.
    if (data.optInt("commend") == 1)
      holder.subtitleView.setVisibility(View.VISIBLE);
    else
      holder.subtitleView.setVisibility(View.GONE);

    // rootView is hidden on the last row only: with three brands, only position 2.
    if (position == brands.length() - 1)
      holder.rootView.setVisibility(View.GONE);
    else
      holder.rootView.setVisibility(View.VISIBLE);

    return convertView;
  }
}
