package com.huawei.rcs.call;

import android.content.Context;
import android.net.Uri;

import com.huawei.rcs.log.LogApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用于过滤查询的类型
 */
public class CallLogApi {
    /** 过滤类型 所有呼叫记录.  */
    public static final int QUERY_FILTER_TYPE_ALL = 0;

    /** 过滤类型 已接的呼叫记录.  */
    public static final int QUERY_FILTER_TYPE_ANSWERED = 1;

    /** 过滤类型 呼出的呼叫记录.  */
    public static final int QUERY_FILTER_TYPE_OUTGOING = 2;

    /** 过滤类型 未接的呼叫记录.  */
    public static final int QUERY_FILTER_TYPE_MISSED = 3;

    /**
     * 呼叫记录的类型 所有的呼叫记录.
     */
    public static final int CALLLOG_TYPE_ALL = 0;

    /**
     * 呼叫记录的类型 音频呼叫记录.
     */
    public static final int CALLLOG_TYPE_AUDIO = 1;

    /**
     * 呼叫记录的类型 视频频呼叫记录.
     */
    public static final int CALLLOG_TYPE_VIDEO = 2;

    /**
     * 呼叫记录的类型 音频多方电话 包括呼出,呼入,未接三种.
     */
    public static final int CALLLOG_TYPE_AUDIO_MPTY = 3;

    /**
     * 呼叫记录的类型 视频多方电话 包括呼出,呼入,未接三种.
     */
    public static final int CALLLOG_TYPE_VIDEO_MPTY = 4;

    /**
     * 呼叫记录的类型 删除呼入的呼叫记录.
     */
    public static final int CALLLOG_TYPE_DELETE_INCOMING = 1;

    /**
     * 呼叫记录的类型 删除呼出的呼叫记录.
     */
    public static final int CALLLOG_TYPE_DELETE_OUTGOING = 2;

    /**
     * 呼叫记录的类型 删除呼出未接的的呼叫记录.
     */
    public static final int CALLLOG_TYPE_DELETE_MISSED = 3;

    /**
     * 根据类型获得联系人的呼叫记录列表.
     * @param type    呼叫记录的类型,详见参数中定义 类型是CALLLOG_TYPE_ALL,表示所有记录,无区别
     * CALLLOG_TYPE_ALL、CALLLOG_TYPE_AUDIO、CALLLOG_TYPE_VIDEO、CALLLOG_TYPE_AUDIO_MPTY、CALLLOG_TYPE_VIDEO_MPTY
     * @param limit   限制呼叫记录个数
     * @return 返回类型和联系人的列表
     */
    public static List<ContactCallLog> getAllContactCallLogList(int type, int limit) {
        // A fresh list is always returned, so callers get an empty list rather than null when
        // nothing matches.
        List<ContactCallLog> result = new ArrayList<ContactCallLog>();
        List<ContactCallLogEntry> list = CallLogHelper.getInstance().getAllContactCallLogList(type, limit);
        LogApi.d("V2OIP", "getAllContactCallLogList callLogType:" + type + " limit:" + limit);
        // This assumes the helper never returns null. Unlike getCallLogListByNumber, a null list
        // here would throw.
        if (!list.isEmpty()) {
            for (ContactCallLogEntry r : list) {
                // Each helper entry is converted to the public ContactCallLog type, keeping the
                // helper's order.
                result.add(r.toContactCallLog());
            }
        }
        return result;
    }

    /**
     * callLogType 呼叫记录的类型.
     * CALLLOG_TYPE_DELETE_INCOMING, CALLLOG_TYPE_DELETE_OUTGOING,CALLLOG_TYPE_DELETE_MISSED
     * @return String list
     */
    public static List<String> getCallLogIdListByType(int callLogType) {
        // callLogType expects the CALLLOG_TYPE_DELETE_* values, which overlap numerically with the
        // CALLLOG_TYPE_* and QUERY_FILTER_* constants. The caller must pass the set meant for this
        // method.
        return CallLogHelper.getInstance().getCallLogIdListByType(callLogType);
    }

    /**
     * 根据记录类型,获取记录呼叫记录列表.
     * @param callLogType  呼叫记录的类型
     * @param callLimit 限制呼叫记录个数
     * @return CallLogs List
     */
    public static List<CallLog> getCallLogList(int callLogType, int callLimit) {
        return CallLogHelper.getInstance().getCallLogList(callLogType, callLimit);
    }

    /**
     * 获取某个号码的呼叫记录列表.
     * @param number 联系人号码
     * @return List<CallLog>
     */
    public static List<CallLog> getCallLogListByNumber(String number) {
        List<CallLog> result = new ArrayList<CallLog>();
        List<CallLogEntry> list = CallLogHelper.getInstance().getCallLogListByNumber(number);
        // The helper result may be null here. Both null and empty yield an empty list.
        if (list != null && !list.isEmpty()) {
            Iterator<CallLogEntry> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Entries are converted one by one in the order the helper returns them.
                result.add(iterator.next().toCallLog());
            }
        }
        return result;
    }

    /**
     * 获取联合未接电话的呼叫记录列表.
     * @param callLimit 限制呼叫记录个数
     * @return List<CallLog>
     */
    public static List<CallLog> getCallLogsCombineMissedWithLimit(int callLimit) {
        return CallLogHelper.getInstance().getCallLogsCombineMissedWithLimit(callLimit);
    }

    /**
     * 根据参数获得联系人的呼叫记录列表.
     * @param type    呼叫记录的类型,详见参数中定义
     * @param limit   限制呼叫记录个数
     * @return 返回联系人的列表
     */
    public static List<ContactCallLog> getContactCallLogList(int type, int limit) {
        // Same contract as getAllContactCallLogList, but it goes through the helper's
        // getContactCallLogList query.
        List<ContactCallLog> result = new ArrayList<ContactCallLog>();
        List<ContactCallLogEntry> list = CallLogHelper.getInstance().getContactCallLogList(type, limit);
        LogApi.d("V2OIP", "getContactCallLogList callLogType:" + type + " limit:" + limit);
        // The helper's list is dereferenced without a null check.
        if (!list.isEmpty()) {
            for (ContactCallLogEntry r : list) {
                result.add(r.toContactCallLog());
            }
        }
        return result;
    }

    /**
     * 获取最近一次呼出的号码.
     * @return String
     */
    public static String getLastOutGoingCallNumber() {
        return CallLogHelper.getInstance().getLastOutGoingCallNumber();
    }

    /**
     * Does nothing with the context. Calling it has no effect on the helper singleton.
     */
    public static void init(Context context) {

    }

    /**
     * 自定义插入呼叫记录.
     * @param peerNumber  peernumber
     * @param peerName  peername
     * @param peerAddr  peeraddress
     * @param type  type
     * @param duration  duration
     * @param beginTime  beginTime
     * @param session  session id
     * @return Uri
     */
    public static Uri insertCustom(String peerNumber, String peerName, String peerAddr, int type,
                    int duration, long beginTime, String session) {
        // Fields are passed straight to the helper, with duration and beginTime as numbers. The
        // result is the Uri the helper reports for the inserted row.
        return CallLogHelper.getInstance().insertCustom(peerNumber, peerName, peerAddr, type, duration,
                        beginTime, session);
    }

    /**
     * 删除本端所有的呼叫记录.
     */
    public static void removeAll() {
        CallLogHelper.getInstance().removeAll();
    }

    /**
     * 删除某个号码的所有呼叫记录.
     * @param number 联系人号码
     */
    public static void removeAllByNumber(String number) {
        CallLogHelper.getInstance().removeAllByNumber(number);
    }

    /**
     * 根据呼叫类型删除某个号码的呼叫记录.
     * @param number 联系人号码
     * @param limit 参考CALLLOG_TYPE_DELETE_INCOMING
     */
    public static void removeCalllogsByNumberAndType(String number, int limit) {
        // Despite its name, limit is passed as the delete type (CALLLOG_TYPE_DELETE_*), not as a
        // count.
        CallLogHelper.getInstance().removeCalllogsByNumberAndType(number, limit);
    }

    /**
     * 删除本地的未读未接呼叫记录.
     */
    public static void removeUnreadMissCallRecords() {
        // Only records that are both unread and missed are removed. Other records stay.
        CallLogHelper.getInstance().removeUnreadMissCallRecords();
    }

    /**
     * 根据号码删除未读未接呼叫记录.
     * @param number 联系人号码
     */
    public static void removeUnreadMissCallRecordsByNumber(String number) {
        CallLogHelper.getInstance().removeUnreadMissCallRecordsByNumber(number);
    }

    public void name() {
    }
}
