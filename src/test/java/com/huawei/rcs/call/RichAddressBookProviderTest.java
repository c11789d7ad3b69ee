/*
 * Checks the address book content provider on a database left by an older schema. An eab.db at
 * version 10 with one contact row is written directly, and the provider, on first access, is
 * expected to show no contacts. Rows are then inserted through the contacts, aggregation and call
 * log URIs, read back with first, and deleted by row URI or by selection, with count checking each
 * table.
 */
package com.huawei.rcs.call;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An older eab.db is emptied and rebuilt; then rows in and out of its three tables through the declared provider. */
@RunWith(RobolectricTestRunner.class)
public class RichAddressBookProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @Test
    public void upgradesInsertsQueriesAndDeletes() {
        // openOrCreateDatabase fails if the databases directory does not exist yet, and it does
        // not before the app's first database is made.
        context.getDatabasePath("eab.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("eab.db"), null);
        old.execSQL("CREATE TABLE eab_contacts (_id integer primary key, contact_number TEXT)");
        old.execSQL("INSERT INTO eab_contacts (contact_number) VALUES ('10000')");
        old.setVersion(10);
        // Closed so that the provider opens the file afresh and finds version 10.
        old.close();
        assertEquals(0, count(ContactsUri.BASE_CONTENT_URI));

        ContentValues values = new ContentValues();
        values.put("contact_number", "10086");
        values.put("presence_sharing_status", "active");
        Uri contact = resolver.insert(ContactsUri.BASE_CONTENT_URI, values);
        Uri aggregation = insert(AggregationUri.contentUri, "rcs_number", "10010");
        insert(CallLogUri.BASE_CONTENT_URI, "contact_number", "10020");
        insert(CallLogUri.BASE_CONTENT_URI, "contact_number", "10000");

        assertEquals("active", first(contact, "presence_sharing_status"));
        assertEquals("10010", first(aggregation, "rcs_number"));
        // The row inserted last, 10000, is expected to be the first one returned.
        assertEquals("10000", first(CallLogUri.BASE_CONTENT_URI, "contact_number"));
        assertEquals(1, resolver.delete(contact, null, null));
        assertEquals(0, count(ContactsUri.BASE_CONTENT_URI));
        // Deleting by selection removes only the 10020 row.
        assertEquals(1, resolver.delete(CallLogUri.BASE_CONTENT_URI, "contact_number = ?", new String[] {"10020"}));
        assertEquals(1, count(CallLogUri.BASE_CONTENT_URI));
        assertEquals(1, resolver.delete(aggregation, null, null));
        assertEquals(0, count(AggregationUri.contentUri));
    }

    private Uri insert(Uri table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return resolver.insert(table, values);
    }

    private String first(Uri uri, String column) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            // Assumes at least one row; getColumnIndexOrThrow throws if the column is missing, and
            // the try closes the cursor.
            c.moveToFirst();
            return c.getString(c.getColumnIndexOrThrow(column));
        }
    }

    private int count(Uri uri) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }
}
