/*
 * Groups a name's short spelling, full spelling and characters, all starting as empty strings.
 */
package com.mellerex.videocon.model.bean;

public class SortToken {
    public String simpleSpell = "";// 简拼
    public String wholeSpell = ""; // 全拼
    public String chName = ""; // 汉字
}
