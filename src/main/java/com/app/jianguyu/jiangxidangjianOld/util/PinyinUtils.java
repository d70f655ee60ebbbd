package com.app.jianguyu.jiangxidangjianOld.util;

import com.app.jianguyu.jiangxidangjianOld.nim.unitstructure.CharacterParser;

/**
 * Pinyin of names for sorting, and a check for characters a text may not hold.
 */
public class PinyinUtils {

    /** Lower-case pinyin of the text; an empty text for null. */
    public static String getPinyin(String text) {
        return text == null ? "" : CharacterParser.getInstance().getSpelling(text);
    }

    /** True when the text holds an emoji or another symbol outside ordinary text. */
    public static boolean containsSpecialChar(String text) {
        return StringUtils2.containsEmoji(text);
    }
}
