/*
 * Handles the action buttons of the clothes info screen, choosing the action by the clicked view's
 * id. The buttons close the screen, open the camera, start class management or match creation,
 * open sharing, ask to confirm a delete, or make the shown picture the cover. The cover action
 * writes to the database first and only then updates the in-memory product and the change flags,
 * so a failed write leaves memory untouched.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

import koc.closet.model.Product;
import koc.closet.utils.ClosetDao;
import koc.common.utils.CommonUtils;

class ClothesInfoClickListener implements View.OnClickListener {

	final Activity_ClothesInfo activity;
	
	ClothesInfoClickListener(Activity_ClothesInfo activityClothesinfo) {
		activity = activityClothesinfo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linOperateCancel:
			activity.finish();
			break;
		case R.id.product_view_btn_photo:
			activity.openCamera(true, 909);
			break;
		case R.id.linOperateClass:
			activity.intent = new Intent();
			activity.intent.putExtra("Clothes_GUID", activity.currentClothes.title);
			activity.intent.setClass(activity.context, Dialog_ClassManage.class);
			// The class manager's answer comes back with request code 906.
			activity.startActivityForResult(activity.intent, 906);
			break;
		case R.id.linOperateShare:
			activity.openShareDialog("衣橱管家", ((activity.tempClothes != null) ? activity.tempClothes.picPath
					: null), "#我的衣橱#" + activity.currentClothes.imageUrl, "下载地址",
					"http://download.vendor.example/d");
			break;
		// 删除当前图片
		case R.id.linOperateDelete:
			String DeleteMessage = "确认是删除这张图片吗？此操作不可恢复。";
			// An item with one tag or none gets the wording for deleting the whole item; this
			// branch only shows the prompt and changes no data.
			if (activity.currentClothes.tags.size() <= 1) {
				DeleteMessage = "此衣物只有一张图片，确认要删除此衣物吗？此操作不可恢复。";
			}
			activity.showMessage(DeleteMessage);
			break;
		// 设为主图
		case R.id.linOperateCover:
			// picGuid equal to thumbUrl means this image is already the cover, so nothing is written.
			if (activity.tempClothes.picGuid.equals(activity.currentClothes.thumbUrl)) {
				CommonUtils.showToast(activity.context, "此图已经是本衣物的主图。");
				break;
			}
			if (!ClosetDao.setClothesCoverPic(activity.context, activity.tempClothes)) {
				CommonUtils.showToast(activity.context, "修改主图出错，请重试。");
				break;
			}
			((Product)activity.app.clothesList.get(activity.pageIndex)).thumbUrl = activity.tempClothes.picGuid;
			((Product)activity.app.clothesList.get(activity.pageIndex)).createTime = activity.tempClothes.picPath;
			activity.app.clothesChanged = true;
			activity.app.closetChanged = true;
			// currentClothes is pointed at the updated list entry before the view reloads.
			activity.currentClothes = (Product)activity.app.clothesList.get(activity.pageIndex);
			activity.loadClothes(false);
			CommonUtils.showToast(activity.context, "成功将当前图片设置为衣物的主图。");
			break;
		case R.id.linOperateMatch:
			int tempLayout = 0;
			int tempClothesType = 0;
			// map the current category to the match layout and clothes type
			switch (activity.classId) {
			case 1:
				tempLayout = 1;
				tempClothesType = 1;
				break;
			case 2:
				if (activity.subClassId == 202) {
					tempLayout = 2;
					tempClothesType = 2;
				} else {
					tempLayout = 3;
					tempClothesType = 0;
				}
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				tempLayout = 1;
				// For 3 to 6, the clothes type is the class id itself.
				tempClothesType = activity.classId;
				break;
			default:
				// Any other class id opens nothing.
				return;
			}
			activity.intent = new Intent();
			activity.intent.putExtra("Layout", tempLayout);
			activity.intent.putExtra("Clothes_Type", tempClothesType);
			activity.intent.putExtra("Clothes_GUID", ((Product)activity.app.clothesList.get(activity.pageIndex)).title);
			activity.intent.putExtra("Cover_Pic_Path", ((Product)activity.app.clothesList.get(activity.pageIndex)).createTime);
			activity.intent.setClass(activity.context, Activity_MatchAdd.class);
			activity.startActivity(activity.intent);
			break;
		}

	}
	
}
