/*
 * Supplies subclass rows from the activity's subClassList, using the same row layout and
 * ItemHolder as CategoryAdapter. The row whose classId equals the activity's subClassId is
 * highlighted and, as it is drawn, stored as selectedClass.
 */
package koc.closet.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import koc.closet.model.ClothesItem;

class SubClassAdapter extends BaseAdapter {
    final Activity_ClothesAdd activity;
    private Context context;

    public SubClassAdapter(final Activity_ClothesAdd activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // subClassList must be set whenever the list asks for its size.
        return this.activity.subClassList.size();
    }

    @Override
    public Object getItem(final int position) {
        // Returns the position, not the ClothesItem; getView reads subClassList directly.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ItemHolder holder = null;
        View createConvertView;
        // Only new rows are inflated; a recycled row brings its holder back through its tag.
        if (convertView == null) {
            holder = new ItemHolder();
            createConvertView = LayoutInflater.from(this.context).inflate(2130903098, null);
            holder.textView = (TextView)createConvertView.findViewById(2131034408);
            createConvertView.setTag(holder);
        } else {
            createConvertView = convertView;
            holder = (ItemHolder)createConvertView.getTag();
        }
        holder.textView.setText(((ClothesItem)this.activity.subClassList.get(position)).name);
        // Matching is by id: with subClassId at -1, as set when the category changes, no row with
        // a non-negative classId matches and selectedClass keeps its earlier value.
        if (this.activity.subClassId == ((ClothesItem)this.activity.subClassList.get(position)).classId) {
            this.activity.selectedClass = (ClothesItem)this.activity.subClassList.get(position);
            createConvertView.setBackgroundResource(2130837509);
        } else {
            // Clears a highlight a recycled row may carry from another position.
            createConvertView.setBackgroundDrawable(null);
        }
        return createConvertView;
    }
}
