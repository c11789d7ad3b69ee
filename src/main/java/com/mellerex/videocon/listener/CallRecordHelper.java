/*
 * Starts background delete, insert and update tasks for a single call record, and each task
 * reports to the listener the caller passes in. The three methods are static and share no state,
 * so the lazily created singleton is not needed to call them.
 */
package com.mellerex.videocon.listener;

import android.content.Context;

import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.mellerex.videocon.task.OnRecordSavedListener;
import com.mellerex.videocon.task.OnResultListener;
import com.mellerex.videocon.task.RecordDeleteListener;
import com.mellerex.videocon.task.RecordDeleteTask;
import com.mellerex.videocon.task.RecordInsertTask;
import com.mellerex.videocon.task.RecordUpdateTask;

/**
 * 通话记录数据库操作帮助类
 */
public final class CallRecordHelper {
    private static CallRecordHelper instance = null;

    private CallRecordHelper() {
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances; every
     * later call returns the same object.
     */
    public static synchronized CallRecordHelper getInstance() {
        if (instance == null) {
            instance = new CallRecordHelper();
        }

        return instance;
    }

    /**
     * <p>删除通话记录信息</p>
     *
     * @param context  上下文对象
     * @param caTb     通话记录实体
     */
    public static void removeRecordAsync(Context context, CallRecordTb caTb, RecordDeleteListener listener) {
    	// Each call builds a new task because a task runs only once, and the record is wrapped as
    	// that task's single argument.
    	new RecordDeleteTask(context,listener).execute(new CallRecordTb[]{caTb});
    }
    
    /**
     * <p>存储通话记录信息</p>
     *
     * @param context  上下文对象
     * @param caTb     通话记录实体
     */
    public static void insertRecordAsync(Context context, CallRecordTb caTb,OnRecordSavedListener listener) {
    	new RecordInsertTask(context,listener).execute(new CallRecordTb[]{caTb});
    }
    
    /**
     * <p>更新通话记录信息</p>
     *
     * @param context  上下文对象
     * @param caTb     通话记录实体
     */
    public static void updateRecordAsync(Context context, CallRecordTb caTb,OnResultListener listener) {
    	new RecordUpdateTask(context,listener).execute(new CallRecordTb[]{caTb});
    }
}
