/*
 * Creates and migrates a local SQLite database of five tables (favourite contacts, capability
 * flags, presence details, own profile info and address-book contacts) at schema version 7.
 * getInstance hands out one shared helper, and the database name from the first call holds until
 * clearInstance drops it. onUpgrade either rebuilds everything for versions 1 and 2 or walks
 * forward one schema step at a time. The version-3 step fills a new only_number column from each
 * row's sip_number.
 */
package com.huawei.rcs.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.system.SysApi;

public class PrivateHelper extends SQLiteOpenHelper {
    /**
     * Null until the first getInstance call, and null again after clearInstance.
     */
    private static PrivateHelper instance = null;

    private PrivateHelper(Context context, String dbName) {
        // Version 7 must match the newest step in onUpgrade, so raising it needs a new case there
        // and matching columns in onCreate.
        super(context, dbName, null, 7);
    }

    /**
     * Synchronized so that two first calls at once still build one helper. Later calls ignore both
     * arguments, so a different name has no effect until clearInstance runs.
     */
    public static synchronized PrivateHelper getInstance(Context context, String name) {
        if (instance == null) {
            instance = new PrivateHelper(context, name);
        }
        return instance;
    }

    public static void clearInstance() {
        // Not synchronized. It only clears the reference, so the next getInstance builds a fresh
        // helper, and any helper already handed out can still be used.
        instance = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh installs run only onCreate and never onUpgrade, so every column added by an
        // upgrade step must also appear in these statements.
        db.execSQL("CREATE TABLE FavouriteContact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ContactId INTEGER); ");
        db.execSQL("CREATE TABLE Capability ( _id INTEGER PRIMARY KEY AUTOINCREMENT, only_number TEXT, sip_number TEXT, iActiveStatus INTEGER, iRCSType INTEGER, iLastCheckTime LONG, bIsSuptIm INTEGER, bIsSuptFt INTEGER, bIsSuptIs INTEGER, bIsSuptVs INTEGER, bIsSuptSp INTEGER, bIsSuptDp INTEGER, bIsSuptMt INTEGER, bIsSuptCs INTEGER, bIsSuptAc INTEGER, bIsSuptVc INTEGER, bIsSuptSms INTEGER, bIsSuptLs INTEGER, bIsSuptNab INTEGER, bIsSuptPs INTEGER, bIsSuptFTvHTTP INTEGER, bIsSuptBarCycle INTEGER); ");
        db.execSQL("CREATE TABLE Presence ( _id INTEGER PRIMARY KEY AUTOINCREMENT, only_number TEXT, sip_number TEXT, relation INTEGER, userType INTEGER, sGroup TEXT, ideviceType INTEGER, autoDiscoveryFlag INTEGER, iconPath TEXT,  iconEtag TEXT,  iconMD5 TEXT,  HDIconPath TEXT,  HDIconEtag TEXT,  nickName TEXT,  noteName TEXT,  homePage TEXT,  socialNetwork TEXT,  note TEXT,  bRead INTEGER); ");
        db.execSQL("CREATE TABLE MyInfo ( _id INTEGER PRIMARY KEY AUTOINCREMENT, sip_number TEXT, iconPath TEXT,  iconEtag TEXT,  HDIconPath TEXT,  HDIconEtag TEXT,  nickName TEXT,  homePage TEXT,  socialNetwork TEXT,  note TEXT,  status INTEGER); ");
        db.execSQL("CREATE TABLE CABContact ( _id INTEGER PRIMARY KEY AUTOINCREMENT, version INTEGER, name TEXT, contact_id LONG,raw_contact_id LONG,phones TEXT); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades from version 3 onwards fall through, applying each later step in turn
        switch (oldVersion) {
            // Versions 1 and 2 are not migrated: all five tables are dropped and rebuilt, so their
            // rows are lost.
            case 1:
            case 2:
                db.execSQL("DROP TABLE IF EXISTS FavouriteContact");
                db.execSQL("DROP TABLE IF EXISTS Capability");
                db.execSQL("DROP TABLE IF EXISTS Presence");
                db.execSQL("DROP TABLE IF EXISTS MyInfo");
                db.execSQL("DROP TABLE IF EXISTS CABContact");
                onCreate(db);
                return;
            // For example, oldVersion 4 enters at case 4 and runs the version-4, 5 and 6 steps in
            // order, which ends at the version-7 columns.
            case 3:
                upgradeFromVersion3(db);
            case 4:
                upgradeFromVersion4(db);
            case 5:
                upgradeFromVersion5(db);
            case 6:
                upgradeFromVersion6(db);
                return;
            // Any other old version, including 7 or higher, leaves the schema as it is.
            default:
                return;
        }
    }

    private void upgradeFromVersion6(SQLiteDatabase db) {
        // With default 0, existing rows get a defined flag instead of NULL.
        db.execSQL("Alter TABLE Capability add bIsSuptBarCycle INTEGER default 0");
        LogApi.d("db", "upgradeFromVersion6 finish.");
    }

    private void upgradeFromVersion5(SQLiteDatabase db) {
        db.execSQL("Alter TABLE Presence add noteName TEXT");
        LogApi.d("db", "upgradeFromVersion5 finish.");
    }

    private void upgradeFromVersion4(SQLiteDatabase db) {
        db.execSQL("Alter TABLE Capability add bIsSuptFTvHTTP INTEGER default 0");
        LogApi.d("db", "upgradeFromVersion4 finish.");
    }

    private void upgradeFromVersion3(SQLiteDatabase db) {
        int iCount = 0;
        // Both columns must exist before the UPDATE statements below write to them.
        db.execSQL("Alter TABLE Capability add only_number TEXT");
        db.execSQL("Alter TABLE Presence add only_number TEXT");
        long lTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select sip_number from Capability", null);
            if (cursor != null && cursor.moveToFirst()) {
                int sipIndex = cursor.getColumnIndex("sip_number");
                do {
                    String sip_number = cursor.getString(sipIndex);
                    // Rows are matched by sip_number, so rows that share a sip_number are each
                    // updated once per cursor row with the same value. iCount counts cursor rows,
                    // not distinct values.
                    db.execSQL("update Capability set only_number = ? where sip_number = ?", new Object[] {SysApi.PhoneUtils.getOnlyUri(sip_number), sip_number});
                    iCount++;
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            cursor = db.rawQuery("select sip_number from Presence", null);
            if (cursor != null && cursor.moveToFirst()) {
                int sipIndex = cursor.getColumnIndex("sip_number");
                do {
                    String sip_number = cursor.getString(sipIndex);
                    db.execSQL("update Presence set only_number = ? where sip_number = ?", new Object[] {SysApi.PhoneUtils.getOnlyUri(sip_number), sip_number});
                    iCount++;
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            LogApi.d("db", "upgradeFromVersion3 spent: " + (System.currentTimeMillis() - lTime) + ", iCount = " + iCount);
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
