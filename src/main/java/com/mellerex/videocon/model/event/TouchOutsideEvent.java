/*
 * Event for a touch outside, tagged by an id that stays 0 when unset.
 */
package com.mellerex.videocon.model.event;

/**
 * 用于处理点击之外事件
 */
public class TouchOutsideEvent {
    public int id;
    public TouchOutsideEvent() {
    }
    public TouchOutsideEvent(int id) {
        this.id = id;
    }
}
