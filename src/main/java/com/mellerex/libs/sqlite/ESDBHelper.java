/*
 * Opens the app's SQLite database through SQLiteOpenHelper, taking its name, version and table
 * setup from an ESDataBaseable supplied at start-up. initDBHelper stores that interface and copies
 * its name and version into the static fields before it builds the single helper, because the
 * constructor reads those fields. Until an interface is set, getInstance returns null. The create
 * and upgrade callbacks are passed on to the interface.
 */
package com.mellerex.libs.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/***************************************************************************
 * 文 件：ESDBHelper.java
 * 功 能：配合DBManager使用,直接面向数据库构建类.
 ***************************************************************************/
public class ESDBHelper extends SQLiteOpenHelper {
	public static String DATABASE_NAME = "MelleRexLib.db";
	public static int DATABASE_VERSION = 1;

	private static ESDBHelper mDH = null;
	private static ESDataBaseable dbInterface = null;

	private ESDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Once mDH exists, later calls return it whatever context is passed, so a later change to the
	 * name or version does not reach it.
	 */
	public static synchronized ESDBHelper getInstance(Context context) {
		if (dbInterface == null) {
			return null;
		}
		if (mDH == null) {
			mDH = new ESDBHelper(context);
		}
		return mDH;
	}
	
	public static synchronized void initDBHelper(Context context,ESDataBaseable dbInterface){
		ESDBHelper.dbInterface = dbInterface;
		ESDBHelper.DATABASE_NAME = ESDBHelper.dbInterface.getDataBasesName();
		ESDBHelper.DATABASE_VERSION = ESDBHelper.dbInterface.getDataBasesVersion();
		getInstance(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (dbInterface != null) {
			dbInterface.onCreate(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (dbInterface != null) {
			dbInterface.onUpgrade(db, oldVersion, newVersion);
		}
		// After the interface's upgrade step, onCreate runs again, so table creation runs on every
		// upgrade as well as on first creation.
		onCreate(db);
	}

}
