/*
 * Keeps one shared SQLiteDatabase handle. The first openDatabase2 call opens it through
 * ESDBManager, and every later call returns that same handle.
 */
package com.mellerex.videocon.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mellerex.libs.sqlite.ESDBManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class DatabaseHolder {
	
	private static DatabaseHolder instance=null;
	/**
	 * Counts calls to openDatabase2; only the step from 0 to 1 opens the database.
	 */
	private AtomicInteger openCount=new AtomicInteger();
	private SQLiteDatabase database=null;

    public static synchronized DatabaseHolder getInstance() {
        if (instance == null) {
            instance = new DatabaseHolder();
        }
        return instance;
    }
    
    /**
     * The context is used only on the first call, and later contexts are ignored. Synchronized so
     * that a second caller waits until database is assigned before it returns the field.
     */
    public synchronized SQLiteDatabase openDatabase2(Context context) {
    	if(openCount.incrementAndGet()==1){
    		 //Opening new database
    		database=ESDBManager.getInstance(context).openDatabase();
        }
        return database;
	}
 

}
