/*
 * Feeds a grid of square, center-cropped thumbnails from the activity's picturePaths, each cell
 * columnWidth on a side. A null entry is drawn as a fixed resource image; PictureItemClickListener
 * and SaveClothesTask treat the trailing null as the add-picture placeholder.
 */
package koc.closet.phone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import koc.common.utils.ImageUtils;

class ImageAdapter extends BaseAdapter {
    final Activity_ClothesAdd activity;
    private Context context;

    public ImageAdapter(final Activity_ClothesAdd activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.activity.picturePaths.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.activity.picturePaths.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(this.context);
            // The size is set only when a view is created, so a change to columnWidth reaches new
            // cells but not recycled ones.
            imageView.setLayoutParams(new AbsListView.LayoutParams(this.activity.columnWidth, this.activity.columnWidth));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView)convertView;
        }
        if (this.getItem(position) == null) {
            imageView.setImageResource(2130837566);
        } else {
            // The file is decoded again on every bind, scaled to columnWidth both ways; nothing is
            // cached here.
            imageView.setImageBitmap(ImageUtils.decodeFilePath((String)this.activity.picturePaths.get(position), this.activity.columnWidth, this.activity.columnWidth, true));
        }
        return imageView;
    }
}
