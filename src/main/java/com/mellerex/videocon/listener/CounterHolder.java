/*
 * Keeps a shared static counter starting at 0 beside a limit of 270; only a reader for the counter
 * exists.
 */
package com.mellerex.videocon.listener;

/**
 * 用于计数持有者实体
 */
public final class CounterHolder {
    /**
     * 最大的计数次数
     */
    private static int limit = 270;
    /**
     * 当前已经计数次数
     */
    private static int count = 0;

    /**
     * <p>获取已经计数的次数</p>
     *
     * @return 返回已经计数的次数
     */
    public static int getCount() {
        return count;
    }
}
