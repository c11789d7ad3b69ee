/*
 * Event carrying one integer id, which its only constructor requires.
 */
package com.mellerex.videocon.model.event;

/**
 * Fragment Key 事件
 */
public class FragmentKeyEvent {
    public int id;

    public FragmentKeyEvent(int suc) {
        this.id = suc;
    }


}
