package com.pelvetro.shippers.tools.cookie;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @ClassName WriteCookie
 * @Description 此类是写入和更新cookie
 */
public class WriteCookie implements CookieConstant {

	/**
	 * 缓存的当前cookie
	 */
	private static String httpCookie = "";

	public static String getHttpCookie() {
		return httpCookie;
	}

	public static void setHttpCookie(String httpCookie) {
		WriteCookie.httpCookie = httpCookie;
	}
	
	/**
	 * 创建/保存cookie
	 * @param db
	 */
	public void addCookie(SQLiteDatabase db, CookieBean cookieBean) {
		insertCookieData(db, cookieBean);
	}
	
	/**
	 * 创建/保存cookie
	 * @param db
	 */
	public void addCookie(SQLiteDatabase db, ContentValues cv) {
		insertCookieData(db, cv);
	}
	
	/************************************************************************************************************/
	// 同步方式
	/**
	 * 创建/保存cookie
	 * @param db
	 * @param cookieBean
	 */
	private void insertCookieData(SQLiteDatabase db, CookieBean cookieBean) {
		// before the insertion, cv must be set for all fields
		ContentValues cv = new ContentValues();
		cv.put(DATABASE_FIELD_COOKIES_CONTENT_COL, cookieBean.getContent());
		cv.put(DATABASE_FIELD_COOKIES_DATETIME_COL, cookieBean.getDatetimes());
		// Insert a row into the table.
		db.insert(DATABASE_TABLE_NAME, null, cv);
		// Close the database.
		db.close();
	}
	
	// 同步方式
	/**
	 * 此方法必须在cv的使用前写入其他项值
	 * @param db
	 * @param cv
	 */
	private void insertCookieData(SQLiteDatabase db, ContentValues cv) {
		// Insert a row into the table.
		db.insert(DATABASE_TABLE_NAME, null, cv);
		// Close the database.
		db.close();
	}
	
	/**
	 * 创建/保存cookie
	 * @param db
	 * @param cookis
	 */
	public void addCookie(SQLiteDatabase db, List<String> cookis) {
		// 多数据批量入库
		transactionCookieData(db, cookis);
	}
	
	// 同步方式
	/**
	 * 多数据批量入库
	 * @param db
	 * @param cookies
	 */
	private static synchronized void transactionCookieData(SQLiteDatabase db, List<String> cookies) {
		// A null or empty list returns without opening a transaction, so the stored rows and the
		// cached cookie stay as they were.
		if (null != cookies) {
			if (cookies.size() < 1) {
				return;
			}
		} else {
			return;
		}
		StringBuilder resultStr = new StringBuilder();
		//获取当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String cookieDateTime = sdf.format(new Date());
		// The delete and the inserts share one transaction, so a failure rolls back to the old
		// rows instead of leaving the table empty.
		db.beginTransaction();
		try {
			// 销毁所有旧cookie
			deleteCookieData(db);

			for (int i = 0; i < cookies.size(); i++) {
				// before the insertion, cv must be set for all fields
				ContentValues cv = new ContentValues();
				cv.put(DATABASE_FIELD_COOKIES_CONTENT_COL, cookies.get(i));
				cv.put(DATABASE_FIELD_COOKIES_DATETIME_COL, cookieDateTime);

				// 只记录cookie名, 不记录其值
				Log.d("-----", cookies.get(i).split("=")[0]);
				// Insert a row into the table.
				db.insert(DATABASE_TABLE_NAME, null, cv);
				// 缓存当前多个cookie
				resultStr.append(cookies.get(i)).append(";");
			}
			// 缓存当前所有最新cookie
			setHttpCookie(resultStr.toString());
			db.setTransactionSuccessful();
		} catch (Throwable t) {
			// Errors are logged and swallowed, so the caller cannot tell that the save failed.
			Log.e("-----", "cookie save error!-----", t);
		} finally {
			db.endTransaction();
			// This closes the caller's database, so the connection cannot be used after
			// addCookie(List) returns.
			onDestroy(db);
		}
	}

	/**
	 * 更新cookie
	 * @param db
	 * @param cookieBean
	 */
	public void updateCookie(SQLiteDatabase db, CookieBean cookieBean) {
		// 单数据入库
		updateCookieData(db, cookieBean);
	}
	
	// 同步方式
	/**
	 * 单数据入库，覆盖更新
	 * @param db
	 * @param cookieBean
	 */
	private void updateCookieData(SQLiteDatabase db, CookieBean cookieBean) {
		//获取当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String cookieDateTime = sdf.format(new Date());
		// 缓存单个cookie
		ContentValues cv = new ContentValues();
		cv.put(DATABASE_FIELD_COOKIES_CONTENT_COL, cookieBean.getContent());
		cv.put(DATABASE_FIELD_COOKIES_DATETIME_COL, cookieDateTime);
		// Update the row with the given id.
		db.update(DATABASE_TABLE_NAME, cv, "_id=?",
				new String[] { String.valueOf(cookieBean.getIdPk()) });
		// Close the database.
		db.close();
	}
	
	/**
	 * 删除该cookie
	 * @param db
	 */
	public void deleteCookie(SQLiteDatabase db) {
		// 销毁全部
		deleteCookieData(db);
	}
	
	// 同步方式
	/**
	 * 删除表中全部数据
	 */
	private static void deleteCookieData(SQLiteDatabase db) {
		db.delete(DATABASE_TABLE_NAME, null, null);
	}
	
	/**
	 * 销毁
	 * @param db
	 */
	public static void onDestroy(SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}
	}

}
