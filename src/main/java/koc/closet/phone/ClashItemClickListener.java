/*
 * Opens Activity_Event for a tapped list row, passing the id of the matching itemArray entry as
 * the "id" extra, with a custom transition.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClashItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Clothes activity;

    ClashItemClickListener(final Activity_Clothes activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        final Intent intent = new Intent();
        // Positions map straight onto itemArray indices, so the list must be backed by that array;
        // optInt yields 0 when the entry has no id.
        intent.putExtra("id", this.activity.itemArray.optJSONObject(position).optInt("id"));
        intent.setClass(this.activity, Activity_Event.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(2130968584, 2130968585);
    }
}
