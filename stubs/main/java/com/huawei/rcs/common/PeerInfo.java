// Stand-in for the vendor SDK's PeerInfo: the far end of a call (name, number, SIP URI). Plain and
// Serializable, as a CallSession carrying it travels in an Intent.
package com.huawei.rcs.common;

import java.io.Serializable;

public class PeerInfo implements Serializable {
    private String name;
    private String number;
    private String uri;

    public PeerInfo(String number) {
        this(null, number, null);
    }

    public PeerInfo(String name, String number) {
        this(name, number, null);
    }

    public PeerInfo(String name, String number, String uri) {
        this.name = name;
        this.number = number;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
