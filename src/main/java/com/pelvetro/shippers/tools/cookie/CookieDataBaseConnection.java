package com.pelvetro.shippers.tools.cookie;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * @ClassName CookieDataBaseConnection
 * @Description Cookie数据库生成
 */
public class CookieDataBaseConnection implements CookieConstant {
	//数据库对象
	private SQLiteDatabase db;
	//建表sql
	private static final String Sql;
	
	/**
	 * 构造建表sql
	 */
	static {
		// SQL Statement to create a new database.
		StringBuilder sbSql = new StringBuilder();
		// Create a table to hold cookies store.
		sbSql.append("CREATE TABLE IF NOT EXISTS ").append(DATABASE_TABLE_NAME);
		// 建表字段
		sbSql.append("(");
		// The primary key is an INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves
		// it out; the writers never set it.
		sbSql.append(DATABASE_FIELD_COOKIES_PK_COL).append(" ").append("INTEGER PRIMARY KEY").append(",");
		sbSql.append(DATABASE_FIELD_COOKIES_CONTENT_COL).append("   ").append("TEXT").append(",");
		sbSql.append(DATABASE_FIELD_COOKIES_DATETIME_COL).append("   ").append("TEXT");
		sbSql.append(")").append(";");
		Sql = sbSql.toString();
	}

	
	/**
	 * 构造
	 */
	public CookieDataBaseConnection() {
		
	}
	
	/**
	 * 构造，建立db数据库对象
	 */
	public CookieDataBaseConnection(String path) {
		// The path is joined with a literal slash, so a path that already ends in one gives a
		// double slash, which the file system accepts.
		String file = path + "/" + DATABASE_FILENAME;
		File fo = new File(file);
		if (!fo.exists()) {
			// 确保数据库文件所在目录存在
			fo.getParentFile().mkdirs();
		}
		System.out.println("-----[db.path=" + file);
		// Create the Database
		this.db = SQLiteDatabase.openOrCreateDatabase(file, null);
	}
	
	/**
	 * 获取当前数据库对象
	 * @return
	 */
	public SQLiteDatabase getDb() {
		return this.db;
	}
	
	/**
	 * 判断表是否存在，不存在则新建表
	 */
	public void isNotCreateTable() {
		// 查系统表sqlite_master: 表不存在时返回空结果, 而不是抛出异常
		Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' and name=?",
				new String[] { DATABASE_TABLE_NAME });
		// No table
		if (cursor.getCount() == 0) {
			// Create the table
			db.execSQL(Sql);
		}
	}
	
}
