package koc.closet.phone;

import android.view.View;

/**
 * Appends the batch in activity.items to the star special list and updates the paging state.
 */
class SpecialListUpdater implements Runnable {
	final Activity_StarSpecial activity;

	SpecialListUpdater(Activity_StarSpecial activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.progress.setVisibility(View.GONE);
		// A batch that is empty or has fewer than 10 entries marks the list finished; a batch of
		// 10 or more advances page by one for the next fetch.
		if (this.activity.items.length() == 0)
			this.activity.finished = true;
		else {
			try {
				for (int i = 0; i < this.activity.items.length(); i++)
					this.activity.list.add(this.activity.items
							.getJSONObject(i));
			} catch (Exception localException) {
			}
			// Entries added before a bad one stay in the list and are shown.
			this.activity.adapter.notifyDataSetChanged();
			if (this.activity.items.length() < 10)
				this.activity.finished = true;
			else
				this.activity.page = (1 + this.activity.page);
		}
		
	}
}
