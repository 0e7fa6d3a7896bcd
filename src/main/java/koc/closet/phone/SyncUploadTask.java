/*
 * Holds the upload half of a sync, run on a background thread. run sets the app's syncing flag,
 * checks the local user and device registration, then walks that user's pending sync records. Each
 * record is dispatched on syncType (1 clothes, 2 clothes picture, 3 match, 4 show) and on syncMode
 * (1 or 2 sends the row, 3 sends a delete). Each helper returns 0 for done or 1 for retry, and
 * that value decides whether the record is dropped or its retry count raised. Results and progress
 * go through the shared Dialog_Sync.
 */
package koc.closet.phone;

import android.os.SystemClock;

import java.util.List;

import koc.closet.model.ClothesInfo;
import koc.closet.model.MatchInfo;
import koc.closet.model.UserInfo;
import koc.closet.model.Product;
import koc.closet.model.ShowInfo;
import koc.closet.model.SyncInfo;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.ClosetApi;

import org.json.JSONObject;

// 同步时上传本地任务的后台任务
class SyncUploadTask implements Runnable {
	/**
	 * Background upload step of a sync. It sends each pending local sync record to the server.
	 * Early exits report through sync.uploadResult and post sync.refreshTask.
	 */
	final Dialog_Sync sync;

	SyncUploadTask(final Dialog_Sync sync) {
		this.sync = sync;
	}

	@Override
	public void run() {
		sync.app.syncing = true;
		final UserInfo user = ClosetDao.getUser(sync.context);
		if (user == null) {
			// uploadResult codes: -1 no local user, -2 user id not positive, -3 registration
			// failed, 1 nothing pending.
			sync.uploadResult = -1;
			sync.handler.post(sync.refreshTask);
			return;
		}
		if (user.id <= 0) {
			sync.uploadResult = -2;
			sync.handler.post(sync.refreshTask);
			return;
		}
		if (!ClosetApi.ensureRegistered(sync.context)) {
			sync.uploadResult = -3;
			sync.handler.post(sync.refreshTask);
			return;
		}
		// Each record is tried at most once per run. A failed one waits for the next sync.
		final List<SyncInfo> syncRecords = ClosetDao.getSyncList(sync.context, -1,
				user.id);
		sync.uploadTotal = syncRecords.size();
		if (sync.uploadTotal <= 0) {
			sync.uploadResult = 1;
			sync.handler.post(sync.refreshTask);
			return;
		}
		for (final SyncInfo record : syncRecords) {
			// flag starts at 0, so a record with 5 or more retries, or with an unknown type or
			// mode, is deleted without being sent.
			int flag = 0;
			if (record.retryCount < 5) {
				switch (record.syncType) {
				case 1: // 服装
					switch (record.syncMode) {
					case 1:
					case 2:
						flag = uploadClothes(record.parmGuid);
						break;
					case 3:
						flag = deleteClothes(record.parmGuid);
						break;
					}
					break;
				case 2: // 服装图片
					switch (record.syncMode) {
					case 1:
					case 2:
						flag = uploadClothesPic(record.parmGuid);
						break;
					case 3:
						flag = deleteClothesPic(record.parmGuid);
						break;
					}
					break;
				case 3: // 相似图片
					switch (record.syncMode) {
					case 1:
					case 2:
						flag = uploadMatch(record.parmGuid);
						break;
					case 3:
						flag = deleteMatch(record.parmGuid);
						break;
					}
					break;
				case 4: // 穿搭图片
					switch (record.syncMode) {
					case 1:
					case 2:
						flag = uploadShow(record.parmGuid);
						break;
					case 3:
						flag = deleteShow(record.parmGuid);
						break;
					}
					break;
				}
			}
			// Example: a record that fails at retryCount 4 is raised to 5. On the next run it
			// skips the switch, keeps flag 0 and is dropped.
			if (flag == 0) {
				ClosetDao.deleteSyncRecord(sync.context, record.syncType,
						record.parmGuid);
			} else if (flag == 1) {
				ClosetDao.incrementRetryCount(sync.context, record.syncType,
						record.parmGuid);
			}
			// Progress advances once per record, sent or not.
			sync.updateProgress();
			SystemClock.sleep(100L);
		}

		sync.uploadResult = 0;
		sync.handler.post(sync.refreshTask);
	}

	// 上传服装
	private int uploadClothes(final String guid) {
		// Returns 0 only when the reply's flag string is "0". A missing local row, no reply,
		// another flag or an unreadable flag all return 1, so the record is retried.
		int state = 1;
		final Product oufitItem = ClosetDao.getClothesByGuid(sync.context, guid);
		if (oufitItem == null) {
			state = 1;
		} else {
			final JSONObject jsonobject = ClosetApi.manageClothes(sync.context,
					oufitItem.id, oufitItem.brandId, oufitItem.updateTime,
					oufitItem.title, oufitItem.thumbUrl,
					oufitItem.isFavorite, oufitItem.imageUrl);
			if (jsonobject == null) {
				state = 1;
			} else {
				try {
					if (jsonobject.getString("flag").equals("0")) {
						state = 0;
					} else {
						state = 1;
					}
				} catch (Exception ex) {
					state = 1;
				}
			}
		}
		return state;
	}

	// 删除服装
	private int deleteClothes(final String cGuid) {
		// Any non-null reply counts as done, whatever its flag. Only a missing reply asks for a
		// retry.
		int state = 1;
		final JSONObject jsonobject = ClosetApi.deleteClothes(sync.context,
				cGuid);
		if (jsonobject != null)
			state = 0;
		return state;
	}

	// 上传服装图片
	private int uploadClothesPic(final String guid) {
		// Uses the same success rule as uploadClothes, sending the stored picPath as it is.
		int state = 1;
		final ClothesInfo pic = ClosetDao.getClothesPicByGuid(sync.context, guid);
		if (pic == null)
			state = 1;
		else {
			final JSONObject jsonobject = ClosetApi.addClothesPic(sync.context,
					pic.createDate, pic.clothesGuid, pic.picGuid, pic.picPath);

			if (jsonobject == null)
				state = 1;
			else
				try {
					if (jsonobject.getString("flag").equals("0"))
						state = 0;
					else
						state = 1;
				} catch (Exception ex) {
					state = 1;
				}
		}
		return state;
	}

	// 删除服装图片
	private int deleteClothesPic(final String cGuid) {
		// As in deleteClothes, any reply counts as done.
		int i = 1;
		final JSONObject jsonobject = ClosetApi.deleteClothesPic(sync.context,
				cGuid);
		if (jsonobject != null)
			i = 0;
		return i;
	}

	// 上传相似图
	private int uploadMatch(final String guid) {
		// Uses the same success rule as uploadClothes.
		int result = 1;
		final MatchInfo match = ClosetDao.getMatchByGuid(sync.context, guid);
		if (match == null)
			result = 1;
		else {
			final JSONObject jsonobject = ClosetApi.manageMatch(sync.context,
					match.createDate, match.guid, match.type,
					match.clothesContent, match.picPath);
			if (jsonobject == null)
				result = 1;
			else
				try {
					if (jsonobject.getString("flag").equals("0"))
						result = 0;
					else
						result = 1;
				} catch (Exception ex) {
					result = 1;
				}
		}
		return result;
	}

	// 删除相似图
	private int deleteMatch(final String cGuid) {
		// As in deleteClothes, any reply counts as done.
		int result = 1;
		final JSONObject jsonobject = ClosetApi.deleteMatch(sync.context,
				cGuid);
		if (jsonobject != null)
			result = 0;
		return result;
	}

	// 上传穿搭图
	private int uploadShow(final String guid) {
		// Uses the same success rule as uploadClothes.
		int result = 1;
		final ShowInfo show = ClosetDao.getShowByGuid(sync.context, guid);
		if (show == null)
			result = 1;
		else {
			final JSONObject jsonobject = ClosetApi.addShow(sync.context,
					show.createDate, show.guid, show.picPath);
			if (jsonobject == null)
				result = 1;
			else
				try {
					if (jsonobject.getString("flag").equals("0"))
						result = 0;
					else
						result = 1;
				} catch (Exception ex) {
					result = 1;
				}
		}
		return result;
	}

	// 删除穿搭图
	private int deleteShow(final String cGuid) {
		// As in deleteClothes, any reply counts as done.
		int i = 1;
		final JSONObject jsonobject = ClosetApi.deleteShow(sync.context, cGuid);
		if (jsonobject != null)
			i = 0;
		return i;
	}
}
