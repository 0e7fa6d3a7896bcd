package koc.closet.phone;

import android.view.View;

import java.util.UUID;

import koc.closet.model.MatchInfo;
import koc.closet.model.ShowInfo;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.common.utils.CommonUtils;
import koc.common.utils.FileUtils;

/**
 * Footer of Activity_MatchInfo: wear it, share, delete.
 */
class MatchInfoClickListener implements View.OnClickListener {
	
	final Activity_MatchInfo activity;
	
	MatchInfoClickListener(Activity_MatchInfo matchInfo) {
		activity = matchInfo;
	}

	@Override
	public void onClick(View v) {
		MatchInfo match = (MatchInfo) activity.app.matchList.get(activity.positionId);
		switch (v.getId()) {
		case R.id.matchinfo_footbar_wearit:
			// The outfit picture becomes a new show, stored as CameraUploadTask stores a photo.
			ShowInfo show = new ShowInfo();
			show.guid = UUID.randomUUID().toString();
			show.picPath = FileStorage.getShowDir() + show.guid;
			show.userId = activity.app.getUserId();
			if (FileUtils.copyFile(activity.getContentResolver(), match.picPath, show.picPath)
					&& ClosetDao.addShowWithSync(activity.context, show)) {
				CommonUtils.showToast(activity.context, "已添加到搭配秀");
			} else {
				CommonUtils.showToast(activity.context, "添加搭配秀出错，请重试");
			}
			break;
		case R.id.matchinfo_footbar_fav:
			activity.openShareDialog("衣橱管家", match.picPath, "#我的搭配#", null, null);
			break;
		case R.id.matchinfo_footbar_delete:
			// Confirmed through Dialog_Prompt; the delete runs in onActivityResult (request 905).
			activity.showMessage("确认要删除这个搭配吗？此操作不可恢复。");
			break;
		}
	}
}
