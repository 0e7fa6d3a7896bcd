/*
 * Binds the dialog's classList to rows of the top-level class list. It highlights the row whose
 * classId equals the dialog's clothesClassId. Each call reads the dialog's fields directly, so a
 * change to classList or the chosen class appears only once the list rebinds, for example after
 * notifyDataSetChanged.
 */
package koc.closet.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import koc.closet.model.ClothesItem;

class ClassManageParentAdapter extends BaseAdapter {

    final Dialog_ClassManage a;
	public ClassManageParentAdapter(Dialog_ClassManage classManage, Context context) {
		a = classManage;
        this.context = context;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassItemViewHolder holder = null;

        // The label and the highlight are set on every bind, so a recycled row shows its own class.
        if (convertView == null) {
            holder = new ClassItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.clothes_class_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.textClothesClassItem);
            convertView.setTag(holder);
        } else {
            holder = (ClassItemViewHolder) convertView.getTag();
        }
        holder.label.setText(((ClothesItem) a.classList.get(position)).name);
        // The highlighted row is the class that Save will write, but Save refuses when
        // clothesClassId is 0 or below.
        if (a.clothesClassId == ((ClothesItem) a.classList.get(position)).classId) {
            convertView.setBackgroundResource(R.drawable.btn_nav_bg);
        } else {
            convertView.setBackgroundDrawable(null);
        }
        return convertView;
    }

	@Override
	public int getCount() {
		return a.classList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself rather than the ClothesItem. Callers therefore index
		// classList directly, as the click listener does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private Context context;
}
