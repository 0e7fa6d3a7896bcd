/*
 * Static SQLite access for a wardrobe app: every table lives in one database file, created and
 * migrated by upgradeDatabase, which has to run before any other call. Most methods come in pairs,
 * one taking a SQLiteDatabase so it can run inside a caller's transaction and one that passes
 * null. Methods that change several tables open the database, begin a transaction, call the
 * single-table helpers on that same handle, commit only if every checked step succeeded, and then
 * close it. Changes to clothes, pictures, matches and shows go through enqueueSync, which keeps
 * one Sync_Info entry per (Sync_Type, Parm_GUID). Rows whose User_ID is -1 have no owner yet;
 * saveUser moves them to the signed-in user.
 */
package koc.closet.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import koc.closet.model.ClothesInfo;
import koc.closet.model.ClothesItem;
import koc.closet.model.MatchInfo;
import koc.closet.model.Outfit;
import koc.closet.model.UserInfo;
import koc.closet.model.Product;
import koc.closet.model.ShowInfo;
import koc.closet.model.SyncInfo;
import koc.common.utils.DateUtils;
import koc.common.utils.LiteDBHelper;

/**
 * Every member is static, and the class keeps no state apart from the database name, so callers
 * never create an instance.
 */
public class ClosetDao {

	/**
	 * Database name passed to every LiteDBHelper call and to openOrCreateDatabase in
	 * upgradeDatabase; all tables below sit in this one file.
	 */
	final private static String dbName = "db_koc_closet";

	/**
	 * Deletes only the Clothes_Info row and returns the number of rows removed, 0 for an unknown
	 * GUID. Its pictures are deleted separately by deletePicsByClothes, and removeClothes runs
	 * both in one transaction.
	 */
	public static int deleteClothes(final SQLiteDatabase db, final Context context, final String clothesGuid) {
		final String conditions = "Clothes_GUID = ?";
		final String[] args = new String[] { clothesGuid };

		final int rowCount = LiteDBHelper.deleteRows(db, context, dbName, "Clothes_Info", conditions, args);
		return rowCount;
	}

	/**
	 * Passes no database handle; see the overload below for how the queue is read.
	 */
	public static List getSyncList(final Context context, final int rowCount, final int userId) {
		return getSyncList(null, context, rowCount, userId);
	}

	public static List getClothesList(final Context context, final int rowCount, final int userId, final int classId) {
		return getClothesList(null, context, rowCount, userId, classId);
	}

	/**
	 * Reads the user's pending sync entries oldest first, so the queue drains in the order entries
	 * were created. A rowCount of 0 or less adds no LIMIT and returns every entry. userId is an
	 * int and is joined into the SQL text as a number.
	 */
	public static List getSyncList(final SQLiteDatabase db, final Context context, final int rowCount, final int userId) {
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM [Sync_Info] WHERE [User_ID] = " + userId);

		sql.append(" ORDER BY DATETIME([Create_Date]) ASC");
		if (rowCount > 0) {
			sql.append(" LIMIT ");
			sql.append(String.valueOf(rowCount));
		}

		final List items = new ArrayList();

		final List rows = LiteDBHelper.queryRowsWithDatabase(db, context, dbName, sql.toString(), null);
		for (int i = 0; i < rows.size(); i++) {
			final SyncInfo item = new SyncInfo();
			item.syncType = ((ContentValues) rows.get(i)).getAsInteger("Sync_Type");
			item.parmGuid = ((ContentValues) rows.get(i)).getAsString("Parm_GUID");
			item.syncMode = ((ContentValues) rows.get(i)).getAsInteger("Sync_Mode");
			item.userId = ((ContentValues) rows.get(i)).getAsInteger("User_ID");
			item.createDate = ((ContentValues) rows.get(i)).getAsString("Create_Date");
			item.retryCount = ((ContentValues) rows.get(i)).getAsInteger("Retry_Count");
			items.add(item);
		}

		return items;
	}

	/**
	 * Lists a user's clothes newest first, each with the file path of its cover picture. The LEFT
	 * JOIN keeps clothes whose Cover_Pic_GUID matches no picture row; their Pic_Path is then null.
	 * A rowCount of 0 or less means no LIMIT.
	 */
	public static List getClothesList(final SQLiteDatabase db, final Context context, final int rowCount, final int userId, final int classId) {
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT [Clothes_Info].*");
		sql.append(",[Clothes_Pic_Info].[Pic_Path]");
		sql.append(" FROM [Clothes_Info] LEFT JOIN [Clothes_Pic_Info]");
		sql.append(" ON [Clothes_Info].[Cover_Pic_GUID] = [Clothes_Pic_Info].[Clothes_Pic_GUID]");

		sql.append(" WHERE [Clothes_Info].[User_ID] = " + userId);
		// A positive classId is matched against both the parent and the sub column, so one call
		// serves either grade: classId 1 finds rows with Class_ID 1, and classId 101 finds rows
		// with Class_Sub_ID 101.
		if (classId > 0) {
			sql.append(" AND ([Clothes_Info].[Class_ID] = ");
			sql.append(String.valueOf(classId));
			sql.append(" OR [Clothes_Info].[Class_Sub_ID] = ");
			sql.append(String.valueOf(classId));
			sql.append(")");
		}

		sql.append(" ORDER BY DATETIME([Clothes_Info].[Create_Date]) DESC");
		if (rowCount > 0) {
			sql.append(" LIMIT ");
			sql.append(String.valueOf(rowCount));
		}

		final List items = new ArrayList();

		// Zero-based position in the result order, stored in item.count: the newest row gets 0,
		// the next 1, and so on.
		int count = 0;
		final List rows = LiteDBHelper.queryRowsWithDatabase(db, context, dbName, sql.toString(), null);
		for (int i = 0; i < rows.size(); i++) {
			final Product item = new Product();
			// Product fields carry Clothes_Info columns under other names: title is Clothes_GUID,
			// id is Class_ID, brandId is Class_Sub_ID, imageUrl is Remark, thumbUrl is
			// Cover_Pic_GUID, isFavorite is Cover_Pic_Set, createTime is the joined Pic_Path,
			// updateTime is Create_Date and seriesId is User_ID. insertClothes and
			// getClothesByGuid use the same mapping.
			item.title = ((ContentValues) rows.get(i)).getAsString("Clothes_GUID");
			item.id = ((ContentValues) rows.get(i)).getAsInteger("Class_ID");
			item.brandId = ((ContentValues) rows.get(i)).getAsInteger("Class_Sub_ID");
			item.imageUrl = ((ContentValues) rows.get(i)).getAsString("Remark");
			item.thumbUrl = ((ContentValues) rows.get(i)).getAsString("Cover_Pic_GUID");
			item.isFavorite = (((ContentValues) rows.get(i)).getAsInteger("Cover_Pic_Set") == 1);
			item.createTime = ((ContentValues) rows.get(i)).getAsString("Pic_Path");
			item.updateTime = ((ContentValues) rows.get(i)).getAsString("Create_Date");
			item.seriesId = ((ContentValues) rows.get(i)).getAsInteger("User_ID");
			item.count = count++;
			items.add(item);
		}

		return items;
	}

	/**
	 * Passes no database handle to the lookup below.
	 */
	public static ClothesItem getClassById(final Context context, final int classId) {
		return getClassById(null, context, classId);
	}

	/**
	 * Writes item.clothesNum as given; callers compute the new value first. Class_ID is the
	 * primary key, so the update touches 0 or 1 rows and the result is true only for 1.
	 */
	public static boolean updateClassClothesNum(final SQLiteDatabase db, final Context context, final ClothesItem item) {
		final ContentValues values = new ContentValues();
		values.put("Clothes_Num", item.clothesNum);

		final String conditions = "Class_ID = ?";
		final String[] args = new String[] { String.valueOf(item.classId) };

		final long rowId = LiteDBHelper.updateRows(db, context, dbName, "Class_Info", values, conditions, args);
		return (rowId == 1);
	}

	/**
	 * Passes no database handle to the delete below.
	 */
	public static int deleteSyncRecord(final Context context, final int syncType, final String parmGuid) {
		return deleteSyncRecord(null, context, syncType, parmGuid);
	}

	/**
	 * Removes the queue entry for one (type, GUID) pair. That pair is the table's primary key, so
	 * the result is 0 or 1.
	 */
	public static int deleteSyncRecord(final SQLiteDatabase db, final Context context, final int syncType, final String parmGuid) {
		final String conditions = "[Sync_Type] = ? AND [Parm_GUID] = ?";
		final String[] args = new String[] { String.valueOf(syncType), parmGuid };

		final int rowCount = LiteDBHelper.deleteRows(db, context, dbName, "Sync_Info", conditions, args);
		return rowCount;
	}

	/**
	 * replaceRow writes the full row, so an existing Clothes_GUID (primary key) is overwritten.
	 * Create_Date keeps product.updateTime when it is set and otherwise takes the current time.
	 * Sync_Date and Status are reset on every write.
	 */
	private static boolean insertClothes(final SQLiteDatabase db, final Context context, final Product product) {
		final ContentValues values = new ContentValues();
		values.put("Clothes_GUID", product.title);
		values.put("Class_ID", product.id);
		values.put("Class_Sub_ID", product.brandId);
		values.put("Remark", product.imageUrl);
		values.put("Cover_Pic_GUID", product.thumbUrl);
		values.put("Cover_Pic_Set", product.isFavorite);
		values.put("Create_Date", product.updateTime == null ? DateUtils.formatDate(new Date()) : product.updateTime);
		values.put("Sync_Date", "");
		values.put("Status", 0);
		values.put("User_ID", product.seriesId);

		final long rowId = LiteDBHelper.replaceRow(db, context, dbName, "Clothes_Info", null, values);
		return (rowId > 0);
	}

	/**
	 * Same replace pattern for one picture row, keyed by Clothes_Pic_GUID. Create_Date falls back
	 * to now when item.createDate is null.
	 */
	private static boolean insertClothesPic(final SQLiteDatabase db, final Context context, final ClothesInfo item) {
		final ContentValues values = new ContentValues();
		values.put("Clothes_Pic_GUID", item.picGuid);
		values.put("Pic_Path", item.picPath);
		values.put("Clothes_GUID", item.clothesGuid);
		values.put("Create_Date", item.createDate == null ? DateUtils.formatDate(new Date()) : item.createDate);
		values.put("Sync_Date", "");
		values.put("Status", 0);
		values.put("User_ID", item.userId);

		final long rowId = LiteDBHelper.replaceRow(db, context, dbName, "Clothes_Pic_Info", null, values);
		return (rowId > 0);
	}

	/**
	 * Sets one class's cover GUID and its Cover_Pic_Set flag. A null coverPicGuid stores NULL,
	 * which getClassById later reads back as "". True only when exactly one row changed.
	 */
	public static boolean updateClassCover(final SQLiteDatabase db, final Context context, final ClothesItem item) {
		final ContentValues values = new ContentValues();
		values.put("Cover_Pic_GUID", item.coverPicGuid);
		values.put("Cover_Pic_Set", item.coverPicSet);

		final String conditions = "Class_ID = ?";
		final String[] args = new String[] { String.valueOf(item.classId) };

		final long rowId = LiteDBHelper.updateRows(db, context, dbName, "Class_Info", values, conditions, args);
		return (rowId == 1);
	}

	/**
	 * Clears the profile and all three social logins and turns AutoSync off, on every User_Info
	 * row because there is no WHERE. User_ID, Equipment_ID, Auth_Code and Phone are left as they
	 * are. Used by clearUserData inside its transaction.
	 */
	public static boolean resetUser(final SQLiteDatabase db, final Context context) {
		final ContentValues values = new ContentValues();
		values.put("NickName", "");
		values.put("Gender", -1);

		values.put("Auth_Sinaweibo", false);
		values.put("Auth_Sinaweibo_ID", (String) null);
		values.put("Auth_Sinaweibo_Name", (String) null);
		values.put("Auth_Sinaweibo_ExpiresDate", "");

		values.put("Auth_QQ", false);
		values.put("Auth_QQ_ID", (String) null);
		values.put("Auth_QQ_Name", (String) null);
		values.put("Auth_QQ_ExpiresDate", "");

		values.put("Auth_Taobao", false);
		values.put("Auth_Taobao_ID", (String) null);
		values.put("Auth_Taobao_Name", (String) null);
		values.put("Auth_Taobao_ExpiresDate", "");

		values.put("AutoSync", 0);

		final long rowId = LiteDBHelper.updateRows(db, context, dbName, "User_Info", values, null, null);
		return (rowId > 0);
	}

	/**
	 * Writes back the same fields that getUser reads and turns AutoSync on. There is no
	 * WHERE, so every User_Info row is updated; the schema keeps one. True when at least one row
	 * changed.
	 */
	public static boolean updateUser(final SQLiteDatabase db, final Context context, final UserInfo user) {
		final ContentValues values = new ContentValues();
		values.put("NickName", user.nickName);
		values.put("Gender", user.gender);

		values.put("Auth_Sinaweibo", user.authSina);
		values.put("Auth_Sinaweibo_ID", user.authSinaId);
		values.put("Auth_Sinaweibo_Name", user.authSinaName);
		values.put("Auth_Sinaweibo_ExpiresDate", user.authSinaExpires);

		values.put("Auth_QQ", user.authQq);
		values.put("Auth_QQ_ID", user.authQqId);
		values.put("Auth_QQ_Name", user.authQqName);
		values.put("Auth_QQ_ExpiresDate", user.authQqExpires);

		values.put("Auth_Taobao", user.authTaobao);
		values.put("Auth_Taobao_ID", user.authTaobaoId);
		values.put("Auth_Taobao_Name", user.authTaobaoName);
		values.put("Auth_Taobao_ExpiresDate", user.authTaobaoExpires);

		// Stored as 1 whatever user.autoSync holds.
		values.put("AutoSync", 1);

		final long rowId = LiteDBHelper.updateRows(db, context, dbName, "User_Info", values, null, null);
		return (rowId > 0);
	}

	/**
	 * Gives every queue entry still owned by -1 to newUserId; the row count is not used. The text
	 * argument "-1" matches the INT column because SQLite applies the column's numeric affinity to
	 * the compared text.
	 */
	private static void resetSyncUserId(final SQLiteDatabase db, final Context context, final int newUserId) {
		final String oldUserId = "-1";

		final ContentValues values = new ContentValues();
		// 需要修改的字段
		values.put("User_ID", newUserId);

		// 修改条件
		final String conditions = "User_ID = ?";
		final String[] args = new String[] { oldUserId };

		// 执行修改记录
		LiteDBHelper.updateRows(db, context, dbName, "Sync_Info", values, conditions, args);
	}

	/**
	 * Same re-keying from -1 to newUserId for Clothes_Info, whose User_ID defaults to -1 in the
	 * schema.
	 */
	private static void resetClothesUserId(final SQLiteDatabase db, final Context context, final int newUserId) {
		final String oldUserId = "-1";

		final ContentValues values = new ContentValues();
		// 需要修改的字段
		values.put("User_ID", newUserId);

		// 修改条件
		final String conditions = "User_ID = ?";
		final String[] args = new String[] { oldUserId };

		// 执行修改记录
		LiteDBHelper.updateRows(db, context, dbName, "Clothes_Info", values, conditions, args);
	}

	/**
	 * Same re-keying from -1 to newUserId for Show_Info.
	 */
	private static void resetShowUserId(final SQLiteDatabase db, final Context context, final int newUserId) {
		final String oldUserId = "-1";

		final ContentValues values = new ContentValues();
		// 需要修改的字段
		values.put("User_ID", newUserId);

		// 修改条件
		final String conditions = "User_ID = ?";
		final String[] args = new String[] { oldUserId };

		// 执行修改记录
		LiteDBHelper.updateRows(db, context, dbName, "Show_Info", values, conditions, args);
	}

	/**
	 * Same re-keying from -1 to newUserId for Match_Info.
	 */
	private static void resetMatchUserId(final SQLiteDatabase db, final Context context, final int newUserId) {
		final String oldUserId = "-1";

		final ContentValues values = new ContentValues();
		// 需要修改的字段
		values.put("User_ID", newUserId);

		// 修改条件
		final String conditions = "User_ID = ?";
		final String[] args = new String[] { oldUserId };

		// 执行修改记录
		LiteDBHelper.updateRows(db, context, dbName, "Match_Info", values, conditions, args);
	}

	/**
	 * Same re-keying from -1 to newUserId for Clothes_Pic_Info.
	 */
	private static void resetPicUserId(final SQLiteDatabase db, final Context context, final int newUserId) {
		final String oldUserId = "-1";

		final ContentValues values = new ContentValues();
		// 需要修改的字段
		values.put("User_ID", newUserId);

		// 修改条件
		final String conditions = "User_ID = ?";
		final String[] args = new String[] { oldUserId };

		// 执行修改记录
		LiteDBHelper.updateRows(db, context, dbName, "Clothes_Pic_Info", values, conditions, args);
	}

	/**
	 * Deletes every picture row of one clothes item and returns how many were removed, which may
	 * be 0.
	 */
	private static int deletePicsByClothes(final SQLiteDatabase db, final Context context, final String clothesGuid) {
		final String conditions = "Clothes_GUID = ?";
		final String[] args = new String[] { clothesGuid };
		final int rowCount = LiteDBHelper.deleteRows(db, context, dbName, "Clothes_Pic_Info", conditions, args);
		return rowCount;
	}

	/**
	 * Deletes one picture by its primary key, so the result is 0 or 1. removeClothesPic treats
	 * anything other than 1 as failure.
	 */
	public static int deleteClothesPic(final SQLiteDatabase db, final Context context, final String picGuid) {
		final String conditions = "Clothes_Pic_GUID = ?";
		final String[] args = new String[] { picGuid };
		final int rowCount = LiteDBHelper.deleteRows(db, context, dbName, "Clothes_Pic_Info", conditions, args);
		return rowCount;
	}

	/**
	 * Looks for the database where the context opens it (getDatabasePath).
	 */
	public static boolean isDatabaseExists(final Context context) {
		return LiteDBHelper.databaseExists(context, dbName);
	}

	/**
	 * Writes the flag to every User_Info row, because the WHERE is null. True when at least one
	 * row was updated.
	 */
	public static boolean setAutoSync(final Context context, final int autoSync) {
		final ContentValues values = new ContentValues();
		values.put("AutoSync", autoSync);

		final int rowCount = LiteDBHelper.updateRows(null, context, dbName, "User_Info", values, null, null);
		return (rowCount > 0);
	}

	/**
	 * Stores the server-issued ids on every User_Info row. Content rows are not re-keyed here;
	 * saveUser does that.
	 */
	public static boolean updateUserEquipment(final Context context, final int userId, final int equipmentId, final String authCode) {
		final ContentValues values = new ContentValues();
		values.put("User_ID", userId);
		values.put("Equipment_ID", equipmentId);
		values.put("Auth_Code", authCode);

		final int rowCount = LiteDBHelper.updateRows(null, context, dbName, "User_Info", values, null, null);
		return (rowCount > 0);
	}

	/**
	 * Queues a delete only when a row was actually removed. The return value is true in both
	 * cases.
	 */
	public static boolean deleteMatchWithSync(final Context context, final String guid, final int userId) {
		if (deleteMatch(context, guid) > 0) {
			// 加入同步队列
			final SyncInfo info = new SyncInfo();
			info.parmGuid = guid;
			// Mode 3 with type 3, the type upgradeDatabase uses for Match_Info rows. With userId 0
			// or less, enqueueSync only drops the pending entry and queues no delete.
			info.syncMode = 3;
			info.syncType = 3;
			info.userId = userId;

			enqueueSync(null, context, info);
		}

		return true;
	}

	/**
	 * Deletes by primary key without queuing a sync; returns 0 or 1.
	 */
	public static int deleteMatch(final Context context, final String guid) {
		final String conditions = "Match_GUID = ?";
		final String[] args = new String[] { guid };

		final int rowCount = LiteDBHelper.deleteRows(null, context, dbName, "Match_Info", conditions, args);
		return rowCount;
	}

	public static boolean addClothesPics(final Context context, final List items) {
		// Each picture is inserted on its own connection call, with no shared transaction. A
		// failed insert skips only its own queue entry, the loop goes on, and the method returns
		// true either way.
		for (final ClothesInfo item : (List<ClothesInfo>) items) {
			if (addClothesPic(context, item)) {
				// 加入同步队列
				final SyncInfo info = new SyncInfo();
				info.parmGuid = item.picGuid;
				// Mode 1 with type 2, the type used for Clothes_Pic_Info rows. The entry is
				// written even when the pictures belong to user -1.
				info.syncMode = 1;
				info.syncType = 2;
				info.userId = item.userId;

				enqueueSync(null, context, info);
			}
		}

		return true;
	}

	/**
	 * Inserts only the clothes row. Class counts and the sync queue are left alone;
	 * addClothesAndCount does both.
	 */
	public static boolean addClothes(final Context context, final Product product) {
		return insertClothes(null, context, product);
	}

	/**
	 * Deletes a clothes item with its pictures, adjusts the cover and count of its parent and sub
	 * class, and optionally queues a delete, all in one transaction. The delete results are not
	 * checked, so success stays true once the transaction has begun.
	 */
	public static boolean removeClothes(final Context context, final Product product, final boolean autoSync) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		// Every later helper gets this same db handle, so all writes fall inside this one
		// transaction.
		db.beginTransaction();
		success = true;

		// 删除衣服图片
		if (success) {
			// Pictures go first, keyed by product.title, which holds the Clothes_GUID.
			deletePicsByClothes(db, context, product.title);
		}

		// 删除衣服
		if (success) {
			// The clothes row is gone before the cover lookup below runs, so that lookup cannot
			// return the item being removed.
			deleteClothes(db, context, product.title);
		}

		// 更新类别衣服数量
		if (success) {
			// Parent class (id) then sub class (brandId). An id of 0 or less, or one with no
			// Class_Info row, is skipped.
			final int[] subIds = new int[] { product.id, product.brandId };

			for (final int subId : subIds) {
				if (subId > 0) {
					final ClothesItem classById = getClassById(db, context, subId);
					if (classById != null) {
						// getClassById turns a null cover into "", so equals never meets null
						// here. If this class used the removed item's cover, the newest remaining
						// item of the same user and class provides the replacement; if there is
						// none, the cover becomes NULL. The flag is cleared either way.
						if (classById.coverPicGuid.equals(product.thumbUrl)) {
							final List clothesItems = getClothesList(db, context, 1, product.seriesId, classById.classId);
							if (clothesItems.size() == 1) {
								classById.coverPicGuid = ((Product) clothesItems.get(0)).thumbUrl;
							} else {
								classById.coverPicGuid = null;
							}
							classById.coverPicSet = false;
							updateClassCover(db, context, classById);
						}

						// Decrements the stored count: a class showing 5 is written back as 4. The
						// count is not recomputed from the table.
						classById.clothesNum--;
						updateClassClothesNum(db, context, classById);
					}
				}
			}
		}

		// 加入同步队列
		if (success && autoSync) {
			// Mode 3, type 1 for Clothes_Info, added only when autoSync is true.
			final SyncInfo info = new SyncInfo();
			info.parmGuid = product.title;
			info.syncMode = 3;
			info.syncType = 1;
			info.userId = product.seriesId;

			enqueueSync(db, context, info);
		}

		// 事务结束
		if (success) {
			// Without setTransactionSuccessful, endTransaction rolls back every write made on db
			// since beginTransaction.
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Inserts one picture row without queuing a sync; addClothesPicWithSync queues as well.
	 */
	public static boolean addClothesPic(final Context context, final ClothesInfo clothesInfo) {
		return insertClothesPic(null, context, clothesInfo);
	}

	/**
	 * Deletes one picture in a transaction. When it was the clothes cover, the next picture
	 * becomes the cover of the clothes and of any class showing it. Any failed step rolls
	 * everything back.
	 */
	public static boolean removeClothesPic(final Context context, final ClothesInfo clothesInfo, final boolean autoSync) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		db.beginTransaction();
		success = true;

		// 获取衣服信息
		final Product product = getClothesByGuid(db, context, clothesInfo.clothesGuid);
		// getClothesByGuid uses an inner JOIN on the cover picture, so clothes whose cover has no
		// picture row come back null and the removal fails.
		if (product == null) {
			success = false;
		}

		// 删除图片信息
		if (success) {
			// Exactly one row has to go; an unknown picGuid ends the work and nothing is
			// committed.
			final int rowCount = deleteClothesPic(db, context, clothesInfo.picGuid);
			if (rowCount != 1) {
				success = false;
			}
		}

		// 更新衣服的封面图片
		if (success && product.thumbUrl.equals(clothesInfo.picGuid)) {
			// Fetches one remaining picture, with no ORDER BY, to be the new cover. If the removed
			// picture was the only one, the list is empty, success turns false and the whole
			// removal is rolled back.
			final List list = getClothesPicList(db, context, 1, clothesInfo.clothesGuid);
			if (list.size() != 1) {
				success = false;
			}

			// Clears Cover_Pic_Set on the clothes, since the new cover was not picked by
			// setClothesCoverPic.
			product.isFavorite = false;
			if (success) {
				product.thumbUrl = ((ClothesInfo) list.get(0)).picGuid;
			}
			if (success && !updateClothesCover(db, context, product)) {
				success = false;
			}

			// 加入同步队列
			if (success && autoSync) {
				// Mode 2 (modify) for the clothes item, type 1, because its cover GUID changed.
				final SyncInfo info = new SyncInfo();
				info.parmGuid = clothesInfo.clothesGuid;
				info.syncMode = 2;
				info.syncType = 1;
				info.userId = clothesInfo.userId;

				enqueueSync(db, context, info);
			}

			// 更新分类的衣服封面
			if (success) {
				// Redirects every class whose cover was the removed picture to the clothes' new
				// cover.
				replaceClassCoverPic(db, context, clothesInfo.picGuid, product.thumbUrl);
			}
		}

		// 加入同步队列
		if (success && autoSync) {
			// The picture delete is queued as mode 3, type 2, whether or not the cover changed.
			final SyncInfo info = new SyncInfo();
			info.parmGuid = clothesInfo.picGuid;
			info.syncMode = 3;
			info.syncType = 2;
			info.userId = clothesInfo.userId;

			enqueueSync(db, context, info);
		}

		// 结束事务
		if (success) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Writes thumbUrl and isFavorite to the Clothes_Info row keyed by title. True only if exactly
	 * one row changed.
	 */
	private static boolean updateClothesCover(final SQLiteDatabase db, final Context context, final Product product) {
		final ContentValues values = new ContentValues();
		values.put("Cover_Pic_GUID", product.thumbUrl);
		values.put("Cover_Pic_Set", product.isFavorite);

		final String conditions = "Clothes_GUID = ?";
		final String[] args = new String[] { product.title };

		final long rowId = LiteDBHelper.updateRows(db, context, dbName, "Clothes_Info", values, conditions, args);
		return (rowId == 1);
	}

	/**
	 * Writes both class columns of one clothes row. updateClothesClass calls this before it
	 * repairs class covers.
	 */
	private static boolean updateClothesClassIds(final SQLiteDatabase db, final Context context, final Product product) {
		final ContentValues values = new ContentValues();
		values.put("Class_ID", product.id);
		values.put("Class_Sub_ID", product.brandId);

		final String conditions = "Clothes_GUID = ?";
		final String[] args = new String[] { product.title };

		final long rowId = LiteDBHelper.updateRows(db, context, dbName, "Clothes_Info", values, conditions, args);
		return (rowId == 1);
	}

	/**
	 * Collocation columns map to Outfit fields under other names, for example name as
	 * Collocation_GUID and parentId as Collocation_User_ID. insertRow does not replace, so an
	 * existing Collocation_GUID (primary key) keeps the new row out. Collocation_Pic_Prefix,
	 * Parts_Pic_URL and Sync_Date stay empty until updateCollocation fills them.
	 */
	public static boolean addCollocation(final Context context, final Outfit outfit) {
		final ContentValues values = new ContentValues();
		values.put("Collocation_GUID", outfit.name);
		values.put("Collocation_ID", outfit.id);
		values.put("Collocation_User_ID", outfit.parentId);
		values.put("Collocation_User_Name", outfit.imageUrl);
		values.put("Collocation_User_Pic", outfit.thumbUrl);
		values.put("Collocation_Pic_GUID", outfit.color);
		values.put("Collocation_Pic_URL", outfit.material);
		values.put("Collocation_Pic_Json", outfit.style);
		values.put("Collocation_Pic_Ratio", outfit.price);
		values.put("Gender", outfit.classId);

		values.put("Parts_Type_List", outfit.path);
		values.put("Parts_Num", outfit.wearCount);
		values.put("Parts_Amt", outfit.rating);
		values.put("Parts_Type_Json", outfit.note);

		values.put("Remark", outfit.season);
		values.put("Love_Count", outfit.type);
		values.put("Release_Date", outfit.createTime);

		final long rowId = LiteDBHelper.insertRow(context, dbName, "Collocation_Info", null, values);
		return (rowId > 0);
	}

	/**
	 * Empties Collocation_Info and returns the number of rows deleted.
	 */
	public static int deleteAllCollocations(final Context context) {
		return LiteDBHelper.deleteRows(null, context, dbName, "Collocation_Info", null, null);
	}

	/**
	 * Pages backwards by id: a positive maxCollocationId returns only smaller ids, highest first.
	 * With ids 1 to 50 and rowCount 20, a call with 0 gives 50 to 31, and a call with 31 then
	 * gives 30 to 11.
	 */
	public static List getCollocationList(final Context context, final int rowCount, final int maxCollocationId) {
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM [Collocation_Info]");
		if (maxCollocationId > 0) {
			sql.append(" WHERE [Collocation_ID] < " + maxCollocationId);
		}

		sql.append(" ORDER BY [Collocation_ID] DESC");
		if (rowCount > 0) {
			sql.append(" LIMIT " + rowCount);
		}

		final List items = new ArrayList();

		final List rows = LiteDBHelper.queryRowsWithDatabase(null, context, dbName, sql.toString(), null);
		for (int i = 0; i < rows.size(); i++) {
			final Outfit item = new Outfit();
			item.name = ((ContentValues) rows.get(i)).getAsString("Collocation_GUID");
			item.id = ((ContentValues) rows.get(i)).getAsInteger("Collocation_ID");
			item.parentId = ((ContentValues) rows.get(i)).getAsInteger("Collocation_User_ID");
			item.imageUrl = ((ContentValues) rows.get(i)).getAsString("Collocation_User_Name");
			item.thumbUrl = ((ContentValues) rows.get(i)).getAsString("Collocation_User_Pic");
			item.color = ((ContentValues) rows.get(i)).getAsString("Collocation_Pic_GUID");
			item.size = ((ContentValues) rows.get(i)).getAsString("Collocation_Pic_Prefix");
			item.material = ((ContentValues) rows.get(i)).getAsString("Collocation_Pic_URL");
			item.style = ((ContentValues) rows.get(i)).getAsString("Collocation_Pic_Json");
			// Collocation_Pic_Ratio and Parts_Amt are MONEY columns, read back as floats.
			item.price = ((ContentValues) rows.get(i)).getAsFloat("Collocation_Pic_Ratio");
			item.classId = ((ContentValues) rows.get(i)).getAsInteger("Gender");

			item.path = ((ContentValues) rows.get(i)).getAsString("Parts_Type_List");
			item.wearCount = ((ContentValues) rows.get(i)).getAsInteger("Parts_Num");
			item.rating = ((ContentValues) rows.get(i)).getAsFloat("Parts_Amt");
			item.note = ((ContentValues) rows.get(i)).getAsString("Parts_Type_Json");

			item.season = ((ContentValues) rows.get(i)).getAsString("Remark");
			item.type = ((ContentValues) rows.get(i)).getAsInteger("Love_Count");
			item.createTime = ((ContentValues) rows.get(i)).getAsString("Release_Date");
			items.add(item);
		}

		return items;
	}

	/**
	 * Fills the detail columns that addCollocation leaves empty and stamps Sync_Date with the
	 * current time. True only if exactly one row has the given Collocation_GUID.
	 */
	public static boolean updateCollocation(final Context context, final Outfit outfit) {
		final ContentValues values = new ContentValues();
		values.put("Collocation_Pic_Prefix", outfit.size);
		values.put("Collocation_Pic_Json", outfit.style);
		values.put("Parts_Pic_URL", outfit.guid);
		values.put("Parts_Type_Json", outfit.note);
		values.put("Sync_Date", DateUtils.formatDate(new Date()));

		final String conditions = "[Collocation_GUID] = ?";
		final String[] args = new String[] { outfit.name };

		final long rowId = LiteDBHelper.updateRows(null, context, dbName, "[Collocation_Info]", values, conditions, args);
		return (rowId == 1);
	}

	/**
	 * Stores the match and queues it as an add (mode 1, type 3) only if the store succeeded.
	 */
	public static boolean addMatchWithSync(final Context context, final MatchInfo info) {
		boolean success = addMatch(context, info);

		if (success) {
			// 加入同步队列
			final SyncInfo entry = new SyncInfo();
			entry.parmGuid = info.guid;
			entry.syncMode = 1;
			entry.syncType = 3;
			entry.userId = info.userId;

			enqueueSync(null, context, entry);
		}

		return success;
	}

	/**
	 * Replace on the Match_GUID primary key, so saving a known GUID again overwrites it, and a
	 * null createDate becomes now. This overload of replaceRow gets no database handle.
	 */
	public static boolean addMatch(final Context context, final MatchInfo info) {
		final ContentValues values = new ContentValues();
		values.put("Match_GUID", info.guid);
		values.put("Match_Type", info.type);
		values.put("Clothes_Content", info.clothesContent);
		values.put("Match_Pic_Path", info.picPath);
		values.put("Create_Date", info.createDate == null ? DateUtils.formatDate(new Date()) : info.createDate);
		values.put("Sync_Date", "");
		values.put("Status", 0);
		values.put("User_ID", info.userId);

		final long rowId = LiteDBHelper.replaceRow(context, dbName, "Match_Info", null, values);
		return (rowId > 0);
	}

	/**
	 * Same pattern as deleteMatchWithSync with type 4 for Show_Info; the result is true even when
	 * nothing was deleted.
	 */
	public static boolean deleteShowWithSync(final Context context, final String guid, final int userId) {
		if (deleteShow(context, guid) > 0) {
			// 加入同步队列
			final SyncInfo info = new SyncInfo();
			info.parmGuid = guid;
			info.syncMode = 3;
			info.syncType = 4;
			info.userId = userId;

			enqueueSync(null, context, info);
		}

		return true;
	}

	/**
	 * Deletes one show by primary key without queuing; returns 0 or 1.
	 */
	public static int deleteShow(final Context context, final String guid) {
		final String conditions = "Show_GUID = ?";
		final String[] args = new String[] { guid };

		final int rowCount = LiteDBHelper.deleteRows(null, context, dbName, "Show_Info", conditions, args);
		return rowCount;
	}

	/**
	 * Makes the clothes cover the user-set cover of its sub class (brandId) and then of its parent
	 * class (id). An id of 0 or less, or one with no class row, skips that level, and the parent
	 * is updated only if the sub update succeeded.
	 */
	public static boolean setClassCovers(final Context context, final Product product) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		db.beginTransaction();
		success = true;

		// 子类封面
		if (success && product.brandId > 0) {
			final ClothesItem classItem = getClassById(db, context, product.brandId);
			if (classItem != null) {
				classItem.coverPicGuid = product.thumbUrl;
				classItem.coverPicSet = true;
				success = updateClassCover(db, context, classItem);
			}
		}

		// 父类封面
		if (success && product.id > 0) {
			final ClothesItem classItem = getClassById(db, context, product.id);
			if (classItem != null) {
				classItem.coverPicGuid = product.thumbUrl;
				classItem.coverPicSet = true;
				success = updateClassCover(db, context, classItem);
			}
		}

		// 事务结束
		if (success) {
			// A false from either updateClassCover leaves success false, so neither cover change
			// is committed.
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Clears Cover_Pic_Set on a class and on its parent, if it has one, and leaves the cover GUIDs
	 * as they are. An unknown classId changes nothing, yet the empty transaction is still
	 * committed and true is returned.
	 */
	public static boolean resetClassCoverSet(final Context context, final int classId) {
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		boolean success = true;
		// 开启事务
		db.beginTransaction();

		// 当前类别
		final ClothesItem classItem = getClassById(db, context, classId);
		// The parent step below runs only if this update changed exactly one row.
		if (classItem != null) {
			classItem.coverPicGuid = classItem.coverPicGuid;
			classItem.coverPicSet = false;
			success = updateClassCover(db, context, classItem);
		}

		// 父类别
		if (success && classItem != null && classItem.parentId > 0) {
			final ClothesItem parentItem = getClassById(db, context, classItem.parentId);
			if (parentItem != null) {
				parentItem.coverPicGuid = parentItem.coverPicGuid;
				parentItem.coverPicSet = false;
				success = updateClassCover(db, context, parentItem);
			}
		}

		// 事务结束
		if (success) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Wraps one picture in a list so it goes through the same insert-and-queue loop; the result is
	 * always true.
	 */
	public static boolean addClothesPicWithSync(final Context context, final ClothesInfo info) {
		final List items = new ArrayList();
		items.add(info);
		return addClothesPics(context, items);
	}

	/**
	 * Stores the show and queues an add (mode 1, type 4) only if the store succeeded.
	 */
	public static boolean addShowWithSync(final Context context, final ShowInfo info) {
		boolean success = addShow(context, info);

		if (success) {
			// 加入同步队列
			final SyncInfo entry = new SyncInfo();
			entry.parmGuid = info.guid;
			entry.syncMode = 1;
			entry.syncType = 4;
			entry.userId = info.userId;

			enqueueSync(null, context, entry);
		}

		return success;
	}

	/**
	 * Replace on the Show_GUID primary key, the same as addMatch.
	 */
	public static boolean addShow(final Context context, final ShowInfo info) {
		final ContentValues values = new ContentValues();
		values.put("Show_GUID", info.guid);
		values.put("Show_Pic_Path", info.picPath);
		values.put("Create_Date", info.createDate == null ? DateUtils.formatDate(new Date()) : info.createDate);
		values.put("Sync_Date", "");
		values.put("Status", 0);
		values.put("User_ID", info.userId);

		final long rowId = LiteDBHelper.replaceRow(context, dbName, "Show_Info", null, values);
		return (rowId > 0);
	}

	/**
	 * Recomputes Clothes_Num for every class from the clothes of one user. Each REPLACE INTO
	 * rewrites all Class_Info rows of one grade with their own values, except the count. The LEFT
	 * JOIN and IFNULL give 0 to classes with no clothes. Example: a user with three items in
	 * Class_ID 1, two of them with Class_Sub_ID 101 and one with 103, gets class 1 set to 3, 101
	 * to 2, 103 to 1 and 102 to 0.
	 */
	public static boolean refreshClassCounts(final SQLiteDatabase db, final Context context, final int userId) {
		boolean success = false;

		try {
			// 一级类别按Class_ID统计
			final String parentConditions = " FROM [Clothes_Info] WHERE [User_ID] = " + userId + " GROUP BY [Class_ID]) AS tabA";
			// Grade 1 rows are counted by Clothes_Info.Class_ID and grade 2 rows by Class_Sub_ID.
			// Class_ID is the primary key, so REPLACE overwrites each row rather than adding one.
			LiteDBHelper.execSql(db, context, dbName, " REPLACE INTO [Class_Info](Class_ID, Class_Grade,Class_Parent_ID,Class_Name,Clothes_Num,Cover_Pic_GUID, Cover_Pic_Set,Sync_Date) SELECT Class_ID,Class_Grade,Class_Parent_ID,Class_Name,  IFNULL(Clothes_Total,0),Cover_Pic_GUID, Cover_Pic_Set,Sync_Date FROM [Class_Info] left JOIN( SELECT [Class_ID] AS [Clothes_Class_ID], COUNT(Clothes_GUID) AS Clothes_Total "
					+ parentConditions + " ON tabA.[Clothes_Class_ID] = [Class_Info].[Class_ID]  WHERE [Class_Info].[Class_Grade] = 1");

			// 二级类别按Class_Sub_ID统计
			final String subConditions = " FROM [Clothes_Info] WHERE [User_ID] = " + userId + " GROUP BY [Class_Sub_ID]) AS tabA";
			LiteDBHelper.execSql(db, context, dbName, " REPLACE INTO [Class_Info](Class_ID, Class_Grade,Class_Parent_ID,Class_Name, Clothes_Num,Cover_Pic_GUID, Cover_Pic_Set,Sync_Date) SELECT Class_ID,Class_Grade,Class_Parent_ID,Class_Name,  IFNULL(Clothes_Total,0),Cover_Pic_GUID, Cover_Pic_Set,Sync_Date FROM [Class_Info] left JOIN( SELECT [Class_Sub_ID] AS [Clothes_Class_ID], COUNT(Clothes_GUID) AS Clothes_Total "
					+ subConditions + " ON tabA.[Clothes_Class_ID] = [Class_Info].[Class_ID]  WHERE [Class_Info].[Class_Grade] = 2");
			// Reached only when both statements ran without an exception; any exception is caught
			// and reported as false.
			success = true;
		} catch (final Exception e) {
			// 失败时返回false
		}

		return success;
	}

	/**
	 * Passes no database handle to the recount above.
	 */
	public static boolean refreshClassCounts(final Context context, final int userId) {
		return refreshClassCounts(null, context, userId);
	}

	/**
	 * Inserts a clothes item, increments its parent and sub class counts, and queues an add (mode
	 * 1, type 1), all in one transaction. Only the insert result can stop the commit; the count
	 * updates are not checked.
	 */
	public static boolean addClothesAndCount(final Context context, final Product product) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		db.beginTransaction();
		success = true;

		// 添加衣服
		if (success) {
			success = insertClothes(db, context, product);
		}

		// 更新类别衣服数量
		if (success) {
			final int[] subIds = new int[] { product.id, product.brandId };

			for (final int subId : subIds) {
				if (subId > 0) {
					final ClothesItem classById = getClassById(db, context, subId);
					if (classById != null) {
						// Increments the stored count in place: 4 becomes 5. Classes with id 0 or
						// less, or with no row, are skipped above.
						classById.clothesNum++;
						updateClassClothesNum(db, context, classById);
					}
				}
			}
		}

		// 加入同步队列
		if (success) {
			final SyncInfo info = new SyncInfo();
			info.parmGuid = product.title;
			info.syncMode = 1;
			info.syncType = 1;
			info.userId = product.seriesId;

			enqueueSync(db, context, info);
		}

		// 事务结束
		if (success) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Resets the User_Info profile, then recounts classes for user -1, so the counts reflect only
	 * clothes that are still unowned. No clothes, picture, match or show rows are deleted.
	 */
	public static boolean clearUserData(final Context context) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		db.beginTransaction();
		success = true;

		// 重置用户信息
		if (success) {
			success = resetUser(db, context);
		}

		// 更新分类数量
		if (success) {
			// The recount result is ignored; only resetUser decides whether the transaction
			// commits.
			refreshClassCounts(db, context, -1);
		}

		// 事务结束
		if (success) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Saves the signed-in profile, then gives every unowned (-1) row in the queue, clothes,
	 * picture, match and show tables to user.id, all in one transaction. Only updateUser is
	 * checked; the re-keying and recount results are not used.
	 */
	public static boolean saveUser(final Context context, final UserInfo user) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		db.beginTransaction();
		success = true;

		// 更新用户信息
		if (success) {
			success = updateUser(db, context, user);
		}

		// 同步队列
		if (success) {
			resetSyncUserId(db, context, user.id);
		}

		// 衣服
		if (success) {
			resetClothesUserId(db, context, user.id);
		}

		// 图片
		if (success) {
			resetPicUserId(db, context, user.id);
		}

		// 类别
		if (success) {
			// Runs after resetClothesUserId because the recount filters Clothes_Info by user.id;
			// recounting earlier would leave out the clothes just taken over.
			refreshClassCounts(db, context, user.id);
		}

		// 搭配
		if (success) {
			resetMatchUserId(db, context, user.id);
		}

		// 晒单
		if (success) {
			resetShowUserId(db, context, user.id);
		}

		// 事务结束
		if (success) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Sets the detail columns that updateCollocation writes back to NULL, Sync_Date included. The
	 * result is true even when no row has that GUID; it is false only if an exception is thrown.
	 */
	public static boolean clearCollocationDetail(final Context context, final String collocationGuid) {
		boolean success = false;

		try {
			final ContentValues values = new ContentValues();
			values.putNull("Collocation_Pic_Prefix");
			values.putNull("Collocation_Pic_Json");
			values.putNull("Parts_Pic_URL");
			values.putNull("Parts_Type_Json");
			values.putNull("Sync_Date");

			final String conditions = "[Collocation_GUID] = ?";
			final String[] args = new String[] { collocationGuid };
			LiteDBHelper.updateRows(null, context, dbName, "[Collocation_Info]", values, conditions, args);
			success = true;
		} catch (Exception e) {
			// 失败时返回false
		}

		return success;
	}

	/**
	 * Passes no database handle to the lookup below.
	 */
	public static ClothesInfo getClothesPicByGuid(final Context context, final String guid) {
		return getClothesPicByGuid(null, context, guid);
	}

	/**
	 * Returns null unless exactly one picture row has this GUID; the GUID is the primary key, so 0
	 * rows is the only other case.
	 */
	public static ClothesInfo getClothesPicByGuid(final SQLiteDatabase db, final Context context, final String guid) {
		ClothesInfo item = null;

		final String sql = "SELECT * FROM [Clothes_Pic_Info] WHERE [Clothes_Pic_GUID] = ?";
		final List rows = LiteDBHelper.queryRowsWithDatabase(db, context, dbName, sql, new String[] { guid });
		if (rows.size() == 1) {
			item = new ClothesInfo();
			item.clothesGuid = ((ContentValues) rows.get(0)).getAsString("Clothes_GUID");
			item.picPath = ((ContentValues) rows.get(0)).getAsString("Pic_Path");
			item.picGuid = ((ContentValues) rows.get(0)).getAsString("Clothes_Pic_GUID");
			item.createDate = ((ContentValues) rows.get(0)).getAsString("Create_Date");
			item.userId = ((ContentValues) rows.get(0)).getAsInteger("User_ID");
		}

		return item;
	}

	/**
	 * Same one-row lookup by Match_GUID, returning null when absent.
	 */
	public static MatchInfo getMatchByGuid(final Context context, final String guid) {
		MatchInfo item = null;

		final String sql = "SELECT * FROM [Match_Info] WHERE [Match_GUID] = ?";
		final List rows = LiteDBHelper.queryRowsWithDatabase(null, context, dbName, sql, new String[] { guid });
		if (rows.size() == 1) {
			item = new MatchInfo();
			item.guid = ((ContentValues) rows.get(0)).getAsString("Match_GUID");
			item.type = ((ContentValues) rows.get(0)).getAsInteger("Match_Type");
			item.clothesContent = ((ContentValues) rows.get(0)).getAsString("Clothes_Content");
			item.picPath = ((ContentValues) rows.get(0)).getAsString("Match_Pic_Path");
			item.createDate = ((ContentValues) rows.get(0)).getAsString("Create_Date");
			item.userId = ((ContentValues) rows.get(0)).getAsInteger("User_ID");
		}

		return item;
	}

	/**
	 * Passes no database handle to the picture list query.
	 */
	public static List getClothesPicList(final Context context, final int rowCount, final String clothesGuid) {
		return getClothesPicList(null, context, rowCount, clothesGuid);
	}

	/**
	 * Same one-row lookup by Show_GUID, returning null when absent.
	 */
	public static ShowInfo getShowByGuid(final Context context, final String guid) {
		ShowInfo item = null;

		final String sql = "SELECT * FROM [Show_Info] WHERE [Show_GUID] = ?";
		final List items = LiteDBHelper.queryRowsWithDatabase(null, context, dbName, sql, new String[] { guid });
		if (items.size() == 1) {
			item = new ShowInfo();
			item.guid = ((ContentValues) items.get(0)).getAsString("Show_GUID");
			item.picPath = ((ContentValues) items.get(0)).getAsString("Show_Pic_Path");
			item.createDate = ((ContentValues) items.get(0)).getAsString("Create_Date");
			item.userId = ((ContentValues) items.get(0)).getAsInteger("User_ID");
		}

		return item;
	}

	/**
	 * Returns null unless User_Info has exactly one row.
	 */
	public static UserInfo getUser(final Context context) {
		UserInfo item = null;

		final String sql = "SELECT * FROM [User_Info]";
		final List rows = LiteDBHelper.queryRows(context, dbName, sql, null);
		if (rows.size() == 1) {
			item = new UserInfo();
			item.id = ((ContentValues) rows.get(0)).getAsInteger("User_ID");
			item.equipmentId = ((ContentValues) rows.get(0)).getAsInteger("Equipment_ID");
			item.authCode = ((ContentValues) rows.get(0)).getAsString("Auth_Code");
			item.phone = ((ContentValues) rows.get(0)).getAsString("Phone");
			item.nickName = ((ContentValues) rows.get(0)).getAsString("NickName");
			item.gender = ((ContentValues) rows.get(0)).getAsInteger("Gender");

			// BIT columns hold 0 or 1 as written by the seed row, resetUser and updateUser; only 1
			// reads as true.
			item.authSina = (((ContentValues) rows.get(0)).getAsInteger("Auth_Sinaweibo") == 1);
			item.authSinaId = ((ContentValues) rows.get(0)).getAsString("Auth_Sinaweibo_ID");
			item.authSinaName = ((ContentValues) rows.get(0)).getAsString("Auth_Sinaweibo_Name");
			item.authSinaExpires = ((ContentValues) rows.get(0)).getAsString("Auth_Sinaweibo_ExpiresDate");

			item.authQq = (((ContentValues) rows.get(0)).getAsInteger("Auth_QQ") == 1);
			item.authQqId = ((ContentValues) rows.get(0)).getAsString("Auth_QQ_ID");
			item.authQqName = ((ContentValues) rows.get(0)).getAsString("Auth_QQ_Name");
			item.authQqExpires = ((ContentValues) rows.get(0)).getAsString("Auth_QQ_ExpiresDate");

			item.authTaobao = (((ContentValues) rows.get(0)).getAsInteger("Auth_Taobao") == 1);
			item.authTaobaoId = ((ContentValues) rows.get(0)).getAsString("Auth_Taobao_ID");
			item.authTaobaoName = ((ContentValues) rows.get(0)).getAsString("Auth_Taobao_Name");
			item.authTaobaoExpires = ((ContentValues) rows.get(0)).getAsString("Auth_Taobao_ExpiresDate");

			// Kept as the raw integer, which setAutoSync can set to any value.
			item.autoSync = ((ContentValues) rows.get(0)).getAsInteger("AutoSync");
			item.syncDate = ((ContentValues) rows.get(0)).getAsString("Sync_Date");
		}

		return item;
	}

	/**
	 * Reads a collocation with two more columns than getCollocationList: Parts_Pic_URL into guid
	 * and Sync_Date into updateTime. Sync_Date is NULL after addCollocation and
	 * clearCollocationDetail and holds a timestamp after updateCollocation.
	 */
	public static Outfit getCollocationByGuid(final Context context, final String guid) {
		Outfit item = null;

		final String sql = "SELECT * FROM [Collocation_Info] WHERE [Collocation_GUID] = ?";
		final List rows = LiteDBHelper.queryRowsWithDatabase(null, context, dbName, sql, new String[] { guid });
		if (rows.size() == 1) {
			item = new Outfit();
			item.name = ((ContentValues) rows.get(0)).getAsString("Collocation_GUID");
			item.id = ((ContentValues) rows.get(0)).getAsInteger("Collocation_ID");
			item.parentId = ((ContentValues) rows.get(0)).getAsInteger("Collocation_User_ID");
			item.imageUrl = ((ContentValues) rows.get(0)).getAsString("Collocation_User_Name");
			item.thumbUrl = ((ContentValues) rows.get(0)).getAsString("Collocation_User_Pic");
			item.color = ((ContentValues) rows.get(0)).getAsString("Collocation_Pic_GUID");
			item.size = ((ContentValues) rows.get(0)).getAsString("Collocation_Pic_Prefix");
			item.material = ((ContentValues) rows.get(0)).getAsString("Collocation_Pic_URL");
			item.style = ((ContentValues) rows.get(0)).getAsString("Collocation_Pic_Json");
			item.price = ((ContentValues) rows.get(0)).getAsFloat("Collocation_Pic_Ratio");
			item.classId = ((ContentValues) rows.get(0)).getAsInteger("Gender");

			item.guid = ((ContentValues) rows.get(0)).getAsString("Parts_Pic_URL");
			item.path = ((ContentValues) rows.get(0)).getAsString("Parts_Type_List");
			item.wearCount = ((ContentValues) rows.get(0)).getAsInteger("Parts_Num");
			item.rating = ((ContentValues) rows.get(0)).getAsFloat("Parts_Amt");
			item.note = ((ContentValues) rows.get(0)).getAsString("Parts_Type_Json");

			item.season = ((ContentValues) rows.get(0)).getAsString("Remark");
			item.type = ((ContentValues) rows.get(0)).getAsInteger("Love_Count");
			item.createTime = ((ContentValues) rows.get(0)).getAsString("Release_Date");
			item.updateTime = ((ContentValues) rows.get(0)).getAsString("Sync_Date");
		}

		return item;
	}

	/**
	 * Passes no database handle to the lookup below.
	 */
	public static Product getClothesByGuid(final Context context, final String clothesGuid) {
		return getClothesByGuid(null, context, clothesGuid);
	}

	/**
	 * Uses an inner JOIN, so clothes whose Cover_Pic_GUID matches no picture row return null.
	 * Callers such as removeClothesPic, updateClothesClass and setClothesCoverPic fail when that
	 * happens. The field mapping is the one used by getClothesList, without count.
	 */
	public static Product getClothesByGuid(final SQLiteDatabase db, final Context context, final String clothesGuid) {
		Product item = null;

		final String sql = "SELECT [Clothes_Info].*, [Clothes_Pic_Info].[Pic_Path] FROM [Clothes_Info] JOIN [Clothes_Pic_Info] ON [Clothes_Info].[Cover_Pic_GUID] = [Clothes_Pic_Info].[Clothes_Pic_GUID] WHERE [Clothes_Info].[Clothes_GUID] = ?";
		final List rows = LiteDBHelper.queryRowsWithDatabase(db, context, dbName, sql, new String[] { clothesGuid });
		if (rows.size() == 1) {
			item = new Product();
			item.title = ((ContentValues) rows.get(0)).getAsString("Clothes_GUID");
			item.id = ((ContentValues) rows.get(0)).getAsInteger("Class_ID");
			item.brandId = ((ContentValues) rows.get(0)).getAsInteger("Class_Sub_ID");
			item.imageUrl = ((ContentValues) rows.get(0)).getAsString("Remark");
			item.thumbUrl = ((ContentValues) rows.get(0)).getAsString("Cover_Pic_GUID");
			item.isFavorite = (((ContentValues) rows.get(0)).getAsInteger("Cover_Pic_Set") == 1);
			item.createTime = ((ContentValues) rows.get(0)).getAsString("Pic_Path");
			item.updateTime = ((ContentValues) rows.get(0)).getAsString("Create_Date");
			item.seriesId = ((ContentValues) rows.get(0)).getAsInteger("User_ID");
		}

		return item;
	}

	/**
	 * A user's shows, newest first; a rowCount of 0 or less returns them all.
	 */
	public static List getShowList(final Context context, final int rowCount, final int userId) {
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM [Show_Info] WHERE [User_ID] = " + userId);

		sql.append(" ORDER BY DATETIME([Create_Date]) DESC");
		if (rowCount > 0) {
			sql.append(" LIMIT ");
			sql.append(String.valueOf(rowCount));
		}

		final List items = new ArrayList();

		final List rows = LiteDBHelper.queryRowsWithDatabase(null, context, dbName, sql.toString(), null);
		for (int i = 0; i < rows.size(); i++) {
			final ShowInfo item = new ShowInfo();
			item.guid = ((ContentValues) rows.get(i)).getAsString("Show_GUID");
			item.picPath = ((ContentValues) rows.get(i)).getAsString("Show_Pic_Path");
			item.createDate = ((ContentValues) rows.get(i)).getAsString("Create_Date");
			item.userId = ((ContentValues) rows.get(i)).getAsInteger("User_ID");
			items.add(item);
		}

		return items;
	}

	/**
	 * A user's matches, newest first; a rowCount of 0 or less returns them all.
	 */
	public static List getMatchList(final Context context, final int rowCount, final int userId) {
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM [Match_Info] WHERE [User_ID] = " + userId);

		sql.append(" ORDER BY DATETIME([Create_Date]) DESC");
		if (rowCount > 0) {
			sql.append(" LIMIT ");
			sql.append(String.valueOf(rowCount));
		}

		final List items = new ArrayList();

		final List rows = LiteDBHelper.queryRowsWithDatabase(null, context, dbName, sql.toString(), null);
		for (int i = 0; i < rows.size(); i++) {
			final MatchInfo item = new MatchInfo();
			item.guid = ((ContentValues) rows.get(i)).getAsString("Match_GUID");
			item.type = ((ContentValues) rows.get(i)).getAsInteger("Match_Type");
			item.clothesContent = ((ContentValues) rows.get(i)).getAsString("Clothes_Content");
			item.picPath = ((ContentValues) rows.get(i)).getAsString("Match_Pic_Path");
			item.createDate = ((ContentValues) rows.get(i)).getAsString("Create_Date");
			item.userId = ((ContentValues) rows.get(i)).getAsInteger("User_ID");
			items.add(item);
		}

		return items;
	}

	/**
	 * Pictures of one clothes item with no ORDER BY, so LIMIT 1 returns whichever row SQLite reads
	 * first. An empty clothesGuid drops the filter and lists pictures of all clothes; a null one
	 * throws at length().
	 */
	public static List getClothesPicList(final SQLiteDatabase db, final Context context, final int rowCount, final String clothesGuid) {
		final List items = new ArrayList();

		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM [Clothes_Pic_Info] ");

		String[] args = null;
		if (clothesGuid.length() > 0) {
			sql.append(" WHERE Clothes_GUID = ?");
			args = new String[] { clothesGuid };
		}

		if (rowCount > 0) {
			sql.append(" LIMIT ");
			sql.append(String.valueOf(rowCount));
		}

		final List rows = LiteDBHelper.queryRowsWithDatabase(db, context, dbName, sql.toString(), args);
		for (int i = 0; i < rows.size(); i++) {
			final ClothesInfo item = new ClothesInfo();
			item.clothesGuid = ((ContentValues) rows.get(i)).getAsString("Clothes_GUID");
			item.picPath = ((ContentValues) rows.get(i)).getAsString("Pic_Path");
			item.picGuid = ((ContentValues) rows.get(i)).getAsString("Clothes_Pic_GUID");
			item.createDate = ((ContentValues) rows.get(i)).getAsString("Create_Date");
			item.userId = ((ContentValues) rows.get(i)).getAsInteger("User_ID");
			items.add(item);
		}

		return items;
	}

	/**
	 * Lists the classes of one grade in Class_ID order, optionally only the children of parentId.
	 * With the seed data, grade 2 and parentId 2 gives 201 and 202, and grade 1 gives 1 to 7. A
	 * null cover is turned into "" so callers can call equals on it.
	 */
	public static List getClassList(final Context context, final int grade, final int parentId) {
		final List items = new ArrayList();

		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM [Class_Info]");
		sql.append(" WHERE Class_Grade=");
		sql.append(String.valueOf(grade));

		if (parentId > 0) {
			sql.append(" AND Class_Parent_ID=");
			sql.append(String.valueOf(parentId));
		}

		sql.append(" ORDER BY [Class_ID] ");

		final List rows = LiteDBHelper.queryRows(context, dbName, sql.toString(), null);
		for (int i = 0; i < rows.size(); i++) {
			final ClothesItem item = new ClothesItem();
			item.classId = ((ContentValues) rows.get(i)).getAsInteger("Class_ID");
			item.grade = ((ContentValues) rows.get(i)).getAsInteger("Class_Grade");
			item.parentId = ((ContentValues) rows.get(i)).getAsInteger("Class_Parent_ID");
			item.name = ((ContentValues) rows.get(i)).getAsString("Class_Name");
			item.clothesNum = ((ContentValues) rows.get(i)).getAsInteger("Clothes_Num");
			item.coverPicGuid = ((ContentValues) rows.get(i)).getAsString("Cover_Pic_GUID");
			if (item.coverPicGuid == null) {
				item.coverPicGuid = "";
			}
			item.coverPicSet = (((ContentValues) rows.get(i)).getAsInteger("Cover_Pic_Set") == 1);
			item.syncDate = ((ContentValues) rows.get(i)).getAsString("Sync_Date");
			items.add(item);
		}

		return items;
	}

	/**
	 * Looks up one class; null when the id has no row. The id is compared as quoted text, and the
	 * INT primary key's numeric affinity still lets '101' match 101.
	 */
	public static ClothesItem getClassById(final SQLiteDatabase db, final Context context, final int classId) {
		ClothesItem item = null;

		final String sql = "SELECT * FROM [Class_Info] WHERE [Class_ID] = '" + String.valueOf(classId) + "'";
		final List rows = LiteDBHelper.queryRowsWithDatabase(db, context, dbName, sql, null);
		if (rows.size() == 1) {
			item = new ClothesItem();
			item.classId = ((ContentValues) rows.get(0)).getAsInteger("Class_ID");
			item.grade = ((ContentValues) rows.get(0)).getAsInteger("Class_Grade");
			item.parentId = ((ContentValues) rows.get(0)).getAsInteger("Class_Parent_ID");
			item.name = ((ContentValues) rows.get(0)).getAsString("Class_Name");
			item.clothesNum = ((ContentValues) rows.get(0)).getAsInteger("Clothes_Num");
			item.coverPicGuid = ((ContentValues) rows.get(0)).getAsString("Cover_Pic_GUID");
			if (item.coverPicGuid == null) {
				item.coverPicGuid = "";
			}
			item.coverPicSet = (((ContentValues) rows.get(0)).getAsInteger("Cover_Pic_Set") == 1);
			item.syncDate = ((ContentValues) rows.get(0)).getAsString("Sync_Date");
		}

		return item;
	}

	/**
	 * Moves a clothes item to new parent or sub classes, repairs the covers of the old and new
	 * classes, recounts every class for the owner, and queues a modify. When neither class id
	 * changed, only the modify entry is written and committed.
	 */
	public static boolean updateClothesClass(final Context context, final Product product) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		db.beginTransaction();

		// 获取原衣服信息
		final Product oldProduct = getClothesByGuid(db, context, product.title);
		// The stored row supplies the old class ids; an unknown GUID, or clothes without a cover
		// picture row, ends with nothing committed.
		if (oldProduct == null) {
			success = false;
		} else {
			success = true;
		}

		// 类别有变化时更新
		if (success && (product.id != oldProduct.id || product.brandId != oldProduct.brandId)) {
			// The class columns are updated before the cover repair, so the getClothesList calls
			// below no longer see this item in its old class.
			success = updateClothesClassIds(db, context, product);
			if (success) {
				// 父类别
				if (product.id != oldProduct.id) {
					// If the old parent used this item's cover, the newest remaining item of the
					// same user in that class supplies the replacement, or the cover becomes NULL.
					// The cover's GUID comes from the caller's product.thumbUrl, not from the
					// stored row.
					final ClothesItem oldClass = getClassById(db, context, oldProduct.id);
					if (oldClass != null && oldClass.coverPicGuid.equals(product.thumbUrl)) {
						final List clothesItems = getClothesList(db, context, 1, product.seriesId, oldClass.classId);
						if (clothesItems.size() == 1) {
							oldClass.coverPicGuid = ((Product) clothesItems.get(0)).thumbUrl;
						} else {
							oldClass.coverPicGuid = null;
						}
						oldClass.coverPicSet = false;
						updateClassCover(db, context, oldClass);
					}

					// A new parent with no cover ("" also covers a stored NULL) takes this item's
					// cover. The flag stays false because the choice was not made by the user.
					final ClothesItem newClass = getClassById(db, context, product.id);
					if (newClass != null && newClass.coverPicGuid.equals("")) {
						newClass.coverPicGuid = product.thumbUrl;
						newClass.coverPicSet = false;
						updateClassCover(db, context, newClass);
					}
				}

				// 子类别
				if (product.brandId != oldProduct.brandId) {
					// Same repair for the sub class. The new sub class is looked up only when
					// brandId is positive, since 0 means none.
					final ClothesItem oldClass = getClassById(db, context, oldProduct.brandId);
					if (oldClass != null && oldClass.coverPicGuid.equals(product.thumbUrl)) {
						final List clothesItems = getClothesList(db, context, 1, product.seriesId, oldClass.classId);
						if (clothesItems.size() == 1) {
							oldClass.coverPicGuid = ((Product) clothesItems.get(0)).thumbUrl;
						} else {
							oldClass.coverPicGuid = null;
						}
						oldClass.coverPicSet = false;
						updateClassCover(db, context, oldClass);
					}

					if (product.brandId > 0) {
						final ClothesItem newClass = getClassById(db, context, product.brandId);
						if (newClass != null && newClass.coverPicGuid.equals("")) {
							newClass.coverPicGuid = product.thumbUrl;
							newClass.coverPicSet = false;
							updateClassCover(db, context, newClass);
						}
					}
				}
			}

			// 更新分类数量
			refreshClassCounts(db, context, product.seriesId);
		}

		// 加入同步队列
		if (success) {
			// Mode 2 modify, type 1. enqueueSync keeps an existing entry, so an unsent add stays
			// an add.
			final SyncInfo info = new SyncInfo();
			info.parmGuid = product.title;
			info.syncMode = 2;
			info.syncType = 1;
			info.userId = product.seriesId;

			enqueueSync(db, context, info);
			// Commits everything, including the recount, whose result is not checked.
			db.setTransactionSuccessful();
		}

		// 事务结束
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Makes one picture the user-chosen cover of its clothes item, moves any class cover that
	 * showed the old cover to it, and queues a modify (mode 2, type 1). All of this runs in one
	 * transaction.
	 */
	public static boolean setClothesCoverPic(final Context context, final ClothesInfo clothesInfo) {
		boolean success = false;

		// 开启事务
		final SQLiteDatabase db = LiteDBHelper.openDatabase(context, dbName);
		db.beginTransaction();
		success = true;

		// 获取衣服信息
		final Product clothesById = getClothesByGuid(db, context, clothesInfo.clothesGuid);
		// A missing clothes row, or one without a cover picture row, leaves success false and
		// nothing is written.
		if (clothesById == null) {
			success = false;
		}

		// 替换类别封面
		if (success) {
			// Runs while clothesById.thumbUrl still holds the old cover GUID; after the next step
			// that value is gone.
			replaceClassCoverPic(db, context, clothesById.thumbUrl, clothesInfo.picGuid);
		}

		// 衣服图片
		if (success) {
			// isFavorite true stores Cover_Pic_Set = 1. removeClothesPic clears it when it picks a
			// cover itself.
			clothesById.thumbUrl = clothesInfo.picGuid;
			clothesById.isFavorite = true;
			success = updateClothesCover(db, context, clothesById);
		}

		// 加入同步队列
		if (success) {
			final SyncInfo info = new SyncInfo();
			info.parmGuid = clothesInfo.clothesGuid;
			info.syncMode = 2;
			info.syncType = 1;
			info.userId = clothesInfo.userId;

			enqueueSync(db, context, info);
		}

		// 事务结束
		if (success) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
		db.close();

		return success;
	}

	/**
	 * Moves every Class_Info row whose cover is picGuid, any number of them, to newPicGuid and
	 * leaves Cover_Pic_Set unchanged. The updated row count is ignored.
	 */
	public static void replaceClassCoverPic(final SQLiteDatabase db, final Context context, final String picGuid, final String newPicGuid) {
		final ContentValues values = new ContentValues();
		values.put("Cover_Pic_GUID", newPicGuid);

		final String conditions = "Cover_Pic_GUID = ?";
		final String[] args = new String[] { picGuid };

		LiteDBHelper.updateRows(db, context, dbName, "Class_Info", values, conditions, args);
	}

	/**
	 * A plain insert that starts with Retry_Count 0 and Create_Date now; Status takes its schema
	 * default. enqueueSync deletes any entry with the same key first, so the (type, GUID) primary
	 * key is free.
	 */
	private static boolean insertSyncRecord(final SQLiteDatabase db, final Context context, final SyncInfo syncInfo) {
		final ContentValues values = new ContentValues();
		values.put("Sync_Type", syncInfo.syncType);
		values.put("Parm_GUID", syncInfo.parmGuid);
		values.put("Sync_Mode", syncInfo.syncMode);
		values.put("User_ID", syncInfo.userId);
		values.put("Create_Date", DateUtils.formatDate(new Date()));
		values.put("Retry_Count", 0);

		final long rowId = LiteDBHelper.insertRow(db, context, dbName, "Sync_Info", null, values);
		return (rowId > 0);
	}

	/**
	 * Passes no database handle, so the overload below opens and closes its own.
	 */
	public static void incrementRetryCount(final Context context, final int syncType, final String parmGuid) {
		incrementRetryCount(null, context, syncType, parmGuid);
	}

	/**
	 * Adds 1 to Retry_Count of one queue entry through execSQL with bound arguments. A database
	 * opened here is closed in finally even if the statement throws; a handle given by the caller
	 * is left open.
	 */
	public static void incrementRetryCount(final SQLiteDatabase db, final Context context, final int syncType, final String parmGuid) {
		final String conditions = " WHERE [Sync_Type] = ? AND [Parm_GUID] = ?";
		final String sql = "UPDATE [Sync_Info] SET [Retry_Count] = [Retry_Count] + 1" + conditions;
		final SQLiteDatabase database = (db != null) ? db : LiteDBHelper.openDatabase(context, dbName);
		try {
			database.execSQL(sql, new Object[] { syncType, parmGuid });
		} finally {
			if (db == null) {
				database.close();
			}
		}
	}

	/**
	 * Returns the queue entry for a (type, GUID) pair, or null. Retry_Count is not read into the
	 * result.
	 */
	public static SyncInfo getSyncRecord(final SQLiteDatabase db, final Context context, final int syncType, final String parmGuid) {
		SyncInfo item = null;

		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM [Sync_Info]");
		sql.append(" WHERE [Sync_Type] = " + syncType);
		sql.append(" AND [Parm_GUID] = ?");

		final List list = LiteDBHelper.queryRowsWithDatabase(db, context, dbName, sql.toString(), new String[] { parmGuid });
		if (list.size() == 1) {
			item = new SyncInfo();
			item.syncType = ((ContentValues) list.get(0)).getAsInteger("Sync_Type");
			item.parmGuid = ((ContentValues) list.get(0)).getAsString("Parm_GUID");
			item.syncMode = ((ContentValues) list.get(0)).getAsInteger("Sync_Mode");
			item.userId = ((ContentValues) list.get(0)).getAsInteger("User_ID");
			item.createDate = ((ContentValues) list.get(0)).getAsString("Create_Date");
		}

		return item;
	}

	// 同步模式: 1 新增, 2 修改, 3 删除
	public static void enqueueSync(final SQLiteDatabase db, final Context context, final SyncInfo syncInfo) {
		// A modify with an entry already pending changes nothing: the pending add, modify or
		// delete keeps its mode and Create_Date. For example, an add followed by an edit is still
		// sent as one add.
		if (syncInfo.syncMode == 2 && getSyncRecord(db, context, syncInfo.syncType, syncInfo.parmGuid) != null) {
			return;
		}

		// Any other request replaces the pending entry, so an add followed by a delete leaves only
		// the delete.
		deleteSyncRecord(db, context, syncInfo.syncType, syncInfo.parmGuid);

		// A delete for a user id of 0 or less is not queued: a match deleted while owned by -1
		// just loses its pending add. Adds and modifies are queued for every user id.
		if (syncInfo.userId > 0 || syncInfo.syncMode != 3) {
			insertSyncRecord(db, context, syncInfo);
		}
	}

	/**
	 * Creates any missing table, seeds default rows, drops and recreates old layouts, and moves
	 * data off removed classes. Each step first checks the table, column or row it needs, so the
	 * method can run again on an up-to-date file. The first exception is printed and the remaining
	 * steps are skipped; the connection is closed in finally.
	 */
	public static void upgradeDatabase(final Context context) {
		// Opened straight from the Context so the file is created when it does not exist yet.
		final SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		try {
			// 删除旧版本User_Info表
			if (LiteDBHelper.tableExists(context, dbName, "User_Info") && !LiteDBHelper.columnExists(context, dbName, "User_Info", "Auth_Sinaweibo_ID")) {
				// A User_Info without Auth_Sinaweibo_ID has the old layout; it is dropped, and the
				// block below recreates it with the default row.
				final String sql = "DROP TABLE [User_Info]";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 创建User_Info表
			if (!LiteDBHelper.tableExists(context, dbName, "User_Info")) {
				// Auth_Code is declared INT, yet the seed and reads treat it as text; SQLite
				// stores whatever type is written.
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [User_Info](");
				sql.append("[User_ID] INT");
				sql.append(",[Equipment_ID] INT");
				sql.append(",[Auth_Code] INT");

				sql.append(",[Phone] VARCHAR(20)");
				sql.append(",[NickName] VARCHAR(50)");
				sql.append(",[Gender] INT");

				sql.append(",[Auth_Sinaweibo] BIT");
				sql.append(",[Auth_Sinaweibo_ID] VARCHAR(50)");
				sql.append(",[Auth_Sinaweibo_Name] VARCHAR(50)");
				sql.append(",[Auth_Sinaweibo_ExpiresDate] VARCHAR(30)");

				sql.append(",[Auth_QQ] BIT");
				sql.append(",[Auth_QQ_ID] VARCHAR(50)");
				sql.append(",[Auth_QQ_Name] VARCHAR(50)");
				sql.append(",[Auth_QQ_ExpiresDate] VARCHAR(30)");

				sql.append(",[Auth_Taobao] BIT");
				sql.append(",[Auth_Taobao_ID] VARCHAR(50)");
				sql.append(",[Auth_Taobao_Name] VARCHAR(50)");
				sql.append(",[Auth_Taobao_ExpiresDate] VARCHAR(30)");

				sql.append(",[AutoSync] INT");
				sql.append(",[Sync_Date] VARCHAR(30)");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				// The one default row, in column order: User_ID -1, Equipment_ID -1, empty
				// Auth_Code, Phone and NickName, Gender -1, then for each login a 0 flag, NULL id
				// and name and an empty expiry, then AutoSync 0 and an empty Sync_Date. getUser
				// needs exactly this single row.
				sql.append("INSERT INTO [User_Info] VALUES(");
				sql.append("-1");
				sql.append(", -1");
				sql.append(", ''");

				sql.append(", ''");
				sql.append(", ''");
				sql.append(", -1");

				sql.append(", 0");
				sql.append(", null");
				sql.append(", null");
				sql.append(", ''");

				sql.append(", 0");
				sql.append(", null");
				sql.append(", null");
				sql.append(", ''");

				sql.append(", 0");
				sql.append(", null");
				sql.append(", null");
				sql.append(", ''");

				sql.append(", 0");
				sql.append(", ''");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			}

			// 创建Class_Info表
			if (!LiteDBHelper.tableExists(context, dbName, "Class_Info")) {
				// Seeds the class tree: grade 1 ids 1 to 7 with parent -1, and grade 2 ids built
				// as parent times 100 plus a number, so 101 is under 1 and 704 under 7. Counts
				// start at 0 and covers at NULL.
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [Class_Info](");
				sql.append("[Class_ID] INT PRIMARY KEY");
				sql.append(",[Class_Grade] INT");
				sql.append(",[Class_Parent_ID] INT");
				sql.append(",[Class_Name] VARCHAR(50)");
				sql.append(",[Clothes_Num] INT");
				sql.append(",[Cover_Pic_GUID] VARCHAR(50)");
				sql.append(",[Cover_Pic_Set] BIT");
				sql.append(",[Sync_Date] VARCHAR(30)");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(1, 1, -1, '上衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(2, 1, -1, '裙子', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(3, 1, -1, '裤子', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(4, 1, -1, '鞋子', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(5, 1, -1, '包包', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(6, 1, -1, '配饰', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(7, 1, -1, '内衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(101, 2, 1, '毛衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(102, 2, 1, '针织衫', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(103, 2, 1, '衬衫', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(104, 2, 1, '小西装', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(105, 2, 1, 'T恤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(106, 2, 1, '蕾丝衫', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(107, 2, 1, '外套', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(108, 2, 1, '吊带衫', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(109, 2, 1, '风衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(110, 2, 1, '羽绒服', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(111, 2, 1, '皮衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(112, 2, 1, '雪纺衫', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(113, 2, 1, '卫衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(114, 2, 1, '马甲', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(201, 2, 2, '连衣裙', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(202, 2, 2, '半身裙', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(301, 2, 3, '牛仔裤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(302, 2, 3, '休闲裤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(303, 2, 3, '西装裤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(304, 2, 3, '打底裤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(305, 2, 3, '短裤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(306, 2, 3, '运动裤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(401, 2, 4, '凉鞋', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(402, 2, 4, '拖鞋', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(403, 2, 4, '休闲鞋', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(404, 2, 4, '靴子', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(405, 2, 4, '高跟鞋', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(406, 2, 4, '平底鞋', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(407, 2, 4, '运动鞋', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(408, 2, 4, '单鞋', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(501, 2, 5, '双肩包', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(502, 2, 5, '单肩包', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(503, 2, 5, '手提包', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(504, 2, 5, '斜挎包', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(505, 2, 5, '手拿包', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(601, 2, 6, '手表', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(602, 2, 6, '腰带', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(603, 2, 6, '帽子', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(604, 2, 6, '围巾', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(605, 2, 6, '眼镜', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(606, 2, 6, '发饰', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(611, 2, 6, '耳环', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(612, 2, 6, '戒指', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(699, 2, 6, '其他', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(701, 2, 7, '文胸', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(702, 2, 7, '内裤', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(703, 2, 7, '背心', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(704, 2, 7, '泳衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(705, 2, 7, '睡衣', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(706, 2, 7, '家居服', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				sql.setLength(0);
				sql.append("INSERT INTO [Class_Info] VALUES(707, 2, 7, '袜子', 0, null, 0, '')");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			}
			// Adds classes that older files lack. These lookups go through the overload without a
			// database handle, not db. Ids 611, 612, 699 and 707 are already in the seed above, so
			// on a new file only 609 and 610 are added here.
			if (getClassById(context, 609) == null) {
				final String sql = "INSERT INTO [Class_Info] VALUES(609, 2, 6, '手链', 0, null, 0, '')";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}
			if (getClassById(context, 610) == null) {
				final String sql = "INSERT INTO [Class_Info] VALUES(610, 2, 6, '项链', 0, null, 0, '')";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}
			if (getClassById(context, 611) == null) {
				final String sql = "INSERT INTO [Class_Info] VALUES(611, 2, 6, '耳环', 0, null, 0, '')";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}
			if (getClassById(context, 612) == null) {
				final String sql = "INSERT INTO [Class_Info] VALUES(612, 2, 6, '戒指', 0, null, 0, '')";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}
			if (getClassById(context, 699) == null) {
				final String sql = "INSERT INTO [Class_Info] VALUES(699, 2, 6, '其他', 0, null, 0, '')";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}
			if (getClassById(context, 707) == null) {
				final String sql = "INSERT INTO [Class_Info] VALUES(707, 2, 7, '袜子', 0, null, 0, '')";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}
			// Class 608 is retired: the row is deleted, and clothes filed under 6 and 608 move to
			// 7 and 707. Class counts are not recomputed here.
			if (getClassById(context, 608) != null) {
				String sql = "DELETE FROM [Class_Info] WHERE [Class_ID] = 608";
				LiteDBHelper.execSql(db, context, dbName, sql);

				sql = "UPDATE [Clothes_Info] SET [Class_ID] = 7, [Class_Sub_ID] = 707 WHERE [Class_ID] = 6 AND [Class_Sub_ID] = 608";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}
			// Class 607 is merged into 606: clothes under 6 and 607 move to 606, and 606 is given
			// its seed name again.
			if (getClassById(context, 607) != null) {
				String sql = "DELETE FROM [Class_Info] WHERE [Class_ID] = 607";
				LiteDBHelper.execSql(db, context, dbName, sql);

				sql = "UPDATE [Clothes_Info] SET [Class_ID] = 6, [Class_Sub_ID] = 606 WHERE [Class_ID] = 6 AND [Class_Sub_ID] = 607";
				LiteDBHelper.execSql(db, context, dbName, sql);

				sql = "UPDATE [Class_Info] SET [Class_Name] = '发饰' WHERE [Class_ID] = 606";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 创建Clothes_Info表
			if (!LiteDBHelper.tableExists(context, dbName, "Clothes_Info")) {
				// New installs get User_ID with default -1, the value for content that no user
				// owns yet.
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [Clothes_Info](");
				sql.append("[Clothes_GUID] VARCHAR(50) PRIMARY KEY");
				sql.append(",[Class_ID] INT");
				sql.append(",[Class_Sub_ID] INT");
				sql.append(",[Remark] VARCHAR(500)");
				sql.append(",[Cover_Pic_GUID] VARCHAR(50)");
				sql.append(",[Cover_Pic_Set] BIT");
				sql.append(",[Create_Date] VARCHAR(30)");
				sql.append(",[Sync_Date] VARCHAR(30)");
				sql.append(",[Status] INT");
				sql.append(",[User_ID] INT NOT NULL DEFAULT -1");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			} else if (!LiteDBHelper.columnExists(context, dbName, "Clothes_Info", "User_ID")) {
				// Older files gain the column through ALTER TABLE, so every existing row gets -1
				// and saveUser later gives it to the signed-in user.
				final String sql = "ALTER TABLE [Clothes_Info] ADD COLUMN [User_ID] INT NOT NULL DEFAULT -1";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 创建Clothes_Pic_Info表
			if (!LiteDBHelper.tableExists(context, dbName, "Clothes_Pic_Info")) {
				// Same create-or-add-User_ID pattern for pictures, keyed by Clothes_Pic_GUID.
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [Clothes_Pic_Info](");
				sql.append("[Clothes_Pic_GUID] VARCHAR(50) PRIMARY KEY");
				sql.append(",[Pic_Path] VARCHAR(100)");
				sql.append(",[Clothes_GUID] VARCHAR(50)");
				sql.append(",[Create_Date] VARCHAR(30)");
				sql.append(",[Sync_Date] VARCHAR(30)");
				sql.append(",[Status] INT");
				sql.append(",[User_ID] INT NOT NULL DEFAULT -1");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			} else if (!LiteDBHelper.columnExists(context, dbName, "Clothes_Pic_Info", "User_ID")) {
				final String sql = "ALTER TABLE [Clothes_Pic_Info] ADD COLUMN [User_ID]  INT NOT NULL DEFAULT -1";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 创建Match_Info表
			if (!LiteDBHelper.tableExists(context, dbName, "Match_Info")) {
				// Same create-or-add-User_ID pattern for matches.
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [Match_Info](");
				sql.append("[Match_GUID] VARCHAR(50) PRIMARY KEY");
				sql.append(",[Match_Type] INT");
				sql.append(",[Match_Pic_Path] VARCHAR(50)");
				sql.append(",[Clothes_Content] VARCHAR(500)");
				sql.append(",[Create_Date] VARCHAR(30)");
				sql.append(",[Sync_Date] VARCHAR(30)");
				sql.append(",[Status] INT");
				sql.append(",[User_ID] INT NOT NULL DEFAULT -1");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			} else if (!LiteDBHelper.columnExists(context, dbName, "Match_Info", "User_ID")) {
				final String sql = "ALTER TABLE [Match_Info] ADD COLUMN [User_ID]  INT NOT NULL DEFAULT -1";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 创建Show_Info表
			if (!LiteDBHelper.tableExists(context, dbName, "Show_Info")) {
				// Same create-or-add-User_ID pattern for shows.
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [Show_Info](");
				sql.append("[Show_GUID] VARCHAR(50) PRIMARY KEY");
				sql.append(",[Show_Pic_Path] VARCHAR(50)");
				sql.append(",[Create_Date] VARCHAR(30)");
				sql.append(",[Sync_Date] VARCHAR(30)");
				sql.append(",[Status] INT");
				sql.append(",[User_ID] INT NOT NULL DEFAULT -1");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			} else if (!LiteDBHelper.columnExists(context, dbName, "Show_Info", "User_ID")) {
				final String sql = "ALTER TABLE [Show_Info] ADD COLUMN [User_ID]  INT NOT NULL DEFAULT -1";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 删除旧版本Collocation_Info表
			if (LiteDBHelper.tableExists(context, dbName, "Collocation_Info") && !LiteDBHelper.columnExists(context, dbName, "Collocation_Info", "Parts_Num")) {
				// A Collocation_Info without Parts_Num has the old layout and is dropped with its
				// rows; the next block recreates it empty.
				final String sql = "DROP TABLE [Collocation_Info]";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 创建Collocation_Info表
			if (!LiteDBHelper.tableExists(context, dbName, "Collocation_Info")) {
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [Collocation_Info](");
				sql.append("[Collocation_GUID] VARCHAR(50) PRIMARY KEY");
				sql.append(",[Collocation_ID] INT");
				sql.append(",[Collocation_User_ID] INT");
				sql.append(",[Collocation_User_Name] VARCHAR(40)");
				sql.append(",[Collocation_User_Pic] VARCHAR(255)");
				sql.append(",[Collocation_Pic_GUID] VARCHAR(50)");
				sql.append(",[Collocation_Pic_Prefix] VARCHAR(255)");
				sql.append(",[Collocation_Pic_URL] VARCHAR(255)");
				sql.append(",[Collocation_Pic_Json] VARCHAR(2000)");
				sql.append(",[Collocation_Pic_Ratio] MONEY");
				sql.append(",[Gender] INT");
				sql.append(",[Parts_Pic_URL] VARCHAR(200)");
				sql.append(",[Parts_Type_List] VARCHAR(20)");
				sql.append(",[Parts_Num] INT");
				sql.append(",[Parts_Amt] MONEY");
				sql.append(",[Parts_Type_Json] VARCHAR(5000)");
				sql.append(",[Remark] VARCHAR(400)");
				sql.append(",[Love_Count] INT");
				sql.append(",[Release_Date] VARCHAR(30)");
				sql.append(",[Sync_Date] VARCHAR(30)");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			}

			// 删除旧版本Sync_Info表
			if (LiteDBHelper.tableExists(context, dbName, "Sync_Info") && !LiteDBHelper.columnExists(context, dbName, "Sync_Info", "Status")) {
				// A Sync_Info without Status has the old layout; dropping it discards pending
				// entries, which the backfill below rebuilds.
				final String sql = "DROP TABLE [Sync_Info]";
				LiteDBHelper.execSql(db, context, dbName, sql);
			}

			// 创建Sync_Info表
			boolean synced = false;
			// synced records that the queue table was created during this call, so the backfill
			// runs only once per created table.
			if (!LiteDBHelper.tableExists(context, dbName, "Sync_Info")) {
				final StringBuilder sql = new StringBuilder();
				sql.append("CREATE TABLE IF NOT EXISTS [Sync_Info](");
				sql.append("[Sync_Type] INT NOT NULL");
				sql.append(",[Parm_GUID] VARCHAR(50) NOT NULL");
				sql.append(",[Sync_Mode] INT");
				sql.append(",[User_ID] INT");
				sql.append(",[Create_Date] VARCHAR(30)");
				sql.append(",[Retry_Count] INT");
				sql.append(",[Status] INT DEFAULT 0");
				sql.append(",PRIMARY KEY([Sync_Type], [Parm_GUID])");
				sql.append(")");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
				synced = true;
			}

			// Queues every existing clothes, picture, match and show row as an add (types 1 to 4,
			// mode 1, retry 0), keeping its owner and Create_Date. On a new file the source tables
			// were just created empty, so nothing is inserted.
			if (synced) {
				StringBuilder sql = new StringBuilder();
				sql.append("INSERT INTO [Sync_Info] ([Sync_Type], [Parm_GUID], [Sync_Mode], [User_ID], [Create_Date], [Retry_Count])");
				sql.append("SELECT 1, [Clothes_GUID], 1, [User_ID], [Create_Date], 0 FROM [Clothes_Info]");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql = new StringBuilder();
				sql.append("INSERT INTO [Sync_Info] ([Sync_Type], [Parm_GUID], [Sync_Mode], [User_ID], [Create_Date], [Retry_Count])");
				sql.append("SELECT 2, [Clothes_Pic_GUID], 1, [User_ID], [Create_Date], 0 FROM [Clothes_Pic_Info]");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql = new StringBuilder();
				sql.append("INSERT INTO [Sync_Info] ([Sync_Type], [Parm_GUID], [Sync_Mode], [User_ID], [Create_Date], [Retry_Count])");
				sql.append("SELECT 3, [Match_GUID], 1, [User_ID], [Create_Date], 0 FROM [Match_Info]");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());

				sql = new StringBuilder();
				sql.append("INSERT INTO [Sync_Info] ([Sync_Type], [Parm_GUID], [Sync_Mode], [User_ID], [Create_Date], [Retry_Count])");
				sql.append(" SELECT 4, [Show_GUID], 1, [User_ID], [Create_Date], 0 FROM [Show_Info]");
				LiteDBHelper.execSql(db, context, dbName, sql.toString());
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

}
