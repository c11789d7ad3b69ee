/*
 * Contact subclass that adds the group letter and a SortToken of spellings. The long argument of
 * the second constructor is stored as duration, not timeMillis.
 */
package com.mellerex.videocon.model.bean;

public class SortModel extends Contact {
    public  String sortLetters = ""; // 显示数据拼音的首字母
    public SortToken sortToken = new SortToken();
    public SortModel(String name, String num, String sort) {
        super(name, num, sort);
    }
    public SortModel(String name, String num, long time) {
        super(name, num, time);
    }
    public SortModel() {
	}
}
