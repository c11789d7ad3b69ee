/*
 * Maps plain objects to and from SQLite rows by reflection over their public fields that carry
 * ESColumn. createTableSql turns those annotations into a CREATE TABLE statement.
 * createContentValues turns an object into ContentValues for insert and update. cursor2ListObject
 * and cursor2Object build new instances back from cursor rows. The table name comes from
 * ESTableName or else the simple class name, and an ESID field marked "AUTOINCREMENT" supplies the
 * key used by delete and update by object. Date and Calendar values are kept either as epoch
 * milliseconds or as "yyyy-MM-dd HH:mm:ss" text, and most failures are printed and turned into -1,
 * 0 or null results.
 */
package com.mellerex.libs.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellerex.libs.sqlite.columns.ESColumn;
import com.mellerex.libs.sqlite.columns.ESID;
import com.mellerex.libs.sqlite.columns.ESTableName;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESTableHelper {

    /**
     * Default SQL type text for each Java class, used by createTableSql only when an ESColumn
     * leaves its type empty. Each entry is padded with spaces so it can be appended straight after
     * the column name. Boolean maps to INTEGER to hold the 1/0 written by createContentValues, and
     * Date and Calendar map to LONG to hold epoch milliseconds.
     */
    private static Map<Class, String> basicType = new HashMap<Class, String>();

    static {
        basicType.put(int.class, " INTEGER ");
        basicType.put(long.class, " LONG ");
        basicType.put(float.class, " FLOAT ");
        basicType.put(double.class, " DOUBLE ");
        basicType.put(boolean.class, " INTEGER ");
        basicType.put(byte.class, " BLOB ");
        basicType.put(short.class, " Short ");
        basicType.put(String.class, " VARCHAR ");
        basicType.put(Date.class, " LONG ");
        basicType.put(Calendar.class, " LONG ");
    }

    /**
     * Adds one entry per non-null public ESColumn field, keyed by column.name() rather than the
     * Java field name. Null fields are left out entirely, so an update leaves those columns as
     * they are instead of writing NULL. A null object throws NullPointerException.
     */
    public static <T> ContentValues createContentValues(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        ContentValues values = new ContentValues();
        Class<?> clz = t.getClass();
        // getFields returns public fields only, inherited ones included, so annotated fields that
        // are not public are never written.
        Field[] fields = clz.getFields();
        for (Field f : fields) {
            if (f.isAnnotationPresent(ESColumn.class)) {
                ESColumn column = f.getAnnotation(ESColumn.class);
                f.setAccessible(true);
                Object value = null;
                try {
                    // If reading fails, the exception is printed and value stays null, so the
                    // check below skips the field.
                    value = f.get(t);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if (value != null) {
                    // auto-increment ids are assigned by the database
                    if (f.isAnnotationPresent(ESID.class)) {
                        // Only an ID() exactly equal to "AUTOINCREMENT" is skipped; any other ESID
                        // field is written like an ordinary column, so the caller must set its
                        // key.
                        ESID id = f.getAnnotation(ESID.class);
                        if (id.ID().equals("AUTOINCREMENT")) {
                            continue;
                        }
                    }

                    // The branch is picked by the declared field type, so a field declared as
                    // Object falls through to the toString branch whatever it holds.
                    Class fieldClass = f.getType();
                    if (int.class == fieldClass || Integer.class == fieldClass) {
                        values.put(column.name(), (Integer) value);
                    } else if (String.class == fieldClass) {
                    	values.put(column.name(), (String) value);
                    } else if (long.class == fieldClass || Long.class == fieldClass) {
                        values.put(column.name(), (Long) value);
                    } else if (float.class == fieldClass || Float.class == fieldClass) {
                        values.put(column.name(), (Float) value);
                    } else if (short.class == fieldClass || Short.class == fieldClass) {
                        values.put(column.name(), (Short) value);
                    } else if (double.class == fieldClass || Double.class == fieldClass) {
                        values.put(column.name(), (Double) value);
                    } else if (byte[].class == fieldClass) {
                    	values.put(column.name(), (byte[]) value);
                    } else if (Date.class == fieldClass) {
                    	// Only the exact type strings "String" or "VARCHAR" select text storage;
                    	// any other declared type stores epoch milliseconds.
                    	if(column.type().equals("String") || column.type().equals("VARCHAR")){
                    		// Formatting uses the device's default time zone and whole seconds, so
                    		// a value with 500 milliseconds reads back 500 milliseconds earlier,
                    		// and text reads back correctly only under the same zone.
                    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        	Date date = null;
                        	if(value !=null ) date = (Date) value;
                        	if(value!=null)
                        		values.put(column.name(), sdf.format(date));
                    	}else{
                    		values.put(column.name(), ((Date) value).getTime());
                    	}
                    } else if (Calendar.class == fieldClass) {
                    	if(column.type().equals("String") || column.type().equals("VARCHAR")){
                    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        	Calendar c = null;
                        	if(value !=null ) c = (Calendar) value;
                        	if(value!=null)
                        		values.put(column.name(), sdf.format(c.getTime()));
                    	}else{
                    		values.put(column.name(), ((Calendar) value).getTimeInMillis());
                    	}		
                    } else if (boolean.class == fieldClass || Boolean.class == fieldClass) {
                        // Booleans are stored as 1 or 0, and the cursor readers treat only 1 as
                        // true.
                        values.put(column.name(), ((Boolean) value) ? 1 : 0);
                    } else {
                    	// Any other type, such as a byte field or an enum, is stored as its
                    	// toString text.
                    	values.put(column.name(), value.toString());
                    }
                }
            }
        }
        return values;
    }

    /**
     * Builds a CREATE TABLE IF NOT EXISTS statement with one column per public ESColumn field.
     * Column order follows getFields, whose order reflection does not guarantee.
     */
    public static <T> String createTableSql(Class<T> clz) {
        StringBuffer sb = new StringBuffer();
        String tableName = null;
        if (clz.isAnnotationPresent(ESTableName.class)) {
            ESTableName name = clz.getAnnotation(ESTableName.class);
            tableName = name.getTableName();
        }
        // A missing annotation or an empty name falls back to the simple class name, the same rule
        // as getTableName.
        if (tableName == null || tableName.length() <= 0) {
            tableName = clz.getSimpleName();
        }
        sb.append("create table if not exists ").append(tableName).append("(");

        Field[] fields = clz.getFields();
        int arrLength = fields.length;
        for (int i = 0; i < arrLength; i++) {
            Field field = fields[i];
            if (field.isAnnotationPresent(ESColumn.class)) {
                ESColumn column = field.getAnnotation(ESColumn.class);
                String type = null;
                // An explicit type string wins; otherwise basicType supplies one, and for a class
                // it does not map, the null result is appended as the text "null".
                if (column.type() != null && !column.type().equals("")) {
                    type = " " + column.type() + " ";
                } else {
                    type = getColumnType(field.getType());
                }
                String columnName = column.name();
                if (columnName == null || columnName.length() <= 0) {
                    columnName = field.getName();
                }
                // Example: with table "user", an int id marked AUTOINCREMENT and a String name
                // with type "TEXT" and length 20, listed in that order, the result is "create
                // table if not exists user(id INTEGER  PRIMARY KEY AUTOINCREMENT, name TEXT (20)
                // );".
                sb.append(columnName + type);
                if (column.length() != 0) {
                    sb.append("(" + column.length() + ") ");
                }

                if (field.isAnnotationPresent(ESID.class)) {
                    ESID id = field.getAnnotation(ESID.class);
                    if (id.ID().equals("AUTOINCREMENT")) {
                        sb.append(" PRIMARY KEY AUTOINCREMENT");
                    } else {
                        sb.append(" PRIMARY KEY");
                    }
                }

                // Looking ahead, rather than trimming a trailing comma, writes a separator only
                // when another annotated field follows; fields without ESColumn between them add
                // nothing.
                if (hasColumnAfter(fields, i)) {
                    sb.append(", ");
                }
            }
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * Reads every row from the first to the last into a new instance and leaves the cursor past
     * the last row without closing it. Returns null, not an empty list, when the cursor is null or
     * has no rows. Fields are matched by Java field name against cursor column names, and ESColumn
     * is not consulted here.
     */
    public static <T> List<T> cursor2ListObject(Class<T> clz, Cursor cursor) throws Exception {
        List<T> list = null;
        if (cursor != null && cursor.moveToFirst()) {
            T t = null;
            // cons[0] is whichever public constructor reflection lists first, and newInstance is
            // called with no arguments, so that constructor must take none.
            Constructor<?>[] cons = clz.getConstructors();

            list = new ArrayList<T>();
            while (!cursor.isAfterLast()) {
                try {
                    t = (T) cons[0].newInstance();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                if (t == null) {
                    throw new Exception("can not construct object");
                }

                Field[] fields = clz.getFields();
                try {
                    for (Field f : fields) {
                        String fieldName = f.getName();
                        // getColumnIndex gives -1 for a column absent from the result, so such
                        // fields keep the values set by the constructor.
                        int index = cursor.getColumnIndex(fieldName);
                        if (index == -1) {
                            continue;
                        }
                        if (!f.isAccessible()) {
                            f.setAccessible(true);
                        }
                        Class<?> fieldClass = f.getType();
                        // Of the wrapper types, only Integer and Long have a branch here; fields
                        // of other wrapper types are not set.
                        if (fieldClass == byte.class) {
                            f.set(t, (byte) cursor.getShort(index));
                        } else if (fieldClass == short.class) {
                            f.set(t, cursor.getShort(index));
                        } else if (fieldClass == int.class || fieldClass == Integer.class) {
                            f.set(t, cursor.getInt(index));
                        } else if (fieldClass == long.class || fieldClass == Long.class) {
                            f.set(t, cursor.getLong(index));
                        } else if (fieldClass == String.class) {
                            f.set(t, cursor.getString(index));
                        } else if (fieldClass == byte[].class) {
                            f.set(t, cursor.getBlob(index));
                        } else if (fieldClass == boolean.class) {
                            f.set(t, cursor.getInt(index) == 1);	//读出来的数据大于2的话解析不出来；如果是其他的布尔型特殊数据，看要怎样处理了。
                        } else if (fieldClass == float.class) {
                            f.set(t, cursor.getFloat(index));
                        } else if (fieldClass == double.class) {
                            f.set(t, cursor.getDouble(index));
                        } else if (fieldClass == Date.class) {
                        	// The cell content picks the format: null or all-digit text is read as
                        	// epoch milliseconds, and anything else is parsed as "yyyy-MM-dd
                        	// HH:mm:ss". For example, a cell holding 86400000 reads as the text
                        	// "86400000", passes isNumeric, and becomes new Date(86400000).
                        	String tempValue = cursor.getString(index);
                            if(tempValue==null || isNumeric(tempValue)){
                            	 f.set(t, tempValue == null ? null : new Date(cursor.getLong(index)));
                            }else{
                            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            	try {
									f.set(t, sdf.parse(cursor.getString(index)));
								} catch (ParseException e) {
									// On a parse failure the stack trace is printed and the field
									// keeps its constructor value.
									e.printStackTrace();
								}
                            }
                               
                        } else if (fieldClass == Calendar.class) {
                        	String tempValue = cursor.getString(index);
                            if(tempValue==null || isNumeric(tempValue)){
                            	// The Calendar is built before the null check, but a null cell
                            	// still assigns null.
                            	Calendar c = Calendar.getInstance();
                        		c.setTimeInMillis(cursor.getLong(index));
                        		f.set(t, tempValue == null ? null : c);
                            }
                          else{
                        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	                       	Calendar c = Calendar.getInstance();
                    		try {
								c.setTime(sdf.parse(cursor.getString(index)));
								f.set(t, c);
							} catch (ParseException e) {
								e.printStackTrace();
							}
                        }
                      }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The catch sits outside the field loop, so a reflection error stops setting the
                // remaining fields of this row, yet the instance is still added.
                list.add(t);
                cursor.moveToNext();
            }
        }
        return list;
    }

    /**
     * Fills one instance from the cursor's current row without advancing or closing the cursor.
     * Unlike cursor2ListObject, only ESColumn fields are read, and they are matched by
     * column.name().
     */
    public static <T> Object cursor2Object(Class<T> clz, Cursor cursor) throws Exception {
        T t = null;
        Constructor<?>[] cons = clz.getConstructors();

        try {
            t = (T) cons[0].newInstance();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        if (t == null) {
            throw new Exception("can not construct object");
        }
        // A freshly returned cursor sits before the first row, so a new query result can be passed
        // in directly, while a cursor the caller has already moved is read where it stands.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        Field[] fields = clz.getFields();
        try {
            for (Field f : fields) {
                if (f.isAnnotationPresent(ESColumn.class)) {
                    ESColumn column = f.getAnnotation(ESColumn.class);
                    String fieldName = column.name();
                    
                    int index = cursor.getColumnIndex(fieldName);
                    if (index == -1) {
                        continue;
                    }
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    Class<?> fieldClass = f.getType();
                    if (fieldClass == byte.class) {
                        f.set(t, (byte) cursor.getShort(index));
                    } else if (fieldClass == short.class) {
                        f.set(t, cursor.getShort(index));
                    } else if (fieldClass == int.class || fieldClass == Integer.class) {
                        f.set(t, cursor.getInt(index));
                    } else if (fieldClass == long.class || fieldClass == Long.class) {
                        f.set(t, cursor.getLong(index));
                    } else if (fieldClass == String.class) {
                        f.set(t, cursor.getString(index));
                    } else if (fieldClass == byte[].class) {
                        f.set(t, cursor.getBlob(index));
                    } else if (fieldClass == boolean.class) {
                        f.set(t, cursor.getInt(index) == 1);	//读出来的数据大于2的话解析不出来；如果是其他的布尔型特殊数据，看要怎样处理了。
                    } else if (fieldClass == float.class) {
                        f.set(t, cursor.getFloat(index));
                    } else if (fieldClass == double.class) {
                        f.set(t, cursor.getDouble(index));
                    } else if (fieldClass == Date.class) {
                    	// Here the stored column type, not the cell content, decides the format.
                    	// Only exactly "String" or "VARCHAR" is parsed as formatted text, as in
                    	// createContentValues.
                    	if(column.type().equals("String") || column.type().equals("VARCHAR")){
                    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    		try {
								f.set(t, sdf.parse(cursor.getString(index)));
							} catch (ParseException e) {
								e.printStackTrace();
							}
                    	} else{
                    		// isNull checks for SQL NULL, so a NULL cell leaves the field null
                    		// rather than holding a Date built from getLong.
                    		f.set(t, cursor.isNull(index) ? null : new Date(cursor.getLong(index)));
                    	}
                            
                    } else if (fieldClass == Calendar.class) {
                    	if(column.type().equals("String") || column.type().equals("VARCHAR")){
                    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    		Calendar c = Calendar.getInstance();
                    		try {
								c.setTime(sdf.parse(cursor.getString(index)));
								f.set(t, c);
							} catch (ParseException e) {
								e.printStackTrace();
							}
                    		
                    	}else{
                    		Calendar c = Calendar.getInstance();
                    		c.setTimeInMillis(cursor.getLong(index));
                    		// Same NULL handling as the Date branch; the Calendar set from getLong
                    		// is discarded when the cell is NULL.
                    		f.set(t, cursor.isNull(index) ? null : c);
                    	}
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Deletes the row whose AUTOINCREMENT id column equals the object's current id, bound as a
     * string argument. For an id field named "id" holding 7, the clause is " id=?" with argument
     * "7". This needs both ESTableName on the class and an AUTOINCREMENT ESID field, and returns
     * the count from SQLiteDatabase.delete.
     */
    public static <T> long delete(
    		SQLiteDatabase db,
            T t){

        String columnId = getIDColumn(t);
        String columnIdValue = getIDColumnValue(t);
        return  delete(db,
                getTableName(t),
                String.format(" %s=?", columnId),
                new String[]{columnIdValue});
    }

    /**
     * Unlike insert and update, this passes any exception from db.delete on to the caller.
     */
    public static long delete(
    		SQLiteDatabase db,
            String tableName,
            String whereClause,
            String[] whereArgs){
        return db.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Returns true if any field after index i carries ESColumn.
     */
    private static boolean hasColumnAfter(Field[] fields, int i) {
        for (int j = i + 1; j < fields.length; j++) {
            if (fields[j].isAnnotationPresent(ESColumn.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a class missing from basicType.
     */
    private static String getColumnType(Class<?> clz) {
        String res = basicType.get(clz);
        if (res == null)
            return null;
        return res;
    }

    /**
     * Finds the id column only on classes with ESTableName, taking the first AUTOINCREMENT ESID
     * field in getFields order. It returns the Java field name, not column.name(), and null when
     * nothing matches.
     */
    private static <T> String getIDColumn(Class<T> clz) {
        String columnId = null;
        if (clz.isAnnotationPresent(ESTableName.class)) {
            Field[] fields = clz.getFields();
            for(Field field: fields){
                if(field.isAnnotationPresent(ESID.class)){
                    ESID id = field.getAnnotation(ESID.class);
                    if(id.ID().equals("AUTOINCREMENT")){
                        columnId= field.getName();
                        break;
                    }
                }
            }
        }
        return columnId;
    }

    /**
     * The runtime class of the argument is used, so a subclass instance is inspected as the
     * subclass.
     */
    private static <T> String getIDColumn(T t) {
        Class<?> clz = t.getClass();
        return getIDColumn(clz);
    }
    
    /**
     * Renders the AUTOINCREMENT id field of t as text for a where argument, under the same
     * ESTableName requirement as getIDColumn. Numbers go through String.valueOf, so an int 42
     * gives "42". Date and Calendar are formatted as "yyyy-MM-dd HH:mm:ss", which matches stored
     * values only in columns kept as text. Reflection errors are printed and leave the result
     * null.
     */
    private static <T> String getIDColumnValue(T t) {
        Class<?> clz = t.getClass();
        if (clz.isAnnotationPresent(ESTableName.class)) {
            Field[] fields = clz.getFields();
            String columnValue = null;
            for(Field field: fields){
                if(field.isAnnotationPresent(ESID.class)){
                    ESID id = field.getAnnotation(ESID.class);
                    if(id.ID().equals("AUTOINCREMENT")){
                    	try {
							field.setAccessible(true);
							Class fieldClass = field.getType();
                            if (int.class == fieldClass || Integer.class == fieldClass) {
                                columnValue = String.valueOf(field.getInt(t));
                            } else if (String.class == fieldClass) {
                            	columnValue = field.get(t).toString();
                            } else if (long.class == fieldClass || Long.class == fieldClass) {
                            	columnValue = String.valueOf(field.getLong(t));
                            } else if (float.class == fieldClass || Float.class == fieldClass) {
                            	columnValue = String.valueOf(field.getFloat(t));
                            } else if (short.class == fieldClass || Short.class == fieldClass) {
                            	columnValue = String.valueOf(field.getShort(t));
                            } else if (double.class == fieldClass || Double.class == fieldClass) {
                            	columnValue = String.valueOf(field.getDouble(t));
                            } else if (byte[].class == fieldClass) {
                            	columnValue = String.valueOf(field.getByte(t));
                            } else if (Date.class == fieldClass) {
                            	Object value = field.get(t);
                                if(value!=null){
                                	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                	columnValue = sdf.format((Date) value).toString();
                                }
                            	   
                            } else if (Calendar.class == fieldClass) {
                            	Object value = field.get(t);
                                if(value!=null){
                                	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                	columnValue = sdf.format((Calendar) value);
                                }
                            } else {
                            	columnValue = field.get(t).toString();
                            }
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
                        
                    }
                }
            }
            return columnValue;
        }
        return null;
    }

    /**
     * Same naming rule as createTableSql: the annotation value if it is non-empty, else the simple
     * class name.
     */
    public static <T> String getTableName(Class<T> clz) {
        String tableName = null;
        if (clz.isAnnotationPresent(ESTableName.class)) {
            ESTableName name = clz.getAnnotation(ESTableName.class);
            tableName = name.getTableName();
        }
        if (tableName == null || tableName.length() <= 0) {
            tableName = clz.getSimpleName();
        }
        return tableName;
    }

    /**
     * Uses the runtime class of t; a null t throws NullPointerException, which insert and update
     * catch.
     */
    public static <T> String getTableName(T t) {
        Class<?> clz = t.getClass();
        return getTableName(clz);
    }

    /**
     * Returns the new row id, or -1 when the insert fails or any exception is caught, including
     * the one thrown for a null object. The auto-increment id is left out of the values, and the
     * new key is not written back into t.
     */
    public static <T> long insert(SQLiteDatabase db, T t) {
        long res = -1;
        try {
            res = db.insert(getTableName(t), null,
                    createContentValues(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same -1 convention as the object overload, for ContentValues built by the caller.
     */
    public static <T> long insert(SQLiteDatabase db, String tableName, ContentValues values) {
        long res = -1;
        try {
            res = db.insert(tableName, null,
                    values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * matches() needs the whole string to consist of digits, so a minus sign or decimal point
     * makes the value non-numeric.
     */
    private static boolean isNumeric(String value) {
        Pattern pattern = Pattern.compile("[0-9]*");

        Matcher m = pattern.matcher(value);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null projection selects all columns, with no grouping, having or ordering; the caller owns
     * the returned cursor and must close it.
     */
    public static <T> Cursor query(SQLiteDatabase db, String tableName, String filter, String[] filters) {
        Cursor cursor = db.query(tableName, null, filter, filters,
                null, null, null);
        return cursor;
    }

    /**
     * Returns null both when no row matches and when conversion fails, never an empty list. The
     * cursor is closed on every path: by the finally block after conversion, or by the check below
     * when there were no rows.
     */
    public static <T> List<T> query(
            SQLiteDatabase db,
            Class<T> clz,
            String tableName,
            String filter,
            String[] filters) {
        Cursor cursor = query(db, tableName, filter, filters);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                return cursor2ListObject(clz, cursor);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Reached only when the cursor is null or empty, or after the finally block has closed it,
        // hence the isClosed guard.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return null;
    }

    /**
     * Same query with the table name taken from the class, as getTableName does.
     */
    public static <T> List<T> query(
            SQLiteDatabase db,
            Class<T> clz,
            String filter,
            String[] filters) {
        return query(db, clz, getTableName(clz), filter, filters);
    }
    
    /**
     * Updates the row matched by the AUTOINCREMENT id. createContentValues leaves out that id and
     * every null field, so only non-null, non-id columns are set. Returns the affected row count,
     * or 0 when an exception is caught.
     */
    public static <T> long update(SQLiteDatabase db, T t) {
        long res = 0;
        String colId = getIDColumn(t);
        try {
            res = update(db, getTableName(t), createContentValues(t), String.format(" %s=? ", colId),
                    new String[]{getIDColumnValue(t)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * All non-null columns of t are written to every row the caller's clause matches, so a broad
     * filter gives many rows the same values.
     */
    public static <T> long update(SQLiteDatabase db, T t, String filter, String[] filters) {
        long res = 0;
        try {
        	 res = update(db, getTableName(t), createContentValues(t), filter, filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Exceptions are printed and 0 is returned, which looks the same as an update that matched no
     * rows.
     */
    public static <T> long update(SQLiteDatabase db, String tableName, ContentValues values, String whereClause,
                                  String[] whereArgs) {
        long res = 0;
        try {
            res = db.update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
