/*
 * Offers single-call insert, delete, update and query on the shared database. Each operation opens
 * the database through ESDBManager, passes it to ESTableHelper, then closes it, so every call
 * balances the reference count. One instance is shared and keeps the Context from the first
 * getInstance call. Every operation overwrites the dataBase field.
 */
package com.mellerex.libs.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mellerex.libs.SecurityBase;

import java.util.List;

/***************************************************************************
 * 文 件：ESSQLiteUtils.java
 * 功 能：此工具负责数据库增删改查.
 ***************************************************************************/
public class ESSQLiteUtils<T> extends SecurityBase {
	private static ESSQLiteUtils single = null;
	private Context mContext = null;
	private SQLiteDatabase dataBase = null;

	private ESSQLiteUtils(Context context) {
		this.mContext = context;
	}

	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static synchronized <T> ESSQLiteUtils getInstance(Context context) {
		if (single == null) {
			single = new ESSQLiteUtils<T>(context);
		}
		return single;
	}

	/**
	 * 删除表内某个数据。
	 * 
	 * @param tabel
	 * @return long
	 */
	public long delete(T tabel) {
		dataBase = ESDBManager.getInstance(mContext).openDatabase();
		long res = ESTableHelper.delete(dataBase, tabel);
		ESDBManager.getInstance(mContext).closeDatabase();
		return res;
	}

	/**
	 * 插入一条数据，失败时返回-1。
	 * 
	 * @param tabel
	 * @return long
	 */
	public long insert(T tabel) {
		dataBase = ESDBManager.getInstance(mContext).openDatabase();
		// Stays -1 when ESTableHelper.insert throws, because the exception is caught and printed
		// below.
		long res = -1;
		try {
			res = ESTableHelper.insert(dataBase, tabel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the catch, so the close that matches the open above also happens when the
		// insert fails.
		ESDBManager.getInstance(mContext).closeDatabase();
		return res;
	}

	/**
	 * 查询一张表的所有记录。
	 * 
	 * @param clazz
	 * @return List<T>
	 */
	public List<T> query(Class<T> clazz) {
		dataBase = ESDBManager.getInstance(mContext).openDatabase();
		// Null is passed for both the where clause and its values to ask for every record of the
		// table.
		List<T> res = ESTableHelper.query(dataBase, clazz, null, null);
		ESDBManager.getInstance(mContext).closeDatabase();
		return res;
	}

	/**
	 * 结构化查询语句。
	 * 
	 * @param clazz
	 * @param where
	 * @param whereValue
	 * @return List<T>
	 */
	public List<T> query(Class<T> clazz, String where, String[] whereValue) {
		dataBase = ESDBManager.getInstance(mContext).openDatabase();
		List<T> res = ESTableHelper.query(dataBase, clazz, where, whereValue);
		ESDBManager.getInstance(mContext).closeDatabase();
		return res;
	}

	/**
	 * 编辑一条数据。
	 * 
	 * @param t
	 * @return long
	 */
	public long update(T t) {
		dataBase = ESDBManager.getInstance(mContext).openDatabase();
		long res = ESTableHelper.update(dataBase, t);
		ESDBManager.getInstance(mContext).closeDatabase();
		return res;
	}

}
