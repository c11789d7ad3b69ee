package com.huawei.usp;

/**
 * Drive and Send Message Interface.
 *
 */
public interface UspSysInterface {
    /**
     * send message.
     *
     * @param messageType
     *            message type
     * @param message
     *            UspMessage
     * @return Result Code
     */
    int sendMessage(int messageType, Object message);

    /**
     * load third library.
     */
    abstract void loadThirdLibrary();
}
