// Stand-in for the vendor SDK's SciProvision: the engine's account provisioning requests. It holds
// the last request; the answers through SciProvisionCb come with the engine stand-in.
package com.huawei.sci;

public class SciProvision {
    static String lastRequest;

    private static int request(String what) {
        lastRequest = what;
        return 0;
    }

    public static int requestVeriyCodeForRegister(String userName, String password) {
        return request("requestVeriyCodeForRegister " + userName);
    }

    public static int commitRegister(String userName, String password, String verifyCode, String pushCode) {
        return request("commitRegister " + userName);
    }

    public static int stopRegister() {
        return request("stopRegister");
    }

    public static int requestVeriyCodeForResetPwd(String userName, String password) {
        return request("requestVeriyCodeForResetPwd " + userName);
    }

    public static int commitResetPwd(String userName, String newPassword, String verifyCode, String pushCode) {
        return request("commitResetPwd " + userName);
    }

    public static int stopResetPwd() {
        return request("stopResetPwd");
    }

    public static int changePwd(String userName, String oldPassword, String newPassword, String pushCode) {
        return request("changePwd " + userName);
    }

    public static int stopChangePwd() {
        return request("stopChangePwd");
    }

    public static int requestForRegisterWithImsi(String imsi) {
        return request("requestForRegisterWithImsi");
    }

    public static int getSmResultForRegisterWithImsi(String correlateId, int retry) {
        return request("getSmResultForRegisterWithImsi " + correlateId);
    }

    public static int stopOperation(int opType) {
        return request("stopOperation " + opType);
    }

    /** Nothing to send: 1, the arrays stay unset. */
    public static int getShortMessageInfo(String[] number, int[] smCharge, String[] correlateId, String[] message) {
        return 1;
    }
}
