/*
 * Compares SortModel rows only by their sortLetters, so a list sorted with it is grouped into
 * sections.
 */
package com.app.jianguyu.jiangxidangjian.bean.contacts;

import java.util.Comparator;

/**
 * Orders contacts by section letter: "@" first, "#" last, A-Z between.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // Both sortLetters values need to be non-null; a null o1 value throws
        // NullPointerException.
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            // Plain String order, so "B" against "K" gives a negative number.
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
