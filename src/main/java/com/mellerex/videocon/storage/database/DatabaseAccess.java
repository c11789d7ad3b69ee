/*
 * Binds a Context to the ESSQLiteUtils helper, so that CallRecordDao and UserActionRecordDao
 * inherit a generic query by model class and a generic insert of a model object.
 */
package com.mellerex.videocon.storage.database;

import android.content.Context;

import com.mellerex.libs.sqlite.ESSQLiteUtils;

import java.util.List;

public class DatabaseAccess {

    private Context context;

    public DatabaseAccess(Context context) {
        this.context = context;
    }


    /**
     * Each call looks up the ESSQLiteUtils instance for the stored context and hands it the whole
     * operation.
     */
    public final <T> List<T> query2(Class<T> t) {
        return ESSQLiteUtils.getInstance(context).query(t);
    }

    public final <T> void insert2(T model) {
        ESSQLiteUtils.getInstance(context).insert(model);
    }
}
