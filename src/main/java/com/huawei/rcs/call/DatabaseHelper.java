package com.huawei.rcs.call;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.rcs.utils.logger.Logger;

/**
 * The helper class to manage database creation and version management.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
	/** Database version number */
	private static final int DATABASE_VERSION = 11;
	/** Database name */
	public static final String DATABASE_NAME = "eab.db";
	/** Contacts table */
    public static final String CONTACTS_TABLE = "eab_contacts";

    /**Aggregation table */
    public static final String AGGREGATION_TABLE = "aggregation";
    
    /**RCS Call Log table */
    public static final String CALLLOG_TABLE = "eab_calllog";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    /**
     * Creates the contacts, aggregation and call log tables if they do not exist.
     */
	private static void createTables(SQLiteDatabase db) {
		StringBuilder create = new StringBuilder();

		// Create contacts table
		create.setLength(0);
		// _id is an autoincrement primary key, so row ids are never reused after a delete. This is
		// why insert can treat any positive id as success.
		create.append("CREATE TABLE IF NOT EXISTS ").append(CONTACTS_TABLE)
				.append(" (").append("_id")
				.append(" integer primary key autoincrement, ")
				.append("contact_number").append(" TEXT").append(", ")
				.append("presence_sharing_status").append(" TEXT").append(", ")
				.append("timestamp").append(" long)");
		db.execSQL(create.toString());
		
		// Create aggregation table
		create.setLength(0);
		create.append("CREATE TABLE IF NOT EXISTS ").append(AGGREGATION_TABLE)
				.append(" (").append("_id")
				.append(" integer primary key autoincrement, ")
				.append("rcs_number").append(" TEXT")
				.append(", ").append("raw_contact_id")
				.append(" long").append(", ")
				.append("rcs_raw_contact_id").append(" long)");
		db.execSQL(create.toString());

		// Create call log table
		create.setLength(0);
		// calls_id and type are stored as TEXT columns.
		create.append("CREATE TABLE IF NOT EXISTS ").append(CALLLOG_TABLE)
				.append(" (").append("_id")
				.append(" integer primary key autoincrement, ")
				.append("contact_number").append(" TEXT").append(", ")
				.append("calls_id").append(" TEXT").append(", ")
				.append("type").append(" TEXT)");
		db.execSQL(create.toString());
		
	}
	
	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Table creation is shared with onUpgrade so both paths produce the same schema.
		createTables(db);
	}
	 
	 /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
     * .SQLiteDatabase, int, int)
     */
	 @Override
	 public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
     // Upgrading from any older version throws away all data. Every table whose name starts with
     // one of the three table names is dropped, and the tables are then recreated empty.
     Cursor cur = null;
     String tableName = "";

     try {
         // Get table names and drop
         cur = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null);
         while (cur.moveToNext()) {
             tableName = cur.getString(0);
             // The prefix match also drops tables such as "eab_contacts_old". Because these are
             // separate ifs, a name matching two prefixes would be dropped twice, and the second
             // drop would fail.
             if (tableName.startsWith(CONTACTS_TABLE)) {
                 // The drop is run through execSQL: rawQuery would only prepare it, and nothing
                 // would be dropped.
                 db.execSQL("DROP TABLE " + tableName);
             }

             if (tableName.startsWith(AGGREGATION_TABLE)) {
                 db.execSQL("DROP TABLE " + tableName);
             }

             if (tableName.startsWith(CALLLOG_TABLE)) {
                 db.execSQL("DROP TABLE " + tableName);
             }
         }
     } catch (Exception e) {
             // Any failure stops the loop, and the tables are still recreated below. Tables that
             // already exist are kept because of IF NOT EXISTS.
             Logger.getLogger(getClass().getName()).error("File not found exception", e);
     } finally {
         if (cur != null)
             cur.close();
     }
     // Create tables
     createTables(db);
 }
}
