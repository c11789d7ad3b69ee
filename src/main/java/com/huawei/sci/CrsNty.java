/*
 * Constant table for the notifications raised by the CRS user layer: three notification name
 * strings, plus integer codes for status change reasons, parameter keys, status values,
 * reconfiguration reasons and temporary server unavailability reasons. The codes are compared
 * against values delivered with those notifications, so each value must match what the native
 * layer sends rather than follow any order in the file. Several groups reuse the same numbers, for
 * example 101 as a parameter key in three groups and 255 as the unknown reason in three, so a code
 * is only meaningful together with its notification.
 */
package com.huawei.sci;

public class CrsNty {
    /**
     * Each notification name string equals its constant name.
     */
    public static final String NTY_CRS_USER_STATUS_CHANGED = "NTY_CRS_USER_STATUS_CHANGED";
    public static final String NTY_CRS_PARM_RECONFIG = "NTY_CRS_PARM_RECONFIG";
    public static final String NTY_CRS_SERVER_TEMP_UNAVAILABLE = "NTY_CRS_SERVER_TEMP_UNAVAILABLE";
    /**
     * The status change reason codes run 0 to 12 and then jump to scattered values, with 255 as
     * unknown.
     */
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_NULL = 0;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONNCET_ERR = 1;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_SERVER_BUSY = 2;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_AUTH_FAILED = 3;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_WRONG_LOCAL_TIME = 4;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_NET_UNAVAILABLE = 5;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_USER_CANCEL = 6;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_SRV_FORCE_LOGOUT = 7;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_ACCESSTOKEN_INVALID = 8;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_ACCESSTOKEN_EXPIRED = 9;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_APPKEY_INVALID = 10;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_USER_SWITCHED = 11;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_ACCOUNT_EXCEPTION = 12;
    /**
     * These values are not contiguous and are listed out of numeric order (32, 33, 34, 31, 29, 16,
     * 17, 18), so range checks over this group would be incorrect.
     */
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_OTP_INVALID = 32;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONF_DORMANT = 33;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONF_ACTION_NEEDED = 34;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONF_TMP_DISABLED = 31;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONF_DISABLED = 29;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONF_INVALID_REQ = 16;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONF_SERVER_IN_ERR = 17;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_CONF_RETRY_LATER = 18;
    public static final int EN_CRS_USER_STATUS_CHANGE_REASON_UNKNOWN = 255;
    /**
     * Parameter keys for the status change notification; 101 and 102 carry the old and new status,
     * 103 the reason.
     */
    public static final int EN_CRS_USER_NTY_PARA_OLD_STATUS = 101;
    public static final int EN_CRS_USER_NTY_PARA_NEW_STATUS = 102;
    public static final int EN_CRS_USER_NTY_PARA_REASON = 103;
    /**
     * This key (14) and the expires key (17) sit outside the 101 to 103 range used by the keys
     * above.
     */
    public static final int EN_CRS_USER_NTY_PARA_DETAILREASON = 14;
    public static final int EN_CRS_USER_NTY_PARA_EXPIRES = 17;
    /**
     * This detail reason value is compared against the detail reason parameter, not the reason
     * parameter.
     */
    public static final int EN_CRS_USER_STATUS_DETAIL_REASON_LOGIN_RETRY = 503;
    /**
     * Status values 0 to 4, as carried by the old status and new status parameters.
     */
    public static final int EN_CRS_USER_M_STATUS_IDLE = 0;
    public static final int EN_CRS_USER_M_STATUS_CONNECTED = 1;
    public static final int EN_CRS_USER_M_STATUS_DISCONNECTED = 2;
    public static final int EN_CRS_USER_M_STATUS_CONNECTING = 3;
    public static final int EN_CRS_USER_M_STATUS_DISCONNECTING = 4;
    /**
     * The reason key for reconfiguration reuses 101, which is also the old status key of the
     * status change notification.
     */
    public static final int EN_CRS_PARM_RECONFIG_PARA_REASON = 101;
    public static final int EN_CRS_PARM_RECONFIG_REASON_CONF_RECONFIG_REQUEST = 35;
    public static final int EN_CRS_PARM_RECONFIG_REASON_CONF_RECONFIG_CONFIRM_REQUEST = 36;
    public static final int EN_CRS_PARM_RECONFIG_REASON_CONF_RECONFIG_CONFIRM_ACK = 37;
    public static final int EN_CRS_PARM_RECONFIG_REASON_CONF_RECONFIG_REQUEST_NOTIFY = 38;
    public static final int EN_CRS_PARM_RECONFIG_REASON_UNKNOWN = 255;
    /**
     * This key again uses 101 and is only meaningful with the temporary unavailable notification.
     */
    public static final int EN_CRS_SERVER_TEMP_UNAVAILABLE_PARA_REASON = 101;
    /**
     * The spelling UNAVILABLE here differs from the notification name, so references must use
     * these names exactly as written.
     */
    public static final int EN_CRS_SERVER_TEMP_UNAVILABLE_REASON_WAIT_USER_ACCEPT = 40;
    public static final int EN_CRS_SERVER_TEMP_UNAVILABLE_REASON_CONF_NETPWRK_AUTH_FAILED = 19;
    public static final int EN_CRS_SERVER_TEMP_UNAVILABLE_REASON_CONF_PWD_MISSED = 20;
    public static final int EN_CRS_SERVER_TEMP_UNAVILABLE_REASON_CONF_MSISDN_INVALID = 25;
    public static final int EN_CRS_SERVER_TEMP_UNAVILABLE_REASON_UNKNOWN = 255;
}
