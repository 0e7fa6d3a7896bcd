package koc.closet.utils;

import android.os.SystemClock;

import java.util.List;

import koc.closet.model.ClothesInfo;
import koc.closet.model.MatchInfo;
import koc.closet.model.UserInfo;
import koc.closet.model.Product;
import koc.closet.model.ShowInfo;
import koc.closet.model.SyncInfo;
import koc.common.utils.CommonUtils;

import org.json.JSONObject;

/**
 * Background sync of the service: every syncIntervalSeconds while it runs, for a logged-in user with
 * AutoSync 1 and a network, the Sync_Info queue is sent the way Dialog_Sync's upload sends it. A round
 * is skipped while Dialog_Sync is syncing.
 */
class ClosetSyncTask implements Runnable {

	final SyncService service;

	ClosetSyncTask(SyncService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.running) {
			final StateData state = (StateData) service.getApplication();
			final UserInfo user = ClosetDao.getUser(service.context);
			if (user != null && user.id > 0 && user.autoSync == 1 && !state.syncing
					&& CommonUtils.isNetworkAvailable(service.context)
					&& ClosetApi.ensureRegistered(service.context)) {
				final List<SyncInfo> records = ClosetDao.getSyncList(service.context, -1, user.id);
				for (final SyncInfo record : records) {
					// A sent record leaves the queue, a failed one counts a retry; past retryLimit it is dropped unsent.
					if (record.retryCount >= service.retryLimit || send(record)) {
						ClosetDao.deleteSyncRecord(service.context, record.syncType, record.parmGuid);
					} else {
						ClosetDao.incrementRetryCount(service.context, record.syncType, record.parmGuid);
					}
				}
			}
			SystemClock.sleep(service.syncIntervalSeconds * 1000L);
		}
	}

	/**
	 * An upload counts as sent on flag "0", a delete on any answer. An upload whose local row is gone
	 * fails; an unknown type counts as sent.
	 */
	private boolean send(final SyncInfo record) {
		final String guid = record.parmGuid;
		final boolean delete = record.syncMode == 3;
		JSONObject o = null;
		switch (record.syncType) {
		case 1: // 服装
			final Product clothes = delete ? null : ClosetDao.getClothesByGuid(service.context, guid);
			o = delete ? ClosetApi.deleteClothes(service.context, guid) : clothes == null ? null
					: ClosetApi.manageClothes(service.context, clothes.id, clothes.brandId, clothes.updateTime,
							clothes.title, clothes.thumbUrl, clothes.isFavorite, clothes.imageUrl);
			break;
		case 2: // 服装图片
			final ClothesInfo pic = delete ? null : ClosetDao.getClothesPicByGuid(service.context, guid);
			o = delete ? ClosetApi.deleteClothesPic(service.context, guid) : pic == null ? null
					: ClosetApi.addClothesPic(service.context, pic.createDate, pic.clothesGuid, pic.picGuid, pic.picPath);
			break;
		case 3: // 相似图片
			final MatchInfo match = delete ? null : ClosetDao.getMatchByGuid(service.context, guid);
			o = delete ? ClosetApi.deleteMatch(service.context, guid) : match == null ? null
					: ClosetApi.manageMatch(service.context, match.createDate, match.guid, match.type,
							match.clothesContent, match.picPath);
			break;
		case 4: // 穿搭图片
			final ShowInfo show = delete ? null : ClosetDao.getShowByGuid(service.context, guid);
			o = delete ? ClosetApi.deleteShow(service.context, guid) : show == null ? null
					: ClosetApi.addShow(service.context, show.createDate, show.guid, show.picPath);
			break;
		default:
			return true;
		}
		return o != null && (delete || "0".equals(o.optString("flag")));
	}
}
