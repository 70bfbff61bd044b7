/*
 * Wraps one SQLiteOpenHelper for message.db and exposes thin query, insert and update
 * passthroughs. Each call asks the helper for a database, and the helper opens or creates the file
 * on first use.
 */
package com.pelvetro.shippers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库 message.db 的读写。表 message(_id, phone, isPush) 记录每个手机号是否接收推送（isPush "1" 接收，"0" 不接收）。
 * 返回的 Cursor 由调用者使用，数据库连接保持打开。
 */
public class Dao {

	private final DbHelper helper;

	public Dao(Context context) {
		helper = new DbHelper(context);
	}

	public Cursor selectValue(String table, String[] columns, String selection,
			String[] selectionArgs, String orderBy) {
		// The two null arguments mean there is no GROUP BY and no HAVING.
		return helper.getReadableDatabase().query(table, columns, selection, selectionArgs,
				null, null, orderBy);
	}

	public long insertValue(String table, ContentValues values) {
		// Returns the new row id, or -1 on failure. With a null nullColumnHack, an empty values
		// set fails.
		return helper.getWritableDatabase().insert(table, null, values);
	}

	public int updataValue(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		// Returns the number of rows changed; a null whereClause updates every row.
		return helper.getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	private static class DbHelper extends SQLiteOpenHelper {
		private final static String DBNAME = "message.db";
		/**
		 * onCreate runs only when the file is new. Raising this number makes existing files go
		 * through onUpgrade instead.
		 */
		private final static int DBVERSION = 1;

		DbHelper(Context context) {
			super(context, DBNAME, null, DBVERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// 列顺序固定：第 1 列 phone，第 2 列 isPush（调用者按下标读取）
			db.execSQL("create table message(_id integer primary key autoincrement,phone TEXT,isPush TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
}
