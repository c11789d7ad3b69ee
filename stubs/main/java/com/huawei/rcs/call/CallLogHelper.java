// Stand-in for the vendor SDK's CallLogHelper: keeps the SDK's call logs in the SQLite table
// "calllog" of calllog.db (types are CallLog.TYPE_* values, times in milliseconds, durations in
// seconds) and writes them to the system call log when the SDK asks for that.
package com.huawei.rcs.call;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog.Calls;

import com.huawei.rcs.call.provider.CallLogsProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CallLogHelper {
    private static final String TABLE = "calllog";
    private static CallLogHelper instance;

    private final Context context;
    private final SQLiteOpenHelper dbHelper;

    private CallLogHelper(Context context) {
        this.context = context;
        dbHelper = new SQLiteOpenHelper(context, "calllog.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, "
                        + "name TEXT, uri TEXT, type INTEGER, duration INTEGER, begin_time INTEGER, read INTEGER, "
                        + "session TEXT, user_name TEXT, spam_info TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CallLogHelper(context.getApplicationContext());
        }
    }

    /** Null until init. */
    public static CallLogHelper getInstance() {
        return instance;
    }

    /** _CallApi picks the system or the SDK's call log at each insert, so nothing here changes. */
    public static void onUseSysCallLogChanged() {
    }

    /** 1 incoming, 2 outgoing, 3 missed, for every CallLog.TYPE_* (as the system call log counts). */
    static int direction(int type) {
        return ((type % 33) - 1) % 3 + 1;
    }

    /** The CallLog.TYPE_* values of a direction (1 incoming, 2 outgoing, 3 missed). */
    private static String[] typesOfDirection(int direction) {
        return new String[] {"" + direction, "" + (direction + 3), "" + (direction + 33), "" + (direction + 36)};
    }

    /** The CallLog.TYPE_* values of a CallLogApi.CALLLOG_TYPE_* kind (audio, video, audio or video conference). */
    private static String[] typesOfKind(int kind) {
        int base = new int[] {0, 3, 33, 36}[kind - 1];
        return new String[] {"" + (base + 1), "" + (base + 2), "" + (base + 3)};
    }

    /** "type IN (?, ?, ...)" with a parameter for each of the types. */
    private static String in(String[] types) {
        StringBuilder sb = new StringBuilder("type IN (?");
        for (int i = 1; i < types.length; i++) {
            sb.append(", ?");
        }
        return sb.append(")").toString();
    }

    public Uri insertCallLog(String number, String name, String uri, int type, int duration, long beginTime,
            String userName, String spamInfo) {
        ContentValues values = values(number, name, uri, type, duration, beginTime);
        values.put("user_name", userName);
        values.put("spam_info", spamInfo);
        return insert(values);
    }

    private ContentValues values(String number, String name, String uri, int type, int duration, long beginTime) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("name", name);
        values.put("uri", uri);
        values.put("type", type);
        values.put("duration", duration);
        values.put("begin_time", beginTime);
        values.put("read", direction(type) == 3 ? 0 : 1);
        return values;
    }

    private Uri insert(ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(CallLogsProvider.getContentUri(), id);
    }

    public Uri addCallLog(String number, String name, int type, int duration, long time) {
        return insertCallLog(number, name, null, type, duration, time, null, null);
    }

    public Uri insertCustom(String number, String name, String uri, int type, int duration, long beginTime,
            String session) {
        ContentValues values = values(number, name, uri, type, duration, beginTime);
        values.put("session", session);
        return insert(values);
    }

    public Uri insertSysCallLog(String number, String name, int type, int duration, long date) {
        ContentValues values = new ContentValues();
        values.put(Calls.NUMBER, number);
        values.put(Calls.CACHED_NAME, name);
        values.put(Calls.TYPE, direction(type));
        values.put(Calls.DURATION, duration);
        values.put(Calls.DATE, date);
        values.put(Calls.NEW, direction(type) == 3 ? 1 : 0);
        return context.getContentResolver().insert(Calls.CONTENT_URI, values);
    }

    /** The logs that match, newest first; limit 0 or less for all. */
    private List<CallLogEntry> query(String selection, String[] args, int limit) {
        List<CallLogEntry> list = new ArrayList<CallLogEntry>();
        Cursor c = dbHelper.getReadableDatabase().query(TABLE, new String[] {"_id", "number", "name", "uri",
                "type", "duration", "begin_time", "read"}, selection, args, null, null, "begin_time DESC, _id DESC",
                limit > 0 ? String.valueOf(limit) : null);
        try {
            while (c.moveToNext()) {
                list.add(new CallLogEntry(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4),
                        c.getInt(5), c.getLong(6), c.getInt(7) != 0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** filter is a CallLogApi.QUERY_FILTER_TYPE_* value. */
    public List<CallLog> getCallLogList(int filter, int limit) {
        String[] types = filter == 0 ? null : typesOfDirection(filter);
        List<CallLog> result = new ArrayList<CallLog>();
        for (CallLogEntry entry : query(types == null ? null : in(types), types, limit)) {
            result.add(entry.toCallLog());
        }
        return result;
    }

    public List<CallLogEntry> getCallLogListByNumber(String number) {
        return query("number = ?", new String[] {number}, 0);
    }

    /** type is a CallLogApi.CALLLOG_TYPE_DELETE_* value. */
    public List<String> getCallLogIdListByType(int type) {
        List<String> ids = new ArrayList<String>();
        for (CallLogEntry entry : query(in(typesOfDirection(type)), typesOfDirection(type), 0)) {
            ids.add(String.valueOf(entry.id));
        }
        return ids;
    }

    /** Newest first, with each run of missed calls from one number shown as its newest call. */
    public List<CallLog> getCallLogsCombineMissedWithLimit(int limit) {
        List<CallLog> result = new ArrayList<CallLog>();
        CallLogEntry previous = null;
        for (CallLogEntry entry : query(null, null, 0)) {
            boolean sameMissedRun = previous != null && direction(previous.type) == 3 && direction(entry.type) == 3
                    && entry.number != null && entry.number.equals(previous.number);
            previous = entry;
            if (!sameMissedRun) {
                if (limit > 0 && result.size() == limit) {
                    break;
                }
                result.add(entry.toCallLog());
            }
        }
        return result;
    }

    /** One entry per number, newest first; type is a CallLogApi.CALLLOG_TYPE_* value, limit counts numbers. */
    public List<ContactCallLogEntry> getContactCallLogList(int type, int limit) {
        String[] types = type == 0 ? null : typesOfKind(type);
        Map<String, ContactCallLogEntry> contacts = new LinkedHashMap<String, ContactCallLogEntry>();
        for (CallLogEntry entry : query(types == null ? null : in(types), types, 0)) {
            ContactCallLogEntry contact = contacts.get(entry.number);
            if (contact == null) {
                if (limit > 0 && contacts.size() == limit) {
                    continue;
                }
                contact = new ContactCallLogEntry(entry);
                contacts.put(entry.number, contact);
            }
            contact.add(entry);
        }
        return new ArrayList<ContactCallLogEntry>(contacts.values());
    }

    public List<ContactCallLogEntry> getAllContactCallLogList(int type, int limit) {
        return getContactCallLogList(type, limit);
    }

    public String getLastOutGoingCallNumber() {
        List<CallLogEntry> list = query(in(typesOfDirection(2)), typesOfDirection(2), 1);
        return list.isEmpty() ? null : list.get(0).number;
    }

    private void delete(String where, String[] args) {
        dbHelper.getWritableDatabase().delete(TABLE, where, args);
    }

    public void removeById(String id) {
        delete("_id = ?", new String[] {id});
    }

    public void removeByNumber(String number) {
        delete("number = ?", new String[] {number});
    }

    public void removeAllByNumber(String number) {
        removeByNumber(number);
    }

    public void removeAll() {
        delete(null, null);
    }

    /** type is a CallLogApi.CALLLOG_TYPE_DELETE_* value. */
    public void removeCalllogsByNumberAndType(String number, int type) {
        String[] types = typesOfDirection(type);
        delete("number = ? AND " + in(types), new String[] {number, types[0], types[1], types[2], types[3]});
    }

    public void removeUnreadMissCallRecords() {
        delete("read = 0 AND " + in(typesOfDirection(3)), typesOfDirection(3));
    }

    public void removeUnreadMissCallRecordsByNumber(String number) {
        String[] types = typesOfDirection(3);
        delete("number = ? AND read = 0 AND " + in(types), new String[] {number, types[0], types[1], types[2], types[3]});
    }
}
