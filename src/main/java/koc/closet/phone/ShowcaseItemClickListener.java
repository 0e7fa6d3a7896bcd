/*
 * Opens the collocation detail screen for a tapped item in the fragment's list, passing that
 * collocation's name as the GUID extra and starting Activity_CollocationInfo from the fragment.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.common.PLA.PLA_AdapterView;

class ShowcaseItemClickListener implements
		PLA_AdapterView.OnItemClickListener {
	final ShowcaseFragment outerThis;

	ShowcaseItemClickListener(ShowcaseFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View child, int curIndex, long reserve) {
		// The intent is stored on the fragment and replaced on every click.
		outerThis.intent = new Intent();
		// The row id argument, not curIndex, is cast to int and used as the adapter index, so the
		// adapter's ids must equal its indexes for the right collocation to open.
		outerThis.intent.putExtra("GUID",
				outerThis.adapter.getCollocation((int) reserve).name);
		outerThis.intent.setClass(outerThis.context, Activity_CollocationInfo.class);
		outerThis.startActivity(outerThis.intent);
	}
}
