package com.mellerex.libs.sqlite;

import android.database.sqlite.SQLiteDatabase;

/***************************************************************************
 * 文 件：ESDataBaseable.java
 * 功 能：数据库可初始化接口，所有涉及到数据库基本操作的需要实现此接口.
 ***************************************************************************/
public interface ESDataBaseable {
	/**
	 * 获取数据库name.
	 * @return 返回数据库名字，eg:LibDataBase.db.
	 */
	String getDataBasesName();
	/**
	 * 获取数据库版本号.
	 * @return 返回数据库版本号。
	 */
	int getDataBasesVersion();
	/**
	 * 往db文件中插入一张表。eg:String create = " create table "+tableName+" ("+fields+" ) ";db.execSQL(create);
	 * @param db 数据库文件。
	 */
	void onCreate(SQLiteDatabase db);
	/**
	 * 数据库版本升级时调用，之后会再次调用onCreate创建表。
	 * @param db 数据库文件。
	 */
	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
