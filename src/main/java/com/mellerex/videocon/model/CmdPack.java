/*
 * Bundles a command type with its payload bytes, either given directly or serialized from an
 * object through MessageUnpacker.
 */
package com.mellerex.videocon.model;

import com.mellerex.videocon.util.MessageUnpacker;

import java.io.IOException;

/**
 * 发送命令包
 */
public class CmdPack {

    public int cmdType;
    public byte[] mBytes;

    public CmdPack() {
    }

    public CmdPack(int cmdType, byte[] data) {
        this.cmdType = cmdType;
        this.mBytes = data;
    }

    /**
     * cmdType is set before serializing, so a failed serialization keeps the type but leaves
     * mBytes null and only prints the stack trace.
     */
    public CmdPack(int cmdType, Object abData) {
        try {
            this.cmdType = cmdType;
            this.mBytes = MessageUnpacker.serialize(abData);
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    public void setReqByte(Object abData) {
        try {
            this.mBytes = MessageUnpacker.serialize(abData);
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }
}
