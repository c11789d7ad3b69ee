// Stand-in for the vendor SDK's CallLogEntry: a row of CallLogHelper's call log table.
package com.huawei.rcs.call;

import com.huawei.rcs.common.PeerInfo;

public class CallLogEntry {
    final long id;
    final String number;
    final String name;
    final String uri;
    /** A CallLog.TYPE_* value. */
    final int type;
    /** In seconds. */
    final int duration;
    /** In milliseconds since the epoch. */
    final long beginTime;
    final boolean read;

    CallLogEntry(long id, String number, String name, String uri, int type, int duration, long beginTime,
            boolean read) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.uri = uri;
        this.type = type;
        this.duration = duration;
        this.beginTime = beginTime;
        this.read = read;
    }

    public CallLog toCallLog() {
        return new CallLog(new PeerInfo(name, number, uri), String.valueOf(beginTime), String.valueOf(duration),
                type, read, String.valueOf(id));
    }
}
