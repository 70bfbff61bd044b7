/*
 * Opens the local SQLite file "data.db" at schema version 1 through SQLiteOpenHelper and creates
 * the vehiclerel table the first time the file is created.
 */
package com.pelvetro.shippers.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VehicleSql extends SQLiteOpenHelper {
	private final static String DBNAME = "data.db";
	private final static int DBVERSION = 1;

	public VehicleSql(Context context) {
		super(context, DBNAME, null, DBVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created; weight, volume and the time columns
		// are TEXT, so numeric or time comparisons need conversion.
		String sql = "create table vehiclerel(_id integer primary key autoincrement,carid number,start TEXT,end TEXT,starttime TEXT,endtime TEXT,weight TEXT,volume TEXT)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
