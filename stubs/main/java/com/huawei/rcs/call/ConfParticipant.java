// Stand-in for the vendor SDK's ConfParticipant: a conference participant and its status. Plain and
// Serializable, as it travels with a CallSession.
package com.huawei.rcs.call;

import com.huawei.rcs.common.PeerInfo;

import java.io.Serializable;

public class ConfParticipant implements Serializable {
    private final PeerInfo peerInfo;
    private final int status;

    public ConfParticipant(String number, int status) {
        this.peerInfo = new PeerInfo(number);
        this.status = status;
    }

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    public int getStatus() {
        return status;
    }
}
