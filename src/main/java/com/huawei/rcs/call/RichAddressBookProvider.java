/*
 * Serves the contacts, aggregation and call log tables through one ContentProvider, picking the
 * table from the code the shared UriMatcher returns: 1 and 2 map to contacts, 3 and 4 to
 * aggregation, and 5 and 6 to call log. Odd codes address the whole table and even codes one row,
 * whose _id is read from the second path segment. onCreate only builds dbHelper, and each data
 * method then asks it for the writable database. Changes made by insert, update and delete are
 * announced through the ContentResolver, and query cursors register for those announcements.
 * setAuthority swaps the static authority, baseUri and matcher for every instance.
 */
package com.huawei.rcs.call;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.huawei.rcs.utils.logger.Logger;

import java.io.FileNotFoundException;
import java.util.ArrayList;

//Interface for accessing the rich address book data storage
public class RichAddressBookProvider extends ContentProvider {

    /**
     * Default authority, read by the static initializer and by the baseUri field; setAuthority
     * replaces it.
     */
    private static String authority = "com.huawei.rcs.eab";

    /**
     * Base content URI of the provider
     */
    protected static Uri baseUri = Uri.parse("content://" + authority);

    /**
     * Matcher for the uris
     */
    private static UriMatcher uriMatcher;

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#applyBatch(java.util.ArrayList)
     */
    @Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		// super.applyBatch runs each operation through this provider's own insert, update and
		// delete, which get the same cached database from dbHelper, so the whole batch sits in one
		// transaction.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentProviderResult[] ret;

		db.beginTransaction();
		try {
			ret = super.applyBatch(operations);
			// Reached only if no operation threw; otherwise endTransaction rolls back every
			// operation in the batch.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}		
		return ret;
	}

	/**
	 * Create initial definitions to the UriMatcher.
	 */
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "eab", 1);
		uriMatcher.addURI(authority, "eab/#", 2);
		uriMatcher.addURI(authority, "aggregation", 3);
		uriMatcher.addURI(authority, "aggregation/#", 4);
		uriMatcher.addURI(authority, "calllog", 5);
		uriMatcher.addURI(authority, "calllog/#", 6);
	}

	/**
	 * set authority. 
	 *
	 * @param _authority
	 */
	public static void setAuthority(String _authority){
		// These fields are static, so the new authority applies to every provider instance.
		// AggregationUri.contentUri is computed from baseUri once, when that class loads, so it
		// picks up a new authority only if this runs first.
		authority = _authority;
		baseUri = Uri.parse("content://" + authority);
		
		// A new matcher is built because entries in the old one stay keyed to the old authority
		// and would no longer match incoming URIs.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "eab", 1);
		uriMatcher.addURI(authority, "eab/#", 2);
		uriMatcher.addURI(authority, "aggregation", 3);
		uriMatcher.addURI(authority, "aggregation/#", 4);
		uriMatcher.addURI(authority, "calllog", 5);
		uriMatcher.addURI(authority, "calllog/#", 6);
	}
	/**
	 * Open local database
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Logger instance
	 */
	private Logger logger = Logger.getLogger(getClass().getName());

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#delete(android.net.Uri,
	 * java.lang.String, java.lang.String[])
	 */
	@Override
	public int delete(Uri uri, String selection, String[] args) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowsAffected = 0;

		// An unmatched URI throws in the default branch before notifyChange, so no observer is
		// notified for it.
		switch (uriMatcher.match(uri)) {
			case 1:
				// delete all contacts
				rowsAffected = db.delete(DatabaseHelper.CONTACTS_TABLE, selection, args);
				break;

			case 2:
				// Delete one specific contact
				String contactId = uri.getPathSegments().get(1);
	
				// The row id and the caller's selection are ANDed. For example, eab/5 with
				// selection "type=?" gives "_id=5 AND (type=?)", and args fill only the caller's
				// placeholders.
				rowsAffected = db.delete(DatabaseHelper.CONTACTS_TABLE, 
						"_id=" + contactId +
						(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						args);				
				break;

			case 3:
				// delete all aggregations
				rowsAffected = db.delete(DatabaseHelper.AGGREGATION_TABLE, selection, args);
				break;

			case 4:
				// Delete one specific aggregation
				String contactId_a = uri.getPathSegments().get(1);
	
				rowsAffected = db.delete(DatabaseHelper.AGGREGATION_TABLE, 
						"_id=" + contactId_a +
						(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						args);				
				break; 

			case 5:
				// delete all rcs call log
				rowsAffected = db.delete(DatabaseHelper.CALLLOG_TABLE, selection, args);
				break;

			case 6:
				// Delete one specific rcs call log
				String contactId_c = uri.getPathSegments().get(1);
	
				rowsAffected = db.delete(DatabaseHelper.CALLLOG_TABLE, 
						"_id=" + contactId_c +
						(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						args);				
				break;
				
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);		
		}

		// Notify any observers of the change in the data set
		getContext().getContentResolver().notifyChange(uri, null);
		
		// Observers were notified even when rowsAffected is 0.
		return rowsAffected;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public String getType(Uri uri) {
		// Even codes return the single-item MIME type and odd codes the directory type.
		switch (uriMatcher.match(uri)) {
			case 1:
				return "vnd.android.cursor.dir/com.huawei.rcs.eab";
			case 2:
				return "vnd.android.cursor.item/com.huawei.rcs.eab";
			case 3:
				return "vnd.android.cursor.dir/com.huawei.rcs.aggregation";
			case 4:
				return "vnd.android.cursor.item/com.huawei.rcs.aggregation";
			case 5:
				return "vnd.android.cursor.dir/com.huawei.rcs.calllog";
			case 6:
				return "vnd.android.cursor.item/com.huawei.rcs.calllog";
			default:
				throw new IllegalArgumentException("Unsupported URI " + uri);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#insert(android.net.Uri,
	 * android.content.ContentValues)
	 */
	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		// Row URIs (codes 2, 4, 6) are handled like table URIs, so the id in the path is ignored
		// and a new row is always inserted.
		switch (uriMatcher.match(uri)) {
		case 1:
		case 2: {
			long rowId = db.insert(DatabaseHelper.CONTACTS_TABLE, null, initialValues);
			// SQLiteDatabase.insert returns -1 on failure, which turns into an SQLException here.
			if (rowId > 0) {
				Uri insertUri = ContentUris.withAppendedId(ContactsUri.BASE_CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(insertUri, null);
				return insertUri;
			} else {
				throw new SQLException("Failed to insert row into " + uri);
			}
		}

		case 3:
		case 4: {
			long rowId = db.insert(DatabaseHelper.AGGREGATION_TABLE, null, initialValues);
			if (rowId > 0) {
				// The returned URI is built from AggregationUri.contentUri rather than from the
				// request URI, e.g. <contentUri>/12 for new row 12.
				Uri insertUri = ContentUris.withAppendedId(AggregationUri.contentUri,rowId);
				getContext().getContentResolver().notifyChange(insertUri, null);
				return insertUri;
			} else {
				throw new SQLException("Failed to insert row into " + uri);
			}
		}

		case 5:
		case 6: {
			long rowId = db.insert(DatabaseHelper.CALLLOG_TABLE, null, initialValues);
			if (rowId > 0) {
				Uri insertUri = ContentUris.withAppendedId(CallLogUri.BASE_CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(insertUri, null);
				return insertUri;
			} else {
				throw new SQLException("Failed to insert row into " + uri);
			}
		}

		default:
			throw new SQLException("Failed to insert row into " + uri);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#onCreate()
	 */
	@Override
	public boolean onCreate() {
		// Nothing is opened yet; the database file is created or upgraded by DatabaseHelper on the
		// first getWritableDatabase call.
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#openFile(android.net.Uri,
	 * java.lang.String)
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		// Only a single contact row (code 2) reaches openFileHelper; every other code, directory
		// or not, throws IllegalArgumentException.
		ParcelFileDescriptor parcelfile = null;
		// Checks the uri
		switch (uriMatcher.match(uri)) {

			case 1:
				throw new IllegalArgumentException("URI not supported for directories");

			case 2:
				try {
					parcelfile = super.openFileHelper(uri, mode);
				} catch (FileNotFoundException e) {
					logger.error("File not found exception", e);
					// The original exception has already been logged; the rethrown one carries no
					// message.
					throw new FileNotFoundException();
				}
				break;
			default:
				throw new IllegalArgumentException("URI not supported for directories");
		}
		return parcelfile;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#query(android.net.Uri,
	 * java.lang.String[], java.lang.String, java.lang.String[],
	 * java.lang.String)
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args,String sortOrder) {
		// Construct the query statement
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		// Query on the basis of the uri endings
		switch (uriMatcher.match(uri)) {
			// one row
			case 2:
				// appendWhere adds the _id filter to the builder, and query ANDs it with the
				// caller's selection.
				qb.setTables(DatabaseHelper.CONTACTS_TABLE);
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
				// Set sort order
				if (TextUtils.isEmpty(sortOrder)) {
					// Used only when the caller gives no sort order; a caller's order always wins.
					sortOrder = "contact_number";
				}
				break;
				
			// Every contact
			case 1:
				qb.setTables(DatabaseHelper.CONTACTS_TABLE);
				// Set sort order
				if (TextUtils.isEmpty(sortOrder)) {
					sortOrder = "contact_number";
				}
				break;
				
			// Same single-row pattern as code 2, on the aggregation table.
			case 4:
				qb.setTables(DatabaseHelper.AGGREGATION_TABLE);
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
				// Set sort order
				if (TextUtils.isEmpty(sortOrder)) {
					// Aggregation rows have no contact_number column, so rcs_number is the default
					// sort key.
					sortOrder = "rcs_number";
				}
				break;
				
				// Every aggregation
			case 3:
				qb.setTables(DatabaseHelper.AGGREGATION_TABLE);
				// Set sort order
				if (TextUtils.isEmpty(sortOrder)) {
					sortOrder = "rcs_number";
				}
				break;
				
			// Same single-row pattern, on the call log table.
			case 6:
				qb.setTables(DatabaseHelper.CALLLOG_TABLE);
				qb.appendWhere("_id=" + uri.getPathSegments().get(1));
				// Set sort order
				if (TextUtils.isEmpty(sortOrder)) {
					sortOrder = "contact_number";
				}
				break;

				// Every rcs call log
			case 5:
				qb.setTables(DatabaseHelper.CALLLOG_TABLE);
				// Set sort order
				if (TextUtils.isEmpty(sortOrder)) {
					sortOrder = "contact_number";
				}
				break;
				
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Get a database handle
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Get the query cursor
		Cursor c = qb.query(db, projection, selection, args, null, null, sortOrder);

		// Tell the cursor what uri to watch,
		// so it knows when its source data changes
		if (c != null) {
			// Registers the cursor on the request URI, so notifyChange calls from insert, update
			// and delete can reach it.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#update(android.net.Uri,
	 * android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		// Builds where clauses the same way as delete: bare selection for table codes, and _id
		// combined with the caller's selection for row codes.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rowsAffected = 0;

		// Checks the uri
		switch (uriMatcher.match(uri)) {

			case 1:
				rowsAffected = db.update(DatabaseHelper.CONTACTS_TABLE, values, selection, args);
				break;
				
			case 2:
				String contactId = uri.getPathSegments().get(1);
				
				// For example, eab/3 with an empty selection updates with "_id=3" alone, because
				// TextUtils.isEmpty treats null and "" alike.
				rowsAffected = db.update(DatabaseHelper.CONTACTS_TABLE, 
						values,
						"_id=" + contactId +
						(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						args
				);
				break;
				
			case 3:
				rowsAffected = db.update(DatabaseHelper.AGGREGATION_TABLE, values, selection, args);
				break;
				
			case 4:
				String contactId_a = uri.getPathSegments().get(1);
				
				rowsAffected = db.update(DatabaseHelper.AGGREGATION_TABLE,
						values,
						"_id=" + contactId_a +
						(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						args
				);
				break;

			case 5:
				rowsAffected = db.update(DatabaseHelper.CALLLOG_TABLE, values, selection, args);
				break;
				
			case 6:
				String contactId_c = uri.getPathSegments().get(1);
				
				rowsAffected = db.update(DatabaseHelper.CALLLOG_TABLE,
						values,
						"_id=" + contactId_c +
						(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						args
				);
				break;

			default:
				// Throws before notifyChange, so an unknown URI never triggers a notification.
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		// Notifies the clients of the change
		getContext().getContentResolver().notifyChange(uri, null);
		
		// The count comes from SQLiteDatabase.update and is 0 when nothing matched; the
		// notification was still sent.
		return rowsAffected;
	}	
}
