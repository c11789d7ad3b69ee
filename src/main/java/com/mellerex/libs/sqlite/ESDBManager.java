/*
 * Shares one SQLiteDatabase among callers by counting opens and closes: the database is opened on
 * the first open and closed when the last user closes it. The manager caches the ESDBHelper on the
 * first getInstance call, so initDBManager has to run before that call; otherwise the cached
 * helper stays null.
 */
package com.mellerex.libs.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/***************************************************************************
 * 文 件：ESDBManager.java
 * 功 能：单例DBManager，按引用计数打开和关闭数据库.
 ***************************************************************************/
public class ESDBManager {
	private static ESDBManager instance = null;
	private static ESDBHelper dbHelper = null;
	private AtomicInteger atomic = new AtomicInteger();
	private SQLiteDatabase sqliteDatabase = null;
	
	public static synchronized ESDBManager getInstance(Context context) {
		if (instance == null) {
			init(context);
		}
		return instance;
	}
	
	private static void init(Context context){
		if(instance == null){
			instance = new ESDBManager();
			dbHelper = ESDBHelper.getInstance(context);
		}
	}

	public synchronized void closeDatabase() {
		// Only the close that brings the count back to zero closes the database. For example,
		// open, open, close leaves it open at a count of 1, and the next close shuts it.
		if (atomic.decrementAndGet() == 0) {
			this.sqliteDatabase.close();
		}
	}

	public synchronized SQLiteDatabase openDatabase() {
		// Only the first open since the count was last zero fetches the writable database; later
		// opens return the same object.
		if (atomic.incrementAndGet() == 1) {
			this.sqliteDatabase = dbHelper.getWritableDatabase();
		}
		return sqliteDatabase;
	}
	
	public static void initDBManager(Context context,ESDataBaseable dbInterface){
		ESDBHelper.initDBHelper(context, dbInterface);
	}
}
