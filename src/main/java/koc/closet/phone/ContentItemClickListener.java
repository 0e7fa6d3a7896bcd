package koc.closet.phone;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Shares the note and tag that ContentItemAdapter.getView wrote for the row it was made for.
 */
class ContentItemClickListener implements OnClickListener {

	final ContentItemAdapter adapter;

	private final String note, tag;

	ContentItemClickListener(ContentItemAdapter adapter) {
		this.adapter = adapter;
		note = adapter.activity.note;
		tag = adapter.activity.tag;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.share(note, tag);
	}

}
