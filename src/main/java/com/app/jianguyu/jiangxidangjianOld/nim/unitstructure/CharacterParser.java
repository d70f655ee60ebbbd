/*
 * Turns text into pinyin one char at a time through pinyin4j. A single shared output format is set
 * once in the private constructor, and callers reach the parser only through getInstance.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in lower-case pinyin without tones; other characters are kept.
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * Each char with a reading contributes only its first reading, so a character with several
     * readings takes whichever one pinyin4j lists first. Chars with no reading, such as letters
     * and digits, are copied unchanged; for example "张a1" gives "zhanga1". A null text throws.
     */
    public String getSpelling(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] spell = null;
            try {
                spell = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            sb.append(spell == null || spell.length == 0 ? String.valueOf(c) : spell[0]);
        }
        return sb.toString();
    }
}
