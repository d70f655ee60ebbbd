/*
 * Two string helpers: one builds an abbreviation from pinyin initials using pinyin4j, and the
 * other scans for characters outside the XML character ranges.
 */
package com.app.jianguyu.jiangxidangjian.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 获取拼音首字母
     */
    public static String toPinyinAbbr(String hanyu) {
        char[] chars = null;
        chars = hanyu.toCharArray();
        // Uppercase, toneless output means each reading begins with its capital initial letter.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String abbr = "";
        for (int i = 0; i < chars.length; i++) {
            // Only chars above 128 are looked up. ASCII chars, and chars with no reading, are
            // copied unchanged, so "a1" stays "a1". For a char with several readings, only the
            // first reading's initial is used; a format exception drops that char.
            if (chars[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    if (pinyins != null && pinyins.length > 0) {
                        abbr += pinyins[0].charAt(0);// 取拼音的第一个字母
                    } else {
                        abbr += chars[i];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                abbr += chars[i];
            }
        }
        return abbr;
    }

    /**
     * 判断字符串里是否包含XML中不合法的字符
     */
    public static boolean containsXmlChar(String in) {
        // Stops at the first invalid char, and empty text gives false. Tab, newline and carriage
        // return are allowed; other control chars such as U+0001 make it return true.
        boolean contains = false;
        int end = in.length();

        for (int i = 0; i < end; i++) {
            char ch = in.charAt(i);

            if (isInvalidXmlChar(ch)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    // 不在XML合法字符范围内时返回true
    private static boolean isInvalidXmlChar(char ch) {
        // Each char is tested on its own against 0x9, 0xA, 0xD, 0x20–0xD7FF and 0xE000–0xFFFD;
        // values 0xD800–0xDFFF, 0xFFFE and 0xFFFF fall outside every allowed range.
        boolean charOK =
                (ch == 0x9)
                        || (ch == 0xA)  // newline
                        || (ch == 0xD) ||
                        ((ch >= 0x20) && (ch <= 0xD7FF)) ||
                        ((ch >= 0xE000) && (ch <= 0xFFFD)) ||
                        ((ch >= 0x10000) && (ch <= 0x10FFFF));
        return !charOK;
    }

}
