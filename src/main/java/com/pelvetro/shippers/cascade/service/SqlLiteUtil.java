/*
 * Stores areas in a local SQLite table, each row an id, a name and a parent id, so callers can
 * load the area tree one level at a time. Batches go in under a single transaction, and
 * selectCommonAreaList reads one parent's children.
 */
package com.pelvetro.shippers.cascade.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvetro.shippers.cascade.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建 SQLiteDatabase
 * **/
public class SqlLiteUtil extends SQLiteOpenHelper {
	public SqlLiteUtil(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
		super(context,name, factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建表
		String sql = "CREATE TABLE area_info(area_id INTEGER PRIMARY KEY NOT NULL , name VARCHAR, pid INTEGER)";
		// Runs only when the database file is first created; the column order here fixes the
		// cursor indexes 0, 1 and 2 used when reading rows back.
		db.execSQL(sql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	/**
	 * 插入一条数据
	 * **/
	public long insertAreaInfo(AreaInfo areaInfo){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("area_id", areaInfo.getAreaId());
		contentValues.put("name", areaInfo.getName());
		contentValues.put("pid", areaInfo.getPid());
		// Returns the new row id, which equals area_id because that column is an INTEGER PRIMARY
		// KEY, or -1 on failure such as a duplicate area_id.
		long row = db.insert("area_info", null, contentValues);
		return row;
	}
	
	/**
	 * 重载插入数据
	 * **/
	public long insertAreaInfo(SQLiteDatabase db, AreaInfo areaInfo){
		ContentValues contentValues = new ContentValues();
		contentValues.put("area_id", areaInfo.getAreaId());
		contentValues.put("name", areaInfo.getName());
		contentValues.put("pid", areaInfo.getPid());
		long row = db.insert("area_info", null, contentValues);
		return row;
	}
	
	/**
	 * 批量事务插入数据
	 * **/
	public void batchInsertData(List<AreaInfo> dataList){
		SQLiteDatabase db = getWritableDatabase();
		// A duplicate makes the insert return -1 without throwing, so the other rows still commit;
		// a thrown exception skips setTransactionSuccessful, so endTransaction rolls back the
		// batch.
		db.beginTransaction();
		try{
			for(AreaInfo area : dataList){
				insertAreaInfo(db, area);
			}
			db.setTransactionSuccessful();
		} catch(Exception e){
			
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * 根据id查找该区域下所有子区域信息
	 * @param pid 父级区域id
	 * @return AreaInfo 对象列表
	 * **/
	public List<AreaInfo> selectCommonAreaList(String pid){
		List<AreaInfo> dataList = new ArrayList<AreaInfo>();
		SQLiteDatabase db = getReadableDatabase();
		String[] args = {pid};
		// SQLite converts the pid string to a number when comparing it with the INTEGER column, so
		// "5" matches 5; results are ordered by area_id.
		Cursor cur = db.query("area_info", null, "pid=?", args, null, null, "area_id");
		while(cur.moveToNext()){
			AreaInfo area = new AreaInfo();
			area.setAreaId(cur.getLong(0));
			area.setName(cur.getString(1));
			area.setPid(cur.getLong(2));
			dataList.add(area);
		}
		cur.close();
		// Closes the helper's shared handle; the next getReadableDatabase or getWritableDatabase
		// call reopens it.
		db.close();
		return dataList;
	}
	
	
}
