/*
 * Opens the cookie database through SQLiteOpenHelper, which resolves the file name inside the
 * app's database directory and creates the cookie table on first open. DBUtils builds one of these
 * per call to get a readable or writable handle.
 */
package com.pelvetro.shippers.tools.cookie;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @ClassName CookieSQLiteDataBaseHelper
 * @Description 建立cookie表
 */
public class CookieSQLiteDataBaseHelper extends SQLiteOpenHelper implements CookieConstant {

	/**
	 * @param context
	 */
	public CookieSQLiteDataBaseHelper(Context context) {
		// Schema version 1 with a no-op onUpgrade, so onCreate is the only place the table is
		// made, and it runs once, when the file is first created.
		super(context, DATABASE_FILENAME, null, 1);
	}

	/*
	 * (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sbSql = new StringBuilder();
		sbSql.append("CREATE").append(" ");
		sbSql.append("TABLE").append(" ");
		sbSql.append(DATABASE_TABLE_NAME);
		// 建表字段
		sbSql.append("(");
		// Declaring _id as INTEGER PRIMARY KEY lets SQLite assign it on insert, which is why the
		// writers never put it.
		sbSql.append(DATABASE_FIELD_COOKIES_PK_COL).append(" ").append("INTEGER PRIMARY KEY").append(",");
		sbSql.append(DATABASE_FIELD_COOKIES_CONTENT_COL).append("   ").append("VARCHAR(4000)").append(" ").append("DEFAULT").append(" ").append("\"\"").append(",");
		sbSql.append(DATABASE_FIELD_COOKIES_DATETIME_COL).append("   ").append("VARCHAR(30)").append(" ").append("DEFAULT").append(" ").append("\"\"");
		sbSql.append(")");
		db.execSQL(sbSql.toString());
	}

	/*
	 * (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
