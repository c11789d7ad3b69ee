// Stand-in for the vendor SDK's SciXBuffer: parameter buffers handed to the engine. It holds each
// buffer's values by key until the buffer is deleted.
package com.huawei.sci;

import java.util.HashMap;
import java.util.Map;

public class SciXBuffer {
    static final Map<Long, Map<Integer, Object>> buffers = new HashMap<Long, Map<Integer, Object>>();
    private static long nextId = 1;

    public static synchronized long XBufCreate(String name) {
        buffers.put(nextId, new HashMap<Integer, Object>());
        return nextId++;
    }

    private static synchronized int add(long id, int key, Object value) {
        Map<Integer, Object> buffer = buffers.get(id);
        if (buffer == null) {
            return 1;
        }
        buffer.put(key, value);
        return 0;
    }

    public static int XBufAddInt(long id, int key, int value) {
        return add(id, key, value);
    }

    public static int XBufAddUInt(long id, int key, long value) {
        return add(id, key, value);
    }

    public static int XBufAddLong(long id, int key, long value) {
        return add(id, key, value);
    }

    public static int XBufAddBool(long id, int key, boolean value) {
        return add(id, key, value);
    }

    public static int XBufAddStr(long id, int key, String value) {
        return add(id, key, value);
    }

    public static synchronized int XBufDelete(long id) {
        return buffers.remove(id) == null ? 1 : 0;
    }
}
