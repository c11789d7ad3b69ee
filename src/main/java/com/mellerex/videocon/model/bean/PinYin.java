/*
 * Turns a string into a lowercase phonetic spelling by joining HanziToPinyin tokens. For type 2
 * tokens it takes the converted target, and for other tokens the untouched source. A null or empty
 * token list gives an empty string.
 */
package com.mellerex.videocon.model.bean;

import java.util.ArrayList;

public class PinYin {
    public static String getPinYin(String input) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // 2 表示拼音类型的 token
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return  sb.toString().toLowerCase();
    }
}
