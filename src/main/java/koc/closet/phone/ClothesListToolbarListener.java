/*
 * Handles the selection toolbar: cancel, set or reset the category cover, or ask to confirm a
 * delete. The selection is cleared afterwards unless an action failed, returned early or waits for
 * confirmation.
 */
package koc.closet.phone;

import android.view.View;

import koc.closet.utils.ClosetDao;
import koc.common.utils.CommonUtils;

class ClothesListToolbarListener implements View.OnClickListener {
	final Activity_ClothesList activity;
	ClothesListToolbarListener(Activity_ClothesList activityClothesList) {
		activity=activityClothesList;
	}

	@Override
	public void onClick(View v) {
		boolean finished = true;
		switch (v.getId()) {
		case R.id.linOperateCancel:
			break;
		case R.id.linOperateCover:
			// The cover actions need exactly one selected item; with any other count the click
			// returns and the selection stays.
			if ((activity.selectedPositions.size() == 1)) {
				if (ClosetDao.setClassCovers(activity.context, activity.adapter
						.getClothes((Integer) activity.selectedPositions.get(0)))) {
					activity.app.closetChanged = true;
					CommonUtils.showToast(activity.context, "设置封面完成");
				} else {
					CommonUtils.showToast(activity.context, "设置封面出错，请重试");
					finished = false;
				}
			} else {
				return;
			}
			break;
		case R.id.bottombar_body2:
			if ((activity.selectedPositions.size() == 1)) {
				// This resets the cover of the whole category shown; the selected item itself is
				// not used.
				if (ClosetDao.resetClassCoverSet(activity.context,
						activity.listCategoryId)) {
					activity.app.closetChanged = true;
					CommonUtils.showToast(activity.context, "移除封面完成，本分类封面已恢复为默认封面。");
				} else {
					CommonUtils.showToast(activity.context, "移除封面出错，请重试");
					finished = false;
				}
			} else {
				return;
			}
			break;
		case R.id.linOperateDelete:
			activity.showMessage("您确认要删除选择的衣物吗？此操作不可恢复。");
			// The selection is kept, because ClothesDeleteTask reads the items to delete from
			// selectedPositions.
			finished = false;
			break;
		default:
			break;
		}
		if (finished) {
			activity.toggleSelection(null, -1);
		}

	}
}
