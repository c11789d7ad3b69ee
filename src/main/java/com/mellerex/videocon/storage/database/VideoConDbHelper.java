/*
 * Describes the app's SQLite database to the ESSQLite library: its file name, its schema version,
 * and how to create or upgrade the call-record and user-action tables. On create, each generated
 * CREATE TABLE statement passes through fixCreateSql. On upgrade, migrateTable runs once per
 * table: it uses tableExists and getColumnNames to compare the stored columns with the class's
 * non-static fields, and rebuilds the table only when they differ. Each migration runs in its own
 * transaction, so an exception rolls that table back to its previous state.
 */
package com.mellerex.videocon.storage.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mellerex.libs.sqlite.ESDataBaseable;
import com.mellerex.libs.sqlite.ESTableHelper;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.mellerex.videocon.storage.database.tb.UserActionRecordTb;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoConDbHelper implements ESDataBaseable {

	@Override
	public String getDataBasesName() {
		return "videoconiptv.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger2.debug(getDataBasesName(), ESTableHelper.createTableSql(CallRecordTb.class));
		db.execSQL(fixCreateSql(ESTableHelper.createTableSql(CallRecordTb.class)));
		db.execSQL(fixCreateSql(ESTableHelper.createTableSql(UserActionRecordTb.class)));
	}

	@Override
	public int getDataBasesVersion() {
		return 3;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Equal or lower versions do nothing; any upgrade, whatever the gap, rechecks both tables
		// against their current classes.
		if (oldVersion < newVersion) {
			migrateTable(db, "callrecordTb", CallRecordTb.class);
			migrateTable(db, "UserActionRecordTb", UserActionRecordTb.class);
		}
	}

	// Removes a dangling comma left before the closing parenthesis.
	private static String fixCreateSql(String sql) {
		Logger2.debug("videoconiptv.db", sql.charAt(sql.length() - 4) + "");
		String tempSql = sql;
		// Looks at the fourth character from the end. For input ending in "b TEXT , );", that
		// character is the comma, so cutting the last five characters and appending ");" gives "b
		// TEXT);". Any other input is returned unchanged.
		if (","
				.equals(String.valueOf(sql.charAt(sql.length() - 4)))) {
			tempSql = sql.substring(0, sql.length() - 5) + ");";
		}
		Logger2.debug("videoconiptv.db", tempSql);
		return tempSql;
	}

	/**
	 * Counts the sqlite_master entries of type table with this name; returns false when no row
	 * comes back or the query throws, and migrateTable then creates the table fresh.
	 */
	private static boolean tableExists(SQLiteDatabase db,
			String tableName) {
		Cursor cursor = null;
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
					+ tableName + "';";
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				return cursor.getInt(0) > 0;
			}
		} catch (Exception e) {
			Logger2.debug("videoconiptv.db", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	private static List<String> getColumnNames(
			SQLiteDatabase db, String tableName) {
		Cursor cursor = null;
		String sql = "PRAGMA table_info(" + tableName + ")";
		List<String> columnNames = new ArrayList<String>();
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex("name");
				if (-1 == columnIndex) {
					return null;
				}
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					String curName = cursor.getString(columnIndex);
					columnNames.add(curName);
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		} finally {
			cursor.close();
		}
		return columnNames;
	}

	// Rebuilds the table when its columns no longer match the class fields,
	// copying over the columns both versions share.
	private synchronized void migrateTable(
			SQLiteDatabase db, String tableName,
			 Class clazz) {
		String createTableSql = null;
		try {
		
			Logger2.debug(getDataBasesName(), "结束开始");
			// All steps share one transaction, and the finally block's endTransaction commits only
			// if setTransactionSuccessful was reached, so an exception undoes the rename and
			// restores the original table.
			db.beginTransaction();
			// A missing table is created directly from the class and the migration ends.
			if (!tableExists(db, tableName)) {
				createTableSql = ESTableHelper
						.createTableSql(clazz);
				db.execSQL(fixCreateSql(createTableSql));
				db.setTransactionSuccessful();
				return;
			}


			// Renaming first frees the original name for the rebuilt table while keeping the old
			// rows readable under tableName_temp.
			String tempTableName = tableName + "_temp";

			createTableSql = "ALTER TABLE " + tableName + " RENAME  TO "
					+ tempTableName;
			db.execSQL(createTableSql

			);

			List<String> oldCols = getColumnNames(db,
					tempTableName);

			// The expected columns are the names of clazz's non-static declared fields; inherited
			// fields are not included.
			List<String> newCols = new ArrayList<String>();
			Field[] fields = clazz.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
	
				int moify = field.getModifiers();
				if (!Modifier.isStatic(moify)) {
					String fname = field.getName();
					newCols.add(fname);
				}
			}
			// Sorting both lists makes the comparison ignore column order, so [b, a] and [a, b]
			// count as equal.
			Collections.sort(newCols);
			Collections.sort(oldCols);
			boolean moveData = !oldCols.toString()
					.equals(newCols.toString());

			// Builds the list of shared columns with " ," after each name; old [a, b, c] and new
			// [a, b, d] give "a ,b ,".
			String oldColsStr = "";
			for (String oldCol : oldCols) {
				for (String newCol : newCols) {
					if (oldCol.equals(newCol)) {
						oldColsStr += oldCol + " ,";
					}
				}
			}

			Logger2.debug(
					getDataBasesName(),
					oldCols.toString() + "------->"
							+ newCols.toString() + "------->"
							+ oldColsStr + "------->" + moveData);
			// With the same column set, the temp table is renamed back and nothing is rebuilt.
			if (!moveData) {
				createTableSql = "ALTER TABLE " + tempTableName
						+ " RENAME  TO " + tableName;
				db.execSQL(createTableSql

				);
				db.setTransactionSuccessful();
				return;
			}

			// Drops the final " ," so that "a ,b ," becomes "a ,b". With no shared columns the
			// string is empty, this call throws, and the transaction rolls back.
			String sqlCondition = (String) oldColsStr.subSequence(0,
					oldColsStr.length() - 2);

			createTableSql = ESTableHelper
					.createTableSql(clazz);

			db.execSQL(fixCreateSql(createTableSql)
			);

			// Copies only the shared columns; columns new to the class are left unset by this
			// insert, and columns removed from the class are lost when the temp table is dropped.
			createTableSql = "INSERT INTO " + tableName + " ( "
					+ sqlCondition + " ) SELECT  " + sqlCondition
					+ " FROM " + tempTableName + ";";
			db.execSQL(createTableSql

			);

			createTableSql = "DROP TABLE IF EXISTS " + tempTableName;
			db.execSQL(createTableSql

			);

			Logger2.debug(getDataBasesName(), "Done");
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Logger2.debug(getDataBasesName(), e.toString());
		} catch (Exception e) {
			Logger2.debug(getDataBasesName(), e.toString());
		} finally {
			db.endTransaction();
			Logger2.debug(getDataBasesName(), "结束事务");
		}
	}

}
