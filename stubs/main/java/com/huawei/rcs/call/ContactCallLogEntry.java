// Stand-in for the vendor SDK's ContactCallLogEntry: the call logs of one number, summed up by
// CallLogHelper from its newest log on.
package com.huawei.rcs.call;

import com.huawei.rcs.common.PeerInfo;

public class ContactCallLogEntry {
    final CallLogEntry last;
    int unReadMissing;
    int audioIncoming;
    int audioOutgoing;
    int audioMissing;
    int videoIncoming;
    int videoOutgoing;
    int videoMissing;

    ContactCallLogEntry(CallLogEntry last) {
        this.last = last;
    }

    /** Counts a log of this number by its kind and direction. */
    void add(CallLogEntry log) {
        boolean video = (log.type >= 4 && log.type <= 6) || log.type >= 37;
        switch (CallLogHelper.direction(log.type)) {
            case 1:
                if (video) videoIncoming++; else audioIncoming++;
                break;
            case 2:
                if (video) videoOutgoing++; else audioOutgoing++;
                break;
            default:
                if (video) videoMissing++; else audioMissing++;
                if (!log.read) unReadMissing++;
                break;
        }
    }

    public ContactCallLog toContactCallLog() {
        ContactCallLog log = new ContactCallLog(new PeerInfo(last.name, last.number, last.uri),
                String.valueOf(last.beginTime), last.beginTime, String.valueOf(last.duration), last.type,
                String.valueOf(last.id), unReadMissing, audioIncoming, audioOutgoing, audioMissing, videoIncoming,
                videoOutgoing, videoMissing);
        log.setLastCallLogId(String.valueOf(last.id));
        return log;
    }
}
