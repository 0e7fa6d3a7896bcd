package koc.closet.phone;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Shares the note and tag last written by ContentItemAdapter.getView.
 */
class ContentItemClickListener implements OnClickListener {

	final ContentItemAdapter adapter;

	ContentItemClickListener(ContentItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.share(adapter.activity.note, adapter.activity.tag);
	}

}
