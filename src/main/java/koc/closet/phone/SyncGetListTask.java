/*
 * Holds the download half of a sync, run on a background thread. run applies the server's lists in
 * a fixed order: deletes, clothes pictures, clothes, matches, then shows. Each helper reports
 * finished entries back with ClosetApi.completeSync, using type codes 1 to 4 for clothes,
 * pictures, matches and shows. All of them write counters on the shared Dialog_Sync and call its
 * updateProgress, then sleep 100 ms. A failure inside one entry is swallowed so the remaining
 * entries still run. Only reading a top-level field or array can stop the run early.
 */
package koc.closet.phone;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import koc.closet.model.ClothesInfo;
import koc.closet.model.MatchInfo;
import koc.closet.model.UserInfo;
import koc.closet.model.Product;
import koc.closet.model.ShowInfo;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.closet.utils.ClosetApi;
import koc.common.utils.DateUtils;
import koc.common.utils.EscapeUtils;
import koc.common.utils.ImageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

// 同步时获取服务器端的记录列表任务
class SyncGetListTask implements Runnable {
	/**
	 * Background download step of a sync. It fetches the server's change list and applies it to
	 * the local database and files. Every path ends by setting sync.downloadResult and posting
	 * sync.checkTask exactly once.
	 */
	final Dialog_Sync sync;

	SyncGetListTask(final Dialog_Sync sync) {
		this.sync = sync;
	}

	@Override
	public void run() {
		// The downloadResult codes mark where the run stopped: -1 no local user, -2 user id not
		// positive, -3 registration failed, -4 no response, -5 non-zero flag, -6 JSON or apply
		// error. 1 means nothing to download and 0 means done.
		final UserInfo user = ClosetDao.getUser(sync.context);
		if (user == null) {
			sync.downloadResult = -1;
			sync.handler.post(sync.checkTask);
			return;
		}
		if (user.id <= 0) {
			sync.downloadResult = -2;
			sync.handler.post(sync.checkTask);
			return;
		}
		if (!ClosetApi.ensureRegistered(sync.context)) {
			sync.downloadResult = -3;
			sync.handler.post(sync.checkTask);
			return;
		}
		final JSONObject jsonObject = ClosetApi.getSyncList(sync.context,
				sync.confirmed ? 1 : 0);
		if (jsonObject == null) {
			sync.downloadResult = -4;
			sync.handler.post(sync.checkTask);
			Log.d("KOC.Dialog_Sync", "User_Sync_GetList NULL");
			return;
		}
		try {
			// A flag that is not a number makes getInt throw, so the run ends in the catch with -6
			// rather than -5.
			if (jsonObject.getInt("flag") != 0) {
				sync.downloadResult = -5;
				sync.handler.post(sync.checkTask);
				Log.d("KOC.Dialog_Sync",
						"flag " + jsonObject.getInt("flag") + ", Message "
								+ jsonObject.getString("msg"));
				return;
			}
			// With count 0 or below, none of the five arrays is read, so they may be absent.
			// Otherwise all five keys must exist. If a later key is missing, getJSONArray throws
			// and the run ends with -6 after the earlier arrays have already been applied.
			sync.downloadTotal = jsonObject.getInt("count");
			if (sync.downloadTotal <= 0) {
				sync.downloadResult = 1;
				sync.handler.post(sync.checkTask);
				return;
			}
			// Deletes are applied before any additions, and clothes pictures before the clothes
			// rows they belong to.
			sync.deleteCount = applyDeletes(jsonObject
					.getJSONArray("delete"));
			sync.clothesPicCount = applyClothesPics(jsonObject
					.getJSONArray("clothes_pic"));
			sync.clothesCount = applyClothes(
					jsonObject.getJSONArray("clothes"));
			sync.matchCount = applyMatches(jsonObject
					.getJSONArray("match"));
			sync.showCount = applyShows(jsonObject.getJSONArray("show"));
		} catch (Exception ex) {
			sync.downloadResult = -6;
			sync.handler.post(sync.checkTask);
			Log.d("KOC.Dialog_Sync", "User_Sync_GetList JsonError "
					+ ex.getMessage());
			return;
		}
		sync.downloadResult = 0;
		sync.handler.post(sync.checkTask);
	}

	// 应用删除操作
	private int applyDeletes(final JSONArray jsonarray) {
		// cGuid, deleteType and cUserId live outside the loop. After it, cUserId holds the last
		// User_ID that was read, and that user's class counts are refreshed.
		int totalDeleted = 0;
		String cGuid = "";
		int deleteType = -1;
		int cUserId = -1;
		for (int i = 0; i < jsonarray.length(); i++) {
			try {
				// deleted stays 0 when the item is unknown locally or its removal fails. The entry
				// is still confirmed below as long as nothing threw.
				int deleted = 0;
				cGuid = jsonarray.getJSONObject(i).getString(
						"Delete_GUID");
				deleteType = jsonarray.getJSONObject(i).getInt(
						"Delete_Type");
				cUserId = jsonarray.getJSONObject(i).getInt("User_ID");
				// A Delete_Type outside 1 to 4 matches no case, so it deletes nothing and is still
				// confirmed under that type.
				switch (deleteType) {
				case 1: // 删除服装
					final Product oufitItem = ClosetDao.getClothesByGuid(
							sync.context, cGuid);
					if (oufitItem != null) {
						// The file is removed only after the row is removed, so a failed row
						// removal leaves the file in place.
						if (ClosetDao.removeClothes(sync.context, oufitItem, false)) {
							deleted = 1;
							FileStorage.deletePic(oufitItem.title);
							sync.deleteCount++;
						}
					}
					break;
				case 2: // 删除服装图片
					final ClothesInfo oufitPicItem = ClosetDao.getClothesPicByGuid(
							sync.context, cGuid);
					if (oufitPicItem != null) {
						if (ClosetDao.removeClothesPic(sync.context, oufitPicItem,
								false)) {
							deleted = 1;
							FileStorage.deleteFile(oufitPicItem.picPath);
							sync.deleteCount++;
						}
					}
					break;
				case 3: // 删除搭配相似图
					final MatchInfo matchItem = ClosetDao.getMatchByGuid(sync.context,
							cGuid);
					if (matchItem != null) {
						// Matches and shows are deleted by GUID and count as removed only when
						// exactly one row was affected.
						if (ClosetDao.deleteMatch(sync.context, matchItem.guid) == 1) {
							deleted = 1;
							FileStorage.deleteTempFile(matchItem.picPath);
							sync.deleteCount++;
						}
					}
					break;
				case 4: // 删除穿搭图
					final ShowInfo showItem = ClosetDao.getShowByGuid(sync.context,
							cGuid);
					if (showItem != null) {
						if (ClosetDao.deleteShow(sync.context, showItem.guid) == 1) {
							deleted = 1;
							FileStorage.deleteCacheFile(showItem.picPath);
							sync.deleteCount++;
						}
					}
					break;
				}
				totalDeleted += deleted;
				// Only an entry read and applied without error is confirmed, under its own GUID.
				ClosetApi.completeSync(sync.context, cUserId, true,
						deleteType, cGuid);
			} catch (Exception ex) {
			}
			// Progress advances once per entry, whether it was applied, skipped or threw, because
			// this loop never uses continue.
			sync.updateProgress();
			SystemClock.sleep(100L);
		}
		// Example: three deletes for user 7 with two removed give totalDeleted 2, so user 7's
		// counts are refreshed. With none removed, the refresh is skipped.
		if (totalDeleted > 0 && cUserId > 0) {
			ClosetDao.refreshClassCounts(sync.context, cUserId);
		}
		return totalDeleted;
	}

	// 应用服装
	private int applyClothes(final JSONArray jsonarray) {
		int totalSaved = 0;
		// cUserId is set only by a saved entry, so the count refresh below targets the user of the
		// last saved item.
		int cUserId = -1;
		if (jsonarray != null) {
			for (int i = 0; i < jsonarray.length(); i++) {
				Product oufitItem = null;
				try {
					final JSONObject jsonobject = jsonarray.getJSONObject(i);
					oufitItem = new Product();
					// Server fields land in Product fields with other names: the GUID in title,
					// class ids in id and brandId, Remark in imageUrl, the cover GUID in thumbUrl,
					// the cover flag in isFavorite, and the user in seriesId. applyDeletes and
					// SyncUploadTask read them back the same way, for example title as the GUID.
					oufitItem.title = jsonobject.getString("Clothes_GUID");
					oufitItem.id = jsonobject.getInt("Class_ID");
					oufitItem.brandId = jsonobject.getInt("Class_Sub_ID");
					oufitItem.imageUrl = EscapeUtils.unescape(jsonobject.getString("Remark"));
					oufitItem.thumbUrl = jsonobject.getString("Cover_Pic_GUID");
					oufitItem.isFavorite = jsonobject.getBoolean("Cover_Pic_Set");
					oufitItem.updateTime = DateUtils.formatDate(DateUtils.parseDate(
							jsonobject.getString("Create_Date"), "yyyyMMddHHmmss"));
					oufitItem.seriesId = jsonobject.getInt("User_ID");
					// Any row with this GUID is removed first, so a re-sent record replaces the
					// local one instead of being added a second time.
					ClosetDao.deleteClothes(null, sync.context, oufitItem.title);
					// 保存失败时直接处理下一条，不刷新进度
					if (!ClosetDao.addClothes(sync.context, oufitItem)) {
						continue;
					}
					// Confirmed only once saved, so a record that failed comes again on the next sync.
					ClosetApi.completeSync(sync.context,
							oufitItem.seriesId, false, 1, oufitItem.title);
					cUserId = oufitItem.seriesId;
					// totalSaved and the shared clothesCount grow together, once for each stored
					// row.
					totalSaved++;
					sync.clothesCount++;
				} catch (Exception ex) {
				}
				sync.updateProgress();
				SystemClock.sleep(100L);
			}
			if (totalSaved > 0 && cUserId > 0) {
				ClosetDao.refreshClassCounts(sync.context, cUserId);
			}
		}
		return totalSaved;
	}

	// 应用服装图片
	private int applyClothesPics(final JSONArray jsonarray) {
		int totalSaved = 0;
		if (jsonarray != null) {
			for (int i = 0; i < jsonarray.length(); i++) {
				ClothesInfo outfitPicItem = null;
				try {
					final JSONObject jsonobject = jsonarray.getJSONObject(i);
					outfitPicItem = new ClothesInfo();
					outfitPicItem.picGuid = jsonobject
							.getString("Clothes_Pic_GUID");
					outfitPicItem.picPath = EscapeUtils.unescape(jsonobject
							.getString("Pic_URL"));
					outfitPicItem.clothesGuid = jsonobject
							.getString("Clothes_GUID");
					outfitPicItem.createDate = DateUtils.formatDate(DateUtils.parseDate(
							jsonobject.getString("Create_Date"), "yyyyMMddHHmmss"));
					outfitPicItem.userId = jsonobject.getInt("User_ID");
					// On a successful download, picPath becomes the path returned by the save. On
					// a failed download it becomes "", and the row is still stored without a
					// picture.
					final Bitmap pictureFromUrl = ImageUtils.downloadBitmap(outfitPicItem.picPath);
					if (pictureFromUrl != null) {
						outfitPicItem.picPath = FileStorage.saveBitmapToPicDir(
								pictureFromUrl, outfitPicItem.clothesGuid,
								outfitPicItem.picGuid);
					} else {
						outfitPicItem.picPath = "";
					}
					// The old row with the same picture GUID is removed first, as for clothes.
					ClosetDao.deleteClothesPic(null, sync.context,
							outfitPicItem.picGuid);
					// A failed save skips to the next entry without a progress update, as in
					// applyClothes.
					if (!ClosetDao.addClothesPic(sync.context, outfitPicItem)) {
						continue;
					}
					// Confirmed only once saved with its picture ("" when the download failed, null
					// when the file could not be written), so the rest come again on the next sync.
					if (outfitPicItem.picPath != null && outfitPicItem.picPath.length() > 0) {
						ClosetApi.completeSync(sync.context,
								outfitPicItem.userId, false, 2, outfitPicItem.picGuid);
					}
					// totalSaved also counts rows whose picture failed and which were therefore
					// left unconfirmed.
					totalSaved++;
					sync.clothesPicCount++;
				} catch (Exception ex) {
				}
				sync.updateProgress();
				SystemClock.sleep(100L);
			}
		}
		return totalSaved;
	}

	// 应用相似图
	private int applyMatches(final JSONArray jsonarray) {
		int totalSaved = 0;
		if (jsonarray != null) {
			for (int i = 0; i < jsonarray.length(); i++) {
				MatchInfo matchContent = null;
				try {
					final JSONObject jsonobject = jsonarray.getJSONObject(i);
					matchContent = new MatchInfo();
					matchContent.guid = jsonobject.getString("Match_GUID");
					matchContent.type = jsonobject.getInt("Match_Type");
					matchContent.picPath = EscapeUtils.unescape(jsonobject.getString("Pic_URL"));
					matchContent.clothesContent = EscapeUtils.unescape(jsonobject
							.getString("Clothes_Content"));
					matchContent.createDate = DateUtils.formatDate(DateUtils.parseDate(
							jsonobject.getString("Create_Date"), "yyyyMMddHHmmss"));
					matchContent.userId = jsonobject.getInt("User_ID");
					// Match images are written with saveBitmap under the match GUID, not with the
					// picture-directory call used for clothes pictures.
					final Bitmap pictureFromUrl = ImageUtils.downloadBitmap(matchContent.picPath);
					if (pictureFromUrl != null) {
						matchContent.picPath = FileStorage.saveBitmap(pictureFromUrl, matchContent.guid);
					} else {
						matchContent.picPath = "";
					}
					// The count returned by deleteMatch is ignored here, so a match that is not
					// yet stored locally is simply added.
					ClosetDao.deleteMatch(sync.context, matchContent.guid);
					if (!ClosetDao.addMatch(sync.context, matchContent)) {
						continue;
					}
					// Confirmed only once saved with its picture, as for clothes pictures.
					if (matchContent.picPath != null && matchContent.picPath.length() > 0) {
						ClosetApi.completeSync(sync.context,
								matchContent.userId, false, 3, matchContent.guid);
					}
					totalSaved++;
					sync.matchCount++;
				} catch (Exception ex) {
				}
				sync.updateProgress();
				SystemClock.sleep(100L);
			}
		}
		return totalSaved;
	}

	// 应用穿搭图
	private int applyShows(final JSONArray jsonarray) {
		int mSaved = 0;
		if (jsonarray != null) {
			for (int i = 0; i < jsonarray.length(); i++) {
				ShowInfo showContent = null;
				try {
					final JSONObject jsonobject = jsonarray.getJSONObject(i);
					showContent = new ShowInfo();
					showContent.guid = jsonobject.getString("Show_GUID");
					showContent.picPath = EscapeUtils.unescape(jsonobject.getString("Pic_URL"));
					showContent.createDate = DateUtils.formatDate(DateUtils.parseDate(
							jsonobject.getString("Create_Date"), "yyyyMMddHHmmss"));
					showContent.userId = jsonobject.getInt("User_ID");

					// Show images go through saveBitmapToShowDir, keyed by the show GUID only.
					final Bitmap pictureFromUrl = ImageUtils.downloadBitmap(showContent.picPath);
					if (pictureFromUrl != null) {
						showContent.picPath = FileStorage.saveBitmapToShowDir(
								pictureFromUrl, showContent.guid);
					} else {
						showContent.picPath = "";
					}
					ClosetDao.deleteShow(sync.context, showContent.guid);
					if (!ClosetDao.addShow(sync.context, showContent)) {
						continue;
					}
					// Confirmed only once saved with its picture, as for clothes pictures.
					if (showContent.picPath != null && showContent.picPath.length() > 0) {
						ClosetApi.completeSync(sync.context,
								showContent.userId, false, 4, showContent.guid);
					}
					// mSaved counts every stored row, including those with an empty picPath that
					// were not confirmed to the server.
					mSaved++;
					sync.showCount++;
				} catch (Exception ex) {
				}
				sync.updateProgress();
				SystemClock.sleep(100L);
			}
		}
		return mSaved;
	}
}
