/*
 * Splits a string into tokens in a single pass over its characters. A character for which pinyin4j
 * gives readings becomes its own PINYIN token. Other characters collect in a run, which is flushed
 * as one LATIN (below 128) or UNKNOWN token when the type changes, when a Chinese character comes,
 * or when the input ends. The single shared instance sets its output format once, in the
 * constructor.
 */
package com.mellerex.videocon.model.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits text into tokens: each Chinese character becomes a pinyin token (its first reading,
 * upper case, no tone), other characters are grouped into runs of ASCII or of anything else.
 */
public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Upper case without tones, with ü written as v, so a reading such as lü comes out as LV.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        // null input gives an empty list rather than an exception.
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        // This only matters once the run holds characters, and every append sets it.
        int runType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // E.g. "ab中c" gives LATIN "ab", then PINYIN 中→ZHONG, then LATIN "c"; a non-ASCII
            // character without a reading, such as é, is UNKNOWN.
            int type = readings != null && readings.length > 0 ? Token.PINYIN
                    : c < 128 ? Token.LATIN : Token.UNKNOWN;
            if (run.length() > 0 && (type == Token.PINYIN || type != runType)) {
                tokens.add(new Token(runType, run.toString(), run.toString()));
                run.setLength(0);
            }
            if (type == Token.PINYIN) {
                // A character with several readings keeps only the first.
                tokens.add(new Token(type, String.valueOf(c), readings[0]));
            } else {
                run.append(c);
                runType = type;
            }
        }
        if (run.length() > 0) {
            tokens.add(new Token(runType, run.toString(), run.toString()));
        }
        return tokens;
    }
}
