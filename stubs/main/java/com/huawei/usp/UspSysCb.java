// Stand-in for the vendor SDK's UspSysCb: a receiver of the USP messages from one pid
// (registered with UspSys.registerCallBack).
package com.huawei.usp;

public interface UspSysCb {
    int onRecvMsg(UspMessage msg);
}
