/*
 * Static helpers around Android's SQLiteDatabase for update, delete, insert, replace, raw queries
 * and raw SQL, plus checks that a database file, table or column exists. Each data method takes an
 * optional open database: when it is null, the method opens the named database through
 * openDatabase and closes it in its finally block; when it is given, the caller keeps ownership
 * and it stays open, so several calls can share one connection. Failures are caught and printed,
 * never thrown, and show up as -1, false or an empty list.
 */
package koc.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiteDBHelper {

	/**
	 * Returns the affected-row count from SQLiteDatabase.update, or -1 when no database could be
	 * opened or the update threw.
	 */
	public static int updateRows(SQLiteDatabase db, Context context, String dbName, String table, ContentValues values, String condition, String[] conditionValues){
		int result = -1;
		boolean useExternal = (db != null);
		if (!useExternal){
			db = openDatabase(context, dbName);
		}
		if (db == null) return result;
		try {
			//执行更新语句
			result = db.update(table, values, condition, conditionValues);
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if (!useExternal){
				db.close();
			}
		}
		return result;
	}

	/**
	 * Same open/close pattern as updateRows; a null condition lets SQLiteDatabase.delete remove
	 * every row.
	 */
	public static int deleteRows(SQLiteDatabase db, Context context, String dbName, String table, String condition, String[] conditionValues){
		int result = -1;
		boolean useExternal = (db != null);
		if (!useExternal){
			db = openDatabase(context, dbName);
		}
		if (db == null) return result;
		try {
			//执行删除语句
			result = db.delete(table, condition, conditionValues);
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if (!useExternal){
				db.close();
			}
		}
		return result;
	}

	public static long replaceRow(Context context, String dbName, String table, String nullColumnHack, ContentValues values){
		return replaceRow(null, context, dbName, table, nullColumnHack, values);
	}

	/**
	 * Returns the new row id, or -1 either on failure here or when SQLiteDatabase.insert itself
	 * reports an error.
	 */
	public static long insertRow(SQLiteDatabase db, Context context, String dbName, String table, String nullColumnHack, ContentValues values){
		long result = -1;
		boolean useExternal = (db != null);
		if (!useExternal){
			db = openDatabase(context, dbName);
		}
		if (db == null) return result;
		try {
			//执行插入语句
			result = db.insert(table, nullColumnHack, values);
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if (!useExternal){
				db.close();
			}
		}
		return result;
	}

	public static List queryRows(Context context, String dbName, String querySQL, String[] conditionValues){
		return queryRowsWithDatabase(null, context, dbName, querySQL, conditionValues);
	}

	/**
	 * Builds one ContentValues per row keyed by column name, reading every column with getString,
	 * so numbers come back as text and callers must convert them; rows keep the query's order, and
	 * the list is empty, not null, on any failure.
	 */
	public static List queryRowsWithDatabase(SQLiteDatabase db, Context context, String dbName, String querySQL, String[] conditionValues){
		boolean useExternal = (db != null);
		List result = new ArrayList();
		Cursor cursor = null;
		if (!useExternal){
			db = openDatabase(context, dbName);
		}
		if (db == null) return result;
		try {
			cursor = db.rawQuery(querySQL, conditionValues);
			String[] columnNames = cursor.getColumnNames();
			while (cursor != null && cursor.moveToNext()){
				ContentValues values = new ContentValues();
				for(int i = 0 ; i < columnNames.length ; i++){
					values.put(columnNames[i], cursor.getString(i));
				}
				result.add(values);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			// The database is closed before the cursor when it was opened here; a caller-supplied
			// database is left open.
			if (!useExternal){
				db.close();
			}
			if (cursor != null){
				try{
					cursor.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
			}
		}
		return result;
	}
	
	public static boolean databaseExists(Context context, String dbName){
		File db = context.getDatabasePath(dbName);
		return db.exists();
	}

	/**
	 * A null table name returns false without touching the database; the name is trimmed and
	 * counted in sqlite_master, so only a table, not a view or index, of that exact name gives
	 * true.
	 */
	public static boolean tableExists(Context context, String dbName, String table){
		Cursor cursor = null;
		boolean result = false;
		if (table != null) {
			// openOrCreateDatabase creates the file if it is missing, so a check against a new
			// name leaves an empty database behind.
			SQLiteDatabase sqlite = context.openOrCreateDatabase(dbName,
					Context.MODE_PRIVATE, null);
			try {
				cursor = sqlite.rawQuery(
						"SELECT COUNT(*) as c FROM Sqlite_master WHERE type ='table' AND name = ? ",
						new String[] { table.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
			} catch (Exception ex) {

			} finally {
				sqlite.close();
				if (cursor != null){
					try{
						cursor.close();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/**
	 * The column list comes from the cursor's metadata, so the table may be empty; any error, such
	 * as a missing table, is swallowed and reads as false.
	 */
	public static boolean columnExists(Context context, String dbName, String table, String columnName){
		Cursor cursor = null;
		boolean result = false;
		SQLiteDatabase sqlite = context.openOrCreateDatabase(dbName,
				Context.MODE_PRIVATE, null);
		try {
			// 转义表名中的 "]"，防止拼接出其他语句
			cursor = sqlite.rawQuery(
					"SELECT * FROM ["
							+ String.valueOf(table).replace("]", "]]") + "]", null);
			// getColumnIndex returns -1 for an unknown name, so only a non-negative index means
			// the column exists.
			int colIndex = cursor.getColumnIndex(columnName);
			if(colIndex >= 0){
				result = true;
			}
		} catch (Exception ex) {

		} finally {
			sqlite.close();
			if (cursor != null){
				try{
					cursor.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Returns true only when execSQL completes; it runs a single statement with no bound
	 * arguments.
	 */
	public static boolean execSql(SQLiteDatabase db, Context context, String dbName, String sql){
		boolean result = false;
		boolean useExternal = (db != null);
		if (!useExternal){
			db = openDatabase(context, dbName);
		}
		if (db == null) return result;
		try {
			db.execSQL(sql);
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if (!useExternal){
				db.close();
			}
		}
		return result;
	}

	public static long insertRow(Context context, String dbName, String table, String nullColumnHack, ContentValues values) {
		return insertRow(null, context, dbName, table, nullColumnHack, values);
	}
	
	/**
	 * SQLiteDatabase.replace deletes a row that conflicts on a unique key and then inserts,
	 * returning the new row id or -1.
	 */
	public static long replaceRow(SQLiteDatabase db, Context context, String dbName, String table, String nullColumnHack, ContentValues values){
		long result = -1;
		boolean useExternal = (db != null);
		if (!useExternal){
			db = openDatabase(context, dbName);
		}
		if (db == null) return result;
		try {
			//执行替换语句
			result = db.replace(table, nullColumnHack, values);
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if (!useExternal){
				db.close();
			}
		}
		return result;
	}
	
	/**
	 * Returns null instead of throwing, and every data method above checks for that null before
	 * using the result.
	 */
	public static SQLiteDatabase openDatabase(Context context, String dbName){
		SQLiteDatabase result = null;
		try{
		result = context.openOrCreateDatabase(dbName,
				Context.MODE_PRIVATE, null);

		}catch(Exception ex){
		}
		return result;
	}
}
